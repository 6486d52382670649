/*
 * Adapter that receives events as an EventTarget and hands each one unchanged to the
 * ActionCallback given at construction.
 */
package unnamed;

public final class EventForwarder extends BaseHolder implements EventTarget {
    public final ActionCallback handler;

    public EventForwarder(ActionCallback actionCallback) {
        super();
        this.handler = actionCallback;
    }

    @Override
    public final void onEvent(EventListener what) {
        this.handler.invoke(what);
    }
}
