/*
 * Composes CameraShutterContent inside BoxWithConstraints, with its state passed in as
 * MutableState values that the tests keep. The tests then change those values and check the hint
 * text, tagged nodes and review image that follow. The main clock is driven by hand. show()
 * composes once and advances 100 ms, and settle() advances another 100 ms after each change so
 * recomposition lands before the assertions run. The review test builds a warped page with
 * UseCaseUtils and feeds it in as the result image.
 */
package unnamed

import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaActionSound
import android.util.Size
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.SurfaceRequest

/** The scanner screen (CameraShutterContent) hosted as the app hosts it, in BoxWithConstraints. */
@RunWith(RobolectricTestRunner::class)
class ScannerScreenTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * The return type is MutableState<Any?> so that one helper can fill parameters of any type.
     */
    private fun <T> state(value: T): MutableState<Any?> = mutableStateOf(value)

    /**
     * The preview state holds a 1920×1080 surface request.
     */
    private val preview = state(SurfaceRequest(Size(1920, 1080)))
    private val zoomRatio = state(1f)
    private val hintOverride = state("")
    private val overlayCorners = state(null)
    private val finalCorners = state(null)
    private val resultImage = state(null)
    private val slide = state(0f)
    private val scanResult = state(null)

    /**
     * The two theme colours are ARGB values shifted into the upper 32 bits, which is the layout
     * Compose's Color uses for sRGB colours. The DocumentType tag is the only argument the tests
     * vary.
     */
    private fun screen(tag: DocumentType) = CameraShutterContent(
        FloatArray(2), themeColorsType(0xFF000000L shl 32, 0xFFFFFFFFL shl 32), AtomicLong(System.currentTimeMillis()),
        "Scan a page", null, null, {}, preview, state(0.5625f), state(null), zoomRatio, scanResult,
        state(0f), state(0f), state(0f), state(0f), state(0f), slide, ResultHolder(), AtomicReference<FocusState2>(),
        AtomicLong(), overlayCorners, state(null), resultImage, finalCorners, state(false), state(false), {}, tag, hintOverride,
        AtomicBoolean(), AtomicBoolean(), CoroutineScope(Dispatchers.Main), Executors.newSingleThreadExecutor(), AtomicBoolean(),
        ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(AudioManager::class.java),
        MediaActionSound(), Executors.newSingleThreadExecutor(), null, { _: Any? -> Unit }, Callback { null }, emptyList<Any>(),
        AtomicReference<Any>(), ApplicationProvider.getApplicationContext(), null, null, state(null), state(false),
        state(null), state(null), state(null),
    )

    @Suppress("UNCHECKED_CAST")
    private fun show(tag: DocumentType) {
        // The live outline and the manual shutter's timer run for as long as the screen shows, so
        // the clock is moved by hand.
        rule.mainClock.autoAdvance = false
        val body = screen(tag)
        rule.setContent {
            // This wraps the screen as a composable lambda that takes the BoxWithConstraints
            // scope. invoke passes that scope, the current composer and 0 as the changed flags.
            val content = rememberComposableLambda(2, true, body)
            BoxWithConstraints(Modifier.fillMaxSize()) { content.invoke(this, currentComposer, 0) }
        }
        // The first 100 ms lets initial composition and layout finish before any node is queried.
        rule.mainClock.advanceTimeBy(100)
    }

    private fun settle() = rule.mainClock.advanceTimeBy(100)

    @Test
    fun hintFollowsOverrideTagAndZoom() {
        show(DocumentType.Unknown)
        rule.onNodeWithText("Get as close as you can with the whole page in view").assertIsDisplayed()
        rule.onNodeWithText("Scan a page").assertIsDisplayed()
        rule.onNodeWithTag("camera-preview").assertIsDisplayed()
        // 2.37 is shown as "2.3×", so the hint truncates to one decimal rather than rounding up to
        // 2.4.
        zoomRatio.value = 2.37f
        settle()
        rule.onNodeWithText("Zoom 2.3\u00d7 \u2014 moving closer keeps more detail").assertIsDisplayed()
        // A non-empty override replaces the computed hint.
        hintOverride.value = "No page in view"
        settle()
        rule.onNodeWithText("No page in view").assertIsDisplayed()
    }

    @Test
    fun detectedCardNamesItself() {
        // With the IdCard tag the hint names the card instead of giving the generic page prompt.
        show(DocumentType.IdCard)
        rule.onNodeWithText("ID card detected \u2014 hold steady").assertIsDisplayed()
    }

    @Test
    fun reviewShowsTheWarpedPage() {
        show(DocumentType.Unknown)
        // A page warped out of a photo: a 40x30 source whose quad covers its right half.
        val source = IntImage(40, 30, IntArray(40 * 30) { i -> if (i % 40 >= 20) 0xFFFFFFFF.toInt() else 0xFF202020.toInt() })
        // The quad spans columns 20–39 of the source, all of them white, so the 20×30 warp should
        // be white throughout; the centre pixel is checked at the end.
        val quad = Quad(Point(20.0, 0.0), Point(39.0, 0.0), Point(39.0, 29.0), Point(20.0, 29.0))
        val warped = UseCaseUtils.computePerspectiveTransform(source, quad, 20, 30)
        // The corners are fractions of the view covering its right half, matching where the quad
        // sits in the source.
        val corners = listOf(Offset(0.5f, 0f), Offset(1f, 0f), Offset(1f, 1f), Offset(0.5f, 1f))
        // Setting only the overlay corners brings up the live capture outline.
        overlayCorners.value = corners
        settle()
        rule.onNodeWithTag("capture-outline").assertIsDisplayed()
        // Final corners, the result bitmap and slide at 1 together bring up the review image,
        // which the test finds by its content description.
        finalCorners.value = corners
        resultImage.value = Bitmap.createBitmap(warped.pixels, 20, 30, Bitmap.Config.ARGB_8888).asImageBitmap()
        slide.value = 1f
        settle()
        rule.onNodeWithContentDescription("Scanned page").assertIsDisplayed()
        assertEquals(0xFFFFFFFF.toInt(), warped.pixels[warped.pixels.size / 2])
    }
}
