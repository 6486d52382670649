package unnamed;

/** CallbackToFutureAdapter's Completer: the tag it was made with. */
public final class FutureCompleter {
    public Object tag;
}
