/*
 * Text watcher for the browser's search field. Only afterTextChanged has a body, and it reads the
 * field's current text after each edit.
 */
package app.web.browser;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
   final BrowserActivity browserActivity;

    InputTextWatcher(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // url stays null when the field returns no Editable; the text comes from searchEdit, not
        // from the s argument.
        String url = null;
        if (browserActivity.searchEdit.getText() != null) {
            url = browserActivity.searchEdit.getText().toString();
        }
        if (url != null && !url.equalsIgnoreCase("")) {
        }
    }
}
