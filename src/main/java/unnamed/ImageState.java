package unnamed;

import android.graphics.BitmapFactory;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/**
 * Takes a new source image for the remover (kind 0 from the picker, 1 from the camera): the bytes
 * become the source, the previous result is dropped, and the source info describes the image.
 */
public final class ImageState implements ScanHostContent.ImageActionHandler {
    public final MutableState sourceImage;
    public final MutableState resultImage;
    public final MutableState sourceInfo;
    public final MutableState resultInfo;
    public final int kind;

    public ImageState(MutableState sourceImage, MutableState resultImage, MutableState sourceInfo, MutableState resultInfo, int kind) {
        this.sourceImage = sourceImage;
        this.resultImage = resultImage;
        this.sourceInfo = sourceInfo;
        this.resultInfo = resultInfo;
        this.kind = kind;
    }

    @Override
    public Object handle(Object value) {
        byte[] bytes = (byte[]) value;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        sourceImage.setValue(bytes);
        resultImage.setValue(null);
        resultInfo.setValue(null);
        sourceInfo.setValue((kind == 0 ? "picked " : "camera ") + bounds.outWidth + "\u00d7" + bounds.outHeight
                + " \u00b7 " + (bytes.length + 512) / 1024 + " kB");
        return Unit.INSTANCE;
    }
}
