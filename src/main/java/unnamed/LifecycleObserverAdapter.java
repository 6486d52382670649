/*
 * Routes input state events to one of four kinds of receiver, chosen by the constructor and
 * recorded in kind. The kinds are direct callbacks followed by an optional chained listener, a
 * one-shot resume of pending work on start, activation and teardown of a binding, and handler
 * lists taken from a ClassInfo. target and delegate hold the two objects each kind needs.
 * onStateChanged casts them back according to kind, so each constructor must store the pair its
 * branch expects.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class LifecycleObserverAdapter implements InputEventListener {
    // Selects which of the wrapped observers the events are forwarded to.
    public final int kind;
    /**
     * Receiver of the events: the callbacks, holder, binding or input listener, depending on kind.
     */
    public final Object target;
    /**
     * Second object for the kind: the chained listener (may be null), the Pending, the holder to
     * detach from, or the ClassInfo.
     */
    public final Object delegate;

    public LifecycleObserverAdapter(LifecycleCallbacks callbacks, InputEventListener listener) {
        kind = 0;
        // Calling getClass() throws a NullPointerException straight away when callbacks is null.
        callbacks.getClass();
        target = callbacks;
        delegate = listener;
    }

    public LifecycleObserverAdapter(InputListener inputListener) {
        kind = 3;
        target = inputListener;
        Registry registry = Registry.INSTANCE;
        Class<?> cls = inputListener.getClass();
        // The ClassInfo is reused from the registry's cache for this listener class when present,
        // and created otherwise.
        ClassInfo info = (ClassInfo) registry.infoCache.get(cls);
        delegate = info == null ? registry.createInfo(cls, null) : info;
    }

    @Override
    public final void onStateChanged(InputEvent event, InputState state) {
        int i = kind;
        Object delegate = this.delegate;
        Object obj = this.target;
        switch (i) {
            case 0:
                LifecycleCallbacks callbacks = (LifecycleCallbacks) obj;
                // Only start, resume and stop reach the callbacks; create, pause and destroy do
                // nothing to them but still fall through to the chained listener below.
                switch (state) {
                    case ON_CREATE:
                        callbacks.getClass();
                        break;
                    case ON_START:
                        callbacks.onStart(event);
                        break;
                    case ON_RESUME:
                        callbacks.onResume(event);
                        break;
                    case ON_PAUSE:
                        callbacks.getClass();
                        break;
                    case ON_STOP:
                        callbacks.onStop(event);
                        break;
                    case ON_DESTROY:
                        callbacks.getClass();
                        break;
                    // ON_ANY is reported as an error and returns early, so the chained listener
                    // never sees it.
                    case ON_ANY:
                        ErrorUtil.report("ON_ANY must not been send by anybody");
                        return;
                    default:
                        Exhaustive.fail();
                        return;
                }
                InputEventListener listener = (InputEventListener) delegate;
                if (listener != null) {
                    listener.onStateChanged(event, state);
                    return;
                }
                return;
            case 1:
                // On ON_START the adapter unregisters itself before resuming, so the pending work
                // is resumed by this adapter only once.
                if (state == InputState.ON_START) {
                    ((LifecycleHolder) obj).removeObserver(this);
                    ((Pending) delegate).resume();
                    return;
                }
                return;
            case 2:
                LifecycleBinding binding = (LifecycleBinding) obj;
                switch (state) {
                    case ON_STOP:
                        binding.setActive(false);
                        break;
                    // Destroy first removes the binding from its registration's member set; only
                    // when it was actually a member are the owner's current, pending and active
                    // records cleared and refresh called.
                    case ON_DESTROY:
                        Tuple2 registration = binding.registration;
                        if (registration != null && ((LinkedHashSet) registration.members).remove(binding)) {
                            Owner owner = (Owner) registration.owner;
                            owner.getClass();
                            // If the binding was the owner's current one, the current state and
                            // data are reset along with it.
                            if (binding == owner.current) {
                                owner.current = null;
                                owner.currentState = 0;
                                owner.currentData = null;
                            }
                            owner.pending.remove(binding);
                            owner.active.remove(binding);
                            binding.registration = null;
                            owner.refresh();
                        }
                        ((LifecycleHolder) delegate).removeObserver(this);
                        break;
                    case ON_START:
                        binding.setActive(true);
                        break;
                }
                return;
            default:
                // Handlers registered for the exact state run first, then those registered for
                // ON_ANY, each given the event, the state and the target.
                HashMap handlers = ((ClassInfo) delegate).handlers;
                ClassInfo.invokeHandlers((List) handlers.get(state), event, state, obj);
                ClassInfo.invokeHandlers((List) handlers.get(InputState.ON_ANY), event, state, obj);
                return;
        }
    }

    public LifecycleObserverAdapter(LifecycleBinding binding, CallbackOwner callbackOwner, LifecycleHolder holder) {
        this.kind = 2;
        target = binding;
        delegate = holder;
    }

    public LifecycleObserverAdapter(LifecycleHolder holder, Pending pending) {
        this.kind = 1;
        target = holder;
        delegate = pending;
    }
}
