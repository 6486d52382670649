package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** The source of a lifecycle event: androidx.lifecycle's LifecycleOwner under the app's name. */
public interface InputEvent extends LifecycleOwner {
}
