package unnamed;

import androidx.lifecycle.LifecycleObserver;

/** A Lifecycle as the adapter uses it: an observer removes itself. */
public interface LifecycleHolder {
    void removeObserver(LifecycleObserver observer);
}
