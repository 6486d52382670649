/*
 * Lifecycle observer whose start, stop and resume callbacks do nothing unless overridden.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;

public interface DefaultLifecycleObserver extends LifecycleObserver {
    default void onStart(vm1 eventType) {
    }

    default void onStop(vm1 root) {
    }

    default void onResume(vm1 root) {
    }
}
