/*
 * Acceptor that forwards each accepted object to a RequestDispatcher, with kind fixed at
 * construction choosing how: kinds 0 and 1 pass a PendingRequest to handleRequest, kind 1 also
 * records it as the dispatcher's pending request, and any other kind passes a ResultEvent to
 * handleResult.
 */
package unnamed;

public final class ResultConsumer implements Acceptor {
    public final int kind;
    public final RequestDispatcher target;

    public ResultConsumer(RequestDispatcher dispatcher, int i) {
        this.kind = i;
        this.target = dispatcher;
    }

    @Override
    public final void accept(Object obj) {
        RequestDispatcher dispatcher = this.target;
        int i = this.kind;
        switch (i) {
            case 0:
                dispatcher.handleRequest((PendingRequest) obj);
                break;
            case 1:
                PendingRequest request = (PendingRequest) obj;
                dispatcher.handleRequest(request);
                ValueSlot slot = (ValueSlot) dispatcher.pendingSlot;
                // The slot must be empty before the request is stored, so a second kind-1 request
                // arriving before the slot is cleared fails here.
                DocCameraUtils.checkConditionOrFail("Pending request should be null", ((PendingRequest) slot.value) == null);
                slot.value = request;
                break;
            default:
                dispatcher.handleResult((ResultEvent) obj);
                break;
        }
    }
}
