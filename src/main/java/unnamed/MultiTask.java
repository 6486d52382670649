/*
 * Runs one of several small actions picked by an int kind, with three untyped operands that invoke
 * casts differently for each kind. Kind 0 shows a message and then starts an update install or the
 * unknown-sources settings page. Kinds 7, 8 and 14 move values between Compose states or call
 * callbacks. Kinds 9 and 13 blend lists through SparkleUtils, and kind 12 creates a capture file
 * and launches the camera launcher. The remaining kinds throw UnsupportedOperationException. Each
 * constructor puts its arguments into different fields, so the constructor and the kind must match
 * the casts in invoke.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiTask implements Action {
    /**
     * Selects the branch in invoke; kinds outside 0 to 14 fall to the default branch, which
     * throws.
     */
    public final int kind;
    /**
     * The roles of first, second and third depend on the kind, so each branch casts them to its
     * own types.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Arguments are stored out of order. The first becomes third, the pending value that kind 7
     * copies and then clears. The second becomes first, the destination. The third becomes second,
     * which receives CaptureMode.Review.
     */
    public MultiTask(MutableState state, MutableState state2, MutableState state3) {
        this.kind = 7;
        this.third = state;
        this.first = state2;
        this.second = state3;
    }

    /**
     * Unlike the first constructor, the state argument goes into third and the last object into
     * second.
     */
    public MultiTask(Object obj, MutableState state, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.third = state;
        this.second = obj2;
    }

    /**
     * Always builds kind 6, whose invoke branch throws.
     */
    public MultiTask(Object composer, Object slots, Object locals, Object unusedArg) {
        this.kind = 6;
        this.first = composer;
        this.second = slots;
        this.third = locals;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState messageState = (MutableState) this.third;
                // The message is set before the intent lookup, so it is shown even when no install
                // intent is available.
                messageState.setValue((String) this.first);
                UpdateChecker updateChecker = (UpdateChecker) this.second;
                Intent intent2 = updateChecker.getIntent();
                // With a null intent only the message changes.
                if (intent2 != null) {
                    Context context = updateChecker.context;
                    // Below API 26 the install intent starts directly. On API 26 and later,
                    // without permission to request installs, the user is sent to this package's
                    // unknown-sources settings page instead, and the install intent is not started
                    // in this call.
                    if (Build.VERSION.SDK_INT >= 26 && !context.getPackageManager().canRequestPackageInstalls()) {
                        Log.i("AppUpdate", "not allowed to install; sending the user to settings");
                        Object settingsResult;
                        // A failed startActivity, such as one that finds no matching activity,
                        // becomes a Result failure. It is logged rather than thrown, so invoke
                        // still returns Unit.
                        try {
                            context.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                                    Uri.parse("package:" + context.getPackageName())).addFlags(268435456));
                            settingsResult = Unit.INSTANCE;
                        } catch (Throwable th) {
                            settingsResult = ResultKt.createFailure(th);
                        }
                        Throwable settingsFailure = failureOf(settingsResult);
                        if (settingsFailure != null) {
                            Log.w("AppUpdate", "no settings page for unknown sources: " + settingsFailure.getMessage());
                        }
                    } else {
                        Object installResult;
                        try {
                            context.startActivity(intent2);
                            installResult = Unit.INSTANCE;
                        } catch (Throwable th2) {
                            installResult = ResultKt.createFailure(th2);
                        }
                        Throwable installFailure = failureOf(installResult);
                        if (installFailure != null) {
                            Log.e("AppUpdate", "no installer accepted the build: " + installFailure.getMessage());
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                throw libraryLambda("a sheet's session task (no caller builds kind 1)");
            case 2:
                throw libraryLambda("an in-flight counter's completion (no caller builds kind 2)");
            case 3:
                throw libraryLambda("Compose's BringIntoView parent rectangle");
            case 4:
                throw libraryLambda("OkHttp's certificate chain cleaning");
            case 5:
                throw libraryLambda("Compose's ContentInViewNode frame step");
            case 6:
                throw libraryLambda("the Composer's movable-content step");
            case 7:
                ((MutableState) this.first).setValue(((MutableState) this.third).getValue());
                ((MutableState) this.third).setValue(null);
                ((MutableState) this.second).setValue(CaptureMode.Review);
                return Unit.INSTANCE;
            case 8:
                // The review event is sent only for a non-null result, but first.invoke() runs either
                // way.
                Object captureResult2 = ((MutableState) this.third).getValue();
                if (captureResult2 != null) {
                    ((Function1) this.second).invoke(new ReviewEvent(captureResult2, null));
                }
                ((Function0) this.first).invoke();
                return Unit.INSTANCE;
            case 9:
                ArrayList arrayList = (ArrayList) this.first;
                List list = (List) this.second;
                MutableFloatState threshold = (MutableFloatState) this.third;
                // The blend happens only for a threshold above zero. With 0.3 the lists are
                // blended with factor 0.3. With 0.0, a negative value or NaN the comparison is
                // false, and arrayList itself is returned unchanged.
                return threshold.getFloatValue() > 0.0f ? SparkleUtils.blend(arrayList, list, threshold.getFloatValue()) : arrayList;
            case 10:
                throw libraryLambda("a card float's snap (no caller builds kind 10)");
            case 11:
                throw libraryLambda("a timeline merge (no caller builds kind 11)");
            case 12:
                Context context = (Context) this.first;
                File createTempFile;
                try {
                    // An IOException here, for example when the cache directory cannot be written,
                    // is rethrown unchanged through sneakyThrow.
                    createTempFile = File.createTempFile("capture_", ".jpg", context.getCacheDir());
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
                ((MutableState) this.third).setValue(createTempFile);
                StringBuilder sb = new StringBuilder();
                sb.append(context.getPackageName());
                sb.append(".fileprovider");
                // The authority is the package name plus ".fileprovider". FileProvider throws
                // IllegalArgumentException if no provider with that authority covers the cache
                // directory.
                Uri photoUri = FileProvider.getUriForFile(context, sb.toString(), createTempFile);
                ((ActivityResultLauncher) this.second).launch(photoUri);
                return Unit.INSTANCE;
            case 13:
                // Unlike kind 9 there is no threshold check here. The state value is cast to
                // Number, so a null value throws NullPointerException.
                return SparkleUtils.blend((ArrayList) this.first, (List) this.second, ((Number) ((MutableState) this.third).getValue()).floatValue());
            case 14:
                MutableState dismissState = (MutableState) this.third;
                // When the flag is set and a handle is active, only the flag is cleared and
                // first.invoke() is not called.
                if (((Boolean) dismissState.getValue()).booleanValue() && ((MutableState) this.second).getValue() != null) {
                    dismissState.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
                ((Function0) this.first).invoke();
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 to 14, including negative ones, lands here.
                throw libraryLambda("the camera pipe's session configuration");
        }
    }

    /** The exception a kotlin.Result value holds, or null for a success. */
    private static Throwable failureOf(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    /**
     * Kinds whose bodies were lambdas of the libraries the app was merged with: their types are the
     * libraries' internals, which the real libraries (on the class path) run themselves, and the
     * app builds no MultiTask of these kinds.
     */
    private static UnsupportedOperationException libraryLambda(String what) {
        // The message reads "MultiTask " plus the given description plus " is run by its library".
        return new UnsupportedOperationException("MultiTask " + what + " is run by its library");
    }

    // Rethrows a checked exception unchanged, since b() declares none
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates as is.
        // The RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
