/*
 * Calls CutoutActions with action 1 on a running activity and checks the chooser it starts. The
 * chooser must wrap an ACTION_SEND of a PNG through a content Uri from the app's file provider,
 * with read permission granted. The Uri's last path segment must name a cached file of the same
 * size as the bytes handed in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import androidx.activity.ComponentActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Share on the Remover tab (CutoutActions 1) sends the cutout as a PNG content Uri. */
@RunWith(RobolectricTestRunner.class)
public class ShareCutoutTest {
    @Test
    public void shareSendsThePngThroughTheFileProvider() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // These seven bytes start with the first four bytes of the PNG signature, and only their
        // length is checked at the end.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        new CutoutActions(activity, 1).handle(png);
        // The chooser wraps the actual send intent under EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("tools.swoo.bgremoval.fileprovider", uri.getAuthority());
        // Without the read grant, the receiving app could not open the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The Uri's last segment names the file that was written in the cache directory.
        File shared = new File(activity.getCacheDir(), uri.getLastPathSegment());
        assertTrue(shared.getName().endsWith(".png") && shared.length() == png.length);
    }
}
