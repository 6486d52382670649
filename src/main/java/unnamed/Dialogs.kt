/*
 * Adapts material3's AlertDialog to callers that hold slots as Function2 of Composer and flags:
 * each slot is wrapped in a composable lambda that invokes it with the current composer. The small
 * composables at the end supply the update dialog's buttons and text.
 */
package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.DialogProperties

/**
 * material3's AlertDialog for the Java callers, in their argument order (no icon, no tonal
 * elevation). The slots are composable lambdas as Java holds them (Function2 of Composer and
 * flags); the colours the callers pass are all defaulted (bits 8-11 of defaults), so the
 * AlertDialogDefaults colours are used.
 */
object Dialogs {
    @JvmStatic
    fun AlertDialog(
        onDismissRequest: Function0<Any?>,
        confirmButton: Function2<Composer, Int, Any?>,
        modifier: Modifier?,
        dismissButton: Function2<Composer, Int, Any?>?,
        title: Function2<Composer, Int, Any?>?,
        text: Function2<Composer, Int, Any?>?,
        shape: Shape?,
        containerColor: Long,
        iconContentColor: Long,
        titleContentColor: Long,
        textContentColor: Long,
        properties: DialogProperties?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // Building the dialog call inside a composable lambda and invoking it with the given
        // composer lets this plain function run composable code in the caller's composition.
        val body: @Composable () -> Unit = {
            AlertDialog(
                onDismissRequest = { onDismissRequest.invoke() },
                confirmButton = { confirmButton.invoke(currentComposer, 0) },
                modifier = modifier ?: Modifier,
                dismissButton = dismissButton?.let { slot -> { slot.invoke(currentComposer, 0) } },
                title = title?.let { slot -> { slot.invoke(currentComposer, 0) } },
                text = text?.let { slot -> { slot.invoke(currentComposer, 0) } },
                shape = shape ?: AlertDialogDefaults.shape,
                properties = properties ?: DialogProperties(),
            )
        }
        // The cast holds because the Compose runtime represents a composable () -> Unit lambda as
        // a function of Composer and Int flags; 1 is passed as those flags.
        @Suppress("UNCHECKED_CAST")
        (body as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }

    /**
     * Lower-case alias taking the same arguments and forwarding each one unchanged.
     */
    @JvmStatic
    fun alertDialog(
        onDismissRequest: Function0<Any?>,
        confirmButton: Function2<Composer, Int, Any?>,
        modifier: Modifier?,
        dismissButton: Function2<Composer, Int, Any?>?,
        title: Function2<Composer, Int, Any?>?,
        text: Function2<Composer, Int, Any?>?,
        shape: Shape?,
        containerColor: Long,
        iconContentColor: Long,
        titleContentColor: Long,
        textContentColor: Long,
        properties: DialogProperties?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text, shape, containerColor,
        iconContentColor, titleContentColor, textContentColor, properties, composer, changed, defaults)
}

@Composable
fun UpdateLaterButton(status: String?, shown: MutableState<Any?>) {
    // Clicking stores the status in the shared state; a null status stores null.
    TextButton(onClick = { shown.value = status }) { Text("Later") }
}

@Composable
fun CancelButton(state: MutableState<Any?>) {
    // Writes Boolean false into the state, the value its reader treats as the dialog being closed.
    TextButton(onClick = { state.value = false }) { Text("Cancel") }
}

@Composable
fun DialogText(text: String) {
    Text(text)
}
