package unnamed

/** One shot: the live detection it was fired on (null if none) and when the shutter went. */
class CursorState(@JvmField val snapshot: ResultSnapshot?) {
    @JvmField
    var capturedAt: Long = 0L
}
