/*
 * Checks two device helpers: the unit FileSizeFormatter picks, and the DeviceInfo checks that read
 * ConnectivityManager's active network. The shadow's active network is replaced between pairs of
 * assertions, so each pair sees only the network set just before it.
 */
package app.browser.core.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.web.browser.util.FileSizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest {

    @Test
    public void fileSizesUseTheLargestWholeUnit() {
        // Traced values: 0 and 1023 stay in bytes. 1536 is 1.5 × 1024 and reads "1.5KB". 1048576
        // is 1024 × 1024 and reads "1MB", with no fraction shown.
        assertEquals("0B", FileSizeFormatter.formatFileSize(0));
        assertEquals("1023B", FileSizeFormatter.formatFileSize(1023));
        assertEquals("1.5KB", FileSizeFormatter.formatFileSize(1536));
        assertEquals("1MB", FileSizeFormatter.formatFileSize(1048576));
    }

    @Test
    public void wifiAndNetworkFollowTheActiveConnection() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected Wi-Fi: both checks are true.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(DeviceInfo.isWifiAvailable(context));
        assertTrue(DeviceInfo.isNetworkAvailable(context));
        // Connected mobile data: a network exists but Wi-Fi does not.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(DeviceInfo.isWifiAvailable(context));
        assertTrue(DeviceInfo.isNetworkAvailable(context));
        // No active network at all: both checks return false rather than failing on the missing
        // info.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(DeviceInfo.isWifiAvailable(context));
        assertFalse(DeviceInfo.isNetworkAvailable(context));
    }
}
