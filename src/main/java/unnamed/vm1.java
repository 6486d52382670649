package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** androidx.lifecycle's LifecycleOwner under its short name, as of0's callbacks take it. */
public interface vm1 extends LifecycleOwner {
}
