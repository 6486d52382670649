/*
 * One suspend lambda class does three jobs, chosen by mode. Mode 0 publishes a boolean toggle
 * through a ProviderOwner's registry, mode 1 passes a flag to ComponentToggler.setEnabled for
 * RescheduleReceiver, and mode 2 sets a camera's active resume mode unless its session is closed.
 * Each mode's constructor decides which field is captured up front. create copies that captured
 * field into a fresh instance and puts the call argument in the other field. invoke runs create
 * and then invokeSuspend at once and returns Unit, and no branch suspends.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

public final class ModeSwitchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by the constructor used: 0 for the boolean-only one, 1 for the Context one, 2 for
     * the camera one. Every switch here branches on it.
     */
    public final int mode;
    /**
     * Holds the ProviderOwner in mode 0 (set by create), the Context in mode 1 and the
     * CameraSessionHandle in mode 2.
     */
    public Object receiver;
    /**
     * Modes 0 and 2 capture this at construction, while mode 1 receives it from create's Boolean
     * argument.
     */
    public boolean flag;

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (this.mode) {
            case 0: {
                ProviderOwner owner = (ProviderOwner) value;
                ModeSwitchCoroutine op = (ModeSwitchCoroutine) create(owner, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                op.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                boolean changed = ((Boolean) value).booleanValue();
                ModeSwitchCoroutine op = (ModeSwitchCoroutine) create(Boolean.valueOf(changed), (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                op.invokeSuspend(unit);
                return unit;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) value;
                ModeSwitchCoroutine op = (ModeSwitchCoroutine) create(scope, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                op.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Object arg, Continuation completion) {
        switch (this.mode) {
            case 0: {
                ModeSwitchCoroutine op = new ModeSwitchCoroutine(this.flag, completion);
                op.receiver = arg;
                return op;
            }
            case 1: {
                ModeSwitchCoroutine op = new ModeSwitchCoroutine((Context) this.receiver, completion);
                op.flag = ((Boolean) arg).booleanValue();
                return op;
            }
            default: {
                return new ModeSwitchCoroutine(completion, (CameraSessionHandle) this.receiver, this.flag);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0: {
                ProviderOwner owner = (ProviderOwner) this.receiver;
                // Each branch calls checkResult on the incoming result before doing any work.
                CoroutineUtils.checkResult(result);
                ProviderRegistry callback = owner.registry;
                ProviderKey permission = ProviderKeys.TOGGLE;
                boolean enabled = this.flag;
                // The flag is copied into a local first, so the supplier keeps returning this
                // moment's value even if the mutable field changes later.
                callback.provide(permission, () -> Boolean.valueOf(enabled));
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineUtils.checkResult(result);
                Context context = (Context) this.receiver;
                boolean unlock = this.flag;
                Class cls = RescheduleReceiver.class;
                ComponentToggler.setEnabled(context, cls, unlock);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineUtils.checkResult(result);
                // When the session's close state is already set, the update is skipped, with a log
                // line only if the CXCP tag is debug-loggable.
                if (((CameraSessionHandle) this.receiver).closeState.isSet()) {
                    if (DocCameraUtils.isDebugLoggable("CXCP")) {
                        String msg = "UseCaseCamera is closed before setActiveResumeMode, skipping setup.";
                        Log.d("CXCP", msg);
                    }
                    return Unit.INSTANCE;
                }
                CameraControls camera = ((CameraSessionHandle) this.receiver).controlsProvider.get();
                boolean requested = this.flag;
                ResumeModeSettings processor = camera.resumeSettings;
                // The write happens under the settings object's own lock.
                synchronized (processor.lock) {
                    processor.activeResumeMode = requested;
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Mode 2 constructor; it captures the camera handle and the requested flag together.
     */
    public ModeSwitchCoroutine(Continuation continuation, CameraSessionHandle camera, boolean z) {
        super(2, continuation);
        this.mode = 2;
        this.receiver = camera;
        this.flag = z;
    }

    /**
     * Mode 0 constructor; it captures the flag, and the owner arrives later through create.
     */
    public ModeSwitchCoroutine(boolean z, Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.flag = z;
    }

    /**
     * Mode 1 constructor; it captures the Context, and the flag arrives later through create.
     */
    public ModeSwitchCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.receiver = context;
    }
}
