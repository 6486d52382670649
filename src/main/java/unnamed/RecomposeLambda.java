/*
 * Holds every argument of one ComposableFunctions.render call so the call can be replayed. invoke
 * casts its first argument to Composer, does not read the second, passes the stored values with an
 * updated change mask to render, and returns UnitValue.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class RecomposeLambda
implements Lambda2 {
    public final Action composer;
    public final StateHolder state;
    public final boolean enabled;
    public final ThemeSpec theme;
    public final Target locals;
    public final RenderContext context;
    public final int changed;
    public final int flags;

    public RecomposeLambda(int changed, int flags, RenderContext context, Action composer, ThemeSpec theme, StateHolder state, Target locals, boolean enabled) {
        this.composer = composer;
        this.state = state;
        this.enabled = enabled;
        this.theme = theme;
        this.locals = locals;
        this.context = context;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object hostObject, Object changedObject) {
        Composer host = (Composer)hostObject;
        // The lowest bit of changed is set before ChangeFlags.update turns it into the mask passed
        // to render.
        int updatedChanged = ChangeFlags.update(this.changed | 1);
        ComposableFunctions.render(this.composer, this.state, this.enabled, this.theme, this.locals, this.context, host, updatedChanged, this.flags);
        return UnitValue.INSTANCE;
    }
}
