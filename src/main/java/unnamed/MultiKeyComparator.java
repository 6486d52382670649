/*
 * A Comparator whose rule is picked by mode. Mode 0 compares by a series of key extractors in
 * turn, mode 1 defers to a two-argument function that returns a Number, and any other mode orders
 * codec info holders by their target class.
 */
package unnamed;

import android.media.MediaCodec;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function2;

public final class MultiKeyComparator implements Comparator {
    public final int mode;
    public final Object data;

    public MultiKeyComparator(int i, Object obj) {
        this.mode = i;
        this.data = obj;
    }

    @Override
    public final int compare(Object a, Object b) {
        int cmp;
        switch (this.mode) {
            case 0: {
                // Keys are tried in array order and the first non-zero result decides. An empty
                // array returns 0, meaning equal, and compareValues places null keys before
                // non-null ones.
                ActionCallback[] keys = (ActionCallback[]) this.data;
                cmp = 0;
                for (ActionCallback key : keys) {
                    Comparable ka = (Comparable) key.apply(a);
                    Comparable kb = (Comparable) key.apply(b);
                    cmp = ComparisonsKt.compareValues(ka, kb);
                    if (cmp != 0) {
                        break;
                    }
                }
                return cmp;
            }
            case 1: {
                Function2 fn = (Function2) this.data;
                return ((Number) fn.invoke(a, b)).intValue();
            }
            default: {
                CodecFilter filter = (CodecFilter) this.data;
                CodecInfoHolder infoA = (CodecInfoHolder) a;
                CodecInfoHolder infoB = (CodecInfoHolder) b;
                // getClass only forces a NullPointerException when data is null; the filter plays
                // no other part in the ordering.
                filter.getClass();
                // MediaCodec targets sort last, the two leading output types first
                Class ctorA = infoA.config.targetClass;
                // Example: targets LeadingOutput and MediaCodec rank 0 and 2, so compare returns
                // -2. Any other target class ranks 1.
                int priA = (ctorA == MediaCodec.class) ? 2 : (ctorA == LeadingOutput.class || ctorA == LeadingSurfaceOutput.class) ? 0 : 1;
                Class ctorB = infoB.config.targetClass;
                int priB = (ctorB == MediaCodec.class) ? 2 : (ctorB == LeadingOutput.class || ctorB == LeadingSurfaceOutput.class) ? 0 : 1;
                return priA - priB;
            }
        }
    }
}
