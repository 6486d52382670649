package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A restart scope's update block as the section's functions set it (scope.block = ...): of
 * registers this holder with the real ScopeUpdateScope, and a restart runs whatever block holds.
 */
public final class ScopeUpdate implements Function2<Composer, Integer, Unit> {
    public Function2 block;

    private ScopeUpdate() {
    }

    /** Null when the composer gave no scope (nothing in the body can restart). */
    public static ScopeUpdate of(ScopeUpdateScope scope) {
        if (scope == null) {
            return null;
        }
        ScopeUpdate update = new ScopeUpdate();
        scope.updateScope(update);
        return update;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if (block != null) {
            block.invoke(composer, changed);
        }
        return Unit.INSTANCE;
    }
}
