package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.ImageBitmap;

import java.util.List;

import kotlin.Unit;

/**
 * Composable content lambdas of the scanner screen, chosen by kind: 0 the straightened page
 * (BoxScope content), 4 the header's footer-button label (RowScope content), 6 the filter icon,
 * 7 the close icon, 8 the banner's message.
 */
abstract class ScannerContent {
    private final Object first;
    private final Object second;
    private final Object third;
    private final int kind;

    ScannerContent(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /** Emits the content; ContentLambdas is BoxScope/RowScope content (a Function3), the others plain (a Function2). */
    final Object draw(Object composerArg) {
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                ScreensWidgets.scannedPage((List) first, (ImageBitmap) second, composer, 0);
                break;
            case 4:
                ScreensWidgets.labelText((String) first, ((themeColorsType) second).foreground, composer, 0);
                break;
            case 6:
                ScreensWidgets.filterIcon(((themeColorsType) first).foreground, Boolean.TRUE.equals(((MutableState) second).getValue()),
                        Boolean.TRUE.equals(((MutableState) third).getValue()), composer, 0);
                break;
            case 7:
                ScreensWidgets.closeIcon(((themeColorsType) first).foreground, composer, 0);
                break;
            default:
                ScreensWidgets.bannerText((String) first, composer, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
