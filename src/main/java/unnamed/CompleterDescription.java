/*
 * Describes a SafeFuture by the tag of its completer, read from the future's completerRef. When
 * that reference yields null, it returns a message saying the completer was garbage collected
 * instead of a tag.
 */
package unnamed;

public final class CompleterDescription extends Description {
    public final SafeFuture reference;

    public CompleterDescription(SafeFuture reference) {
        this.reference = reference;
    }

    @Override
    public final String getDescription() {
        FutureCompleter completer = (FutureCompleter) this.reference.completerRef.get();
        if (completer == null) {
            Object value = "Completer object has been garbage collected, future will fail soon";
            return (String) value;
        }
        return "tag=[" + completer.tag + "]";
    }
}
