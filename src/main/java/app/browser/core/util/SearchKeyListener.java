/*
 * Dialog key listener that consumes the search key and lets every other key pass on by returning
 * false.
 */
package app.browser.core.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyListener implements DialogInterface.OnKeyListener {
    final DialogHost host;


    SearchKeyListener(final DialogHost host) {
        this.host = host;
    }


    // 拦截搜索键（KEYCODE_SEARCH）
    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        return KeyEvent.KEYCODE_SEARCH == keyCode;
    }
}
