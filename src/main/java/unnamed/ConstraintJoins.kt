/*
 * Java-callable statics over Compose's Constraints extensions for offsetting bounds and clamping a
 * size into them.
 */
package unnamed

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.offset

/** Compose's Constraints helpers on packed constraints, for Java callers. */
object ConstraintUtils {
    @JvmStatic
    @JvmName("offset")
    fun offset(horizontal: Int, vertical: Int, constraints: Constraints): Constraints =
        constraints.offset(horizontal, vertical)

    /**
     * The width is clamped into minWidth..maxWidth. For example, 500 under minimum 0 and maximum
     * 300 gives 300.
     */
    @JvmStatic
    @JvmName("constrainWidth")
    fun constrainWidth(constraints: Constraints, width: Int): Int = constraints.constrainWidth(width)

    @JvmStatic
    @JvmName("constrainHeight")
    fun constrainHeight(constraints: Constraints, height: Int): Int = constraints.constrainHeight(height)
}
