/*
 * Checks that ContextAction with action 6 reports a failed gallery save as a toast when the save
 * cannot create its folder. The test puts a regular file where the folder should go and invokes
 * the action on a MainScope. It then polls the main looper until a toast appears and compares the
 * toast's text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.time.Duration;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.MediaStoreProvider;

/** Saving a scan to the gallery (ContextAction 6): a write that fails is reported by the toast. */
@RunWith(RobolectricTestRunner.class)
public class ScanSaveTest {
    @Test
    public void failedWriteIsReported() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // the gallery folder can't be made: a file holds its name
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();
        // A plain file with the folder's name makes any attempt to create that folder fail.
        new File(pictures, "Swoo").createNewFile();
        CoroutineScope scope = CoroutineScopeKt.MainScope();
        // The bytes begin with the JPEG start-of-image marker 0xFF 0xD8.
        new ContextAction(scope, context, 6).invoke(new byte[] {(byte) 0xFF, (byte) 0xD8, 1});
        // The loop runs up to 100 rounds of 100 ms looper time plus 20 ms of real sleep, so work
        // finishing on other threads has time to post its toast.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Cancelling the scope keeps its coroutines from outliving the test.
        CoroutineScopeKt.cancel(scope, null);
        assertEquals("Save failed \u2014 try Share", ShadowToast.getTextOfLatestToast());
    }
}
