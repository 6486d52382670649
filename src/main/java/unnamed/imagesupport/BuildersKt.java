package unnamed.imagesupport;

import android.media.ImageReader;

/**
 * CameraX's isolated ImageReader factory under the merged program's name (not kotlinx's BuildersKt,
 * which the other files import).
 */
public final class BuildersKt {
    private BuildersKt() {
    }

    public static ImageReader createImageReader(int width, int height, int format, int maxImages) {
        return ImageReader.newInstance(width, height, format, maxImages);
    }
}
