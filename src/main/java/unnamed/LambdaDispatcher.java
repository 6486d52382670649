/*
 * Implements many unrelated two-argument functions in one class, picking the behaviour from id on
 * each invoke call. Many ids treat v as a Composer and action as boxed changed flags, and either
 * emit a piece of UI or skip the group. Three of these build vector icons on first use and cache
 * them in static fields of LambdaIcons. The rest are plain value functions: character lookup,
 * joining context elements into a string, merging coroutine contexts, a retry deadline and two
 * IndexedLookup calls. The constructors only fix id, so one instance always runs the same branch.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.AnnotatedString;
import kotlin.Unit;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/*
 * Two-argument lambdas of the app, selected by the id given at construction.
 */
public final class LambdaDispatcher implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke. Ids 0 to 28 have their own case, and any other value takes the
     * default branch.
     */
    public final int id;

    /**
     * Ignores key and fixes id at 26, so this instance turns an attempt number into a retry
     * deadline.
     */
    public LambdaDispatcher(CoroutineContext.Key key) {
        this(26);
    }

    /**
     * The first argument is dropped; only i2 becomes the id.
     */
    public LambdaDispatcher(int i, int i2) {
        this(i2);
    }

    /**
     * Casts v and action to the types the chosen case expects. A call with other types fails with
     * ClassCastException, and a null boxed Integer or Long fails with NullPointerException when
     * unboxed.
     */
    @Override
    public final Object invoke(Object v, Object action) {
        // Empty base modifier that cases 16, 19 and 20 size through DefaultModifier.size.
        Modifier modifier = Modifier.Companion;
        // Kept false so that each ternary in the skip tests reduces to (changed & 3) != 2.
        boolean alwaysFalse = false;
        // Value returned by every branch that works only by side effect.
        Object unit = Unit.INSTANCE;
        switch (this.id) {
            case 0:
                // Cases 0 and 1 take the composer from v, ignore action and pass flags from
                // updateChangedFlags(1); in Compose the low bit 1 asks the callee to run even if
                // its inputs look unchanged.
                PawnCaptureScreen.PermissionScreen((Composer) v, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 1:
                PawnCaptureScreen.PermissionScreen((Composer) v, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 2:
                // Same pattern as cases 0 and 1, for ProgressIndicator.
                PawnCaptureScreen.ProgressIndicator((Composer) v, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 3:
                // Returns the char at index action, boxed as Character; "abc" with 1 gives 'b',
                // and an index outside 0 to length-1 throws IndexOutOfBoundsException.
                return Character.valueOf(((CharSequence) v).charAt((Integer) action));
            case 4: {
                AnnotatedString textHolder = (AnnotatedString) v;
                int intValue = (Integer) action;
                // Reads from the plain text of the annotated string, so spans and styles play no
                // part; out-of-range indexes throw as in case 3.
                return Character.valueOf(textHolder.getText().charAt(intValue));
            }
            case 5: {
                String str = (String) v;
                CoroutineContext.Element contextElement = (CoroutineContext.Element) action;
                // Appends one context element to a running string: an empty accumulator yields
                // just the element's text, otherwise ", " separates them. Starting from "" with
                // elements A then B gives "A" and then "A, B".
                return str.length() == 0 ? contextElement.toString() : str + ", " + contextElement;
            }
            case 6: {
                Composer composer = (Composer) v;
                int changed = (Integer) action;
                // Runs the body unless the low two bits of changed equal 2 and the composer allows
                // skipping; changed & 1 passes the force bit. When skipped, skipToGroupEnd keeps
                // the composition aligned with what was emitted last time. The later composable
                // cases use the same test.
                if (composer.shouldExecute((changed & 3) != 2 ? true : alwaysFalse, changed & 1)) {
                    // rememberedValue returns the Empty marker on the first composition of this
                    // group, so the handler is created once and stored; later recompositions reuse
                    // the same instance, which keeps the button's click argument stable.
                    Object onClick = composer.rememberedValue();
                    if (onClick == Composer.Companion.getEmpty()) {
                        onClick = new ActionLambda(14);
                        composer.updateRememberedValue(onClick);
                    }
                    // Passes the remembered handler together with the shared buttonContent lambda
                    // and zero flags.
                    StorageButtons.textButton((Function0) onClick, ComposableLambdas.buttonContent, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer) v;
                int changed = (Integer) action;
                if (composer.shouldExecute((changed & 3) != 2 ? true : alwaysFalse, changed & 1)) {
                    String status;
                    // Chooses one of four messages from the sent and failed counters: 0 and 0
                    // gives "Server: nothing sent yet", 3 sent and 0 failed gives "Server: 3
                    // sent", and 0 sent with 2 failed and no error gives "Server: 2 failed ·
                    // unknown".
                    if (UploadStats.sentCount() == 0 && UploadStats.failedCount() == 0) {
                        status = "Server: nothing sent yet";
                    } else if (UploadStats.failedCount() == 0) {
                        status = "Server: " + UploadStats.sentCount() + " sent";
                    } else if (UploadStats.sentCount() == 0) {
                        int failed = UploadStats.failedCount();
                        String error = (String) UploadStats.lastError.getValue();
                        status = "Server: " + failed + " failed \u00b7 " + (error == null ? "unknown" : error);
                    } else {
                        int sent = UploadStats.sentCount();
                        int failed = UploadStats.failedCount();
                        String error = (String) UploadStats.lastError.getValue();
                        // With both counters nonzero, a null lastError leaves nothing after the
                        // dot, unlike the failures-only case, which writes "unknown"; 3 sent, 2
                        // failed and error "timeout" gives "Server: 3 sent, 2 failed · timeout".
                        status = "Server: " + sent + " sent, " + failed + " failed \u00b7 " + (error == null ? "" : error);
                    }
                    t73.b(status, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                Composer composer = (Composer) v;
                int changed = (Integer) action;
                if (composer.shouldExecute((changed & 3) != 2 ? true : alwaysFalse, changed & 1)) {
                    // Draws the close icon tinted with Painting.WHITE and described as "Close".
                    IconUtils.icon(LambdaIcons.close(), "Close", null, Painting.WHITE, composer, 3120, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                Composer composer = (Composer) v;
                int changed = (Integer) action;
                // Case 9 emits no content; it only skips the group when the test allows, so the
                // group stays empty either way.
                if (!composer.shouldExecute((changed & 3) != 2 ? true : alwaysFalse, changed & 1)) {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                Composer composer = (Composer) v;
                int changed = (Integer) action;
                if (composer.shouldExecute((changed & 3) != 2 ? true : alwaysFalse, changed & 1)) {
                    t73.b("Save as", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                Composer composer = (Composer) v;
                int changed = (Integer) action;
                if (composer.shouldExecute((changed & 3) != 2 ? true : alwaysFalse, changed & 1)) {
                    t73.b("A newer build has been downloaded to this device. Installing it keeps your scans and settings; the app closes while it installs.",
                            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                Composer composer = (Composer) v;
                int changed = (Integer) action;
                if (composer.shouldExecute((changed & 3) != 2 ? true : alwaysFalse, changed & 1)) {
                    // Takes the title style from LocalTypography through composer.consume, so the
                    // heading follows the current theme's titleLarge.
                    t73.b("Background remover", null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                            composer.consume(Typographies.LocalTypography).getTitleLarge(), composer, 6, 24960, 110590);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                Composer composer = (Composer) v;
                int changed = (Integer) action;
                if (composer.shouldExecute((changed & 3) != 2 ? true : alwaysFalse, changed & 1)) {
                    // Built once and cached.
                    ImageVector icon = LambdaIcons.arrowBack;
                    // A null field means the vector has not been built yet; after the first build,
                    // later compositions go straight to drawing.
                    if (icon == null) {
                        // The true flag lines up with the AutoMirrored name; the CropFree and
                        // Rotate builders below pass false there.
                        ImageVectorBuilder builder = new ImageVectorBuilder("AutoMirrored.Filled.ArrowBack", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true,
                                96);
                        SolidColorBrush fill = new SolidColorBrush(Painting.BLACK);
                        PathBuilder path = new PathBuilder(1);
                        path.k(20.0F, 11.0F);
                        path.g(7.83F);
                        path.j(5.59F, -5.59F);
                        path.i(12.0F, 4.0F);
                        path.j(-8.0F, 8.0F);
                        path.j(8.0F, 8.0F);
                        path.j(1.41F, -1.41F);
                        path.i(7.83F, 13.0F);
                        path.g(20.0F);
                        path.q(-2.0F);
                        path.d();
                        ImageVectorBuilder.addPath(builder, path.a, fill);
                        icon = builder.b();
                        // Storing the vector here is what makes the null check above fail on later
                        // calls.
                        LambdaIcons.arrowBack = icon;
                    }
                    // Passes 0L as the colour argument, unlike case 8, which passes
                    // Painting.WHITE.
                    IconUtils.icon(icon, "Back", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                Composer composer = (Composer) v;
                int changed = (Integer) action;
                if (composer.shouldExecute((changed & 3) != 2 ? true : alwaysFalse, changed & 1)) {
                    t73.b("Server URL", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                Composer composer = (Composer) v;
                int changed = (Integer) action;
                if (composer.shouldExecute((changed & 3) != 2 ? true : alwaysFalse, changed & 1)) {
                    // Passes null as the description, where cases 8, 13, 19 and 20 pass text.
                    IconUtils.icon(LambdaIcons.info(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                Composer composer = (Composer) v;
                int changed = (Integer) action;
                if (composer.shouldExecute((changed & 3) != 2 ? true : alwaysFalse, changed & 1)) {
                    // Fixes the check mark at 18 units by sizing the empty Modifier.
                    IconUtils.icon(LambdaIcons.check(), null, DefaultModifier.size(modifier, 18.0F), 0L, composer, 432, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                Composer composer = (Composer) v;
                int changed = (Integer) action;
                // Same test as the other cases, written without the ternary; PermissionScreen then
                // gets 0 as its flags, not the value from updateChangedFlags used in cases 0 and
                // 1.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    PawnCaptureScreen.PermissionScreen(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                Composer composer = (Composer) v;
                int changed = (Integer) action;
                if (composer.shouldExecute((changed & 3) != 2 ? true : alwaysFalse, changed & 1)) {
                    t73.b("Delete the automatic recordings?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                Composer composer = (Composer) v;
                int changed = (Integer) action;
                if (composer.shouldExecute((changed & 3) != 2 ? true : alwaysFalse, changed & 1)) {
                    // Built once and cached.
                    ImageVector icon = LambdaIcons.cropFree;
                    // Same build-once pattern as case 13, storing into LambdaIcons.cropFree.
                    if (icon == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.CropFree", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        SolidColorBrush fill = new SolidColorBrush(Painting.BLACK);
                        PathBuilder path = new PathBuilder(1);
                        path.k(3.0F, 5.0F);
                        path.q(4.0F);
                        path.h(2.0F);
                        path.i(5.0F, 5.0F);
                        path.h(4.0F);
                        path.i(9.0F, 3.0F);
                        path.i(5.0F, 3.0F);
                        path.f(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        path.d();
                        path.k(5.0F, 15.0F);
                        path.i(3.0F, 15.0F);
                        path.q(4.0F);
                        path.f(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        path.h(4.0F);
                        path.q(-2.0F);
                        path.i(5.0F, 19.0F);
                        path.q(-4.0F);
                        path.d();
                        path.k(19.0F, 19.0F);
                        path.h(-4.0F);
                        path.q(2.0F);
                        path.h(4.0F);
                        path.f(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.q(-4.0F);
                        path.h(-2.0F);
                        path.q(4.0F);
                        path.d();
                        path.k(19.0F, 3.0F);
                        path.h(-4.0F);
                        path.q(2.0F);
                        path.h(4.0F);
                        path.q(4.0F);
                        path.h(2.0F);
                        path.i(21.0F, 5.0F);
                        path.f(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        path.d();
                        ImageVectorBuilder.addPath(builder, path.a, fill);
                        icon = builder.b();
                        LambdaIcons.cropFree = icon;
                    }
                    // Sized to 20 units and described as "Adjust corners".
                    IconUtils.icon(icon, "Adjust corners", DefaultModifier.size(modifier, 20.0F), 0L, composer, 432, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                Composer composer = (Composer) v;
                int changed = (Integer) action;
                if (composer.shouldExecute((changed & 3) != 2 ? true : alwaysFalse, changed & 1)) {
                    // Built once and cached.
                    ImageVector icon = LambdaIcons.rotate;
                    // Same build-once pattern, storing into LambdaIcons.rotate.
                    if (icon == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Rotate90DegreesCw", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        SolidColorBrush fill = new SolidColorBrush(Painting.BLACK);
                        PathBuilder path = new PathBuilder(1);
                        path.k(4.64F, 19.37F);
                        path.f(3.03F, 3.03F, 7.67F, 3.44F, 11.15F, 1.25F);
                        path.j(-1.46F, -1.46F);
                        path.f(-2.66F, 1.43F, -6.04F, 1.03F, -8.28F, -1.21F);
                        path.f(-2.73F, -2.73F, -2.73F, -7.17F, 0.0F, -9.9F);
                        path.e(7.42F, 6.69F, 9.21F, 6.03F, 11.0F, 6.03F);
                        path.p(9.0F);
                        path.j(4.0F, -4.0F);
                        path.j(-4.0F, -4.0F);
                        path.q(3.01F);
                        path.f(-2.3F, 0.0F, -4.61F, 0.87F, -6.36F, 2.63F);
                        path.e(1.12F, 10.15F, 1.12F, 15.85F, 4.64F, 19.37F);
                        path.d();
                        path.k(11.0F, 13.0F);
                        path.j(6.0F, 6.0F);
                        path.j(6.0F, -6.0F);
                        path.j(-6.0F, -6.0F);
                        path.i(11.0F, 13.0F);
                        path.d();
                        ImageVectorBuilder.addPath(builder, path.a, fill);
                        icon = builder.b();
                        LambdaIcons.rotate = icon;
                    }
                    IconUtils.icon(icon, "Rotate 90\u00b0", DefaultModifier.size(modifier, 20.0F), 0L, composer, 432, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                // Adds an element to a context, keeping the interceptor last.
                CoroutineContext appCoroutineScope = (CoroutineContext) v;
                CoroutineContext.Element element = (CoroutineContext.Element) action;
                CoroutineContext result = element;
                // Removing element's key first means a new element replaces any older one with the
                // same key instead of sitting beside it.
                CoroutineContext minusKey = appCoroutineScope.minusKey(element.getKey());
                EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                // If nothing else is left, the result is the element alone.
                if (minusKey != emptyContext) {
                    ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                    // Looks for a continuation interceptor among the remaining elements; without
                    // one, element is simply appended at the end.
                    ContinuationInterceptor interceptor = (ContinuationInterceptor) minusKey.get(interceptorKey);
                    if (interceptor == null) {
                        result = new CombinedContext(minusKey, element);
                    } else {
                        // With an interceptor, it is taken out and re-added last. Example: [Job,
                        // Dispatcher] plus Name gives ((Job, Name), Dispatcher), and [Dispatcher]
                        // plus Name gives (Name, Dispatcher).
                        CoroutineContext rest = minusKey.minusKey(interceptorKey);
                        if (rest == emptyContext) {
                            // Only the interceptor remained, so result, still just the element, is
                            // paired with it.
                            result = new CombinedContext(result, interceptor);
                        } else {
                            result = new CombinedContext(new CombinedContext(rest, element), interceptor);
                        }
                    }
                }
                return result;
            }
            case 22:
                ((Boolean) v).booleanValue();
                // Returns v unchanged; the unboxing call before it throws NullPointerException
                // when v is null.
                return (Boolean) v;
            case 23:
                // Merges two contexts; for a key present in both, the element from action wins.
                return ((CoroutineContext) v).plus((CoroutineContext) action);
            case 24:
                // Same as case 23.
                return ((CoroutineContext) v).plus((CoroutineContext) action);
            case 25:
                // Ignores both arguments.
                return unit;
            case 26: {
                // Attempt 1 gives 1000 ms, attempt 3 gives 4000 ms, and attempt 7 would give 64000
                // ms but is capped to 60000; attempt 0 gives 500 ms. For very large attempts
                // Math.pow grows huge, the cast to long saturates at Long.MAX_VALUE, and the cap
                // still yields 60000.
                int attempt = (Integer) action;
                // Exponential backoff, capped at one minute.
                long calculateBackoffMs = Math.min((long) (Math.pow(2.0, attempt - 1) * 1000.0), 60000L);
                // Returns System.currentTimeMillis() plus the delay, not the delay itself.
                return System.currentTimeMillis() + calculateBackoffMs;
            }
            case 27:
                ((Long) v).longValue();
                ((Long) action).longValue();
                // Both values are unboxed, which throws on null, and then discarded; the result is
                // always Unit.
                return unit;
            case 28:
                return ((IndexedLookup) v).d0((Integer) action);
            default:
                return ((IndexedLookup) v).Y((Integer) action);
        }
    }

    /**
     * Main constructor; the other two delegate here, and id never changes afterwards.
     */
    public LambdaDispatcher(int i) {
        this.id = i;
    }
}
