/*
 * Composes the storage section against a MediaStore provider and a recordings folder prepared on
 * disk. It then checks the figures the section shows, deleting the recordings, its dialogs, the
 * permission flow and the option rows. The figures load asynchronously, so each test waits for a
 * text through waitForText before asserting. Media is inserted with a relative path, and a picture
 * in another folder is not counted. UploadStatus.entries and UpdateChecker.statusFlow are global
 * state that the tests set directly.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.app.ActivityOptionsCompat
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.MediaStoreProvider
import java.io.File

/** The storage and settings section: figures, deleting the recordings, its dialogs and options. */
@RunWith(RobolectricTestRunner::class)
// tall enough for the whole section (it scrolls in the app's container, not on its own)
@Config(qualifiers = "w411dp-h900dp")
class StorageSectionTest {
    @get:Rule
    val rule = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Three recorded scans of 1000 bytes each, the first one uploaded. */
    private fun recordCorpus(): File {
        // Each scan folder holds a 1000-byte image.jpg, and only scan0 gets an uploaded.txt
        // marker, so two of the three are still waiting to be sent.
        val corpus = File(context.getExternalFilesDir(null), "corpus")
        for (i in 0 until 3) {
            val dir = File(corpus, "scan$i").apply { mkdirs() }
            File(dir, "image.jpg").writeBytes(ByteArray(1000))
            if (i == 0) File(dir, "uploaded.txt").writeText("")
        }
        return corpus
    }

