/*
 * Holds a replay expiration in milliseconds; the constructor rejects a negative value through
 * ErrorUtil.fail, equality and hash depend on that value alone, and the text lists it only when it
 * is below Long.MAX_VALUE.
 */
package unnamed;

public final class WhileSubscribed {
    public final long replayExpirationMillis;

    public WhileSubscribed(long j) {
        this.replayExpirationMillis = j;
        if (j < 0) {
            ErrorUtil.fail(StringConcat.joinAround("replayExpiration(", j, " ms) cannot be negative"));
            throw null;
        }
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof WhileSubscribed)) {
            return false;
        }
        WhileSubscribed whileSubscribed = (WhileSubscribed) obj;
        if (this.replayExpirationMillis != whileSubscribed.replayExpirationMillis) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Long.hashCode(0L) is 0, so the hash equals Long.hashCode of the expiration.
        return Long.hashCode(this.replayExpirationMillis) + (Long.hashCode(0L) * 31);
    }

    public final String toString() {
        GrowableList parts = new GrowableList(2);
        long j = this.replayExpirationMillis;
        // Long.MAX_VALUE adds no part to the text, so only finite expirations appear, as in
        // replayExpiration=5000ms.
        if (j < Long.MAX_VALUE) {
            parts.add("replayExpiration=" + j + "ms");
        }
        GrowableList x = ListUtils.build(parts);
        return IntUtils.appendAndBuild(new StringBuilder("SharingStarted.WhileSubscribed("), CollectionJoiner.joinToString(x, null, null, null, null, 63), ')');
    }
}
