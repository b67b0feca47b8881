/*
 * Checks an entered activation code when the dialog button is pressed. When isDateCode is false,
 * input longer than six characters splits into a six-character code and a trailing part that
 * LicenseChecker turns into an expiry date; an expiry that is not in the future shows the failure
 * dialog at once. Otherwise the code is compared with either expectedCode after a replace, or a
 * fingerprint built from the entered name. A match stores config through LicenseChecker and shows
 * a dialog closed by CloseClickListener; a mismatch shows the failure dialog with
 * FailClickListener.
 */
package app.browser.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import app.web.browser.R;

import java.util.Date;

import decoder.StringDecoder;

class ActivationClickListener implements DialogInterface.OnClickListener {
    final EditText codeInput;
    /**
     * Chooses the matching rule and, when true, turns off the expiry split, so the whole input is
     * compared.
     */
    final boolean isDateCode;
    final Activity activity;
    final String expectedCode;
    final EditText nameInput;

    ActivationClickListener(EditText codeInput, boolean isDateCode, Activity activity, String expectedCode, EditText nameInput) {
        this.codeInput = codeInput;
        this.isDateCode = isDateCode;
        this.activity = activity;
        this.expectedCode = expectedCode;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming keeps stray spaces from changing both the length test and the final comparison.
        String code = codeInput.getText().toString().trim();
        int length = code.length();
        String failMessage = StringDecoder.decode("");

        // Characters after the sixth carry the expiry date
        if (length > 6 && !isDateCode) {
            // For input "ABC123XYZ" this gives raw "XYZ" and code "ABC123".
            String raw = code.substring(6);
            code = code.substring(0, 6);

            Date xx = LicenseChecker.getFinalDate(raw);

            // A result of zero or less means the expiry is now or earlier, so an expiry equal to
            // the current instant is rejected.
            int compareRet = xx.compareTo(new Date());
            if (compareRet <= 0) {
                AlertDialog finished = new AlertDialog.Builder(activity).create();
                finished.setMessage(failMessage);
                finished.setTitle(activity.getString(R.string.dialog_title));
                finished.setCancelable(false);
                finished.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.dialog_button),
                        new FailClickListener(ActivationClickListener.this));
                finished.show();
                return;
            } else {
                // The expiry is stored before the code is matched, so it is kept even if the
                // six-character code then fails.
                LicenseChecker.setConfig(activity, StringDecoder.decode(""), xx.toString());
            }
        }

        String matcher;
        if (isDateCode) {
            matcher = expectedCode.replace(StringDecoder.decode(""), "");
        } else {
            // The expected value is derived from the name text and expectedCode, so the same code
            // only matches with the same name.
            matcher = LicenseChecker.getFingerPrint(nameInput.getText().toString(), expectedCode);
        }

        // Without an expiry split the whole trimmed input must match; with isDateCode true any
        // extra characters make this fail.
        if (matcher.equals(code)) {
            LicenseChecker.setConfig(activity, StringDecoder.decode(""), StringDecoder.decode(""));
            AlertDialog ok = new AlertDialog.Builder(activity).create();
            ok.setMessage(StringDecoder.decode(""));
            ok.setTitle(activity.getString(R.string.dialog_title));
            ok.setCancelable(false);
            ok.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.dialog_button),
                    new CloseClickListener(ActivationClickListener.this));
            ok.show();
        } else {
            AlertDialog fail = new AlertDialog.Builder(activity).create();
            fail.setMessage(failMessage);
            fail.setTitle(activity.getString(R.string.dialog_title));
            fail.setCancelable(false);
            fail.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.dialog_button),
                    new FailClickListener(ActivationClickListener.this));
            fail.show();
        }
    }
}
