/*
 * Reads the EditText's text at click time and sets it as the primary clip, with a null label,
 * through the activity's clipboard service.
 */
package app.browser.core.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

// Copies the device id shown in the registration dialog to the clipboard.
class CopyIdClickListener implements View.OnClickListener {
    final Activity activity;
    final EditText idText;

    CopyIdClickListener(Activity activity, EditText idText) {
        this.activity = activity;
        this.idText = idText;
    }

    @Override
    public void onClick(View v) {
        // The clipboard service is looked up again on each click.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, idText.getText()));
    }
}
