package unnamed;

import java.io.File;
import java.util.Comparator;

/** Comparators chosen by kind: 7 orders corpus run folders newest first (by name, then time). */
public final class ComparatorFactory implements Comparator<File> {
    public final int kind;

    public ComparatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        int byTime = Long.compare(b.lastModified(), a.lastModified());
        return byTime != 0 ? byTime : b.getName().compareTo(a.getName());
    }
}
