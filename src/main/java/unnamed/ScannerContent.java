package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.ImageBitmap;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable content lambdas of the scanner screen, chosen by kind: 0 the straightened page
 * (BoxScope content), 4 the header's footer-button label (RowScope content), 6 the filter icon,
 * 7 the close icon, 8 the banner's message.
 */
class ScannerContent implements Function2, Function3 {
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

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return invoke(composer, changed);
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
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
