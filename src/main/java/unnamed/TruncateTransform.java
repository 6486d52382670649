package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/** Turns an item into its text, cut to at most limit characters. */
public final class TruncateTransform implements Function1 {
    public final int limit;

    public TruncateTransform(int limit) {
        this.limit = limit;
    }

    @Override
    public Object invoke(Object item) {
        return StringsKt.take(String.valueOf(item), limit);
    }
}
