package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * MainActivity's content: the main screen (ScanHostContent kind 0) in the Material theme, with
 * what the activity set up: the cutout (as the Session), the detector (the screens' Callback), the
 * orientation model (the refiner of the CameraConfig), the finder rows, the model store and the
 * update checker. The label is the app's version; onDismiss closes the activity.
 */
public final class MainContentLambda implements Function2<Composer, Integer, Unit> {
    public final CutoutRunner cutout;
    public final DocumentDetector detector;
    public final AuxiliaryRunner auxiliary;
    public final List detectorRows;
    public final ModelStore2 modelStore;
    public final UpdateChecker check;
    public final Activity activity;

    public MainContentLambda(CutoutRunner cutout, DocumentDetector detector, AuxiliaryRunner auxiliary, List detectorRows, ModelStore2 modelStore, UpdateChecker check, Activity activity) {
        this.cutout = cutout;
        this.detector = detector;
        this.auxiliary = auxiliary;
        this.detectorRows = detectorRows;
        this.modelStore = modelStore;
        this.check = check;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            String version;
            try {
                version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                version = null;
            }
            ScanHostContent host = new ScanHostContent(modelStore, check, new Session(cutout), detector, detectorRows,
                    new CameraConfig(auxiliary, 1600), "Version " + (version != null ? version : "?"), new ActivityFinish(activity));
            MaterialThemeKt.MaterialTheme(null, null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1346451211, true, host, composer, 54), composer, 3072, 7);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /** () -> Unit that closes the activity. */
    static final class ActivityFinish implements Action {
        private final Activity activity;

        ActivityFinish(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Object invoke() {
            activity.finish();
            return Unit.INSTANCE;
        }
    }
}
