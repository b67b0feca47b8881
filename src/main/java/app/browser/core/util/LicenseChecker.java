/*
 * Gates an activity behind a registration dialog using values kept in one shared-preferences
 * store, which setConfig also writes to. show first checks a stored end date and shows a blocking
 * dialog once that date has passed. Next it returns silently when the stored key matches a decoded
 * value, and otherwise builds a registration dialog. That dialog shows a six-character device id,
 * hashed from a secure setting plus Build.SERIAL, and hands the entered code to
 * ActivationClickListener. The helpers encode day counts as hex multiples of 23, add decoded day
 * counts to a base date, and build six-hex-character fingerprints from an id and an input.
 */
package app.browser.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.web.browser.R;
import app.web.browser.AppConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;

import decoder.StringDecoder;

public class LicenseChecker {

    /**
     * Fills in the md5 and userAgent arguments from AppConfig.
     */
    public static void show(Activity activity) {
        String md5 = AppConfig.fileMd5;
        String userAgent = AppConfig.userAgent;
        show(activity, md5, userAgent);
    }

    @SuppressLint("HardwareIds")
    public static void show(Activity activity,  String md5, String userAgent) {
        // The permission is requested only above API 21. The code does not wait for the user's
        // answer, so the rest of show runs either way.
        if (android.os.Build.VERSION.SDK_INT > 21) {
            String _aedd = StringDecoder.decode("");
            if (ActivityCompat.checkSelfPermission(activity, _aedd) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,new String[]{StringDecoder.decode(""),_aedd},1);
            }
        }

        SharedPreferences preferences = activity.getSharedPreferences(StringDecoder.decode(""), 0);
        String licenseEndDateKey = StringDecoder.decode("");
        String licenseEndDate = preferences.getString(licenseEndDateKey, "");

