/*
 * Resolves a TypefaceRequest to a TypefaceResult through a shared, lock-guarded cache. A cacheable
 * hit returns at once; otherwise the factory held in resourceHolder creates the typeface outside
 * the lock, and the result is cached only if cacheable and still absent. loadFontWithWeight first
 * shifts the weight by the style's adjustment, then calls loadFont.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceLoader implements FontResolver {
    public final TypefaceCache cache;
    public final FontRequestHook request;
    public final FontFamilyAdapter fontProvider;
    public final TaggedValueHolder resourceHolder;
    public final FontAdjustment style;

    public TypefaceLoader(FontRequestHook requestHook, FontAdjustment adjustment) {
        // Uses the cache from TypefaceCacheHolder rather than a new one, so every loader built
        // here shares cached typefaces.
        TypefaceCache sharedCache = TypefaceCacheHolder.cache;
        FontFamilyAdapter adapter = new FontFamilyAdapter();
        ErrorHandler handler = FontFamilyAdapter.exceptionHandler;
        Dispatcher dispatcher = DispatcherHolder.defaultDispatcher;
        handler.getClass();
        ScopeFactory.create(LangUtils.combine(handler, dispatcher).plus(kotlin.coroutines.EmptyCoroutineContext.INSTANCE).plus(new ParentJob(null)));
        TaggedValueHolder holder = new TaggedValueHolder(19);
        this.request = requestHook;
        this.style = adjustment;
        this.cache = sharedCache;
        this.fontProvider = adapter;
        this.resourceHolder = holder;
        new ShutdownTask(14, this);
    }

    public final TypefaceResult loadFont(TypefaceRequest fontRequest) {
        TypefaceCache typefaceCache = this.cache;
        // Under the cache lock, a hit marked non-cacheable is evicted, with the entry count
        // decremented only when something was actually removed, so the font is created again
        // below.
        synchronized ((SyncLock) typefaceCache.lock) {
            TypefaceResult cached = (TypefaceResult) ((BoundedCache) typefaceCache.entries).get(fontRequest);
            if (cached != null) {
                if (cached.cacheable) {
                    return cached;
                }
                BoundedCache entries = (BoundedCache) typefaceCache.entries;
                Object removed;
                synchronized (entries.lock) {
                    MapHolder store = entries.store;
                    store.getClass();
                    removed = store.map.remove(fontRequest);
                    if (removed != null) {
                        entries.size--;
                    }
                }
                TypefaceResult removedResult = (TypefaceResult) removed;
            }
        }
        TypefaceResult result;
        // Creation runs outside the cache lock, so a slow load does not block other lookups; two
        // threads missing on the same request may both create a typeface.
        try {
            this.fontProvider.getClass();
            FontSource fontSource = fontRequest.fontFamily;
            TypefaceFactory typefaces = (TypefaceFactory) this.resourceHolder.value;
            int fontStyle = fontRequest.fontStyle;
            FontWeightValue weight = fontRequest.fontWeight;
            Typeface typeface;
            // A null source or a DefaultFontSource goes to createDefault, a NamedFontFamily to
            // createNamed, and any other source leaves result null.
            if (fontSource != null && !(fontSource instanceof DefaultFontSource)) {
                if (!(fontSource instanceof NamedFontFamily)) {
                    result = null;
                } else {
                    typeface = typefaces.createNamed((NamedFontFamily) fontSource, weight, fontStyle);
                    result = new TypefaceResult(typeface);
                }
            } else {
                typeface = typefaces.createDefault(weight, fontStyle);
                result = new TypefaceResult(typeface);
            }
            if (result == null) {
                // This exception, like any thrown by the factory, is caught below and rethrown
                // wrapped in a new IllegalStateException.
                throw new IllegalStateException("Could not load font");
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load font", e);
        }
        synchronized ((SyncLock) typefaceCache.lock) {
            // Stores only if no other thread cached this request meanwhile and the result is
            // cacheable, so an existing entry is never overwritten.
            if (((BoundedCache) typefaceCache.entries).get(fontRequest) == null && result.cacheable) {
                ((BoundedCache) typefaceCache.entries).put(fontRequest, result);
            }
        }
        return result;
    }

    public final TypefaceResult loadFontWithWeight(FontSource fontSource, FontWeightValue weight, int i, int i2) {
        this.style.getClass();
        int i3 = this.style.weightAdjustment;
        // Zero and Integer.MAX_VALUE leave the weight untouched; otherwise the sum is clamped to
        // 1..1000, so 400 with +300 gives 700 and 900 with +300 gives 1000.
        if (i3 != 0 && i3 != Integer.MAX_VALUE) {
            weight = new FontWeightValue(ContinuationUtils.clamp(weight.weight + i3, 1, 1000));
        }
        this.request.getClass();
        return loadFont(new TypefaceRequest(fontSource, weight, i, i2, null));
    }
}
