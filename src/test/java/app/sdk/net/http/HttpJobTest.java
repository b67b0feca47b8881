/*
 * Runs RequestBuilder against a local HttpServer on a free port. /file answers with the shared
 * byte array, /missing with 404, and any other path echoes the request body, a space and its
 * Content-Type. Callbacks arrive off the test thread, so results go into AtomicReferences. await
 * polls them while idling the main looper, where delivery is posted. SignUtils.generatePlainText
 * is checked without the server.
 */
package app.sdk.net.http;

import static org.junit.Assert.*;

import android.os.Looper;

import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HttpJobTest {
	/**
	 * 20000 zero bytes unless a test fills them; sent as the /file body.
	 */
	private final byte[] file = new byte[20000];
	private HttpServer server;
	private String base;

	@Before
	public void start() throws IOException {
		// Port 0 lets the system choose a free port; base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String path = ex.getRequestURI().getPath();
				// Echoing the body and content type lets a test check exactly how parameters were
				// encoded and sent.
				byte[] out = path.equals("/file") ? file : (new String(ex.getRequestBody().readAllBytes(), "UTF-8")
						+ " " + ex.getRequestHeaders().getFirst("Content-Type")).getBytes("UTF-8");
				// Only /missing gets 404; /file and the echo paths answer 200 with the body's
				// exact length.
				ex.sendResponseHeaders(path.equals("/missing") ? 404 : 200, out.length);
				ex.getResponseBody().write(out);
				ex.close();
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	static class TextCallback extends ResponseCallback<String> {
		final AtomicReference<String> result = new AtomicReference<String>();
		/**
		 * The "\\A" delimiter makes next() return the whole stream as one token.
		 */
		public String onParseResponse(HttpResponse response) {
			return new Scanner(response.inputStream, "UTF-8").useDelimiter("\\A").next();
		}
		public void onError(HttpResponse response) {
			result.set("error " + response.statusCode);
		}
		public void onResponse(String response) {
			// " main" is appended only when delivery happens on the main looper, so the assertion
			// also checks the thread.
			result.set(response + (Looper.myLooper() == Looper.getMainLooper() ? " main" : ""));
		}
	}

	/**
	 * Up to 500 rounds of 10 ms, about five seconds. Each round idles the main looper so posted
	 * callbacks run. Returns null if nothing arrives in time.
	 */
	static <T> T await(AtomicReference<T> ref) throws InterruptedException {
		for (int i = 0; i < 500 && ref.get() == null; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return ref.get();
	}

	@Test
	public void postReachesOnResponseAnd404ReachesOnError() throws Exception {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("q", "a b");
		params.put("n", "1");
		TextCallback ok = new TextCallback(), missing = new TextCallback();
		new RequestBuilder().post(base + "/form", params, "UTF-8", null, ok);
		// "a b" is form-encoded as "a+b", pairs keep insertion order, and the content type carries
		// the charset.
		assertEquals("q=a+b&n=1 application/x-www-form-urlencoded; charset=UTF-8 main", await(ok.result));
		new RequestBuilder().post(base + "/missing", params, "UTF-8", null, missing);
		assertEquals("error 404", await(missing.result));
	}

	@Test
	public void fileDownloadSavesBodyWithProgress() throws Exception {
		// Every byte is set to 7 so the saved file cannot match by accident with default zeros.
		Arrays.fill(file, (byte) 7);
		final List<Float> progress = new ArrayList<Float>();
		final AtomicReference<File> saved = new AtomicReference<File>();
		String dir = Files.createTempDirectory("dl").toString();
		new RequestBuilder().post(base + "/file", new HashMap(), "UTF-8", null, new FileDownloadCallback(dir, "a.apk") {
			public void onError(HttpResponse response) {}
			public void onResponse(File response) { saved.set(response); }
			public void onProgress(float percent, long total) { progress.add(percent); }
		});
		assertArrayEquals(file, Files.readAllBytes(await(saved).toPath()));
		// The last progress report must be exactly 100.
		assertEquals(100f, progress.get(progress.size() - 1), 0f);
	}

	@Test
	public void plainTextOrdersValuesByKey() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("c", "3");
		params.put("a", "1");
		params.put("b", "2");
		// Values are joined in key order a, b, c, not insertion order c, a, b, and the keys are
		// left out.
		assertEquals("123", SignUtils.generatePlainText(params));
	}
}
