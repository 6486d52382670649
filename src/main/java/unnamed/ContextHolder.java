/*
 * Pairs a ScopeJob with the AppCoroutineScope it runs in, and getContext hands back that scope. A
 * null context is rejected at construction by the getClass() call.
 */
package unnamed;

public final class ContextHolder implements ContextOwner {
    public final ScopeJob scope;
    public final AppCoroutineScope context;

    public ContextHolder(ScopeJob scope, AppCoroutineScope context) {
        context.getClass();
        this.scope = scope;
        this.context = context;
    }

    @Override
    public final AppCoroutineScope getContext() {
        return this.context;
    }
}
