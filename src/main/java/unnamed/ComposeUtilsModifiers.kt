package unnamed

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The dp modifiers that ComposeUtils's Java calls with the compiler's default masks (Java can't
 * call their dp forms, whose names the value class mangles).
 */
object ComposeUtilsModifiers {
    /** Modifier.padding(start, top, end, bottom) with padding$default's mask: bit 1 start, 2 top, 4 end, 8 bottom default to 0. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, mask: Int): Modifier = modifier.padding(
        start = if (mask and 1 != 0) 0.dp else start.dp,
        top = if (mask and 2 != 0) 0.dp else top.dp,
        end = if (mask and 4 != 0) 0.dp else end.dp,
        bottom = 0.dp,
    )

    /** Modifier.padding(PaddingValues(start, top, end, bottom)). */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)

    /** Modifier.defaultMinSize with defaultMinSize$default's mask: bit 1 width, 2 height default to unspecified. */
    @JvmStatic
    fun defaultMinSize(modifier: Modifier, minWidth: Float, minHeight: Float, mask: Int): Modifier = modifier.defaultMinSize(
        minWidth = if (mask and 1 != 0) Dp.Unspecified else minWidth.dp,
        minHeight = if (mask and 2 != 0) Dp.Unspecified else minHeight.dp,
    )
}
