/*
 * Prepares one image for upload as a training sample. It passes the raw bytes through
 * engine.handle to get a second byte array. It then computes a size limit from the quad's bounds
 * and the longer image side, and sends both byte arrays with the tokens and the current time. Kind
 * 0 forwards the request's flag, while any other kind sends true in its place.
 */
package unnamed

class UploadSuspendLambda(private val request: PipelineRequest, private val engine: ActionHandler, private val uploader: ClientConfig, private val uploadId: String, private val sessionToken: String, private val clientId: String, private val kind: Int) {
    suspend fun run(): Boolean {
        val  requestK = request.imageBytes
        val  quad = request.quad
        // The cast throws a ClassCastException if handle returns anything other than a ByteArray.
        val  rotationState = engine.handle(requestK) as ByteArray
        val  orientation = request.orientation
        val size = request.size
        // For a 1920x1080 image, maxSide is 1920, whichever side it comes from.
        val maxSide = maxOf(size.width, size.height)
        val bounds = GeometryUtils2.bounds(quad)
        val limit = GeometryUtils2.limit(bounds, maxSide)
        val  timestamp = System.currentTimeMillis()
        return when (kind) {
            0 -> UploadNotifier.uploadTrainingSample(uploader, ApiConfig.uploadBase, uploadId, requestK, quad, orientation, request.flag, rotationState, null, limit, sessionToken, clientId, timestamp)
            else -> UploadNotifier.uploadTrainingSample(uploader, ApiConfig.uploadBase, uploadId, requestK, quad, orientation, true, rotationState, null, limit, sessionToken, clientId, timestamp)
        }
    }
}
