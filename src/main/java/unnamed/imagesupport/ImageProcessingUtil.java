package unnamed.imagesupport;

import java.nio.ByteBuffer;

import unnamed.ConvertedImage;
import unnamed.ImageProxy;
import unnamed.ReaderProxy;

/** CameraX's ImageProcessingUtil (CameraX is not on the class path; its native YUV conversion is not in the program). */
public final class ImageProcessingUtil {
    private ImageProcessingUtil() {
    }

    /** convertYUVToRGB. */
    public static ConvertedImage d(ImageProxy image, ReaderProxy reader, ByteBuffer buffer, int rotationDegrees, boolean onePixelShift) {
        throw new IllegalStateException("CameraX's YUV to RGB conversion is not in the program");
    }
}
