package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;

/** Kind 27: opens the image picker (GetContent launcher) for any image type. */
public final class ActionItem implements Action {
    public final int kind;
    public final ActivityResultLauncher launcher;

    public ActionItem(int kind, ActivityResultLauncher launcher) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public Object invoke() {
        launcher.launch("image/*");
        return Unit.INSTANCE;
    }
}
