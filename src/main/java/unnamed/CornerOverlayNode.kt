package unnamed

import androidx.compose.ui.draw.CacheDrawModifierNode
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.node.DelegatingNode

/** The cache of a drawWithCache node (Compose builds and keeps the real CacheDrawScope itself). */
class CornerOverlayState

/**
 * A drawWithCache node (Compose's CacheDrawModifierNode): [corners] builds the drawing from the
 * cache scope (a (CacheDrawScope) -> DrawResult); [refresh] rebuilds it after [corners] changed.
 */
class CornerOverlayNode(@JvmField val state: CornerOverlayState, @JvmField var corners: Any) : DelegatingNode() {
    @Suppress("UNCHECKED_CAST")
    private val cache = delegate(CacheDrawModifierNode { (corners as (CacheDrawScope) -> DrawResult).invoke(this) })

    fun refresh() = cache.invalidateDrawCache()
}
