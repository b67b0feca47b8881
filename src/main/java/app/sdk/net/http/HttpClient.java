/*
 * Sends a POST with a given body, a content type and optional extra headers, and returns an
 * HttpResponse instead of throwing: any I/O failure becomes status -1.
 */
package app.sdk.net.http;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/*package*/class HttpClient {

	/*package*/HttpResponse postData(String url, String body, String bodyType, Map headers) {
		HttpResponse response = new HttpResponse();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", bodyType);
			if (headers != null) {
				for (Object key : headers.keySet()) {
					// Keys and values go through String.valueOf, so a null is sent as the text
					// null.
					connection.setRequestProperty(String.valueOf(key), String.valueOf(headers.get(key)));
				}
			}
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes());
			out.close();
			response.statusCode = connection.getResponseCode();
			response.contentLength = connection.getContentLengthLong();
			// A 2xx status gives the body stream and any other status gives the error stream; the
			// stream is returned unread and still open.
			response.inputStream = response.statusCode / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
		} catch (IOException e) {
			response.statusCode = -1;
		}
		return response;
	}
}
