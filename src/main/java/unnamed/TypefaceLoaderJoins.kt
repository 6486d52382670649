package unnamed

import android.graphics.Typeface
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

// The Compose text names TypefaceLoader (Compose's FontFamilyResolverImpl) uses: its typeface
// request cache, the async-load scope's context, and the platform typefaces for API 28 and above
// (TaggedValueHolder type 19; below 28 it is ImageSupport's).

/** Compose's FontFamily.Resolver as FontFamilyResolverImpl implements it (a marker). */
interface FontResolver

/** Compose's PlatformFontLoader (a marker; the loader only keeps it). */
interface FontRequestHook

/** Compose's PlatformResolveInterceptor (AndroidFontResolveInterceptor): the weight adjustment. */
class FontAdjustment(@JvmField val weightAdjustment: Int)

/** Compose's FontFamily. */
interface FontSource

/** Compose's DefaultFontFamily (FontFamily.Default). */
class DefaultFontSource : FontSource

/** Compose's TypefaceResult.Immutable: a loaded typeface, cacheable. */
class TypefaceResult(@JvmField val typeface: Typeface) {
    @JvmField
    val cacheable = true
}

/** Compose's TypefaceRequest: the cache key of one resolve. */
data class TypefaceRequest(
    @JvmField val fontFamily: FontSource?,
    @JvmField val fontWeight: FontWeightValue,
    @JvmField val fontStyle: Int,
    @JvmField val fontSynthesis: Int,
    @JvmField val resourceLoaderCacheKey: Any?,
)

/** Compose's SynchronizedObject. */
class SyncLock

/** The map of a BoundedCache, eldest entry first. */
class MapHolder {
    @JvmField
    val map = LinkedHashMap<Any?, Any?>()
}

/** Compose's LruCache as the request cache uses it: at most maxSize entries, the eldest dropped. */
class BoundedCache(private val maxSize: Int) {
    @JvmField
    val lock = Any()

    @JvmField
    val store = MapHolder()

    @JvmField
    var size = 0

    fun get(key: Any?): Any? = synchronized(lock) { store.map[key] }

    fun put(key: Any?, value: Any?): Any? = synchronized(lock) {
        val previous = store.map.put(key, value)
        if (previous == null) {
            size++
        }
        while (size > maxSize) {
            store.map.remove(store.map.keys.first())
            size--
        }
        previous
    }
}

/** Compose's TypefaceRequestCache: its lock and its LRU of 16 results. */
class TypefaceCache {
    @JvmField
    val lock: Any = SyncLock()

    @JvmField
    val entries: Any = BoundedCache(16)
}

/** Compose's GlobalTypefaceRequestCache. */
object TypefaceCacheHolder {
    @JvmField
    val cache = TypefaceCache()
}

/** Compose's FontListFontFamilyTypefaceAdapter; its exception handler drops async-load errors. */
class FontFamilyAdapter {
    companion object {
        @JvmField
        val exceptionHandler = ErrorHandler { }
    }
}

/** CoroutineScope(context). */
object ScopeFactory {
    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}

/** The async-load scope's job: SupervisorJob(parent). */
class ParentJob(parent: Job?) : CompletableJob by SupervisorJob(parent)

/** Compose's PlatformTypefacesApi28: Typeface.create with the exact weight. */
class TypefacesApi28 : TypefaceFactory {
    override fun createDefault(weight: FontWeightValue, style: Int): Typeface = create(null, weight, style)

    override fun createNamed(family: NamedFontFamily, weight: FontWeightValue, style: Int): Typeface = create(family.name, weight, style)

    private fun create(name: String?, weight: FontWeightValue, style: Int): Typeface {
        if (style == 0 && weight == FontWeightValue.NORMAL && name.isNullOrEmpty()) {
            return Typeface.DEFAULT
        }
        val family = if (name.isNullOrEmpty()) Typeface.DEFAULT else Typeface.create(name, Typeface.NORMAL)
        return Typeface.create(family, weight.weight, style == 1)
    }
}
