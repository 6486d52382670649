package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;

import java.util.List;

import kotlin.jvm.functions.Function0;

/** The corner screen's pieces: header, corner editor and control bar. */
final class CornerEditorUi {
    private CornerEditorUi() {
    }

    static void header(Function0 onBack, Modifier modifier, Composer composer, int changed) {
        CornerEditorKt.cornerHeader(onBack, modifier, composer, 0);
    }

    /** The editor over the preview of a width x height image; quad holds the corners being edited. */
    static void cornerEditor(ImageBitmap preview, int width, int height, MutableState quad, Function0 onGrab, Modifier modifier,
            Composer composer, int changed) {
        CornerEditorKt.cornerEditorImpl(preview, width, height, quad, onGrab, modifier, composer, 0);
    }

    /** Whether the corners are the user's (a handle was taken). */
    static boolean hasUserCorners(MutableState userCorners) {
        return Boolean.TRUE.equals(userCorners.getValue());
    }

    static void controls(EditState editState, boolean editing, boolean working, boolean guideVisible, String summary, ActionHandler apply,
            Function0 reset, List warnings, ActionHandler undo, Function0 toggleEditing, Function0 toggleGuide, Function0 onAnalytics,
            Function0 back, boolean hasCorners, Modifier modifier, Composer composer, int changed) {
        CornerEditorKt.cornerControls(editState, editing, working, guideVisible, summary, apply, reset, warnings, undo, toggleEditing,
                toggleGuide, back, hasCorners, modifier, composer, 0, 0);
    }
}
