package unnamed;

import androidx.lifecycle.LifecycleObserver;

/** androidx.lifecycle's LifecycleObserver (a marker) under the app's name. */
public interface InputListener extends LifecycleObserver {
}
