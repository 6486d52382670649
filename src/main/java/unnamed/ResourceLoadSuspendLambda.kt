/*
 * Picks one of three input-handling paths by kind, all bound to the same session. Kind 0 runs a
 * ScopeProvider through CoroutineActive.runInScope. Kind 1 waits on each gesture of the repository
 * with a selection update. Any other kind passes a start callback, two end callbacks and a general
 * session callback to GestureDetection.detect.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture

class ResourceLoadSuspendLambda(private val repository: ResourceRepository, private val session: SelectionListener, private val kind: Int) {
    suspend fun run() {
        when (kind) {
            0 -> CoroutineActive.runInScope(ScopeProvider(repository, session, null, 2))
            // awaitEachGesture is an extension on a pointer input scope, so the repository is used
            // here as that scope.
            1 -> repository.awaitEachGesture(SelectionUpdateLambda(session, null, 1))
            else -> {
                val state = repository
                val sessionStart = SessionStartCallback(session, 0)
                val sessionEnd = SessionEndCallback(session, 0)
                // This end callback differs from sessionEnd only in its integer argument.
                val sessionEndAlt = SessionEndCallback(session, 1)
                val sessionCallback = SessionCallback(12, session)
                GestureDetection.detect(state, sessionStart, sessionEnd, sessionEndAlt, sessionCallback)
            }
        }
    }
}
