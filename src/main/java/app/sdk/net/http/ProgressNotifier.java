/*
 * Runnable that reports progress as a percentage, so 4096 of 8192 bytes gives 50.0. A total of 0
 * yields Infinity, or NaN when current is also 0, instead of throwing.
 */
package app.sdk.net.http;

/*package*/class ProgressNotifier implements Runnable {

	/*package*/final HttpClient client;
	/*package*/final ResponseCallback callback;
	/*package*/final long current;
	/*package*/final long total;

	ProgressNotifier(HttpClient client, ResponseCallback callback, long current, long total) {
		this.client = client;
		this.callback = callback;
		this.current = current;
		this.total = total;
	}

	@Override
	public void run() {
		callback.onProgress(current * 100F / total, total);
	}

}
