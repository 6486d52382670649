/*
 * Exposes fixed Compose size modifiers to Java as static fields and methods; each helper turns a
 * plain float into dp or a width fraction before applying it.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Size modifiers the compiled screens read (sizes in dp). */
object DefaultModifier {
    @JvmField val fillAll: Modifier = Modifier.fillMaxSize()
    @JvmField val fillMaxSize: Modifier = Modifier.fillMaxSize()
    /**
     * Fills only the width; a fraction of 0.5f takes half the available width.
     */
    @JvmStatic fun fill(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    /**
     * Sets width and height to the same dp value, so 48f gives a 48dp square.
     */
    @JvmStatic fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    @JvmStatic fun width(width: Float): Modifier = Modifier.width(width.dp)
}
