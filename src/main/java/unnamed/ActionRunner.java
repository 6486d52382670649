/*
 * Adapts owner.execute() to a Kotlin no-argument function: invoke runs it and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    public final int id;
    public final ActionOwner owner;

    public ActionRunner(ActionOwner actionOwner, int i) {
        this.id = i;
        this.owner = actionOwner;
    }

    @Override
    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        // Case 0 and the default branch make the same execute call, so the result does not depend
        // on id.
        switch (this.id) {
            case 0:
                this.owner.execute();
                return unit;
            default:
                this.owner.execute();
                return unit;
        }
    }
}
