/*
 * Delegates start to its body's e(), whichever label it holds.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DelayedStarter(val kind: DelayedStarterBody, val label: Int) {
    suspend fun start(scope: CoroutineScope) {
        when (label) {
            0 -> kind.e()
            else -> kind.e()
        }
    }
}