    /** Saves a file of the given size into MediaStore's collection under the folder, as the app's gallery save does. */
    private fun saveMedia(collection: android.net.Uri, folder: String, name: String, size: Int) {
        // RELATIVE_PATH sets the folder that decides whether the section counts the item.
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
        }
        // insert returns the new item's Uri, and the bytes written to it give the size the section
        // totals.
        val uri = context.contentResolver.insert(collection, values)!!
        context.contentResolver.openOutputStream(uri)!!.use { it.write(ByteArray(size)) }
    }

    /**
     * Polls the semantics tree for up to 10 s with substring matching, because the counts arrive
     * after composition.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun countsTheAppsImagesDownloadsAndRecordings() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // Two 1536-byte pictures and a 2048-byte download make 3 files and 5120 bytes, shown as "3
        // · 5 kB".
        saveMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Swoo", "swoo_1.jpg", 1536)
        saveMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Swoo", "swoo_2.jpg", 1536)
        saveMedia(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "Download/Swoo", "swoo.apk", 2048)
        // another app's picture is not the app's
        saveMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Other", "other.jpg", 9000)
        // Three 1000-byte recordings total 3000 bytes, shown as "3 · 2 kB", so the size is divided
        // by 1024 and rounded down.
        recordCorpus()
        rule.setContent { StorageScreenKt.PermissionScreen(currentComposer, 0) }
        // Counting the other folder's picture would make this 4 files, so the figure also proves
        // that picture is left out.
        waitForText("3 · 5 kB")
        rule.onNodeWithText("3 · 2 kB").assertExists()
        // This text shows because scan1 and scan2 have no uploaded.txt.
        rule.onNodeWithText("Waiting for upload").assertExists()
    }

    @Test
    fun deletingTheRecordingsUpdatesTheFigures() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // A single 1024-byte picture, shown as "1 · 1 kB", must survive the deletion.
        saveMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Swoo", "swoo_1.jpg", 1024)
        val corpus = recordCorpus()
        rule.setContent { StorageScreenKt.PermissionScreen(currentComposer, 0) }
        waitForText("3 · 2 kB")
        // The button's text holds more than these words, hence the substring match, and pressing
        // it first asks for confirmation.
        rule.onNodeWithText("Delete recorded", substring = true).performClick()
        rule.onNodeWithText("Delete the automatic recordings?").assertExists()
        rule.onNodeWithText("Delete").performClick()
        waitForText("Deleted 3 recordings")
        waitForText("0 · 0 B")
        // Every folder under corpus is removed, not just the images inside them.
        assertEquals(0, corpus.listFiles()!!.size)
        // the saved pictures stay
        rule.onNodeWithText("1 · 1 kB").assertExists()
    }

    @Test
    fun grantedAccessStopsAskingAndCountsAgain() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // the permission request answers "granted" through the launcher's callback
        val owner = object : ActivityResultRegistryOwner {
            override val activityResultRegistry = object : ActivityResultRegistry() {
                override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                    @Suppress("UNCHECKED_CAST")
                    dispatchResult(requestCode, true as O)
                }
            }
        }
        rule.setContent {
            // Providing the owner through LocalActivityResultRegistryOwner makes the section's
            // launcher register with it.
            CompositionLocalProvider(LocalActivityResultRegistryOwner provides owner) { StorageScreenKt.PermissionScreen(currentComposer, 0) }
        }
        // This count is taken before the picture exists, so the later 1 kB figure proves a recount
        // happened after the grant.
        waitForText("0 · 0 B")
        saveMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Swoo", "swoo_1.jpg", 1024)
        rule.onNodeWithText("Allow access").performClick()
        waitForText("1 · 1 kB")
        assertFalse(rule.onAllNodes(hasText("Allow access")).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun dialogsOpenAndClose() {
        recordCorpus()
        // The list is global and is set before composing, so the log dialog shows it.
        UploadStatus.entries.value = listOf("sent scan0")
        rule.setContent { StorageScreenKt.PermissionScreen(currentComposer, 0) }
        rule.onNodeWithText("Upload log").performClick()
        rule.onNodeWithText("sent scan0").assertExists()
        // Clear empties the global list itself, not only the dialog.
        rule.onNodeWithText("Clear").performClick()
        assertTrue(UploadStatus.entries.value.isEmpty())
        rule.onNodeWithText("Close").performClick()
        assertFalse(rule.onAllNodes(hasText("Clear")).fetchSemanticsNodes().isNotEmpty())
        // the recordings list, and the delete question left with Cancel
        waitForText("Show recordings")
        rule.onNodeWithText("Show recordings").performClick()
        // The heading counts the folders, and the list names each one, scan2 among them.
        rule.onNodeWithText("3 recordings").assertExists()
        rule.onNodeWithText("scan2").assertExists()
        rule.onNodeWithText("Close").performClick()
        assertFalse(rule.onAllNodes(hasText("3 recordings")).fetchSemanticsNodes().isNotEmpty())
        rule.onNodeWithText("Delete recorded", substring = true).performClick()
        rule.onNodeWithText("Cancel").performClick()
        assertFalse(rule.onAllNodes(hasText("Delete the automatic recordings?")).fetchSemanticsNodes().isNotEmpty())
        // Cancel deletes nothing, so all three folders remain.
        assertEquals(3, File(context.getExternalFilesDir(null), "corpus").listFiles()!!.size)
    }

    @Test
    fun optionRowsRunTheirActions() {
        val opened = ArrayList<String>()
        // statusFlow is static, so it is set to null first to keep an earlier test's value from
        // showing the update card.
        val checker = UpdateChecker(context, "http://127.0.0.1:9")
        UpdateChecker.statusFlow.value = null
        rule.setContent {
            // Each Action records its own name, so the recorded order shows which row ran which
            // action.
            StorageScreenKt.OptionsPanel(Action { opened.add("remover") }, Action { opened.add("scanner") }, Action { opened.add("loyalty") },
                checker, currentComposer, 0)
        }
        rule.onNodeWithText("Scan documents").performClick()
        rule.onNodeWithText("Loyalty cards").performClick()
        rule.onNodeWithText("Remove background").performClick()
        // The rows were clicked as scanner, loyalty, remover, and the recorded order must match.
        assertEquals(listOf("scanner", "loyalty", "remover"), opened)
        // the update card shows once a newer build is downloaded (Install is UpdateDialogTest's)
        assertFalse(rule.onAllNodes(hasText("A newer build", substring = true)).fetchSemanticsNodes().isNotEmpty())
        // Setting a version marks a build as downloaded, and the finally block resets it so later
        // tests start without an update.
        UpdateChecker.statusFlow.value = "2.0"
        try {
            waitForText("A newer build has been downloaded to this device")
            rule.onNodeWithText("Install").assertExists()
        } finally {
            UpdateChecker.statusFlow.value = null
        }
    }

}
