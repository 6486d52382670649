/*
 * Static helpers with no shared state between them: detecting video capture and merging
 * stabilization modes over a list of use cases, bilinear blending of one color channel, solving a
 * four-point homography to render a perspective-corrected image in parallel, copying string values
 * between builders, building a possibly mirrored cursor rectangle, and filling NaN edges of a
 * RectF from a size.
 */
package unnamed;

import android.graphics.RectF;
import android.util.Size;

import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.compose.runtime.snapshots.StateRecord;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.unit.Density;

import io.ktor.util.StringValuesBuilder;

import kotlin.collections.CollectionsKt;

import stubs.CameraUseCases.CameraUseCase;
import stubs.CameraUseCases.CameraUseCaseConfig;
import stubs.CameraUseCases.ConfigResolver;
import stubs.CameraUseCases.StabilizationSetting;
import stubs.CameraUseCases.UseCaseCaptureType;

public abstract class UseCaseUtils {
    public static StateRecord defaultState;

    public static final boolean hasVideoCapture(ArrayList arrayList) {
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            CameraUseCase useCase = (CameraUseCase) obj;
            // Null entries are skipped, and the first video-capture use case ends the scan.
            if (useCase != null && isVideoCapture(useCase)) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isVideoCapture(CameraUseCase useCase) {
        useCase.getClass();
        // A config lacking the capture-type option is logged as an error and counted as not video
        // capture rather than failing.
        if (!useCase.currentConfig.containsOption(CameraUseCaseConfig.OPTION_CAPTURE_TYPE)) {
            DocCameraUtils.logError("UseCaseUtil", useCase + " UseCase does not have capture type.");
            return false;
        }
        return useCase.currentConfig.getCaptureType() == UseCaseCaptureType.VIDEO_CAPTURE;
    }

    public static final int blendColor(int i, int i2, int i3, int i4, int i5, int i6, int i7) {
        // Blends the channel selected by shift i7 from four packed colors: i5 weights i4 against
        // i3 and i2 against i, then i6 weights the first pair against the second, both on a 0..256
        // scale, so the shift by 16 divides out 256 times 256. With i5 and i6 both 0 the result is
        // exactly the channel of i.
        int i8 = 256 - i5;
        return ContinuationUtils.clamp((((((i4 >>> i7) & 255) * i5) + (((i3 >>> i7) & 255) * i8)) * i6) + ((256 - i6) * ((((i2 >>> i7) & 255) * i5) + (((i >>> i7) & 255) * i8))) >> 16, 0, 255);
    }

    public static final IntImage computePerspectiveTransform(IntImage source, Quad settings, int i, int i2) {
        settings.getClass();
        // Output rectangle corners for an i by i2 image, paired index by index with the quad's
        // corners.
        List list = CollectionsKt.listOf(new Point[]{new Point(0.0d, 0.0d), new Point(i - 1.0d, 0.0d), new Point(i - 1.0d, i2 - 1.0d), new Point(0.0d, i2 - 1.0d)});
        List d3 = settings.getCorners();
        List defaultList = ListDefaults.DEFAULT;
        if (list.size() != 4 || d3.size() != 4) {
            ErrorUtil.failRequirement("Failed requirement.");
            return null;
        }
        // Each pair (x, y) to (u, v) gives two rows of an 8 by 9 augmented system for the
        // homography with its ninth coefficient fixed at 1; the last column holds u or v.
        double[][] dArr = new double[8][];
        for (int i3 = 0; i3 < 8; i3++) {
            dArr[i3] = new double[9];
        }
        for (int i4 = 0; i4 < 4; i4++) {
            Point point3 = (Point) list.get(i4);
            double d4 = point3.x;
            double d5 = point3.y;
            Point point4 = (Point) d3.get(i4);
            double d6 = point4.x;
            double d7 = point4.y;
            int i5 = i4 * 2;
            dArr[i5] = new double[]{d4, d5, 1.0d, 0.0d, 0.0d, 0.0d, (-d4) * d6, (-d5) * d6, d6};
            dArr[i5 + 1] = new double[]{0.0d, 0.0d, 0.0d, d4, d5, 1.0d, (-d4) * d7, (-d5) * d7, d7};
        }
        int i6 = 0;
        // Gauss-Jordan elimination with partial pivoting: the row with the largest magnitude in
        // the column is swapped up, a pivot no larger than 1e-12 in magnitude counts as singular,
        // and the column is cleared in every other row.
        while (i6 < 8) {
            int i7 = i6 + 1;
            int i8 = i6;
            for (int i9 = i7; i9 < 8; i9++) {
                if (Math.abs(dArr[i9][i6]) > Math.abs(dArr[i8][i6])) {
                    i8 = i9;
                }
            }
            double[] dArr2 = dArr[i6];
            dArr[i6] = dArr[i8];
            dArr[i8] = dArr2;
            double d8 = dArr[i6][i6];
            if (!(Math.abs(d8) > 1e-12d)) {
                ErrorUtil.fail("degenerate correspondence: singular at column " + i6);
                return null;
            }
            for (int i10 = 0; i10 < 8; i10++) {
                if (i10 != i6) {
                    double d9 = dArr[i10][i6] / d8;
                    if (d9 != 0.0d) {
                        for (int i11 = i6; i11 < 9; i11++) {
                            dArr[i10][i11] = dArr[i10][i11] - (dArr[i6][i11] * d9);
                        }
                    }
                }
            }
            i6 = i7;
        }
        double[] dArr3 = new double[8];
        // After full elimination the left block is diagonal, so each coefficient is its right-hand
        // side divided by its pivot.
        for (int i12 = 0; i12 < 8; i12++) {
            dArr3[i12] = dArr[i12][8] / dArr[i12][i12];
        }
        Homography homography = new Homography(dArr3[0], dArr3[1], dArr3[2], dArr3[3], dArr3[4], dArr3[5], dArr3[6], dArr3[7]);
        IntImage intImage = new IntImage(i, i2);
        // PerspectiveRowTask fills the output through ParallelRunner, which receives the height
        // i2; the homography maps output coordinates into the source.
        ParallelRunner.runParallel(i2, new PerspectiveRowTask(homography, i, intImage, source));
        return intImage;
    }

    public static final StabilizationSetting resolveStabilizationMode(ArrayList arrayList, ConfigResolver resolver) {
        int size = arrayList.size();
        int i2 = 0;
        int i3 = 0;
        for (int i4 = 0; i4 < size; i4++) {
            // Each nonzero preview mode replaces the running value, so the last nonzero use case
            // wins, and overwriting a different earlier nonzero value is logged; video modes are
            // merged the same way below.
            int t = ((CameraUseCaseConfig) resolver.resolve((CameraUseCase) arrayList.get(i4))).getPreviewStabilizationMode();
            if (t != 0) {
                if (i3 != t && i3 != 0) {
                    DocCameraUtils.logWarning("UseCaseUtil", "Unexpected configurations: Overwriting current previewStabilizationMode(" + i3 + ") with useCasePreviewStabilization(" + t + ")!");
                }
                i3 = t;
            }
        }
        int size2 = arrayList.size();
        for (int i6 = 0; i6 < size2; i6++) {
            int l = ((CameraUseCaseConfig) resolver.resolve((CameraUseCase) arrayList.get(i6))).getVideoStabilizationMode();
            if (l != 0) {
                if (i2 != l && i2 != 0) {
                    DocCameraUtils.logWarning("UseCaseUtil", "Unexpected configurations: Overwriting current videoStabilizationMode(" + i2 + ") with useCaseVideoStabilization(" + l + ")!");
                }
                i2 = l;
            }
        }
        StabilizationSetting.Companion.getClass();
        // A 1 in either mode gives OFF, outranking everything; otherwise a preview 2 gives
        // PREVIEW, then a video 2 gives ON, else UNSPECIFIED. Preview modes 2 then 1 log a
        // warning, end at 1 and give OFF.
        return (i3 == 1 || i2 == 1) ? StabilizationSetting.OFF : i3 == 2 ? StabilizationSetting.PREVIEW : i2 == 2 ? StabilizationSetting.ON : StabilizationSetting.UNSPECIFIED;
    }

    public static final void copyEntries(StringValuesBuilder dest, StringValuesBuilder src) {
        dest.getClass();
        src.getClass();
        // Appends each key's values to dest, keeping values dest already holds for that key.
        for (Map.Entry entry : (Set<Map.Entry>) (Set) src.entries()) {
            dest.appendAll((String) entry.getKey(), (List) entry.getValue());
        }
    }

    public static final Rect createCropRect(Density density, int i, TransformedText text, TextLayoutResult layout, boolean z, int i2) {
        Rect rect;
        if (layout != null) {
            // The offset is mapped from original to transformed text before querying the layout;
            // with no layout the zero rect is used, so the span starts at left 0.
            rect = layout.getCursorRect(text.getOffsetMapping().originalToTransformed(i));
        } else {
            rect = Rect.Companion.getZero();
        }
        float f4 = rect.getLeft();
        // Width is 2 density-scaled units rounded to whole pixels, for example 5 at density 2.5.
        int width = Math.round(2.0f * density.getDensity());
        // With z set the span is mirrored against i2: left 10, width 5 and i2 100 give 85 to 90
        // instead of 10 to 15.
        float f2 = z ? i2 - f4 - width : f4;
        float f3 = z ? i2 - f4 : width + f4;
        return new Rect(f2, rect.getTop(), f3, rect.getBottom());
    }

    public static RectF toRectF(RectF bounds, Size size) {
        float f;
        float f2 = bounds.right;
        float f3 = 0.0f;
        // Each NaN edge falls back, right to the size's width, bottom to its height, left and top
        // to 0, so all-NaN bounds cover the whole size.
        if (Float.isNaN(f2)) {
            f = size.getWidth();
        } else {
            f = f2;
        }
        float height = bounds.bottom;
        if (Float.isNaN(height)) {
            height = size.getHeight();
        }
        float f4 = bounds.left;
        if (Float.isNaN(f4)) {
            f4 = 0.0f;
        }
        float f5 = bounds.top;
        if (!Float.isNaN(f5)) {
            f3 = f5;
        }
        return new RectF(f4, f3, f, height);
    }
}
