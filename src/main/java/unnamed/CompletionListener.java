/*
 * Callback base with a completion hook and an error hook.
 */
package unnamed;

public abstract class CompletionListener {
    public abstract void onComplete();

    public abstract void onError(Throwable th);
}
