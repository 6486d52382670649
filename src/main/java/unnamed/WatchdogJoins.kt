package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

// Helpers of Watchdog.kt (an unidentified watchdog); its launched loop (j, kind 5) is not in the
// program.

/** SupervisorJob(parent). */
fun s03(parent: Job?): Job = SupervisorJob(parent)

/** The watchdog's config half that holds its dispatcher. */
class DispatcherConfig(@JvmField val dispatcher: CoroutineContext)

/** The block Watchdog.awaitTimeout waits in: the deferred's value. */
fun nq(deferred: CompletableDeferred<Any?>, @Suppress("UNUSED_PARAMETER") unused: Any?, @Suppress("UNUSED_PARAMETER") kind: Int): suspend CoroutineScope.() -> Any? =
    { deferred.await() }

/** The loop Watchdog launches (kind 5): not in the program, so it fails when it runs. */
fun j(config: Tuple2, name: String, owner: Watchdog, @Suppress("UNUSED_PARAMETER") unused: Any?, kind: Int): suspend CoroutineScope.() -> Unit =
    { throw IllegalStateException("Watchdog $name: its loop (kind $kind, config $config, owner $owner) is not in the program") }