        // An empty stored value means no end date has been set, so the expiry check is skipped.
        if (!licenseEndDate.equals("")) {
            // The deprecated Date(String) constructor throws IllegalArgumentException when the
            // stored text cannot be parsed.
            Date licenseEndDateDate = new Date(preferences.getString(licenseEndDateKey, ""));
            Date nowDate = new Date();
            // A result of 0 or less means the end date is at or before now, so an exact match also
            // counts as expired. The return skips the key check, and the dialog cannot be
            // cancelled.
            if (licenseEndDateDate.compareTo(nowDate) <= 0) {
                AlertDialog dig = new AlertDialog.Builder(activity).create();
                dig.setMessage(StringDecoder.decode(""));
                dig.setTitle(activity.getString(R.string.abhebiebejn));
                dig.setCancelable(false);
                dig.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.jbaichjgejd), new RegisterClickListener(activity, md5, userAgent));
                dig.show();
                return;
            }
        }

        // When the stored key matches the decoded value, the app counts as registered and no
        // dialog is shown.
        String appKey = preferences.getString(StringDecoder.decode(""), "");
        if (appKey.equals(StringDecoder.decode("")))
            return;

        showRegister(activity, md5, userAgent);
    }

    static void showRegister(Activity activity, String md5, String userAgent) {
        LinearLayout layout = new LinearLayout(activity);

        // When the userAgent contains the decoded marker, the device-id label and field are left
        // out and only the code prompt appears.
        boolean sign = userAgent.contains(StringDecoder.decode(""));

        TextView title1 = new TextView(activity);
        title1.setText(md5  + StringDecoder.decode(""));
        layout.addView(title1);
        TextView title2 = new TextView(activity);
        title2.setText(StringDecoder.decode(""));
        if (!sign)
            layout.addView(title2);

        EditText uniqueIdEditText = new EditText(activity);
        uniqueIdEditText.setText( getUniqueId( activity) );
        uniqueIdEditText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Input type 0 (TYPE_NULL) stops the soft keyboard from editing the id, while clicks still
        // reach CopyIdClickListener.
        uniqueIdEditText.setInputType(0);
        uniqueIdEditText.setOnClickListener(new CopyIdClickListener(activity, uniqueIdEditText));
        if (!sign)
            layout.addView(uniqueIdEditText);

        TextView title = new TextView(activity);
        title.setText(StringDecoder.decode(""));
        layout.addView(title);

        EditText registerCodeEditText = new EditText(activity);
        registerCodeEditText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        layout.addView(registerCodeEditText);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(10, 10, 10, 10);

        AlertDialog dig = new AlertDialog.Builder(activity).create();
        dig.setTitle(StringDecoder.decode(""));
        dig.setView(layout);
        dig.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.jbaichjgejd), new ActivationClickListener(registerCodeEditText, sign, activity, userAgent, uniqueIdEditText));
        dig.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.fadadfhdejb), new ExitClickListener2(activity));
        // Because the dialog is not cancellable, the back key cannot dismiss it; the user must
        // pick one of the two buttons.
        dig.setCancelable(false);

        dig.setOnKeyListener(new SearchKeyBlocker());
        dig.show();
    }

    public static void setConfig(Context context, String name, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(StringDecoder.decode(""), 0).edit();
        edit.putString(name, value);
        // commit writes synchronously, so a later read of the same key in this process sees the
        // new value.
        edit.commit();
    }

    // Encodes a day count as the hex form of its multiple of 23
    public static String hexEncode(int time) {

            // For example, 10 becomes 230, which is returned as "e6". Counts above
            // Integer.MAX_VALUE / 23 wrap around.
            time *= 23;
            return Integer.toHexString(time);
        }

    // Reverses hexEncode; returns -1 for malformed input or values not divisible by 23
    public static int hexDecode(String i)  {
        int out = -1;
            try {
                int j = Integer.parseInt(i, 16);
                // "e6" parses to 230, which divides evenly and gives 10. "e7" parses to 231,
                // leaves a remainder of 1, and returns -1.
                if ( j % 23 != 0)
                    return -1;
                out = j / 23;

            }catch (NumberFormatException exc){

            }

            return out;
        }

    public static Date getFinalDate(String decoded) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(
                new Date(StringDecoder.decode("")));
        // A -1 from hexDecode is added like any other count, so malformed input moves the date
        // back one day.
        cal.add(Calendar.DAY_OF_YEAR, hexDecode(decoded));
        Date finalDate = cal.getTime();
        return finalDate;
    }

    public static String getFingerPrint(String uniqueId, String input) {
        String returnValue = null;
        try {
            String hashString = uniqueId + input;
            // Keeps the first six hex characters of the digest. The method returns null when the
            // digest algorithm is unavailable.
            returnValue = getMD5Hex( hashString ).substring(0,6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    public static String getMD5Hex( final String message ) throws NoSuchAlgorithmException {

            MessageDigest md = MessageDigest.getInstance("");
            md.update(message.getBytes());
            byte[] digest = md.digest();
            return convertByteToHex(digest);

    }

    private static String convertByteToHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // Adding 0x100 and then dropping the first character gives a zero-padded pair: byte
            // 0x0a becomes 0x10a, then "10a", then "0a".
            sb.append(Integer.toString((data[i] & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
   }

    @SuppressLint("HardwareIds")
    public static String getUniqueId(Context c) {
        // The id input is the secure setting's value joined directly to Build.SERIAL.
        String theUniqueId = android.provider.Settings.Secure.getString(c.getContentResolver(), StringDecoder.decode("")) + Build.SERIAL;
        try {
            return toMD5( theUniqueId ).substring(0,6);
        }catch( NoSuchAlgorithmException exc ){
            exc.printStackTrace();
        }

        // When hashing fails, the full unhashed string is returned instead of six characters.
        return theUniqueId;
    }

    private static String toMD5( String from ) throws NoSuchAlgorithmException{

        MessageDigest messageDigest = MessageDigest.getInstance("");
        byte[] bb = messageDigest.digest(from.getBytes());

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bb.length; i++)
        {
            String hex = Integer.toHexString(0xFF & bb[i]);
            // Pads single-digit bytes with a leading 0, so every byte adds exactly two characters,
            // the same output as convertByteToHex.
            if (hex.length() < 2)
                sb.append(0);

            sb.append(hex);
        }

        return sb.toString();
    }
}
