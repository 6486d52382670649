package unnamed

import androidx.compose.runtime.MutableState
import stubs.SurfaceProvider
import stubs.SurfaceRequest

/** Hands the preview's SurfaceRequest to the screen, whose viewfinder shows it. */
class PreviewSurfaceProvider(private val previewState: MutableState<Any?>) : SurfaceProvider {
    override fun onSurfaceRequested(request: SurfaceRequest) {
        previewState.value = request
    }
}
