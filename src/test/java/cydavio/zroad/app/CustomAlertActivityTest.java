/*
 * Robolectric tests of CustomAlertActivity's download alert, backed by a local HTTP server. The
 * server answers /cts/etc/app_bible.db with fixed bytes, or with an empty error response when
 * status is changed. JVM proxy properties route the activity's plain-HTTP request to it. Each test
 * launches the activity with an alert flag, pumps the main looper until the activity finishes, and
 * checks the result code and the database file.
 */
package cydavio.zroad.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CustomAlertActivityTest {

    private static final byte[] BIBLE_DB = "served bible database".getBytes(StandardCharsets.UTF_8);

    private HttpServer server;
    /**
     * JUnit creates a new instance for each test, so every test starts at 200 unless it changes
     * this before launching.
     */
    private int status = 200;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free loopback port; the actual port is read back for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cts/etc/app_bible.db", exchange -> {
            // A length of -1 sends the headers with no body, which is used for error statuses.
            exchange.sendResponseHeaders(status, status == 200 ? BIBLE_DB.length : -1);
            try (OutputStream body = exchange.getResponseBody()) {
                if (status == 200) body.write(BIBLE_DB);
            }
        });
        server.start();
        // With these set, HttpURLConnection sends plain-HTTP requests to this server as a proxy,
        // whatever host the URL names, and the context matches on the requested path.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        // These are cleared so later tests in the same JVM do not send HTTP through a stopped
        // server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private Activity start(String alertFlag) {
        Bundle alertInformation = new Bundle();
        alertInformation.putString("alertFlag", alertFlag);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomAlertActivity.class)
                .putExtra("ALERT_INFORMATION", alertInformation);
        return Robolectric.buildActivity(CustomAlertActivity.class, intent).setup().get();
    }

    private void waitForFinish(Activity activity) throws InterruptedException {
        // This allows up to 500 rounds of 10 ms, about five seconds. The download runs on a real
        // thread and posts its result to the paused main looper, which runs only when idled here.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadReplacesOldBibleDbAndReportsOk() throws Exception {
        File dbFile = RuntimeEnvironment.getApplication().getDatabasePath("app_bible.db");
        dbFile.getParentFile().mkdirs();
        // Seeding old content shows that the download overwrites an existing database file.
        Files.write(dbFile.toPath(), "old".getBytes(StandardCharsets.UTF_8));

        Activity activity = start("LOCK_SCREEN_BIBLE_DB_DOWNLOADING");
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, activity.findViewById(R.id.rootRelativeLayout).getLayoutParams().width);
        // The alert box is 80% of the screen width, truncated to an int; a 320-pixel screen gives
        // 256.
        assertEquals((int) (width * 0.8), activity.findViewById(R.id.alertLinearLayout).getLayoutParams().width);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);

        waitForFinish(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertArrayEquals(BIBLE_DB, Files.readAllBytes(dbFile.toPath()));
    }

    @Test
    public void failedDownloadCancelsAndOtherAlertOnlyShowsAndIgnoresBack() throws Exception {
        status = 404;
        Activity activity = start("LOCK_SCREEN_BIBLE_DB_DOWNLOADING");
        waitForFinish(activity);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // Under any other flag, the alert must stay open when back is pressed.
        Activity otherAlert = start("OTHER");
        otherAlert.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertFalse(otherAlert.isFinishing());
    }
}
