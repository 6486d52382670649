/*
 * Draws the app's shell. ScanScreen composes exactly one screen for each NavigationTab inside a
 * full-size background surface. The screens move the app along by writing ScanContent's shared
 * states, such as selectedTool, scannerOpen and modelMode, or by calling its actions. Home and the
 * remover are plain Compose columns. Downloads and Loyalty are ScanHostContent objects, invoked
 * directly with the current composer. The Loyalty one is handed the camera Scheduler that
 * rememberCardCamera builds.
 */
package unnamed

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/** The screen of each NavigationTab (ScanContent's body). */
@Composable
fun ScanScreen(c: ScanContent, tab: NavigationTab) {
    // The surface fills the screen, so a tab whose content is smaller still sits on the theme's
    // background colour.
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        when (tab) {
            // the Downloads/settings area (ScanHostContent kind 1, StorageSection): the models' downloads and the
            // storage figures; dismissing it goes Home
            NavigationTab.Downloads ->
                ScanHostContent(c.session, c.label, c.detector as Callback, c.settings as CameraConfig, c.finderRows, c.modelStore,
                    c.updateChecker, StateAction(c.downloadsDismissed, 5), 0).invoke(currentComposer, 0)
            NavigationTab.Home -> HomeScreen(c)
            NavigationTab.Scanner -> ScannerScreen(c)
            // the loyalty-card steps (ScanHostContent kind 2): Back goes Home, Scan opens the scanner
            NavigationTab.Loyalty ->
                ScanHostContent(c.session, c.detector as Callback, c.finderRows, c.settings as CameraConfig, c.scope,
                    rememberCardCamera(), StateAction(c.selectedTool, 0), c.scannerOpen).invoke(currentComposer, 0)
            NavigationTab.Remover -> RemoverScreen(c)
        }
    }
}

/**
 * The loyalty flow's camera (its onCaptureClick host): a capture hands over the receiver for the
 * photo; the system camera takes it into a cache file (ItemAction 12), whose bytes go to the
 * receiver (DeferredAction 20).
 */
@Composable
private fun rememberCardCamera(): ScanHostContent.Scheduler {
    val context = LocalContext.current
    // Holds what ItemAction 12 stores before the launch and DeferredAction 20 reads on the result.
    // It is remembered so it survives the recompositions between the launch and the result.
    val pending = remember { mutableStateOf<Any?>(null) }
    // Holds the current capture's receiver. Each Scheduler call replaces it, so only the latest
    // request gets the photo.
    val receiver = remember { mutableStateOf<ActionHandler?>(null) }
    // Reads receiver.value when the photo arrives rather than capturing one receiver, so the
    // remembered action follows later captures. A result that arrives while the receiver is null
    // is dropped.
    val onPhoto = remember { DeferredAction(ActionHandler { receiver.value?.handle(it) }, pending, 20) }
    // TakePicture reports a Boolean success flag, and that flag goes straight to onPhoto.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { onPhoto.handle(it) }
    // Keyed on the launcher, so a new launcher gets a new Scheduler instead of one that calls the
    // old launcher.
    return remember(launcher) {
        object : ScanHostContent.Scheduler {
            override fun invoke(p1: Any?): Any? {
                // The receiver must be stored before the launch, because the result reads it. An
                // argument that is not an ActionHandler throws ClassCastException here.
                receiver.value = p1 as ActionHandler
                return ItemAction(context, launcher, pending, 12).invoke()
            }
        }
    }
}

/** Home: the tools. Each sets the state that picks its screen. */
@Composable
fun HomeScreen(c: ScanContent) {
    // The padding comes after verticalScroll, so it is part of the scrolled content, and the
    // buttons and message stay reachable on short screens.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text("Swoo", style = MaterialTheme.typography.headlineMedium)
        Text(c.label, style = MaterialTheme.typography.bodySmall)
        // Remover and Loyalty are chosen through selectedTool, while the scanner has its own
        // scannerOpen flag.
        ToolButton("Remove background", "Cut the subject out of a photo") { c.selectedTool.value = ToolType.Remover }
        ToolButton("Scan document", "Find the page, straighten and save it") { c.scannerOpen.value = true }
        ToolButton("Loyalty card", "Scan the front and back of a card") { c.selectedTool.value = ToolType.Loyalty }
        // The message state holds Any?, and a null value hides the error line.
        val message = c.message.value as String?
        if (message != null) {
            Text(message, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.error)
        }
    }
}

