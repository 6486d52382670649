package unnamed

suspend fun CaptureSession.stopCaptureJob(shouldEmitEvent: Boolean) {
    // Stays null while idle, so the callback is then never invoked.
    var result = null as CoroutineResult?

    if (!CaptureStateUtils.isIdle(this.currentRequest().state)) {
        // Captured before the state is reset to None.
        result = CaptureInfoFactory.create(this.currentRequest())
        if (shouldEmitEvent) {
            val code = CaptureStateUtils.stateCode(this.currentRequest().state)
            val errorCode = MathUtils.combine(code, code)
            val event = CaptureSession.createEvent(this.currentRequest().payload, errorCode)
            this.events.post(event)
        }
        // The state is reset whether or not the event is emitted, and the callback fires either way.
        this.setState(CaptureState.None)
    }

    if (result != null) {
        this.callback?.invoke(result.toCaptureResult())
    }
}
