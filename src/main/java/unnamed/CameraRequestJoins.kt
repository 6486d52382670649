package unnamed

// CameraX camera-pipe-integration's UseCaseCameraRequestControl as CameraRequestUpdate.kt and
// ValueSupplier3 use it: a minimal version (no camera device behind it here).

import java.util.concurrent.atomic.AtomicReference

/** The request kinds a controller keeps (UseCaseCameraRequestControl.Type), also its parameter keys. */
enum class CaptureRequestKey {
    DEFAULT,
    CAMERA2_CAMERA_CONTROL,
    REQUEST_CONTROL,
}

/** The use-case camera a request is applied with (camera-pipe's UseCaseCamera). */
interface GridItemSeparator

/** What a controller reports about its camera once a request is applied. */
interface CameraInfo

/** Camera2ImplConfig.Builder: the configs a request carries. */
class CameraOptionsBuilder(val priority: Int) {
    val configs = mutableListOf<CameraConfig>()

    fun addConfig(config: CameraConfig) {
        configs += config
    }
}

/** One kind's request: its configs and parameters (camera-pipe's InfoBundle). */
class InfoBundle(val options: CameraOptionsBuilder, val parameters: MutableMap<CaptureRequestKey, Any>)

/** The merge of every kept request, which is what gets applied. */
class CameraOptions(val configs: List<CameraConfig>, val parameters: Map<CaptureRequestKey, Any>)

open class CameraController {
    @JvmField val info = AtomicReference<Any?>()
    @JvmField val state = AtomicReference<Any?>()
    @JvmField val config = AtomicReference<Any?>()

    /** The request of each kind, replaced when a kind is set again. */
    val requests: MutableMap<CaptureRequestKey, InfoBundle> = LinkedHashMap()

    /** The options last applied. */
    var applied: CameraOptions? = null

    /** Keeps the parameters under the kind, applies the merge of all kinds and reports the camera. */
    suspend fun applyRequest(
        type: CaptureRequestKey,
        parameters: MutableMap<CaptureRequestKey, Any>,
        camera: GridItemSeparator,
    ): CameraInfo? {
        requests[type] = InfoBundle(CameraOptionsBuilder(0), parameters.toMutableMap())
        applyOptions(buildOptions(requests), camera)
        return info.get() as CameraInfo?
    }

    /** Merges the kept requests in the order they were first set (later kinds win a key). */
    fun buildOptions(requests: Map<CaptureRequestKey, InfoBundle>): CameraOptions {
        val configs = ArrayList<CameraConfig>()
        val parameters = LinkedHashMap<CaptureRequestKey, Any>()
        for (bundle in requests.values) {
            configs += bundle.options.configs
            parameters.putAll(bundle.parameters)
        }
        return CameraOptions(configs, parameters)
    }

    @Suppress("UNUSED_PARAMETER")
    suspend fun applyOptions(options: CameraOptions, camera: GridItemSeparator?): Any? {
        applied = options
        return options
    }
}
