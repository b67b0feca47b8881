/*
 * Receives a page title; BrowserActivity puts it in its address field.
 */
package app.mobile.browser.web;

public interface TitleCallback {
    void onReceivedTitle(String title);
}
