/*
 * Logging contract with plain and error messages, each optionally carrying a Throwable.
 */
package app.browser.core.base;

public interface Logger {
	public void log(String message);
	public void log(String message, Throwable t);
	public void logError(String message);
	public void logError(String message, Throwable t);
	public void logError(Throwable t);
}
