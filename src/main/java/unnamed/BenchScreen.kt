package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tools.swoo.bgremoval.BenchActivity

/**
 * The benchmark screen's body: runs the benchmark the "bench" extra names (BackgroundJob case 4:
 * "priority" the warp-priority benchmark, anything else, a missing extra too, the ONNX
 * execution-provider benchmark) off the main thread and shows its report when it is done.
 */
@Composable
fun BenchScreen(mode: String?, activity: BenchActivity) {
    val report by produceState<String?>(null, mode) {
        @Suppress("UNCHECKED_CAST")
        val bench = BackgroundJob(mode, activity, null, 4) as (suspend CoroutineScope.() -> Any?)
        value = withContext(Dispatchers.Default, bench) as String
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp)) {
        Text(if (mode == "priority") "Warp priority benchmark" else "ONNX execution-provider benchmark")
        Text(report ?: "Running\u2026", fontFamily = FontFamily.Monospace, fontSize = 11.sp)
    }
}

/** BenchScreen as the composable lambda BenchActivity hands to setContent. */
fun benchContent(mode: String?, activity: BenchActivity): Any {
    val content: @Composable () -> Unit = { BenchScreen(mode, activity) }
    return content
}
