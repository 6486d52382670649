/*
 * Drives the live document camera under Robolectric from bind to capture hand-over. setUp connects
 * a DocCameraBinder to a hand-driven lifecycle owner, two single-thread executors, a coroutine
 * scope on the main dispatcher and a set of Compose states, and registers each state by name in
 * states so the tests can read it. The CameraDevice object from stubs is given AWT-drawn PNGs to
 * see: photo draws a sheet on a desk, and clutter draws a scene with no page. CameraDevice also
 * counts focus requests and still captures. Each test calls bind, and waitFor then pumps the main
 * looper until a condition holds. Hand-overs arrive through the ActionHandler into outcomes, and
 * hint changes are logged in hints.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.media.MediaActionSound
import android.os.Looper
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Polygon
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.CameraDevice
import stubs.SurfaceRequest
import stubs.TorchSource

/**
 * The live document camera (camera side): DocCameraBinder binds the stand-in camera, which
 * sees a picture the test paints; DocumentCameraAnalyzer decides hints, focus and auto-capture,
 * and the capture runs through the shutter coroutine to processCapture and the hand-over.
 */
@RunWith(RobolectricTestRunner::class)
class LiveDocumentCameraTest {
    /**
     * TemporaryFolder gives each test a fresh directory for the PNGs that photo and clutter write,
     * and it is removed after the test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The ActionHandler given to the binder fills this list, possibly from another thread, so it
     * is a copy-on-write list that tests read by size and index.
     */
    private val outcomes = CopyOnWriteArrayList<CaptureOutcome>()
    /**
     * Holds the sequence of distinct hint texts seen by waitFor, used only to make assertion
     * messages show what the analyzer displayed.
     */
    private val hints = CopyOnWriteArrayList<String>()
    private lateinit var owner: Owner
    private lateinit var scope: CoroutineScope
    private lateinit var analysis: ExecutorService
    private lateinit var save: ExecutorService
    private lateinit var binder: DocCameraBinder
    /**
     * Holds every state handed to the binder, keyed by the name given to the local state helper in
     * setUp; tests cast each value to the type they expect.
     */
    private val states = HashMap<String, MutableState<Any?>>()
    /**
     * The binder writes lowLight and lightLevel, and darkSceneAsksForTheTorchUntilItIsBright reads
     * them directly.
     */
    private val lowLight = AtomicBoolean()
    private val lightLevel = AtomicLong()
    /**
     * Keeps FinderPrefs.automatic as it was before setUp so that tearDown can put it back.
     */
    private var finders: Any? = null

