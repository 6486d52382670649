/*
 * Renders ScanCornerScreen under Robolectric with a compose rule and checks the corner-editing
 * loop from start to end. The screen is built once from many MutableState holders, most of them
 * left at neutral values. The test keeps the ones it watches as fields: editing, corners,
 * userCorners, warped, and the list filled by the confirm handler. Pressing Apply should put a
 * straightened bitmap into warped. Dragging a handle should update corners and set userCorners,
 * and a second Apply must then give different pixels.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The corner screen (ScanCornerScreen): applying corners straightens the page; moving one re-warps it. */
@RunWith(RobolectricTestRunner::class)
class CornerScreenTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Every state is untyped (Any?), so one helper can fill all of the screen's differently typed
     * slots.
     */
    private fun state(value: Any?): MutableState<Any?> = mutableStateOf(value)

    // A 60x40 photo: dark, with a bright page whose left edge is at x = 20.
    private val photo = IntImage(60, 40, IntArray(60 * 40) { i -> if (i % 60 >= 20) 0xFFFFFFFF.toInt() else 0xFF101010.toInt() })
    /**
     * Inset to the last pixel index (59, 39). It serves as both the detected document and the
     * starting corners, so the first Apply warps the whole photo, dark strip included.
     */
    private val whole = Quad(Point(0.0, 0.0), Point(59.0, 0.0), Point(59.0, 39.0), Point(0.0, 39.0))

    private val editing = state(true)
    private val warped = state(null)
    private val corners = state(whole)
    private val userCorners = state(false)
    private val imageLoaded = state(false)
    /**
     * Collects what the confirm handler receives; the first Apply should add exactly one entry.
     */
    private val confirmed = mutableListOf<Any?>()

    private fun screen(scope: CoroutineScope): Any {
        // The detector source carries the same whole-frame corners as the initial corner state.
        val document = DetectorSource("Receipt", whole.corners(), null)
        return ScanCornerScreen(
            ScanSession(null), document, editing, state(null), { Unit }, state(null), state(true), state(EditState.Editing),
            state(photo), state(null), state(false), scope, corners, ByteArray(0), userCorners,
            state(emptyList<Quad>()), null, warped, state(null), imageLoaded, ActionHandler { confirmed.add(it) }, state(null),
            state(null), emptyMap<Any, Any>(), emptyList<Any>(), emptyList<Any>(), state(null), state(null), null, { Unit },
            ActionHandler { it }, ActionHandler { it }, ActionHandler { it }, state(null), state(null), state(false),
            state(photo.toImageBitmap()), null, state(false), state(null), state(false), state(false),
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun show() {
        rule.setContent {
            val scope = rememberCoroutineScope()
            // As the app hosts a compiled lambda body: wrapped in a remembered composable lambda.
            val screen = rememberComposableLambda(1, true, remember { screen(scope) }) as @Composable () -> Unit
            screen()
        }
    }

    private fun warpedPixels(): IntArray {
        val map = (warped.value as ImageBitmap).toPixelMap()
        // Flattens the bitmap row by row and hashes each Color, so two warps can be compared as
        // lists of the same length and order.
        return IntArray(map.width * map.height) { map[it % map.width, it / map.width].hashCode() }
    }

    @Test
    fun movingACornerReWarpsThePage() {
        show()
        rule.onNodeWithText("Drag the four handles onto the corners of the document.").assertIsDisplayed()
        rule.onNodeWithText("Apply").performClick()
        // The warp finishes asynchronously, so the test waits up to 5 s on the warped state rather
        // than reading it at once.
        rule.waitUntil(5000) { warped.value != null }
        rule.onNodeWithContentDescription("Straightened page").assertIsDisplayed()
        val first = warpedPixels()
        assertEquals(1, confirmed.size)

        rule.onNodeWithText("Edit corners").performClick()
        // Corner 0 sits at the editor's top-left; drag it onto the page's left edge.
        rule.onNodeWithTag("corner-editor").performTouchInput {
            down(Offset(2f, 2f))
            // A third of the editor's width is aimed at the page's left edge, x = 20 in the 60 px
            // photo. The check below only asks for x past 15, which leaves slack for how the
            // editor scales. The drag is made in two moves, a large one and then a one-pixel
            // nudge.
            moveTo(Offset(width / 3f, 2f))
            moveTo(Offset(width / 3f + 1f, 2f))
            up()
        }
        rule.waitForIdle()
        assertTrue((corners.value as Quad).topLeft.x > 15.0)
        assertEquals(true, userCorners.value)
        rule.onNodeWithText("These are the corners you placed. Drag one if it is still off.").assertIsDisplayed()

        // Clearing warped first lets the wait below tell the new warp apart from the old one.
        warped.value = null
        rule.onNodeWithText("Apply").performClick()
        rule.waitUntil(5000) { warped.value != null }
        // Moving the top-left corner off the dark strip changes the area being warped, so the
        // straightened pixels must differ from the first result.
        assertNotEquals(first.toList(), warpedPixels().toList())
    }
}
