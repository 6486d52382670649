package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

/** The owner that ActionRunner and DeferredInvocation call back into. */
public interface ActionOwner {
    void execute();

    void perform(Action action, ActionState state, LayoutDirection layoutDirection);
}
