package unnamed;

import java.util.ArrayList;

/** The owner's on-end-apply-changes listeners (Compose's MutableVector of Function0). */
public final class CallbackList extends ArrayList<Object> {
}
