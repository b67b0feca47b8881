/*
 * Drives the browser's download flow against a local HTTP server that streams a fixed random body
 * slowly and honours Range requests. Each test opens the browser, fires the web view's download
 * listener, answers the MessageDialog offer, then checks the saved bytes, the panel's label and
 * buttons, toasts and started intents. Progress comes from background threads that post to the
 * main looper, so every wait goes through await, which idles the looper between checks. The server
 * is started before each test and stopped after it, so each test gets a fresh port.
 */
package app.web.browser;

import static app.web.browser.BrowserTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {
    /**
     * 300000 bytes is 300000 / 1024 = 292.96875 KB, which the label shows as 292.97KB in the
     * assertions below.
     */
    private final byte[] body = new byte[300000];
    private HttpServer server;
    private String url;

    @Before
    public void serve() throws IOException {
        // The fixed seed gives the same bytes on every run, and the bytes are filled before the
        // server can serve them.
        new Random(7).nextBytes(body);
        // Port 0 lets the system choose a free port, which is read back when the URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String range = exchange.getRequestHeaders().getFirst("Range");
                // Stripping every non-digit from a header such as "bytes=120000-" leaves 120000,
                // the offset FileRequest asks for when it resumes.
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
                // The length sent is what is left after the offset. A 206 lets FileRequest append
                // to the partial file, because any other status makes it reset its offset to zero
                // and write from the start.
                exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
                try (OutputStream out = exchange.getResponseBody()) {
                    // The body goes out as 30 chunks of 10000 bytes, 40 ms apart, so a full
                    // transfer takes over a second. That is slow enough for a test to pause it
                    // partway.
                    for (int i = from; i < body.length; i += 10000) {
                        out.write(body, i, Math.min(10000, body.length - i));
                        out.flush();
                        Thread.sleep(40);
                    }
                } catch (InterruptedException | IOException ignored) {
                }
            }
        });
        server.start();
        // Every path gets the same body, so each test picks its file name by appending it to this
        // base.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Sets the network type that ConnectivityManager reports before the browser opens, accepts the
     * offer, and checks that the download panel is showing.
     */
    private BrowserActivity promptDownload(String name, int networkType) throws Exception {
        ConnectivityManager manager = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                networkType, 0, true, NetworkInfo.State.CONNECTED));
        BrowserActivity activity = openBrowser();
        offer(activity, name).findViewById(R.id.sure).performClick();
        assertEquals(View.VISIBLE, activity.downloadLayout.getVisibility());
        return activity;
    }

    private Dialog offer(BrowserActivity activity, String name) throws Exception {
        // The dialog already showing is captured first, so the wait below ends only on a new
        // MessageDialog and not on one from an earlier offer.
        final Dialog before = ShadowDialog.getLatestDialog();
        // The "?v=1" query is added to the URL, yet the tests expect the file under its bare name
        // (app.apk, not app.apk?v=1).
        shadowOf(engine(activity)).getDownloadListener().onDownloadStart(url + name + "?v=1", "", "", "", body.length);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog() != before;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private static Callable<Boolean> labelShows(final BrowserActivity activity, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return activity.downloadInfoLabel.getText().toString().contains(text);
            }
        };
    }

    @Test
    public void pageDownloadOnWifiIsSavedShownAndHandedToTheInstaller() throws Exception {
        BrowserActivity activity = promptDownload("app.apk", ConnectivityManager.TYPE_WIFI);
        await(labelShows(activity, "100%"));
        File saved = new File(activity.getExternalCacheDir(), "app.apk");
        assertArrayEquals(body, Files.readAllBytes(saved.toPath()));
        // The trailing speed (a space, then text ending in "/s") varies from run to run, so it is
        // cut before the exact comparison.
        assertEquals("app.apk\n292.97KB/292.97KB 100%", activity.downloadInfoLabel.getText().toString().replaceAll(" [^ ]*/s$", ""));
        assertTrue(activity.addDownloadButton.isEnabled());
        assertFalse(activity.pauseButton.isEnabled());
        // The completed .apk should have led to one started activity, the installer intent with
        // the package-archive MIME type.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("Saved to " + saved.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mobileDownloadPausesResumesAndCancels() throws Exception {
        final BrowserActivity activity = promptDownload("movie.bin", ConnectivityManager.TYPE_MOBILE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Waiting for any percentage makes sure bytes are flowing before the pause, so the partial
        // file is neither empty nor complete.
        await(labelShows(activity, "%"));
        activity.pauseButton.performClick();
        File part = new File(activity.getExternalCacheDir(), "movie.bin");
        // Gives the transfer thread time to see the stop and finish its last write before the
        // partial length is read.
        Thread.sleep(300);
        long paused = part.length();
        assertTrue(paused > 0 && paused < body.length);
        assertTrue(activity.addDownloadButton.isEnabled());

        // Resuming sends a Range request for the bytes after the partial file. The full byte
        // comparison below proves the appended part lines up.
        activity.addDownloadButton.performClick();
        await(labelShows(activity, "100%"));
        assertArrayEquals(body, Files.readAllBytes(part.toPath()));

        // Cancelling must delete the partial file as well as hide the panel.
        activity.findViewById(R.id.cancel_download_button).performClick();
        assertFalse(part.exists());
        assertEquals(View.GONE, activity.downloadLayout.getVisibility());
    }

    @Test
    public void aSecondDownloadPausesAndADeclinedOfferLeavesThePanelOnTheRunningOne() throws Exception {
        BrowserActivity activity = promptDownload("first.bin", ConnectivityManager.TYPE_WIFI);
        await(labelShows(activity, "100%"));
        // Accepting a second offer starts it running, as the pause button being enabled and the
        // resume button disabled show. The pause and resume that follow must still carry it to
        // completion.
        offer(activity, "second.apk").findViewById(R.id.sure).performClick();
        assertTrue(activity.pauseButton.isEnabled());
        assertFalse(activity.addDownloadButton.isEnabled());
        activity.pauseButton.performClick();
        activity.addDownloadButton.performClick();

        // Declining the third offer must leave the panel on second.apk, which the label check then
        // shows finishing.
        offer(activity, "third.bin").findViewById(R.id.cancel).performClick();
        await(labelShows(activity, "second.apk\n292.97KB/292.97KB 100%"));
        // The next started activity must be the installer for second.apk.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().getPath().endsWith("second.apk"));
    }

    @Test
    public void aDownloadThatIsNoWebUrlFails() throws Exception {
        BrowserActivity activity = openBrowser();
        // A data: URL is not a web address, so the browser should show the failure toast and never
        // offer the download.
        shadowOf(engine(activity)).getDownloadListener().onDownloadStart("data:text/plain,x", "", "", "", 1);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "Download failed".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(ShadowDialog.getLatestDialog() instanceof MessageDialog);
    }
}
