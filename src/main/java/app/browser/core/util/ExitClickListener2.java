package app.browser.core.util;

import android.app.Activity;
import android.content.DialogInterface;

// The registration dialog's cancel button: without a licence the app closes.
class ExitClickListener2 implements DialogInterface.OnClickListener {
    final Activity activity;

    ExitClickListener2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
