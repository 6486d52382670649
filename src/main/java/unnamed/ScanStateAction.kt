package unnamed

import android.graphics.BitmapFactory
import android.util.Log
import androidx.compose.runtime.MutableState
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Remover tab's "remove background" action: runs the cutout on the picture in [sourceImage]
 * with the states it is given, on the device ([ModelMode.OnDevice], the session's CutoutRunner on
 * a background dispatcher) or on the server ([ModelMode.Server], the picture POSTed to
 * [serverUrl], a PNG back), and puts the PNG into [resultImage] with a line in [resultInfo].
 * [processing] is true while it runs; a second call meanwhile does nothing.
 */
class ScanStateAction(
    private val scope: CoroutineScope,
    private val sourceImage: MutableState<Any?>,
    private val processing: MutableState<Any?>,
    private val resultInfo: MutableState<Any?>,
    private val resultImage: MutableState<Any?>,
    private val sourceInfo: MutableState<Any?>,
    private val session: Session,
    private val client: ClientConfig,
    private val modelMode: MutableState<Any?>,
    private val serverUrl: MutableState<Any?>,
) : Action {
    override fun invoke(): Any {
        val bytes = sourceImage.value as ByteArray? ?: return Unit
        if (processing.value == true) return Unit
        processing.value = true
        resultImage.value = null
        resultInfo.value = null
        if (sourceInfo.value == null) sourceInfo.value = describe(bytes)
        val mode = modelMode.value as ModelMode
        scope.launch {
            val started = System.nanoTime()
            try {
                val png = if (mode == ModelMode.Server) {
                    removeOnServer(serverUrl.value as String, bytes)
                } else {
                    withContext(Dispatchers.Default) { session.cutout.removeBackground(bytes) }
                        ?: error("the background model is not downloaded yet")
                }
                val millis = (System.nanoTime() - started) / 1_000_000
                resultImage.value = png
                resultInfo.value = describe(png) + " \u00b7 $millis ms \u00b7 " +
                    if (mode == ModelMode.Server) "server" else "on device"
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Log.w("Remover", "background removal failed", e)
                resultInfo.value = "Failed: " + (e.message ?: e.javaClass.simpleName)
            } finally {
                processing.value = false
            }
        }
        return Unit
    }

    private suspend fun removeOnServer(url: String, bytes: ByteArray): ByteArray {
        val response: HttpResponse = client.http.post(url) {
            contentType(ContentType.Application.OctetStream)
            setBody(bytes)
        }
        if (!response.status.isSuccess()) error("the server answered ${response.status}")
        return response.body()
    }

    private fun describe(bytes: ByteArray): String {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        return "${options.outWidth}\u00d7${options.outHeight} \u00b7 ${bytes.size / 1024} KB"
    }
}
