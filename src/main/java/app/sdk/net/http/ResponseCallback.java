/*
 * Splits a response into parsing, done on the thread that calls onSeccess, and delivery, which
 * posts the parsed result to the main looper in a ResponseDispatcher.
 */
package app.sdk.net.http;

import android.os.Handler;
import android.os.Looper;

public abstract class ResponseCallback<T> {

	/*package*/final Handler mMainHandler = new Handler(Looper.getMainLooper());

	public abstract T onParseResponse(HttpResponse response);

	public void onSeccess(HttpResponse response) {
		T result = onParseResponse(response);
		mMainHandler.post(new ResponseDispatcher<T>(this, result));
	}

	public abstract void onError(HttpResponse response);

	public void onProgress(float percent, long total) {
	}

	public abstract void onResponse(T response);
}
