/*
 * Checks when log calls reach Robolectric's ShadowLog. LogUtil.e adds nothing under "spn". A
 * BaseService subclass logs under its full class name only while the static ApkInstaller.debugMode
 * is true. A BaseDialog subclass adds nothing under its own name even then. The flag is turned on
 * partway through and turned off again in finally, so later tests start with it off.
 */
package app.browser.core.base;

import static org.junit.Assert.*;

import app.browser.core.util.LogUtil;
import app.sdk.net.http.ApkInstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    /**
     * Public and static so Robolectric.setupService can create it and attach it as a real service.
     */
    public static class TestService extends BaseService {
    }

    /**
     * Built on the application context; no activity is needed to reach logError.
     */
    static class TestDialog extends BaseDialog {
        TestDialog() {
            super(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void servicesLogUnderTheirClassNameOnlyInDebugModeAndDialogsNever() {
        LogUtil.e("error");
        assertTrue(ShadowLog.getLogsForTag("spn").isEmpty());

        String tag = TestService.class.getName();
        TestService service = Robolectric.setupService(TestService.class);
        // Both log paths are called with the flag still off; the empty check below shows neither
        // wrote anything.
        service.log("off");
        service.logError(new Exception());
        assertTrue(ShadowLog.getLogsForTag(tag).isEmpty());
        // A static flag shared by the whole test process; the finally block resets it.
        ApkInstaller.debugMode = true;
        try {
            service.log("message");
            service.logError("failure", new Exception());
            new TestDialog().logError("dialog");
            // Exactly two entries, in call order: the plain message, then the error's text. The
            // dialog's call adds none.
            assertEquals(2, ShadowLog.getLogsForTag(tag).size());
            assertEquals("message", ShadowLog.getLogsForTag(tag).get(0).msg);
            assertEquals("failure", ShadowLog.getLogsForTag(tag).get(1).msg);
            assertTrue(ShadowLog.getLogsForTag(TestDialog.class.getName()).isEmpty());
        } finally {
            ApkInstaller.debugMode = false;
        }
    }
}
