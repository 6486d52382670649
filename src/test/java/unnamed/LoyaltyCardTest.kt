/*
 * Exercises the Loyalty tab's card capture with Compose UI tests under Robolectric. cardPhoto
 * builds a synthetic card photo. camera turns a list of such photos into the host ActionHandler,
 * so each capture request hands the next photo to the requesting ActionHandler. Tests drive
 * LoyaltyStepSection and LoyaltyStepContent by tapping button texts and waiting for step texts,
 * and they check the files saved under filesDir/cards. They also call processCardCapture directly
 * to check the straightened image and its corners, and swipe CardPointerArea to turn the card.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.Proxy

/** The Loyalty tab: front and back capture, review, flip viewer, save, retake. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCardTest {
    @get:Rule
    val rule = createComposeRule()

    /** A photo of a card (ink colour) lying on a white table, at 120,150 and 428 x 270 px. */
    private fun cardPhoto(ink: Int): Bitmap {
        val w = 800
        val h = 600
        // Pixels are built in row-major order, with x = i % w and y = i / w, and setPixels writes
        // them with a stride of w.
        val px = IntArray(w * h) { i ->
            val x = i % w
            val y = i / w
            if (x in 120 until 548 && y in 150 until 420) ink else AndroidColor.WHITE
        }
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { setPixels(px, 0, w, 0, 0, w, h) }
    }

    /**
     * A Callback whose every method returns null, so no detection result is ever supplied.
     */
    private val detector = Proxy.newProxyInstance(Callback::class.java.classLoader, arrayOf(Callback::class.java)) { _, _, _ -> null } as Callback

    /** A host camera that answers each capture request with the next photo. */
    private fun camera(vararg photos: Bitmap): ActionHandler {
        // The lambda captures next and advances it on each request, so a request past the last
        // photo indexes outside the array and throws.
        var next = 0
        // The receiver is the ActionHandler waiting for a photo, and it is called back with the
        // next photo in line.
        return ActionHandler { receiver -> (receiver as ActionHandler).handle(photos[next++]) }
    }

    /**
     * Polls for up to 10 s until at least one node shows the text; onAllNodes avoids failing when
     * several nodes match.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun capturesFrontThenBackAndSavesBoth() {
        // The first request gets a red card and the second a blue one, so front and back can be
        // told apart.
        val host = camera(cardPhoto(AndroidColor.RED), cardPhoto(AndroidColor.BLUE))
        rule.setContent {
            LoyaltyStepSection(detector, ImageSaver(null, 0), emptyList(), CameraConfig(), host, {}, {})
        }
        rule.onNodeWithText("Снять").performClick()
        waitForText("Переверните карту")
        rule.onNodeWithText("Снять оборот").performClick()
        waitForText("Оборот")
        rule.onNodeWithText("Снять").performClick()
        waitForText("Карта готова")
        rule.onNodeWithText("Обрезать оборот").assertExists()
        rule.onNodeWithText("Сохранить").performClick()
        rule.onNodeWithText("Карта сохранена").assertExists()
        // single() requires exactly one saved card folder under filesDir/cards, and that folder
        // must hold non-empty front.jpg and back.jpg.
        val saved = File(ApplicationProvider.getApplicationContext<android.content.Context>().filesDir, "cards").listFiles()!!.single()
        assertTrue(File(saved, "front.jpg").length() > 0)
        assertTrue(File(saved, "back.jpg").length() > 0)
    }

    @Test
    fun processingStraightensTheCardFoundInThePhoto() {
        val result = processCardCapture(PendingCapture(BitmapResult(cardPhoto(AndroidColor.RED))), CameraConfig())
        val card = result.image.bitmap
        // 856 x 540 is exactly twice the 428 x 270 card in the photo. Its centre is (428, 270),
        // which must carry the ink colour.
        assertEquals(856, card.width)
        assertEquals(540, card.height)
        assertEquals(AndroidColor.RED, card.getPixel(428, 270))
        val corners = result.corners!!
        // Corners are normalised to the photo size: 120 / 800 = 0.15 for the first corner's x and
        // 420 / 600 = 0.7 for the third corner's y, each within 0.02.
        assertEquals(120f / 800, corners[0].x, 0.02f)
        assertEquals(420f / 600, corners[2].y, 0.02f)
    }

    @Test
    fun retakingTheFrontKeepsTheBack() {
        // The step and both results are hoisted into the test so it can read them after the UI
        // changes them.
        val step = mutableStateOf(LoyaltyStep.Front)
        val front = mutableStateOf<CaptureResult?>(null)
        val back = mutableStateOf<CaptureResult?>(null)
        // Three photos are supplied: a red front, a blue back and a green card for the retaken
        // front.
        val host = camera(cardPhoto(AndroidColor.RED), cardPhoto(AndroidColor.BLUE), cardPhoto(AndroidColor.GREEN))
        rule.setContent {
            LoyaltyStepContent(
                step.value, detector, ImageSaver(null, 0), emptyList(), CameraConfig(), {}, {},
                host,
                rememberCoroutineScope(), remember { mutableStateOf(null) }, step, front, back, remember { mutableIntStateOf(0) },
                remember { mutableStateOf(null) }, remember { mutableStateOf(CardSide.Front) }
            )
        }
        rule.onNodeWithText("Снять").performClick()
        waitForText("Переверните карту")
        rule.onNodeWithText("Снять оборот").performClick()
        rule.onNodeWithText("Снять").performClick()
        waitForText("Карта готова")
        val firstBack = back.value
        assertNotNull(firstBack)
        // Retaking sends the flow straight back to the Front step without clearing the back.
        rule.onNodeWithText("Переснять").performClick()
        assertEquals(LoyaltyStep.Front, step.value)
        rule.onNodeWithText("Снять").performClick()
        waitForText("Карта готова")
        // The back must be the same object, not just an equal one, so it survived the retake
        // untouched, while the front now comes from the green third photo.
        assertSame(firstBack, back.value)
        assertEquals(AndroidColor.GREEN, front.value!!.image.bitmap.getPixel(428, 270))
    }

    @Test
    fun swipingTurnsTheCardToItsBack() {
        val frontSide = BitmapResult(cardPhoto(AndroidColor.RED))
        val backSide = BitmapResult(cardPhoto(AndroidColor.BLUE))
        rule.setContent {
            // The fixed 400 x 600 dp box gives the pointer area a known size to swipe across.
            Box(Modifier.size(400.dp, 600.dp)) {
                CardPointerArea(frontSide, backSide, null, Color.White, Modifier.fillMaxSize())
            }
        }
        // The artwork tag embeds the identity hash of the side shown, so the tag tells which
        // BitmapResult is on screen.
        rule.onNodeWithTag("card-artwork-" + System.identityHashCode(frontSide)).assertExists()
        rule.onNodeWithText("Проведите пальцем, чтобы перевернуть").assertExists()
        // A left swipe turns the card, and after idling the back side's tag must be present.
        rule.onNodeWithTag("card-artwork-" + System.identityHashCode(frontSide)).performTouchInput { swipeLeft() }
        rule.waitForIdle()
        rule.onNodeWithTag("card-artwork-" + System.identityHashCode(backSide)).assertExists()
    }
}
