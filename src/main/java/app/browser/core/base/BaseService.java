/*
 * Services built on this class log through LogUtils under the runtime class name, so each subclass
 * gets its own tag without setting one. The tag is ready from construction, but mContext is only
 * filled in onCreate, so it is null before the system creates the service. Binding is refused by
 * returning null from onBind, which leaves starting the service as the only way to use it.
 */
package app.browser.core.base;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.browser.core.util.LogUtils;

/**
 * Base service that logs under its class name.
 * 
 *
 */
public abstract class BaseService extends Service implements Logger{

	/**
	 * Tag used in logging, set to the class name
	 */
	private String logTag;

	/** Application context */
	protected Context mContext;

	public BaseService(){
		super();

		// getClass() returns the concrete subclass, not BaseService, so the tag names the actual
		// service.
		logTag = this.getClass().getName();
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The application context outlives the service, so a reference held here can't keep a
		// destroyed service alive.
		mContext = getApplicationContext();
	}

	@Override
	public void log(String message) {
		LogUtils.log(logTag, message);
	}

	@Override
	public void log(String message, Throwable t) {
		LogUtils.log(logTag, message, t);
	}

	@Override
	public void logError(String message) {
		LogUtils.errorLog(logTag, message);
	}

	@Override
	public void logError(String message, Throwable t) {
		LogUtils.errorLog(logTag, message, t);
	}

	@Override
	public void logError(Throwable t) {
		LogUtils.errorLog(logTag, t);
	}
	/**
	 * A null binder tells Android that no client may bind to this service.
	 */
	@Override
	public IBinder onBind(Intent intent){
		return null;
	}
}
