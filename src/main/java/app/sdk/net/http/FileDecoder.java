/*
 * Writes Base64-decoded bytes to a path, overwriting any file there; the stream closes even when
 * the write fails.
 */
package app.sdk.net.http;

import android.util.Base64;

import java.io.FileOutputStream;

public class FileDecoder {

	public static void DecodeFile(String base64, String path) throws Exception {
		FileOutputStream out = new FileOutputStream(path);
		try {
			out.write(Base64.decode(base64, Base64.DEFAULT));
		} finally {
			out.close();
		}
	}
}
