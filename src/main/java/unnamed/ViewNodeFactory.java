/*
 * Creates a ViewBaseHolder from a scope, binder and handler. On update it copies these onto an
 * existing holder, recreates the holder when the handler, view or host state differs from before,
 * and then refreshes it.
 */
package unnamed;

import android.view.View;

public final class ViewNodeFactory extends NodeElement {

    public final ViewScope scope;

    public final ViewBinder binder;

    public final ViewHandler handler;

    public ViewNodeFactory(ViewScope viewScope, ViewBinder viewBinder, ViewHandler viewHandler) {
        this.scope = viewScope;
        this.binder = viewBinder;
        this.handler = viewHandler;
    }

    @Override
    public final BaseHolder create() {
        return new ViewBaseHolder(this.scope, this.binder, this.handler);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is identity, so two factories with equal fields still compare unequal.
        if (obj != this) {
            return false;
        }
        return true;
    }

    @Override
    public final void update(BaseHolder baseHolder) {
        // update expects a holder made by create; any other BaseHolder type fails this cast.
        ViewBaseHolder viewBaseHolder = (ViewBaseHolder) baseHolder;
        // The old handler, view and host state are read before the fields are overwritten, so the
        // comparisons below see the previous values.
        ViewHandler previousHandler = viewBaseHolder.handler;
        View previousView = viewBaseHolder.view;
        HostState previousState = viewBaseHolder.hostState;
        viewBaseHolder.scope = this.scope;
        viewBaseHolder.binder = this.binder;
        ViewHandler newHandler = this.handler;
        viewBaseHolder.handler = newHandler;
        View currentView = ObjectUtils.requireView(viewBaseHolder);
        HostState currentState = NodeUtils.requireNode(viewBaseHolder).hostState;
        // Recreate only when something the existing instance depends on has changed.
        if (viewBaseHolder.activeHandle != null) {
            Event2 event = HolderEvents.event;
            if (((!Float.isNaN(Float.NaN) || !Float.isNaN(Float.NaN)) && !newHandler.isAvailable()) || !FloatEquality.areEqual(Float.NaN, Float.NaN) || !FloatEquality.areEqual(Float.NaN, Float.NaN) || !newHandler.equals(previousHandler) || !currentView.equals(previousView) || !ObjectUtils.areEqual(currentState, previousState)) {
                viewBaseHolder.recreate();
            }
        }
        // The refresh runs on every update, whether or not the holder was recreated.
        viewBaseHolder.refresh();
    }

    @Override
    public final int hashCode() {
        // Combines the scope, binder and handler hashes with several constants using the usual
        // multiply-by-31 chaining.
        return this.handler.hashCode() + ((this.binder.hashCode() + HashUtils.hashBoolean(HashUtils.hashFloat(Float.NaN, HashUtils.hashFloat(Float.NaN, IntUtils.hashLong(HashUtils.hashBoolean(HashUtils.hashFloat(Float.NaN, this.scope.hashCode() * 961, 31), 31, true), 31, 9205357640488583168L), 31), 31), 31, true)) * 31);
    }
}
