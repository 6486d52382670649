package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.Executor;

/** androidx.profileinstaller's ProfileInstaller.writeProfile under the app's name. */
public final class BackgroundLoader {
    /** Diagnostics that go nowhere. */
    public static final ProfileInstaller.DiagnosticsCallback DEFAULT_OPTIONS = new ProfileInstaller.DiagnosticsCallback() {
        @Override
        public void onDiagnosticReceived(int code, Object data) {
        }

        @Override
        public void onResultReceived(int code, Object data) {
        }
    };

    private BackgroundLoader() {
    }

    /** Writes the app's baseline profile (the public form never forces a rewrite). */
    public static void load(Context context, Executor executor, ProfileInstaller.DiagnosticsCallback diagnostics, boolean force) {
        ProfileInstaller.writeProfile(context, executor, diagnostics);
    }
}
