/*
 * A plain result holder; in HttpClient, statusCode -1 marks an I/O failure.
 */
package app.sdk.net.http;

import java.io.InputStream;

public class HttpResponse {

	public int statusCode;
	public InputStream inputStream;
	public long contentLength;
}
