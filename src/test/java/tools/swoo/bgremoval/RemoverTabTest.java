/*
 * Drives MainActivity through a Compose test rule. An outer rule first writes the models, starts
 * WorkManager and points ApiConfig at a local StubServer. Helpers find clickable nodes by text,
 * wait for texts or content descriptions, open the Remover tab from Home and return the pick
 * request. One test feeds a synthetic PNG through the content resolver, cuts it out on the device
 * and then through the server, shares the result, and decodes the shared PNG to check its alpha.
 * The other test cancels the pick. tearDown clears ModelStore2's static cache.
 */
package tools.swoo.bgremoval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.AssertionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.SelectorsKt;
import androidx.compose.ui.test.SemanticsNodeInteraction;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule;
import androidx.compose.ui.test.junit4.v2.AndroidComposeTestRule_androidKt;
import java.io.ByteArrayInputStream;
import java.io.File;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import androidx.work.WorkManager;
import java.nio.file.Files;
import stubs.StubServer;
import unnamed.ApiConfig;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import unnamed.CutoutRunner;
import unnamed.ModelStore2;

/**
 * From the start: MainActivity's Remover tab takes a picture through its picker (the pick
 * intent's activity result), removes the background with the stand-in u2netp model, and Share
 * sends the cutout; a cancelled pick leaves the tab as it was.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoverTabTest {
    /** Before the activity starts: the stand-in server with the stand-in models, and WorkManager. */
    @Rule(order = 0) public final ExternalResource server = new ExternalResource() {
        private StubServer stub;

        @Override
        protected void before() throws Throwable {
            // Order 0 makes this run before rule 1 launches the activity, so the models and server
            // URLs are set when it starts.
            MainScreenTest.startWithModelsOnDisk();
            File root = Files.createTempDirectory("remover-server").toFile();
            stub = new StubServer(root);
            ApiConfig.serverBase = stub.baseUrl();
            // Background removal requests go to the same local server, under /remove.
            ApiConfig.removeUrl = stub.baseUrl() + "/remove";
        }

        @Override
        protected void after() {
            // Rule order means the activity is torn down before the server closes.
            stub.close();
        }
    };
    /**
     * The inner rule: it launches MainActivity after the server rule's before() and finishes it
     * before that rule's after().
     */
    @Rule(order = 1) public final AndroidComposeTestRule rule = AndroidComposeTestRule_androidKt.createAndroidComposeRule(MainActivity.class);

    /** 64x48: a dark background with a bright 32x24 block in the middle. */
    private static unnamed.IntImage picture() {
        unnamed.IntImage frame = new unnamed.IntImage(64, 48);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                // The block covers x 16..47 and y 12..35, so (32,24) is inside while (2,2) and
                // (60,44) are outside: the three pixels checked at the end.
                boolean inside = x >= 16 && x < 48 && y >= 12 && y < 36;
                // Row-major, so (32,24) sits at index 24*64+32 = 1568.
                frame.pixels[y * 64 + x] = inside ? Color.rgb(220, 210, 200) : Color.rgb(30, 40, 50);
            }
        }
        return frame;
    }

    @After
    public void tearDown() {
        // The cache is static and outlives the activity, so a later test would otherwise reuse
        // this one's loaded models.
        ModelStore2.cache.clear();
    }

    private SemanticsNodeInteraction button(String text) {
        // Exact, case-sensitive text in the merged tree, narrowed to clickable nodes. get(0) takes
        // the first match, because "Remove background" names both the Home tool and the tab's
        // action.
        return SelectorsKt.filter(FindersKt.onAllNodesWithText(rule, text, false, false, false), FiltersKt.hasClickAction()).get(0);
    }

    private boolean shown(String text) {
        // Passing false for atLeastOneRootRequired yields an empty list instead of a failure while
        // no compose root exists yet.
        return !FindersKt.onAllNodesWithText(rule, text, false, false, false).fetchSemanticsNodes(false, "").isEmpty();
    }

    private void waitFor(String description) {
        rule.waitUntil(20000, () -> !FindersKt.onAllNodesWithContentDescription(rule, description, false, false, false)
                .fetchSemanticsNodes(false, "").isEmpty());
    }

    private ShadowActivity openRemover() throws Exception {
        // the stand-in models download, and the shell moves on to Home
        rule.waitUntil(20000, () -> shown("Loyalty card"));
        ActionsKt.performClick(button("Remove background"));
        return shadowOf((Activity) rule.getActivity());
    }

    private Intent pickRequest(ShadowActivity activity) {
        ActionsKt.performClick(button("Pick photo"));
        // Lets the click's effects run before the started activity is read; otherwise the request
        // could still be pending.
        rule.waitForIdle();
        ShadowActivity.IntentForResult request = activity.getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        return request.intent;
    }

    @Test
    public void pickedPictureComesBackCutOutOnTheDeviceAndTheServerAndShares() throws Exception {
        ShadowActivity activity = openRemover();
        Intent request = pickRequest(activity);
        // An arbitrary content URI; the next line makes the resolver serve the PNG bytes for it.
        Uri picked = Uri.parse("content://media.test/picture.png");
        shadowOf(rule.getActivity().getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream(CutoutRunner.toPng(picture())));
        // A content URI in the result data is how the picker's answer reaches the tab.
        activity.receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor("Source image");

        ActionsKt.performClick(button("Remove background"));
        // Share appears once the on-device cutout is done.
        rule.waitUntil(20000, () -> shown("Share"));
        // the zoomable result view (ContentLambda 0)
        AssertionsKt.assertIsDisplayed(ActionsKt.performScrollTo(FindersKt.onNodeWithContentDescription(rule, "Scanned document", false, false, false)));

        // the same picture through the stand-in server
        ActionsKt.performClick(ActionsKt.performScrollTo(button("Server")));
        // After switching to Server, the same button reruns removal. performScrollTo is needed
        // because the result view pushed the controls down.
        ActionsKt.performClick(ActionsKt.performScrollTo(button("Remove background")));
        // Substring matching (the second true) because the label carries a timing before "ms ·
        // server".
        rule.waitUntil(20000, () -> !FindersKt.onAllNodesWithText(rule, "ms \u00b7 server", true, false, false).fetchSemanticsNodes(false, "").isEmpty());

        ActionsKt.performClick(ActionsKt.performScrollTo(button("Share")));
        rule.waitForIdle();
        // The started activity is a chooser, and the actual SEND intent sits in its EXTRA_INTENT.
        Intent send = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("tools.swoo.bgremoval.fileprovider", uri.getAuthority());
        // The shared file is read straight from the cache dir by the URI's last segment.
        File png = new File(rule.getActivity().getCacheDir(), uri.getLastPathSegment());
        byte[] bytes = Files.readAllBytes(png.toPath());
        Bitmap cutout = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The stand-in u2netp (and the stand-in server) call the dark surround background and the bright block foreground.
        assertEquals(0, Color.alpha(cutout.getPixel(2, 2)));
        assertEquals(0, Color.alpha(cutout.getPixel(60, 44)));
        // Full alpha together with the exact source colour shows the foreground pixel passes
        // through unchanged.
        assertEquals(255, Color.alpha(cutout.getPixel(32, 24)));
        assertEquals(Color.rgb(220, 210, 200), cutout.getPixel(32, 24));
    }

    @Test
    public void cancelledPickLeavesTheTabAsItWas() throws Exception {
        ShadowActivity activity = openRemover();
        Intent request = pickRequest(activity);
        // A cancelled pick carries no data intent.
        activity.receiveResult(request, Activity.RESULT_CANCELED, null);
        rule.waitForIdle();
        // The empty-state prompt remaining and no "Source image" node existing together show that
        // nothing was loaded.
        assertTrue(shown("Pick a photo to start."));
        assertTrue(FindersKt.onAllNodesWithContentDescription(rule, "Source image", false, false, false)
                .fetchSemanticsNodes(false, "").isEmpty());
    }
}
