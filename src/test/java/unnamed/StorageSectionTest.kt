package unnamed

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The storage and settings section: figures, deleting the recordings, its dialogs and options. */
@RunWith(RobolectricTestRunner::class)
class StorageSectionTest {
    @get:Rule
    val rule = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Three recorded scans of 1000 bytes each, the first one uploaded. */
    private fun recordCorpus(): File {
        val corpus = File(context.getExternalFilesDir(null), "corpus")
        for (i in 0 until 3) {
            val dir = File(corpus, "scan$i").apply { mkdirs() }
            File(dir, "image.jpg").writeBytes(ByteArray(1000))
            if (i == 0) File(dir, "uploaded.txt").writeText("")
        }
        return corpus
    }

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun showsTheRecordedCorpusAndDeletesIt() {
        val corpus = recordCorpus()
        rule.setContent { StorageScreenKt.PermissionScreen(currentComposer, 0) }
        waitForText("3 · 2 kB")
        rule.onNodeWithText("Waiting for upload").assertExists()
        rule.onNodeWithText("Delete recorded", substring = true).performClick()
        rule.onNodeWithText("Delete the automatic recordings?").assertExists()
        rule.onNodeWithText("Delete").performClick()
        waitForText("Deleted 3 recordings")
        waitForText("0 · 0 B")
        assertEquals(0, corpus.listFiles()!!.size)
    }

    @Test
    fun uploadLogDialogOpensAndCloses() {
        UploadStatus.entries.value = listOf("sent scan0")
        rule.setContent { StorageScreenKt.PermissionScreen(currentComposer, 0) }
        rule.onNodeWithText("Upload log").performClick()
        rule.onNodeWithText("sent scan0").assertExists()
        rule.onNodeWithText("Clear").performClick()
        assertTrue(UploadStatus.entries.value.isEmpty())
        rule.onNodeWithText("Close").performClick()
        assertFalse(rule.onAllNodes(hasText("Clear")).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun optionRowsRunTheirActions() {
        val opened = ArrayList<String>()
        rule.setContent {
            StorageScreenKt.OptionsPanel(Action { opened.add("remover") }, Action { opened.add("scanner") }, Action { opened.add("loyalty") },
                UpdateChecker(context, "http://127.0.0.1:9"), currentComposer, 0)
        }
        rule.onNodeWithText("Scan documents").performClick()
        rule.onNodeWithText("Loyalty cards").performClick()
        rule.onNodeWithText("Remove background").performClick()
        assertEquals(listOf("scanner", "loyalty", "remover"), opened)
    }
}
