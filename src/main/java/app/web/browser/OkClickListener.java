/*
 * A dialog button listener that only dismisses its dialog.
 */
package app.web.browser;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
