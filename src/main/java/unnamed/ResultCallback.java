package unnamed;

public final class ResultCallback implements ActionHandler {
    public final int kind;
    public final ClientConfig owner;

    public ResultCallback(ClientConfig clientConfig, Object unusedArg) {
        this.kind = 1;
        this.owner = clientConfig;
    }

    public ResultCallback(ClientConfig clientConfig) {
        this.kind = 0;
        this.owner = clientConfig;
    }

    @Override
    public final Object handle(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores its argument and returns a new Reaction on each call: the onDispose that
                // closes the client.
                return new Reaction(4, this.owner);
            default:
                Throwable th = (Throwable) obj;
                // Only a non-null throwable is reported, and always as UNKNOWN.
                if (th != null) {
                    android.util.Log.w("HttpClient", "client ended with an error (UNKNOWN)", th);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
