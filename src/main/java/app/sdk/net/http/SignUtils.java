/*
 * Static helpers for request signing and symmetric encryption. getEncryptSign joins the parameter
 * values in the order EntryComparator sorts the entries, computes a MessageDigest over that string
 * and formats each digest byte. aesEncrypt and aesDecrypt build an AES key straight from the key
 * string's bytes and use Base64 without line wrapping for the ciphertext. The cipher and digest
 * methods print any exception and return null.
 */
package app.sdk.net.http;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import decoder.StringDecoder;

public class SignUtils {

	private static final String TAB = "|";

	private static final String SIGN_KEY = "AES_KEY_PLACEHOLDER";

	public static String getEncryptSign(Map<String, String> params) {
		String plainText = generatePlainText(params);
		return md5Encrypt(plainText);
	}

	public static String aesEncrypt(String content, String encryptKey) {
		String charset = StringDecoder.decode("");
		// A null content or key skips the cipher and returns null.
		if (content != null && encryptKey != null) {
			try {
				Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
				byte[] enCodeFormat = encryptKey.getBytes(charset);
				// The key bytes are used as they are, so their length must be a valid AES key size
				// (16, 24 or 32 bytes), or init throws and null is returned.
				SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
				cipher.init(Cipher.ENCRYPT_MODE, key);
				byte[] result = cipher.doFinal(content.getBytes(charset));
				return new String(Base64.encode(result, Base64.NO_WRAP));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public static String aesDecrypt(String content, String encryptKey) {
		String charset = StringDecoder.decode("");
		if (content != null && encryptKey != null) {
			try {
				Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
				byte[] enCodeFormat = encryptKey.getBytes(charset);
				SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
				cipher.init(Cipher.DECRYPT_MODE, key);
				byte[] result = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
				return new String(result, charset);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public static String generatePlainText(Map<String, String> params) {
		String plainText = "";
		// Only the values are joined, with no separator, and the keys affect just the order. Null
		// or empty params give an empty string.
		if (params != null && params.size() > 0) {
			List<Map.Entry<String, String>> kvFormatParam = new ArrayList<Map.Entry<String, String>>(params.entrySet());
			Collections.sort(kvFormatParam, new EntryComparator());
			for (Map.Entry<String, String> entry : kvFormatParam) {
				plainText += entry.getValue();
			}
		}
		return plainText;
	}

	public static String md5Encrypt(String data) {
		try {
			// Hash the data
			MessageDigest digest = java.security.MessageDigest.getInstance("");
			digest.update(data.getBytes(""));
			byte messageDigest[] = digest.digest();

			// Format each digest byte
			StringBuffer hexString = new StringBuffer();
			for (byte b : messageDigest) {
				// Masking with 0xFF turns the signed byte into the range 0 to 255, so -1 is passed
				// as 255 rather than -1.
				hexString.append(String.format(StringDecoder.decode(""), b & 0xFF));
			}
			return hexString.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
