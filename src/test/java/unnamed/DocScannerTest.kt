package unnamed

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.hasTestTag
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.CameraDevice

/** The Scanner tab's camera screen, composed: the stand-in camera sees a page; the screen shows the preview and auto-captures. */
@RunWith(RobolectricTestRunner::class)
class DocScannerTest {
    @get:Rule
    val compose = createComposeRule()

    @get:Rule
    val folder = TemporaryFolder()

    private var finders: Any? = null

    @After
    fun tearDown() {
        FinderPrefs.automatic.value = finders
        CameraDevice.setImage(null)
        CameraDevice.reset()
    }

    @Test
    fun pageInViewIsPreviewedAndAutoCaptured() {
        System.setProperty("java.awt.headless", "true")
        val img = BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color(40, 40, 45)
        g.fillRect(0, 0, 1280, 960)
        g.color = Color(235, 235, 230)
        g.fillRect(380, 230, 520, 500)
        g.color = Color(40, 40, 40)
        for (y in 300 until 680 step 30) g.fillRect(440, y, 400, 6)
        g.dispose()
        val file = File(folder.root, "page.png")
        ImageIO.write(img, "png", file)
        CameraDevice.reset()
        CameraDevice.setImage(file)
        finders = FinderPrefs.automatic.value
        FinderPrefs.automatic.value = setOf("live")

        // The screen animates for as long as it shows, so its clock is moved by hand.
        compose.mainClock.autoAdvance = false
        compose.setContent { DocScanner(null, null, emptyList<Any>(), null) {} }
        compose.mainClock.advanceTimeBy(100)
        assertTrue(runFor(30_000) { compose.onAllNodes(hasTestTag("camera-preview")).fetchSemanticsNodes().isNotEmpty() })
        assertTrue(runFor(90_000) { CameraDevice.stillCaptures.get() >= 1 })
    }

    /** Moves the screen's clock frame by frame while the camera's threads work, until the condition holds. */
    private fun runFor(ms: Long, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            compose.mainClock.advanceTimeBy(16)
            if (condition()) return true
            Thread.sleep(5)
        }
        return false
    }
}
