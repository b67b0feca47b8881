package app.browser.core.base;

import android.app.Dialog;
import android.content.Context;

/**
 * Base dialog that keeps its context and a log tag.
 * 
 *
 */
public abstract class BaseDialog extends Dialog implements Logger {

	/**
	 * Log tag, set to the class name
	 */
	protected String logTag;

	/** Context the dialog was created with */
	protected Context mContext;

	public BaseDialog(Context context) {
		super(context);

		init(context);
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);

		init(context);
	}

	private void init(Context context) {
		logTag = this.getClass().getName();
		mContext = context;
	}

	// Logging is disabled for dialogs.
	@Override
	public void log(String message) {
	}

	@Override
	public void log(String message, Throwable t) {
	}

	@Override
	public void logError(String message) {
	}

	@Override
	public void logError(String message, Throwable t) {
	}

	@Override
	public void logError(Throwable t) {
	}
}
