package unnamed;

import android.util.Log;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;

/**
 * Static helpers the document camera code shares: logging (CameraX's Logger), checks, the
 * remembered composable lambda, and the scanner screen's pieces (hint, shutter, live and capture outlines).
 */
public final class DocCameraUtils {
    private DocCameraUtils() {
    }

    /** rememberComposableLambda(key, tracked = true, block). */
    public static ComposableLambda rememberCachedState(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static boolean isDebugLoggable(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static boolean isErrorLoggable() {
        return Log.isLoggable("CameraX", Log.ERROR);
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void checkConditionOrFail(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** Modifier.clickable(enabled, onClickLabel, role, onClick) with the default mask; only onClick is used. */
    public static Modifier clickable(Modifier modifier, boolean enabled, Object role, Function0 onClick, int mask) {
        return ScreensWidgets.clickableModifier(modifier, onClick);
    }

    /** The scanner's hint line. */
    public static void HintText(String hint, Composer composer, int changed) {
        ScreensWidgets.hintText(hint, composer, changed & 0xE);
    }

    /** The manual shutter. */
    public static void ShutterButton(Function0 onShutter, boolean visible, boolean capturing, Modifier modifier, Composer composer, int changed) {
        ScreensWidgets.shutterButton(onShutter, visible, capturing, modifier, composer, 0);
    }

    /**
     * The live page outline over the preview, read from the analyzer's result holder (the focus
     * state and the last-shot time are not drawn).
     */
    public static void TorchToggle(ResultHolder holder, AtomicReference focusState, AtomicLong lastShot, Modifier modifier, Composer composer,
            int changed) {
        ScreensWidgets.liveOverlay(holder, modifier, composer, 0);
    }

    /**
     * The capture's animated page outline: the chosen and the tracked corners (0..1 of the view),
     * then the reveal, sweep, pulse, flash, fade and slide progress states.
     */
    public static void ContentSection(List overlay, List live, Object reveal, Object sweep, Object pulse, Object flash, Object fade,
            Object slide, Modifier modifier, Composer composer, int changed) {
        ScreensWidgets.captureOutline(overlay, live, (State) reveal, (State) sweep, (State) pulse, (State) flash, (State) slide, modifier,
                composer, 0);
    }
}
