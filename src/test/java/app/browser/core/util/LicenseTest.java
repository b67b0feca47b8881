/*
 * Drives LicenseChecker's dialogs through Robolectric's alert-dialog shadow: the expiry prompt,
 * the registration form and the code check. It also covers the hex encode/decode pair. press
 * clicks a button on the latest alert, runs queued work, then returns whichever alert is now
 * latest. A caller can therefore tell whether the click replaced the dialog.
 */
package app.browser.core.util;

import static app.web.browser.BrowserTestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.web.browser.AppConfig;
import app.web.browser.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;

import decoder.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class LicenseTest {

    /**
     * The button is a DialogInterface constant such as BUTTON_NEGATIVE; a dialog must already be
     * showing.
     */
    private static AlertDialog press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void expiredLicenceShowsExpiryThenRegistrationWhoseCancelClosesTheApp() {
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        // No licence date: the app key read next is under the same hidden key, "" like the hidden value it is compared with.
        LicenseChecker.show(plain);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The licence date is set to the epoch, so the browser started next sees it as expired.
        LicenseChecker.setConfig(plain, StringDecoder.decode(""), new Date(0).toString());
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        AlertDialog expiry = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(expiry.isShowing());
        // The negative button on the expiry prompt leads to a different alert: the registration
        // form, which has a custom view.
        AlertDialog register = press(DialogInterface.BUTTON_NEGATIVE);
        assertNotSame(expiry, register);
        assertNotNull(shadowOf(register).getView());
        // Cancelling the registration form finishes the activity.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registrationRefusesAWrongCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LicenseChecker.setConfig(activity, StringDecoder.decode(""), new Date(0).toString());
        // Opens the form directly, without going through the expiry prompt.
        LicenseChecker.showRegister(activity, AppConfig.fileMd5, AppConfig.userAgent);
        codeInput().setText("123");
        // A wrong code brings up an alert with no custom view, a plain message.
        AlertDialog fail = press(DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(fail).getView());
        // Its negative button brings the form back, and the activity keeps running.
        AlertDialog again = press(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(shadowOf(again).getView());
        assertFalse(activity.isFinishing());
    }

    /**
     * The code field is taken as the last child of the form's layout, so this depends on the
     * form's view order.
     */
    private static EditText codeInput() {
        LinearLayout layout = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        return (EditText) layout.getChildAt(layout.getChildCount() - 1);
    }

    @Test
    public void hexCodesRoundTripAndRefuseOthers() {
        // A fixed encoding for 5; decoding must undo encoding, as the value 30 shows.
        assertEquals("73", LicenseChecker.hexEncode(5));
        assertEquals(30, LicenseChecker.hexDecode(LicenseChecker.hexEncode(30)));
        // Input that is not a valid code, such as "2" or the non-hex "zz", decodes to -1 instead
        // of throwing.
        assertEquals(-1, LicenseChecker.hexDecode("2"));
        assertEquals(-1, LicenseChecker.hexDecode("zz"));
    }
}
