package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** The Ktor client config, the OkHttp engine's config and the OkHttp engine, under the app's names. */
typealias PipelineBuilder = HttpClientConfig<OkHttpConfig>
typealias PipelineConfig = OkHttpConfig
typealias Pipeline = OkHttpEngine

/**
 * The app's Ktor HttpClient (OkHttp engine), built from an engine and a client config as
 * HttpClient(engine, config) builds it. Ktor's HttpClient is a final class, so this one holds the
 * real client in [http] and is, like it, a CoroutineScope and Closeable.
 */
class ClientConfig(pipeline: Pipeline, hub: PipelineBuilder) : CoroutineScope, Closeable {
    @JvmField
    val http: HttpClient = HttpClient(pipeline, hub)

    override val coroutineContext: CoroutineContext
        get() = http.coroutineContext

    override fun close() = http.close()
}
