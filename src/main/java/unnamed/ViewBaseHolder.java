package unnamed;

import android.view.View;

/**
 * The node ViewNodeFactory creates: its scope, binder and handler, the view it is shown in, the
 * host state and the handle the handler made. recreate drops the handle and makes a new one with
 * the handler when it is available; refresh takes the view and host state as they are now.
 */
public final class ViewBaseHolder extends BaseHolder {
    public ViewScope scope;
    public ViewBinder binder;
    public ViewHandler handler;
    public View view;
    public HostState hostState;
    public ViewHandle activeHandle;

    public ViewBaseHolder(ViewScope scope, ViewBinder binder, ViewHandler handler) {
        this.scope = scope;
        this.binder = binder;
        this.handler = handler;
    }

    public void recreate() {
        activeHandle = null;
        if (view != null && handler.isAvailable()) {
            activeHandle = handler.createHolder(view, null);
        }
    }

    public void refresh() {
        if (isAttached()) {
            view = ObjectUtils.requireView(this);
            hostState = new NodeHost(this).hostState;
        }
    }
}
