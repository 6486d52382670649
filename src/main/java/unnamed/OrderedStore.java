/*
 * Bundles an ordered set, an ordered map and a charset, all created once per instance. The final
 * fields only fix the references: callers can still change the collections' contents, and the raw
 * types accept any elements or keys.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Both collections keep insertion order. The charset is always UTF-8.
 */
public final class OrderedStore {
    public final LinkedHashSet SegmentsLoaderService;
    public final LinkedHashMap PartRange;
    public final Charset charset;

    public OrderedStore() {
        this.SegmentsLoaderService = new LinkedHashSet();
        this.PartRange = new LinkedHashMap();
        this.charset = StandardCharsets.UTF_8;
    }
}
