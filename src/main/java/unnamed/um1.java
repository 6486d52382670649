package unnamed;

import androidx.lifecycle.LifecycleObserver;

/** androidx.lifecycle's LifecycleObserver under its short name (of0 extends it). */
public interface um1 extends LifecycleObserver {
}
