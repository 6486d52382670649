/*
 * Launches MainActivity with models already on disk and opens the Loyalty card tab. Its capture
 * button must start an ACTION_IMAGE_CAPTURE request. The test then does the camera's part: it
 * draws a red rectangle on white, writes it as JPEG to the file behind the request's EXTRA_OUTPUT
 * URI, and delivers RESULT_OK. It then waits for the next screen's text. Waiting, clicking and
 * resetting static state all go through MainScreenTest's helpers.
 */
package tools.swoo.bgremoval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** From the start: the Loyalty tab's "Снять" asks the camera for the front; the photo it takes goes on to the flip step. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoyaltyTabTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Clears static model state left by earlier tests, writes the model files and starts
        // WorkManager, all before the activity is built.
        MainScreenTest.startWithModelsOnDisk();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // A second of idling leaves Compose's main dispatcher with nothing queued. FileProvider's
        // static root cache is then cleared, since each test has its own data directory.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainScreenTest.forgetFileProviderRoots();
    }

    @Test
    public void cameraPhotoOfTheFrontGoesOnToTheFlip() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = controller.get();
        MainScreenTest.waitFor(activity, "Loyalty card");
        MainScreenTest.click(activity, "Loyalty card");
        // The button's text only exists once the tab has composed, so it is awaited before
        // clicking.
        MainScreenTest.waitFor(activity, "\u0421\u043d\u044f\u0442\u044c");
        MainScreenTest.click(activity, "\u0421\u043d\u044f\u0442\u044c");
        ShadowActivity shadow = shadowOf(activity);
        // Returns null when the click started nothing, which the assertion below catches.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // the camera writes a red card on a white table into the file it was given
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        // Fills x 120..547 and y 150..419, a 428x270 rectangle inside the 800x600 white frame.
        for (int y = 150; y < 420; y++) {
            for (int x = 120; x < 548; x++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        // Written to cacheDir/captures/ under the output URI's last path segment, the file this
        // test takes that URI to point at.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "captures/" + output.getLastPathSegment()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The result answers the original request. Its data intent is null because the photo
        // travels through the file, not the result.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
        MainScreenTest.waitFor(activity, "\u041f\u0435\u0440\u0435\u0432\u0435\u0440\u043d\u0438\u0442\u0435 \u043a\u0430\u0440\u0442\u0443");
    }
}
