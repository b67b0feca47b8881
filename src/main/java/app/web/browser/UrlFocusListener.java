/*
 * Switches the address field between editing and display as it gains and loses focus. On focus it
 * clears the field, unless no page is loaded. On losing focus it shows the page title again and
 * hides the keyboard. Nothing happens when the activity has no web view.
 */
package app.web.browser;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import decoder.StringDecoder;

class UrlFocusListener implements View.OnFocusChangeListener {

    final BrowserActivity browserActivity;

    UrlFocusListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (browserActivity.webView == null) {
            return;
        }
        if (hasFocus) {
            if (browserActivity.webView.getUrl() == null) {
                return;
            }
            browserActivity.searchEdit.setText("");
        } else {
            // 検索エリアテキストをもとに戻す

            String title = browserActivity.webView.getTitle();

            // Titles longer than 14 characters are cut to their first 14 characters plus "...".
            // For example, a 20-character title is shown as 17 characters.
            if (title != null && title.length() > 14) {
                title = title.subSequence(0, 14) + "...";
            }
            browserActivity.searchEdit.setText(title);

            InputMethodManager imm = (InputMethodManager) browserActivity.getSystemService(StringDecoder.decode(""));
            // The keyboard is hidden for the window of the view that just lost focus.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