@Composable
private fun ToolButton(title: String, subtitle: String, onClick: () -> Unit) {
    // Each tool button is full width and at least 72 dp tall, with the title above the subtitle.
    OutlinedButton(onClick = onClick, modifier = Modifier.fillMaxWidth().heightIn(min = 72.dp)) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(subtitle, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** The document scanner's tab: the document camera (DocScanner); Close goes back. */
@Composable
fun ScannerScreen(c: ScanContent) {
    // Passes null as DocScanner's second argument. Closing clears scannerOpen.
    DocScanner(c.detector, null, c.finderRows, c.session, c) { c.scannerOpen.value = false }
}

/** Background removal: pick or take a photo, run the cutout on the device or on the server, share the result. */
@Composable
fun RemoverScreen(c: ScanContent) {
    // Only an exact true counts as busy; null or false leave the buttons enabled.
    val busy = c.processing.value == true
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Remove background", style = MaterialTheme.typography.headlineSmall)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = { c.pickImage.invoke() }, enabled = !busy) { Text("Pick photo") }
            // Copied to a local so the null check smart-casts. Without a camera action the Camera
            // button is left out.
            val takePhoto = c.takePhoto
            if (takePhoto != null) {
                Button(onClick = { takePhoto.invoke() }, enabled = !busy) { Text("Camera") }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The two chips act as a single choice: a click writes its mode to modelMode, and the
            // chip whose mode equals that value shows as selected.
            FilterChip(selected = c.modelMode.value == ModelMode.OnDevice, onClick = { c.modelMode.value = ModelMode.OnDevice },
                label = { Text("On device") })
            FilterChip(selected = c.modelMode.value == ModelMode.Server, onClick = { c.modelMode.value = ModelMode.Server },
                label = { Text("Server") })
        }
        val source = c.sourceBitmap
        // The Remove button appears only together with a source image, since there is nothing to
        // process without one.
        if (source != null) {
            (c.sourceInfo.value as String?)?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            Image(source.image, contentDescription = "Source image", modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
            Button(onClick = { c.removeBackground.invoke() }, enabled = !busy) { Text("Remove background") }
        } else {
            Text("Pick a photo to start.", style = MaterialTheme.typography.bodyMedium)
        }
        if (busy) {
            CircularProgressIndicator()
        }
        (c.resultInfo.value as String?)?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        val result = c.resultBitmap
        // Result views appear only once a result bitmap exists.
        if (result != null) {
            // the zoomable result view (ContentLambda 0)
            BoxWithConstraints(Modifier.fillMaxWidth().height(360.dp)) {
                @Suppress("UNCHECKED_CAST")
                (ContentLambda(0, result) as Function3<BoxWithConstraintsScope, Composer, Int, Any?>).invoke(this, currentComposer, 0)
            }
            // Share stays enabled while busy. It does nothing while resultImage is null.
            Button(onClick = { c.resultImage.value?.let { c.share.handle(it) } }) { Text("Share") }
        }
        // Clearing selectedTool leaves the remover. Back stays enabled while busy.
        TextButton(onClick = { c.selectedTool.value = null }) { Text("Back") }
    }
}

/** The update dialog's confirm button: the shown status is remembered and the installer opened (MultiTask 0). */
@Composable
fun UpdateInstallButton(status: String, checker: UpdateChecker, shown: MutableState<Any?>) {
    // A new MultiTask is built on every click, from the status string shown at that moment.
    TextButton(onClick = { MultiTask(status, checker, shown, 0).invoke() }) { Text("Install") }
}
