/*
 * Turns the subscriber count into a playback command. Any subscriber gives START. Otherwise STOP
 * is sent, then it waits out the replay expiration and resets the replay cache.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun replayFlow(owner: WhileSubscribed, controller: FlowCollector<PlaybackCommand>, playback: Int) {
    val expirationMillis: Long = owner.replayExpirationMillis
    if (playback > 0) {
        controller.emit(PlaybackCommand.START)
        return
    }
    kotlinx.coroutines.delay(0L)
    // With an expiration of zero, STOP and the wait are skipped.
    if (expirationMillis > 0L) {
        controller.emit(PlaybackCommand.STOP)
        kotlinx.coroutines.delay(expirationMillis)
    }
    controller.emit(PlaybackCommand.STOP_AND_RESET_REPLAY_CACHE)
}
