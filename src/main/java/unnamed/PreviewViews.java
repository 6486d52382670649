package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;

import stubs.SurfaceRequest;

/**
 * The camera viewfinder (CameraX's CameraXViewfinder): shows the frames the camera puts into the
 * surface request. The implementation mode, coordinate transformer and alignment are not used.
 */
public final class PreviewViews {
    private PreviewViews() {
    }

    public static void cameraPreview(SurfaceRequest request, Modifier modifier, Object mode, Object transformer, Object alignment,
            Composer composer, int changed) {
        ScreensWidgets.cameraPreview((ImageBitmap) request.frame.getValue(), modifier, composer, 0);
    }
}
