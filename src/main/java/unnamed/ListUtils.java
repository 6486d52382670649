package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Kotlin's list helpers under the app's name (a grab bag in the merged program). Written so far
 * for the callers whose types exist: callers of other members add them here.
 */
public final class ListUtils {
    /** mutableLongListOf(). */
    public static androidx.collection.MutableLongList createMutable() {
        return new androidx.collection.MutableLongList(16);
    }

    /** CameraX's ImageUtil.yuvImageToJpegByteArray (TaggedValueHolder): not in the program. */
    public static byte[] a0(jc1 image, android.graphics.Rect cropRect, int jpegQuality, int rotationDegrees) throws CodecFailureException {
        throw new IllegalStateException("CameraX's YUV-to-JPEG encoder is not in the program");
    }

    /** The longs of a LongList as a list. */
    public static java.util.List<Long> immutable(androidx.collection.LongList values) {
        java.util.List<Long> list = new java.util.ArrayList<>(values.getSize());
        for (int i = 0; i < values.getSize(); i++) {
            list.add(values.get(i));
        }
        return list;
    }

    private ListUtils() {
    }

    /** listOf(element). */
    public static List singleton(Object element) {
        return Collections.singletonList(element);
    }

    /** buildList's end: the list the builder filled (WhileSubscribed). */
    public static GrowableList build(GrowableList builder) {
        return builder.build();
    }

    /** CameraX's ImageUtil.createBitmapFromImageProxy (for ImageSupport's postview; CameraX's plane copy is not in the program). */
    public static android.graphics.Bitmap toBitmap(ImageProxy image) {
        throw new IllegalStateException("CameraX's ImageProxy to Bitmap copy is not in the program");
    }
}
