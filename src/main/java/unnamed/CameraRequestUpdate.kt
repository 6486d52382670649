/*
 * Two CameraController extensions push capture-request settings to the camera. applyDefaultRequest
 * forwards to applyRequest under the DEFAULT key. updateCamera2Config stores a config-and-settings
 * bundle in requests, then rebuilds options from every stored request and applies them.
 */
package unnamed

import android.util.Log

suspend fun CameraController.applyDefaultRequest(
    targetResolutionSelector: GridItemSeparator,
    sensorRotation: MutableMap<CaptureRequestKey, Any>
): CameraInfo? {
    return this.applyRequest(CaptureRequestKey.DEFAULT, sensorRotation, targetResolutionSelector)
}

suspend fun CameraController.updateCamera2Config(
    schemaRef: CameraConfig,
    settings: MutableMap<CaptureRequestKey, Any>
): Any? {
    if (DocCameraUtils.isDebugLoggable("CXCP")) {
        Log.d("CXCP", "UseCaseCameraRequestControlImpl#updateCamera2ConfigAsync")
    }

    val requestHandler = requests
    val key = CaptureRequestKey.CAMERA2_CAMERA_CONTROL
    val builder = CameraOptionsBuilder(0).apply { addConfig(schemaRef) }
    // The settings are copied with toMutableMap, so later changes to the caller's map don't alter
    // the stored bundle.
    requestHandler[key] = InfoBundle(builder, settings.toMutableMap())

    // Options are built from all of requests, so the new bundle must be stored before this call.
    val options = buildOptions(this.requests)
    return applyOptions(options, null)
}
