/*
 * Delegates run to its body's f(), whichever label it holds.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DelayedRunner(val kind: DelayedRunnerBody, val label: Int) {
    suspend fun run(scope: CoroutineScope) {
        when (label) {
            0 -> kind.f()
            else -> kind.f()
        }
    }
}
