/*
 * Saves a response body as fileName under dirPath, creating the directory if it is absent, and
 * returns that File. Each chunk read posts a ProgressNotifier with the running byte count and the
 * content length. Any exception deletes the partial file and yields null, and the finally block
 * closes both streams either way.
 */
package app.sdk.net.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class FileDownloadCallback extends ResponseCallback<File> {

	private final String dirPath;
	private final String fileName;

	public FileDownloadCallback(String dirPath, String fileName) {
		this.dirPath = dirPath;
		this.fileName = fileName;
	};

	@Override
	public File onParseResponse(HttpResponse response) {
		InputStream in = null;
		FileOutputStream fos = null;
		File file = null;
		try {
			in = response.inputStream;
			final long totalLength = response.contentLength;
			long progressLength = 0L;
			byte buffer[] = new byte[8192];
			int count;
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			file = new File(dir, fileName);
			fos = new FileOutputStream(file);
			// Each pass reads up to 8192 bytes, and read returns -1 only at end of stream, so a
			// 20000-byte body is written in three chunks: 8192, 8192 and 3616.
			while ((count = in.read(buffer)) != -1) {
				progressLength += count;
				fos.write(buffer, 0, count);
				mMainHandler.post(new ProgressNotifier(null, this, progressLength,
						totalLength));
			}
			fos.flush();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			if (file != null) {
				file.delete();
			}
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				if (in != null) {
					in.close();
					in = null;
				}
			} catch (IOException e) {
				// ignored
			}
			try {
				if (fos != null) {
					fos.close();
					fos = null;
				}
			} catch (IOException e) {
				// ignored
			}
		}
		return null;
	}
}
