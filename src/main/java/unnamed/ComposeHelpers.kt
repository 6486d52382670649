package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Helpers the scan screen's code calls as statics. */
object ComposeHelpers {
    /** A Boolean state's value. */
    @JvmStatic
    fun getBooleanValue(state: State<Boolean>): Boolean = state.value

    /** Equality as Kotlin's == (null-safe). */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    /** Composer.materialize: the modifier with its composed parts composed. */
    @JvmStatic
    fun composeModifier(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    /**
     * Scans the captured image again with the quad that quadState now holds: the page is warped (by
     * the host's ScanProcessor, or one at the host's work size) as the picked format's kind of
     * document, or else as the options' kind. While it runs, lockedState is true, so no new corner
     * candidate is taken up; the ScanResult goes to resultState and onResult, its warp time to
     * warpState. The image is imageState's (decoded from imageBytes when there is none). The other
     * states of the scan screen (rotation, skip, best, dpi, MRZ, format, manual, polarity, mode) are
     * left as they are.
     */
    @JvmStatic
    fun runImageScan(
        scope: CoroutineScope,
        imageState: MutableState<IntImage?>,
        rotationState: MutableState<*>,
        lockedState: MutableState<Boolean>,
        quadState: MutableState<Quad?>,
        resultState: MutableState<Any?>,
        onResult: (Any?) -> Any?,
        imageBytes: ByteArray,
        options: CameraState2,
        processor: CameraConfig,
        skipState: MutableState<*>,
        bestState: MutableState<*>,
        dpiState: MutableState<*>,
        mrzState: MutableState<*>,
        formatState: MutableState<*>,
        warpState: MutableState<Any?>,
        manualState: MutableState<*>,
        polarityState: MutableState<*>,
        modeState: MutableState<*>,
        selection: FormatSelection?,
    ): Job? {
        val quad = quadState.value ?: return null
        lockedState.value = true
        return scope.launch {
            try {
                val scan = withContext(Dispatchers.Default) {
                    val image = imageState.value ?: decodeFrame(imageBytes) ?: return@withContext null
                    val warper = processor as? ScanProcessor ?: ScanProcessor(processor.workSize)
                    warper.process(image, quad, selection?.documentType() ?: options.mode)
                }
                if (scan != null) {
                    resultState.value = scan
                    warpState.value = scan.warpMs
                    onResult(scan)
                }
            } finally {
                lockedState.value = false
            }
        }
    }
}
