/*
 * Runnable that performs one POST. The builder turns params and encoding into a body and content
 * type, a fresh HttpClient sends them with the headers, and the callback gets onSeccess only for
 * status 200 and onError for every other status.
 */
package app.sdk.net.http;

import java.net.HttpURLConnection;
import java.util.Map;

/*package*/class PostRequestTask implements Runnable {

	/*package*/final RequestBuilder builder;
	/*package*/final String url;
	/*package*/final Map params;
	/*package*/final String encoding;
	/*package*/final Map headers;
	/*package*/final ResponseCallback callback;

	PostRequestTask(RequestBuilder builder, String url, Map params, String encoding, Map headers, ResponseCallback callback) {
		this.builder = builder;
		this.url = url;
		this.params = params;
		this.encoding = encoding;
		this.headers = headers;
		this.callback = callback;
	}

	@Override
	public void run() {
		final HttpClient httpClient = new HttpClient();
		String postBody = builder.getPostBody(params, encoding);
		String postBodyType = builder.getPostBodyType(params, encoding);
		final HttpResponse response = httpClient.postData(url, postBody, postBodyType, headers);
		// Other success codes such as 201 or 204 also go to onError.
		if (response.statusCode == HttpURLConnection.HTTP_OK) {
			callback.onSeccess(response);
		} else {
			callback.onError(response);
		}
	}

}
