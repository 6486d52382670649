package unnamed

class ZoomAnimator(
    val zoomState: qw1,
    val offsetState: qw1,
    val minX: Float,
    val minY: Float,
    val maxX: Float,
    val maxY: Float,
) {
    suspend fun run(scope: u23) {
        d43.b(scope, 2)
        do {
            val event = scope.c(ba2.Main)
            val zoomChange = ev2.h(event)
            val groups = event.a
            val pan = ev2.f(event)
            if (zoomChange != 1f || !c02.c(pan, 0L)) {
                // Zoom is multiplied by the pinch factor and clamped to 1..10, e.g. 8 × 1.5 = 12
                // becomes 10.
                zoomState.value = pm2.B(ZoomMath.zoomValue(zoomState) * zoomChange, 1f, 10f)
                val movedOffset = c02.f((offsetState.value as c02).a, pan)
                val zoom = (zoomState.value as Number).toFloat()
                // The offset is clamped with the new zoom, so a zoom-out can pull the view back
                // inside bounds.
                val next = ZoomMath.clampOffset(minX, minY, maxX, maxY, movedOffset, zoom)
                offsetState.value = c02(next)
                groups.forEach { it.a() }
            }
        } while (groups.any { it.d })
    }
}
