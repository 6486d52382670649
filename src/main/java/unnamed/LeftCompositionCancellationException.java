package unnamed;

public final class LeftCompositionCancellationException extends d92 {
    // i selects which of the two messages the exception carries
    public LeftCompositionCancellationException(int i) {
        // Any i other than 1 gives the rememberCoroutineScope message.
        super(1, i == 1 ? "The coroutine scope left the composition" : "rememberCoroutineScope left the composition");
    }
}
