package unnamed;

public final class ResultCallback implements xz0 {
    public final int kind;
    public final ClientConfig owner;

    public ResultCallback(ClientConfig clientConfig, kf0 unusedArg) {
        this.kind = 1;
        this.owner = clientConfig;
    }

    public ResultCallback(ClientConfig clientConfig) {
        this.kind = 0;
        this.owner = clientConfig;
    }

    @Override
    public final Object h(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores its argument and returns a new Reaction on each call.
                return new Reaction(4, this.owner);
            default:
                Throwable th = (Throwable) obj;
                // Only a non-null throwable is reported, and always as UNKNOWN.
                if (th != null) {
                    this.owner.reporter.report(ErrorCodes.UNKNOWN);
                }
                return jd3.a;
        }
    }
}
