/*
 * A FormatMatch that carries a list of formats; equality, hashing and its text all come from that
 * list, so instances with equal lists compare equal and hash alike.
 */
package unnamed;

import java.util.ArrayList;

public final class AmbiguousFormat implements FormatMatch {
    public final ArrayList formats;

    /**
     * The list is stored as passed, not copied, so later changes by the caller show through equals
     * and hashCode.
     */
    public AmbiguousFormat(ArrayList arrayList) {
        this.formats = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AmbiguousFormat)) {
            return false;
        }
        return this.formats.equals(((AmbiguousFormat) obj).formats);
    }

    public final int hashCode() {
        return this.formats.hashCode();
    }

    public final String toString() {
        return "Ambiguous(formats=" + this.formats + ")";
    }
}
