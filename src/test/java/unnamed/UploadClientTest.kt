package unnamed

import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The upload client's plain-text plugin (StateActionHandler 13) installed in a real Ktor client. */
@RunWith(RobolectricTestRunner::class)
class UploadClientTest {
    @Test
    fun plainTextPluginSendsWeightedAcceptCharsetAndReadsTheReply() = runBlocking {
        var acceptCharset: String? = null
        val engineConfig = OkHttpConfig().apply {
            // stands in for the network: records the request and answers with UTF-8 text without a charset
            addInterceptor(Interceptor { chain ->
                acceptCharset = chain.request().header("Accept-Charset")
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("caf\u00e9".toByteArray().toResponseBody("text/plain".toMediaType())).build()
            })
        }
        val plugin = createClientPlugin("AcceptCharset", ::OrderedStore) { StateActionHandler(13).handle(this) }
        val config = HttpClientConfig<OkHttpConfig>().apply {
            install(plugin) {
                SegmentsLoaderService.add(Charsets.ISO_8859_1)
                PartRange[Charsets.UTF_16] = 0.5f
                PartRange[Charsets.UTF_8] = 0.756f
            }
        }
        ClientConfig(OkHttpEngine(engineConfig), config).use { client ->
            val text = client.http.get("http://127.0.0.1:9/hello").body<String>()
            // ISO-8859-1 is added without a weight and comes first. UTF-8 comes before UTF-16, the
            // reverse of the order they were set in, and 0.756 is sent as q=0.76.
            assertEquals("ISO-8859-1,UTF-8;q=0.76,UTF-16;q=0.5", acceptCharset)
            assertEquals("caf\u00e9", text)
        }
    }
}
