/*
 * Encodes the block picture from CutoutFinderTest to PNG with CutoutRunner.toPng and decodes it
 * back to a Bitmap. It then shows the bitmap through ContentLambda case 0 inside
 * BoxWithConstraints. Native graphics mode lets Robolectric decode real PNG bytes. The single
 * assertion finds the image by its content description.
 */
package unnamed;

import android.graphics.BitmapFactory;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.test.AssertionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.junit4.ComposeContentTestRule;
import androidx.compose.ui.test.junit4.v2.AndroidComposeTestRule_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The cutout is shown in the zoomable result view (ContentLambda case 0). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutoutResultViewTest {
    @Rule
    public final ComposeContentTestRule rule = AndroidComposeTestRule_androidKt.createComposeRule();

    @Test
    public void resultViewShowsTheCutout() {
        byte[] png = CutoutRunner.toPng(CutoutFinderTest.picture());
        BitmapResult result = new BitmapResult(BitmapFactory.decodeByteArray(png, 0, png.length));
        rule.setContent(new Function2<Composer, Integer, Unit>() {
            @Override
            public Unit invoke(Composer composer, Integer changed) {
                // Called from Java, so the composer and the two trailing ints that Compose
                // normally fills in are passed by hand. The content lambda is cast to the raw
                // Function3 that the box takes.
                BoxWithConstraintsKt.BoxWithConstraints(Modifier.Companion, null, false, (kotlin.jvm.functions.Function3) new ContentLambda(0, result), composer, 3072, 7);
                return Unit.INSTANCE;
            }
        });
        // The three boolean options are all off, so the description must match exactly in the
        // merged tree.
        AssertionsKt.assertIsDisplayed(FindersKt.onNodeWithContentDescription(rule, "Scanned document", false, false, false));
    }
}
