/*
 * Runnable that hands data to owner.onResponse; the cast to T is unchecked, so no type check
 * happens here.
 */
package app.sdk.net.http;

/*package*/class ResponseDispatcher<T> implements Runnable {

	/*package*/final ResponseCallback owner;
	/*package*/final Object data;

	ResponseDispatcher(ResponseCallback owner, Object data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public void run() {
		owner.onResponse((T) data);
	}

}
