package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;

/** androidx.lifecycle's DefaultLifecycleObserver under the app's name. */
public interface LifecycleCallbacks extends DefaultLifecycleObserver {
}