    /**
     * A lifecycle owner whose state the tests set by hand: RESUMED in setUp and DESTROYED in the
     * unavailable-camera test.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    /** Frames every 16 ms of the main looper's clock. */
    private object Frames : MonotonicFrameClock {
        /**
         * Each frame waits 16 ms through delay and then receives System.nanoTime, so timestamps
         * come from the real clock while the wait follows the scope's dispatcher.
         */
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            delay(16)
            return onFrame(System.nanoTime())
        }
    }

    @Before
    fun setUp() {
        // Headless mode lets the AWT drawing in photo and clutter run without a display.
        System.setProperty("java.awt.headless", "true")
        // CameraDevice is a shared object, so its image and counters are reset here and again in
        // tearDown to keep tests apart.
        CameraDevice.reset()
        owner = Owner()
        // The owner starts RESUMED so that bind finds a live lifecycle.
        owner.registry.currentState = Lifecycle.State.RESUMED
        // Every coroutine the binder launches runs in this scope, and tearDown cancels them all
        // together.
        scope = CoroutineScope(Job() + Dispatchers.Main + Frames)
        // Frame analysis and saving each get their own single-thread executor, and tearDown shuts
        // both down.
        analysis = Executors.newSingleThreadExecutor()
        save = Executors.newSingleThreadExecutor()
        finders = FinderPrefs.automatic.value
        // Only the live corner finder is enabled, which is why the first test expects the report
        // to start with "corners: live". The cutout engine below fails the test if it is ever
        // reached.
        FinderPrefs.automatic.value = setOf("live")
        // Creates a Compose state with the given initial value and records it in states under that
        // name, so the binder and the tests share one object.
        fun state(name: String, initial: Any?) = mutableStateOf(initial).also { states[name] = it }
        // The arguments are positional, so their order must match the DocCameraBinder constructor;
        // the named states are the ones the tests read back.
        binder = DocCameraBinder(
            context, analysis, owner, AtomicReference(), lightLevel, lowLight,
            state("preview", null), AtomicBoolean(true), AtomicBoolean(false), ResultHolder(),
            ContextCompat.getMainExecutor(context), AtomicLong(), AtomicLong(), AtomicReference<Any?>(),
            state("previewImage", null), state("liveType", DocumentType.Unknown), state("camera", null),
            state("hint", ""), state("captureQuad", null), scope, state("photo", null),
            state("processing", false), state("error", null), state("unused", null),
            context.getSystemService(AudioManager::class.java)!!, MediaActionSound(), save, DocumentType.Paper,
            object : ActionHandler {
                // Receives each capture hand-over; the cast fails if anything other than a
                // CaptureOutcome is passed.
                override fun handle(obj: Any?): Any? {
                    outcomes.add(obj as CaptureOutcome)
                    return null
                }
            },
            emptyList<DetectorEntry>(), state("reveal", 0f), state("overlayAlpha", 0f), state("sweep", 0f), state("pulse", 0f),
            state("slide", 0f), floatArrayOf(1080f, 1440f), state("liveTrack", null),
            object : CutoutEngine {
                // Any call to the cutout engine fails the test.
                override suspend fun findQuad(jpeg: ByteArray): Quad? = throw AssertionError("the cutout is switched off")
            },
            object : Callback {
                // The detector callback never reports a score.
                override fun detect(image: IntImage): Score? = null
            },
            state("overlayCorners", emptyList<Offset>()), state("frozenCorners", emptyList<Offset>()), state("flash", 0f),
            ScanProcessor(), DocumentType.Paper, state("finalCorners", emptyList<Offset>()), state("result", null),
            state("zoom", 1f), state("provider", null),
        )
    }

    @After
    fun tearDown() {
        // Unbinding comes first so the camera stops before the scope and the executors are shut
        // down.
        stubs.ProcessCameraProvider.getInstance(context).lifecycleCameraProvider.unbindAll()
        scope.cancel()
        analysis.shutdownNow()
        save.shutdownNow()
        CameraDevice.setImage(null)
        CameraDevice.reset()
        FinderPrefs.automatic.value = finders
        // Runs whatever teardown posted to the main looper so nothing carries into the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A dark desk with a white sheet (text lines on it) at the given corners. */
    private fun photo(name: String, corners: IntArray?, background: Int = 40, sheet: Int = 235): File {
        // Draws on a 1280 x 960 canvas, with corners given as x0,y0 … x3,y3 in polygon order. For
        // the page corners used below, the bounds are 240..1010 by 110..880. The text lines
        // therefore start at y 206, step 28 px while y < 783 and run from x 368 to 881, which
        // gives 21 lines.
        val img = BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        // The background gets 5 more on blue and the sheet 5 less, so neither is a pure grey.
        g.color = Color(background, background, background + 5)
        g.fillRect(0, 0, 1280, 960)
        if (corners != null) {
            val page = Polygon(intArrayOf(corners[0], corners[2], corners[4], corners[6]), intArrayOf(corners[1], corners[3], corners[5], corners[7]), 4)
            g.color = Color(sheet, sheet, sheet - 5)
            g.fillPolygon(page)
            // Clipping to the sheet keeps the text lines inside its outline where the bounding box
            // reaches past it.
            g.clip = page
            // Lines are drawn at a fifth of the sheet brightness: 47 for the default sheet of 235,
            // and 6 for the dark sheet of 30.
            g.color = Color(sheet / 5, sheet / 5, sheet / 5)
            g.stroke = BasicStroke(6f)
            val b = page.bounds
            var y = b.y + b.height / 8
            while (y < b.y + b.height * 7 / 8) {
                g.drawLine(b.x + b.width / 6, y, b.x + b.width * 5 / 6, y)
                y += 28
            }
        }
        g.dispose()
        return File(folder.root, "$name.png").also { ImageIO.write(img, "png", it) }
    }

    /** A cluttered desk: many small grey blobs, nothing page-shaped. */
    private fun clutter(): File {
        val img = BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        // The fixed seed 7 draws the same blobs on every run, so the scene is repeatable.
        val random = Random(7)
        g.color = Color(90, 80, 70)
        g.fillRect(0, 0, 1280, 960)
        repeat(400) {
            // Grey levels run from 40 to 239 and blob sizes from 10 to 59 px, all far smaller than
            // a page.
            val v = 40 + random.nextInt(200)
            g.color = Color(v, v, v)
            g.fillOval(random.nextInt(1280), random.nextInt(960), 10 + random.nextInt(50), 10 + random.nextInt(50))
        }
        g.dispose()
        return File(folder.root, "clutter.png").also { ImageIO.write(img, "png", it) }
    }

    /** Runs the main looper (and lets the camera's threads work) until the condition holds or time is up. */
    private fun waitFor(ms: Long, condition: () -> Boolean): Boolean {
        // The loop stops at the first true condition or at the deadline, so passing { false }
        // turns it into a fixed-length run of the camera.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            // Advances the main looper's clock by 16 ms and runs whatever falls due, such as
            // posted state updates.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            val hint = states["hint"]!!.value as String
            // Appends a hint only when it differs from the last one logged, so a hint held over
            // many rounds is logged once.
            if (hints.lastOrNull() != hint) hints.add(hint)
            if (condition()) return true
            // The real sleep gives the analysis and save threads time to work, since idling the
            // looper does not run them.
            Thread.sleep(10)
        }
        return false
    }

    private fun bind() {
        // bind suspends, so it is run to completion here. The looper is then idled so that states
        // set on the main thread, such as preview and camera, are visible to the asserts.
        runBlocking { binder.bind(scope) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pagePhotoIsTrackedFocusedAndAutoCaptured() {
        // The sheet is a slightly skewed quadrilateral that fills most of the frame.
        CameraDevice.setImage(photo("page", intArrayOf(240, 110, 1010, 140, 990, 880, 260, 850)))
        bind()
        assertTrue(states["preview"]!!.value is SurfaceRequest)
        assertTrue(states["camera"]!!.value is TorchSource)
        // Auto-capture gets up to 20 s, and the hint log goes into the failure message.
        val captured = waitFor(20_000) { outcomes.isNotEmpty() }
        assertTrue("no capture handed over; hints $hints", captured)
        val outcome = outcomes[0]
        // Requires at least one focus request and exactly one still capture, so the page staying
        // in view did not trigger a second capture.
        assertTrue(CameraDevice.focusRequests.get() >= 1)
        assertEquals(1, CameraDevice.stillCaptures.get())
        assertEquals(DocumentType.Paper, states["liveType"]!!.value)
        val page = outcome.result!!.page.image
        // The sheet is about 760 x 740 px; the warp keeps its proportions.
        assertEquals(760.0 / 740.0, page.width.toDouble() / page.height, 0.08)
        assertNotNull(outcome.image)
        // The report names the finder that produced the corners, and with only the live finder
        // enabled it must be that one.
        assertTrue(outcome.report!!.startsWith("corners: live"))
        // processing is back to false once the hand-over has happened.
        assertEquals(false, states["processing"]!!.value)
    }

    @Test
    fun noPageNoCapture() {
        CameraDevice.setImage(clutter())
        bind()
        // Runs three seconds of frames over a scene with nothing page-shaped.
        waitFor(3000) { false }
        assertEquals(0, CameraDevice.stillCaptures.get())
        assertTrue(outcomes.isEmpty())
        // No hint is shown, and the type stays at its starting value of Unknown.
        assertEquals("", states["hint"]!!.value)
        assertEquals(DocumentType.Unknown, states["liveType"]!!.value)
    }

    @Test
    fun hintsFollowThePage() {
        // A 280 x 220 sheet in the middle of the 1280 x 960 frame, too small to capture.
        CameraDevice.setImage(photo("small", intArrayOf(500, 370, 780, 370, 780, 590, 500, 590)))
        bind()
        val far = waitFor(5000) { states["hint"]!!.value == "Move closer" }
        assertTrue("hints $hints", far)
        // The new sheet runs from x 700 to 1500, past the 1280 px right edge, so the page is cut
        // off. Swapping the image while bound changes what the camera sees next.
        CameraDevice.setImage(photo("cut", intArrayOf(700, 200, 1500, 200, 1500, 800, 700, 800)))
        val cut = waitFor(5000) { states["hint"]!!.value == "Fit the whole page in" }
        assertTrue("hints $hints", cut)
        // Neither hint state leads to a still capture.
        assertEquals(0, CameraDevice.stillCaptures.get())
    }

    @Test
    fun darkSceneAsksForTheTorchUntilItIsBright() {
        // Uses the same page corners as the first test, but the background is 4 and the sheet 30.
        CameraDevice.setImage(photo("dark", intArrayOf(240, 110, 1010, 140, 990, 880, 260, 850), background = 4, sheet = 30))
        bind()
        assertTrue(waitFor(3000) { lowLight.get() })
        (states["camera"]!!.value as TorchSource).cameraControl().enableTorch(true)
        // Runs frames for 500 ms with the torch on over the unchanged dark image.
        waitFor(500) { false }
        assertTrue("the torch's own light must not switch it off", lowLight.get())
        // Only a bright scene clears lowLight, and the measured level must then exceed
        // PreviewFrameCallback.HIGH.
        CameraDevice.setImage(photo("bright", intArrayOf(240, 110, 1010, 140, 990, 880, 260, 850)))
        assertTrue(waitFor(3000) { !lowLight.get() })
        assertTrue(lightLevel.get() > PreviewFrameCallback.HIGH)
    }

    @Test
    fun bindOnAFinishedScreenReportsTheCameraUnavailable() {
        // The owner is destroyed before bind, so the binding has no live lifecycle to attach to.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        bind()
        assertTrue((states["error"]!!.value as String).startsWith("Camera unavailable"))
        // No TorchSource is published when binding fails.
        assertFalse(states["camera"]!!.value is TorchSource)
    }
}
