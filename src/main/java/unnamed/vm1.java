package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** androidx.lifecycle's LifecycleOwner, as DefaultLifecycleObserver's callbacks take it. */
public interface vm1 extends LifecycleOwner {
}
