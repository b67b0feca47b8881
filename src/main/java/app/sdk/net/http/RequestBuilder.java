/*
 * Builds URL-encoded form bodies from a map and sends each POST on a new thread through
 * PostRequestTask.
 */
package app.sdk.net.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class RequestBuilder {

	/*package*/String getPostBody(Map params, String encoding) {
		StringBuilder body = new StringBuilder();
		try {
			for (Object key : params.keySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				// Example: {q: "a b"} in UTF-8 gives q=a+b; the pairs come in the map's key order.
				body.append(URLEncoder.encode(String.valueOf(key), encoding)).append('=')
						.append(URLEncoder.encode(String.valueOf(params.get(key)), encoding));
			}
		} catch (UnsupportedEncodingException e) {
			// An unsupported encoding throws at the first key, so the body comes back empty.
			e.printStackTrace();
		}
		return body.toString();
	}

	/*package*/String getPostBodyType(Map params, String encoding) {
		return "application/x-www-form-urlencoded; charset=" + encoding;
	}

	public void post(String url, Map params, String encoding, Map headers, ResponseCallback callback) {
		// Every call starts a thread of its own.
		new Thread(new PostRequestTask(this, url, params, encoding, headers, callback)).start();
	}
}
