/*
 * Checks that a capture folder left under the app's external corpus folder without uploaded.txt is
 * uploaded once MainActivity starts, then gets that marker, and the upload notification reads "1
 * of 1". setUp starts the app with its models on disk and points ApiConfig at a fresh StubServer.
 * The test writes the folder, starts the activity, and keeps reporting a validated network while
 * idling the main looper until both results show. tearDown stops the activity, waits for the
 * unique "corpus-upload" work to be cancelled, closes the server and restores uploadBase.
 */
package tools.swoo.bgremoval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkManager;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubs.StubServer;
import stubs.UploadEndpoint;
import unnamed.ApiConfig;

/**
 * From the start: a capture an earlier run could not send (its corpus folder has no
 * uploaded.txt) is sent by the backlog when the app starts again, marked sent, and the upload
 * notification shows the progress.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadBacklogTest {
    /**
     * A new server root for each test, deleted after it.
     */
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    private StubServer server;
    private ActivityController<MainActivity> controller;
    /**
     * Read when JUnit creates the test instance, which is before setUp overwrites uploadBase, so
     * tearDown can put back the earlier value.
     */
    private final String savedUploadBase = ApiConfig.uploadBase;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        MainScreenTest.startWithModelsOnDisk();
        server = new StubServer(temp.newFolder("server"));
        ApiConfig.serverBase = server.baseUrl();
        ApiConfig.uploadBase = server.baseUrl();
        // received is static and outlives a test; clearing it makes the size check below count
        // only this test's requests.
        UploadEndpoint.received.clear();
    }

    @After
    public void tearDown() throws Exception {
        // Null when the test failed before building the activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Lets callbacks posted while the activity shuts down run before the work is cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // get() blocks until the cancellation has taken effect, so the upload work does not carry
        // on into the next test.
        WorkManager.getInstance(ApplicationProvider.getApplicationContext()).cancelUniqueWork("corpus-upload").getResult().get();
        server.close();
        ApiConfig.uploadBase = savedUploadBase;
    }

    /**
     * The phone is online: Robolectric's ConnectivityManager reports no validated network, so the
     * network callbacks that the backlog's constraint registers are told of one.
     */
    static void online(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Each registered callback is told the active network now has INTERNET and VALIDATED;
        // callbacks registered later only hear of it on a later call, which is why the test loop
        // calls this every round.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
        }
    }

    @Test
    public void captureLeftUnsentIsSentWhenTheAppStartsAgain() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // the folder a capture left while the server was down: original.jpg, corners.png, run.json, no uploaded.txt
        File dir = new File(context.getExternalFilesDir(null), "corpus/1700000000000");
        dir.mkdirs();
        // Lets ImageIO encode without a display.
        System.setProperty("java.awt.headless", "true");
        // A real 64x48 JPEG, all black because a new BufferedImage starts zeroed.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, "original.jpg"));
        // Only four bytes: the test checks that the file is sent as a part, not that it decodes.
        Files.write(new File(dir, "corners.png").toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        String run = "{\n  \"corners\": {\n    \"aligner\": [0.1,0.2,0.8,0.2,0.8,0.9,0.1,0.9],\n"
                + "    \"used\": \"aligner\"\n  },\n  \"scan\": { \"out\": [1654, 2339] }\n}\n";
        Files.write(new File(dir, "run.json").toPath(), run.getBytes(StandardCharsets.UTF_8));

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        File marker = new File(dir, "uploaded.txt");
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // the folder is marked sent before the notification counts it: wait for both
        for (int i = 0; i < 200 && !(marker.isFile() && "1 of 1".equals(progressText(notifications))); i++) {
            online(context);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // On failure the message lists what the endpoint did receive.
        assertTrue(String.valueOf(UploadEndpoint.received), marker.isFile());
        assertEquals(1, UploadEndpoint.received.size());
        // The one request carried exactly these four parts, in this order.
        assertEquals("[meta, run, corners, image]", UploadEndpoint.received.get(0).parts.keySet().toString());
        assertEquals("1 of 1", progressText(notifications));
    }

    private static String progressText(NotificationManager notifications) {
        // Null until a notification with id 4201 has been posted.
        Notification progress = shadowOf(notifications).getNotification(4201);
        return progress == null ? null : String.valueOf(progress.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
