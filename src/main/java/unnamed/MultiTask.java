package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs one of several actions chosen by kind. Each case gives the three fields a different
 * meaning.
 */
public final class MultiTask implements vz0 {
    public final int kind;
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
     * Kind 7. The arguments are stored out of order: the first goes to third, the second to first
     * and the third to second.
     */
    public MultiTask(qw1 state, qw1 state2, qw1 state3) {
        this.kind = 7;
        this.third = state;
        this.first = state2;
        this.second = state3;
    }

    public MultiTask(Object obj, qw1 state, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.third = state;
        this.second = obj2;
    }

    /**
     * Kind 6. The fourth argument is not stored.
     */
    public MultiTask(r11 composer, c10 slots, lv2 locals, ru1 unusedArg) {
        this.kind = 6;
        this.first = composer;
        this.second = slots;
        this.third = locals;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                qw1 messageState = (qw1) this.third;
                // The message is set before any launch, and it is set even when getIntent returns
                // null.
                messageState.setValue((String) this.first);
                UpdateChecker updateChecker = (UpdateChecker) this.second;
                Intent intent2 = updateChecker.getIntent();
                if (intent2 != null) {
                    Context context = updateChecker.context;
                    // From API 26 the unknown-sources permission is needed. Without it the user is
                    // sent to that settings page, and no install starts in this call.
                    if (Build.VERSION.SDK_INT >= 26 && !context.getPackageManager().canRequestPackageInstalls()) {
                        Log.i("AppUpdate", "not allowed to install; sending the user to settings");
                        Object settingsResult;
                        try {
                            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed to start an
                            // activity from a context that is not an activity.
                            context.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                                    Uri.parse("package:" + context.getPackageName())).addFlags(268435456));
                            settingsResult = jd3.a;
                        } catch (Throwable th) {
                            settingsResult = new hi2(th);
                        }
                        // A failed launch on either path is only logged and never rethrown.
                        Throwable settingsFailure = ki2.a(settingsResult);
                        if (settingsFailure != null) {
                            Log.w("AppUpdate", "no settings page for unknown sources: " + settingsFailure.getMessage());
                        }
                    } else {
                        Object installResult;
                        try {
                            context.startActivity(intent2);
                            installResult = jd3.a;
                        } catch (Throwable th2) {
                            installResult = new hi2(th2);
                        }
                        Throwable installFailure = ki2.a(installResult);
                        if (installFailure != null) {
                            Log.e("AppUpdate", "no installer accepted the build: " + installFailure.getMessage());
                        }
                    }
                }
                return jd3.a;
            case 1:
                qw1 visibleState = (qw1) this.third;
                visibleState.setValue(Boolean.FALSE);
                Session session = (Session) this.first;
                StateLambda stateLambda = new StateLambda((qw1) this.second, 2);
                gd0 sessionScope = session.scope;
                uf0 dispatcher = lj0.a;
                ds1.E(sessionScope, nf0.W, null, new CoroutineTask(session.target, session, stateLambda, null, 24), 2);
                return jd3.a;
            case 2:
                ((CompletionListener) this.first).onComplete();
                // onComplete has already run before the counter changes.
                AtomicInteger countingAtomic = (CountingAtomic) ((CounterHolder) this.second).counter;
                int i = ((StatsCounter) this.third).slot;
                int current;
                // Decrements the counter only while the slot stored in bits 27..30 matches
                do {
                    // A failed compareAndSet means another thread changed the value, so the value
                    // is read again and the update retried. Example: with slot 3 and a low count
                    // of 5, (3 << 27) | 5 becomes (3 << 27) | 4. On a slot mismatch, the same
                    // value is written back.
                    current = countingAtomic.get();
                } while (!countingAtomic.compareAndSet(current, (current >>> 27 & 15) == i ? current - 1 : current));
                return jd3.a;
            case 3:
                lm responder = (lm) this.first;
                zf2 targetRect = lm.P0(responder, (uy1) this.second, (h5) this.third);
                Object shifted = null;
                // Returns null when no target rectangle is found.
                if (targetRect != null) {
                    ua0 contentNode = responder.i0;
                    // An o0 of -1 means the node has not been placed yet.
                    if (jg1.a(contentNode.o0, -1L)) {
                        se1.c("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // Flipping both sign bits negates the packed offset
                    shifted = targetRect.i(contentNode.T0(targetRect, contentNode.Q0(), 0L) ^ 0x8000000080000000L);
                }
                return shifted;
            case 4:
                FeatureKey featureKey = (FeatureKey) this.first;
                ContinuationUtils continuationUtils = featureKey.helper;
                List items = ((ListSource) this.second).items();
                StateBundle stateBundle = (StateBundle) this.third;
                return continuationUtils.combine(stateBundle.config.items, items);
            case 5:
                ua0 viewNode = (ua0) this.first;
                vd3 animationTarget = (vd3) this.second;
                om scrollBounds = (om) this.third;
                q1 requestQueue = viewNode.m0;
                // Pops and resumes requests from the end of the queue until the check fails
                while (true) {
                    // Requests are handled newest first. A request whose rectangle is null is
                    // resumed too.
                    tw1 requests = (tw1) requestQueue.V;
                    int size = requests.W;
                    if (size == 0) {
                        break;
                    }
                    if (size == 0) {
                        throw new NoSuchElementException("MutableVector is empty.");
                    }
                    size--;
                    zf2 requestRect = (zf2) ((ra0) requests.U[size]).a.b();
                    // Stops at the first request whose rectangle fails R0. That request and all
                    // older ones stay queued.
                    if (requestRect == null ? false : !ua0.R0(viewNode, requestRect, 0L, 0L, 3)) {
                        break;
                    }
                    tw1 remaining = (tw1) requestQueue.V;
                    ((ra0) remaining.k(remaining.W - 1)).b.k(jd3.a);
                }
                // n0 is cleared only once the pending rectangle passes the same check.
                if (viewNode.n0) {
                    zf2 pendingRect = (zf2) viewNode.l0.b();
                    if (pendingRect != null && ua0.R0(viewNode, pendingRect, 0L, 0L, 3)) {
                        viewNode.n0 = false;
                    }
                }
                animationTarget.e = ua0.P0(viewNode, scrollBounds, 0L);
                return jd3.a;
            case 6:
                r11 composer = (r11) this.first;
                c10 slots = (c10) this.second;
                lv2 locals = (lv2) this.third;
                w70 writer = composer.M;
                // Each field replaced below is saved first and put back in a finally block,
                // innermost first. This restores the composer and writer however the body exits.
                c10 previousSlots = writer.b;
                try {
                    writer.b = slots;
                    lv2 previousLocals = composer.G;
                    int[] previousIndices = composer.o;
                    qv1 previousState = composer.v_2;
                    composer.o = null;
                    composer.v_2 = null;
                    try {
                        composer.G = locals;
                        boolean previousFlag = writer.e;
                        try {
                            writer.e = false;
                            throw null;
                        } finally {
                            writer.e = previousFlag;
                        }
                    } finally {
                        composer.G = previousLocals;
                        composer.o = previousIndices;
                        composer.v_2 = previousState;
                    }
                } finally {
                    writer.b = previousSlots;
                }
            // third is read before it is cleared. The mode switches to Review only after both
            // writes.
            case 7:
                ((qw1) this.first).setValue((CaptureResult2) ((qw1) this.third).getValue());
                ((qw1) this.third).setValue(null);
                ((qw1) this.second).setValue(CaptureMode.Review);
                return jd3.a;
            case 8:
                // The review event is sent only for a non-null result, but first.b() runs either
                // way.
                CaptureResult2 captureResult2 = (CaptureResult2) ((qw1) this.third).getValue();
                if (captureResult2 != null) {
                    ((xz0) this.second).h(new ReviewEvent(captureResult2, null));
                }
                ((vz0) this.first).b();
                return jd3.a;
            case 9:
                ArrayList arrayList = (ArrayList) this.first;
                List list = (List) this.second;
                y52 threshold = (y52) this.third;
                // With a threshold of 0 or less, the first list is returned unchanged and no blend
                // is done.
                return threshold.g() > 0.0f ? SparkleUtils.blend(arrayList, list, threshold.g()) : arrayList;
            case 10:
                gd0 coroutineScope = (gd0) this.first;
                y52 floatState = (y52) this.second;
                Dispatchers2 dispatchers2 = CardScreensKt.CardHeader;
                y52 floatState2 = (y52) this.third;
                float startValue = floatState.g();
                // Math.rint rounds half to even, so 2.5 gives 2.0 and 3.5 gives 4.0.
                float rounded = (float) Math.rint(startValue);
                float endValue = floatState2.g();
                ds1.E(coroutineScope, null, null, new ResetAfterDelay(rounded, startValue, endValue, floatState, floatState2, null), 3);
                return jd3.a;
            case 11:
                final TimelinePoint timelinePoint = (TimelinePoint) this.first;
                final Timeline timeline = (Timeline) this.second;
                final Projector projector = (Projector) this.third;
                // A null point skips the merge, and the entries are still collected.
                if (timelinePoint != null) {
                    timeline.merge(timeline.measure(timelinePoint) - timeline.sequence);
                }
                List collected = TimelineEntries.collect(timeline, null, timeline.sequence, null);
                final Entry entry = (Entry) i40.t0(collected);
                final Integer num = entry != null ? entry.value : null;
                List from = projector.project(num);
                // The rewrite runs only when there is a value to carry and the projection is not
                // empty.
                if (num != null && !from.isEmpty()) {
                    Entry entry2 = (Entry) i40.k0(from);
                    List drop = i40.h0(from);
                    from = i40.z0(re2.R(new Entry(entry2.id, null, num)), drop);
                }
                return new Merged(i40.z0(collected, from), projector.get());
            case 12:
                Context context = (Context) this.first;
                File createTempFile;
                try {
                    // The file goes in the cache directory. An IOException is rethrown unchanged
                    // through sneakyThrow.
                    createTempFile = File.createTempFile("capture_", ".jpg", context.getCacheDir());
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
                ((qw1) this.third).setValue(createTempFile);
                // The file is stored in state before the URI is built. The authority must match a
                // FileProvider declared for this package, or getUriForFile throws
                // IllegalArgumentException.
                StringBuilder sb = new StringBuilder();
                sb.append(context.getPackageName());
                sb.append(".fileprovider");
                Uri photoUri = FileProvider.getUriForFile(context, sb.toString(), createTempFile);
                ((or1) this.second).V(photoUri);
                return jd3.a;
            case 13:
                return SparkleUtils.blend((ArrayList) this.first, (List) this.second, ((Number) ((qw1) this.third).getValue()).floatValue());
            case 14:
                qw1 dismissState = (qw1) this.third;
                // When the flag is set and a handle is active, only the flag is cleared and
                // first.b() is not called.
                if (((Boolean) dismissState.getValue()).booleanValue() && ((ActiveHandle) ((qw1) this.second).getValue()) != null) {
                    dismissState.setValue(Boolean.FALSE);
                    return jd3.a;
                }
                ((vz0) this.first).b();
                return jd3.a;
            default:
                dt2 graphState = (dt2) this.first;
                au sessionFactory = (au) this.second;
                m31 callbacks = (m31) this.third;
                // Unless the state reports c() as true, no operating mode is used and mode is 0.
                bt2 operatingMode = ((at2) graphState.e.getValue()).c() ? (bt2) graphState.f.getValue() : null;
                int mode;
                if (operatingMode != null) {
                    // Modes 0 and 1 are kept, and any other value is passed on unchanged.
                    mode = operatingMode.h;
                    if (mode == 1) {
                        mode = 1;
                    } else if (mode != 0) {
                        if (mode == 0 || mode == 1) {
                            Log.e("CXCP", "Custom operating mode " + mode + " conflicts with standard modes");
                            v.g("kotlin.Unit");
                            return null;
                        }
                    } else {
                        mode = 0;
                    }
                } else {
                    mode = 0;
                }
                return sessionFactory.a(mode, operatingMode, false, callbacks, null, (Map) graphState.c.getValue(), (Map) graphState.d.getValue());
        }
    }

    // Rethrows a checked exception unchanged, since b() declares none
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
