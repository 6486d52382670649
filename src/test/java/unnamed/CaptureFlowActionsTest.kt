package unnamed

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MultiTask's capture-flow actions: system camera capture, review, dismiss and back. */
@RunWith(RobolectricTestRunner::class)
class CaptureFlowActionsTest {
    private class Launcher : ActivityResultLauncher<Uri>() {
        val launched = mutableListOf<Uri>()
        override fun launch(input: Uri, options: ActivityOptionsCompat?) { launched.add(input) }
        override fun unregister() {}
        override val contract: ActivityResultContract<Uri, *> get() = ActivityResultContracts.TakePicture()
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, and every Robolectric test has
     * its own data folder: drop the roots so neither this test nor a later one sees stale ones.
     */
    @Before
    @After
    fun forgetFileProviderRoots() {
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        synchronized(cache.get(null)) { (cache.get(null) as HashMap<*, *>).clear() }
    }

    @Test
    fun systemCameraGetsAFileProviderUriForANewCacheFile() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launcher = Launcher()
        val file = mutableStateOf<Any?>(null)
        MultiTask(context, launcher, file, 12).invoke()
        val photo = file.value as File
        assertTrue(photo.exists() && photo.parentFile == context.cacheDir && photo.name.startsWith("capture_"))
        val uri = launcher.launched.single()
        assertEquals("content", uri.scheme)
        assertEquals("tools.swoo.bgremoval.fileprovider", uri.authority)
    }

    @Test
    fun reviewThenBackThenDismiss() {
        val pending = mutableStateOf<Any?>("front side")
        val result = mutableStateOf<Any?>(null)
        val mode = mutableStateOf<Any?>(CaptureMode.Front)
        MultiTask(pending, result, mode).invoke()
        assertEquals("front side", result.value)
        assertNull(pending.value)
        assertEquals(CaptureMode.Review, mode.value)

        var dismissed = 0
        val dismiss = Action { dismissed++ }
        // Back while a handle is active only clears the flag; the next back dismisses.
        val flag = mutableStateOf<Any?>(true)
        val handle: Any = mutableStateOf<Any?>("handle")
        val back = MultiTask(dismiss, handle, flag, 14)
        back.invoke()
        assertEquals(false, flag.value)
        assertEquals(0, dismissed)
        back.invoke()
        assertEquals(1, dismissed)

        // Leaving the review sends the result on, then dismisses.
        val events = mutableListOf<Any?>()
        MultiTask(dismiss, { e: Any? -> events.add(e) }, result, 8).invoke()
        assertEquals("front side", (events.single() as ReviewEvent).capture)
        assertEquals(2, dismissed)
    }
}
