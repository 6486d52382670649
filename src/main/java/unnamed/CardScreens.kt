/*
 * Builds the Compose screens of a card-capture flow: a stepped section that animates between
 * steps, a snapshot preview with a crop editor and a confirm button, a stamp progress view, a
 * status panel for the captured front and back, and a draggable card area. Each screen keeps its
 * state in remembered holders and passes them down to helper functions such as loadSnapshot,
 * confirmSnapshot, runStampAnimation, runCardAnimation and detectCardDrag, which share and change
 * that state. LaunchedEffect keys decide when those helpers restart. animateProgress at the end
 * turns frame times into a 0-to-1 progress value.
 */
package unnamed

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

/**
 * Fades in over 260 ms and slides in from a quarter of the width to the right, both delayed 60 ms
 * so they overlap the shorter exit; at a width of 400 px the content starts 100 px right of its
 * place.
 */
val stepEnterTransition: EnterTransition =
    fadeIn(animationSpec = tween(durationMillis = 260, delayMillis = 60)) +
        slideInHorizontally(animationSpec = tween(durationMillis = 320, delayMillis = 60)) { it / 4 }

/**
 * Fades out in 160 ms while sliding a quarter of the width to the left over 220 ms, so a 400 px
 * wide step ends 100 px left and is already invisible before the slide finishes.
 */
val stepExitTransition: ExitTransition =
    fadeOut(animationSpec = tween(durationMillis = 160)) +
        slideOutHorizontally(animationSpec = tween(durationMillis = 220)) { -it / 4 }

/** A composition local (CompositionLocalDefaults 8 is its default) under the card header's name. */
@JvmField
val CardHeader: LocalProvider = LocalProvider(androidx.compose.runtime.staticCompositionLocalOf(CompositionLocalDefaults(8)))

/**
 * Canvas has no content of its own, so the header takes the full size its parent gives it.
 */
@Composable
fun CardHeader(corners: () -> Any?) {
    // The lambda goes down to the draw code, so the corners can be read while drawing rather than
    // passed in as a fixed list.
    Canvas(modifier = Modifier.fillMaxSize()) {
        drawCardHeader(corners)
    }
}

/**
 * Forwards everything to CardDetailsForm with the kind fixed to ItemKind.Card; the arguments are
 * positional and in a different order from this function's parameters, so they must be kept in
 * CardDetailsForm's order.
 */
@Composable
fun CardDetails(
    title: String,
    subtitle: String,
    description: String? = null,
    action: () -> Unit = {},
    callback: Callback,
    imageSaver: ImageSaver,
    items: List<LoyaltyItemDTO>,
    config: CameraConfig,
    onDismiss: () -> Unit,
    onSave: ActionHandler
) {
    CardDetailsForm(
        onDismiss,
        callback,
        imageSaver,
        items,
        config,
        onSave,
        title,
        subtitle,
        description,
        action,
        ItemKind.Card
    )
}

/**
 * Shows a captured snapshot in a crop editor once it has loaded, and offers a confirm button and a
 * back button.
 */
@Composable
fun SnapshotPreview(
    captureResult: CaptureResult,
    config: CameraConfig,
    onBack: () -> Unit,
    onConfirm: ActionHandler
) {
    val background = MaterialTheme.colorScheme.primary
    val contentColor = MaterialTheme.colorScheme.onPrimary
    val imageSize = remember { mutableStateOf<IntImage?>(null) }
    val image = remember { mutableStateOf<BitmapHolder?>(null) }
    val isSaving = remember { mutableStateOf(false) }
    // All four corners start at the origin and stay there until loadSnapshot fills in the quad.
    val quad = remember {
        mutableStateOf(
            Quad(
                Point(0.0, 0.0),
                Point(0.0, 0.0),
                Point(0.0, 0.0),
                Point(0.0, 0.0)
            )
        )
    }
    val scope = rememberCoroutineScope()
    // Keyed on captureResult, so a new capture cancels any load in progress and starts a fresh one
    // that writes into the same holders.
    LaunchedEffect(captureResult) {
        loadSnapshot(captureResult, quad, imageSize, image)
    }
    Box(modifier = Modifier.fillMaxSize().background(background)) {
        val previewBitmap = image.value
        val canvasSize = imageSize.value
        // The editor needs both the bitmap and its size; until loadSnapshot has set both, only the
        // loading text shows.
        if (previewBitmap != null && canvasSize != null) {
            // The quad holder itself is passed rather than its value, so the corners the editor
            // works on are the same ones confirmSnapshot later reads.
            CropEditor(
                previewBitmap,
                canvasSize.width,
                canvasSize.height,
                quad,
                {},
                Modifier.align(Alignment.Center).fillMaxWidth()
            )
        } else {
            Text(
                text = "Открываю снимок…",
                modifier = Modifier.align(Alignment.Center),
                color = contentColor
            )
        }
        Column(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // isSaving goes to confirmSnapshot along with the rest of the state; while it is true
            // the button is disabled and its label changes, which keeps it from being pressed
            // twice.
            Button(
                onClick = {
                    confirmSnapshot(quad, scope, imageSize, isSaving, captureResult, config, onConfirm, onBack)
                },
                modifier = Modifier.fillMaxWidth(0.7f),
                enabled = image.value != null && !isSaving.value
            ) {
                Text(text = if (isSaving.value) "Сохраняю…" else "Готово")
            }
            // Back calls onBack straight away and leaves isSaving as it is.
            TextButton(onClick = onBack) {
                Text(text = "Назад", color = contentColor)
            }
        }
    }
}

/**
 * Same full-size Canvas as CardHeader, drawing with drawCardFooter and reading the corners through
 * the lambda.
 */
@Composable
fun CardFooter(corners: () -> Any?) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        drawCardFooter(corners)
    }
}

/**
 * Runs the stamp animation over a full-screen box and lets StampProgressContent draw it and call
 * onFinished.
 */
@Composable
fun StampProgress(
    bitmap: BitmapHolder,
    corners: List<*>,
    onFinished: () -> Unit
) {
    val offset = remember { mutableStateOf(Offset.Zero) }
    val progress = remember { mutableFloatStateOf(0f) }
    val position = remember { mutableFloatStateOf(0f) }
    val isDone = remember { mutableStateOf(false) }
    val alpha = remember { mutableFloatStateOf(0f) }
    // Keyed on the offset value, so each change to offset cancels the running animation and starts
    // runStampAnimation again with the same holders; alpha is not passed here and only
    // StampProgressContent gets it.
    LaunchedEffect(offset.value) {
        runStampAnimation(offset, progress, position, isDone)
    }
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary)
    ) {
        StampProgressContent(corners, bitmap, onFinished, offset, position, progress, alpha, isDone)
    }
}

/**
 * Holds all state of the step flow at this level, so it survives step changes, and starts at
 * LoyaltyStep.Front.
 */
@Composable
fun LoyaltyStepSection(
    callback: Callback,
    imageSaver: ImageSaver,
    items: List<LoyaltyItemDTO>,
    config: CameraConfig,
    onCaptureClick: ActionHandler,
    onBack: () -> Unit,
    onScanClick: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val step = remember { mutableStateOf(LoyaltyStep.Front) }
    val frontCapture = remember { mutableStateOf<CaptureResult?>(null) }
    val backCapture = remember { mutableStateOf<CaptureResult?>(null) }
    val pendingCapture = remember { mutableStateOf<PendingCapture?>(null) }
    val side = remember { mutableStateOf(CardSide.Front) }
    val attempt = remember { mutableIntStateOf(0) }
    val lastResult = remember { mutableStateOf<Any?>(null) }
    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary)) {
        // The step holder itself goes to LoyaltyStepContent, so setting it there changes
        // targetState and starts a transition; the same enter and exit pair is used for every
        // change, so going back also slides left.
        AnimatedContent(
            targetState = step.value,
            transitionSpec = { stepEnterTransition togetherWith stepExitTransition },
            label = "loyalty-step"
        ) { currentStep ->
            LoyaltyStepContent(
                currentStep,
                callback,
                imageSaver,
                items,
                config,
                onScanClick,
                onBack,
                onCaptureClick,
                scope,
                lastResult,
                step,
                frontCapture,
                backCapture,
                attempt,
                pendingCapture,
                side
            )
        }
    }
}

/**
 * Shows the finished card with save, retake and crop actions; back is null until the back side has
 * been captured.
 */
@Composable
fun CardStatusPanel(
    front: CaptureResult,
    back: CaptureResult?,
    onRetakeFront: () -> Unit,
    onRetakeBack: () -> Unit,
    onCropFront: () -> Unit,
    onCropBack: () -> Unit,
    onSave: () -> Unit
) {
    val background = MaterialTheme.colorScheme.primary
    val contentColor = MaterialTheme.colorScheme.onPrimary
    Box(modifier = Modifier.fillMaxSize().background(background)) {
        Text(
            text = "Карта готова",
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 48.dp),
            color = contentColor,
            style = MaterialTheme.typography.headlineSmall
        )
        // Without a back capture both the back image and its corners are null.
        CardPointerArea(
            front.image,
            back?.image,
            back?.corners,
            contentColor,
            Modifier.fillMaxSize()
        )
        Column(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = "Тип карты пока не определяется",
                color = contentColor.copy(alpha = 0.65f),
                style = MaterialTheme.typography.bodySmall
            )
            // Save is always enabled, even when no back side has been captured.
            Button(onClick = onSave, modifier = Modifier.fillMaxWidth(0.7f)) {
                Text(text = "Сохранить")
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onRetakeFront) {
                    Text(text = "Переснять", color = contentColor)
                }
                TextButton(onClick = onRetakeBack) {
                    Text(text = "Оборот", color = contentColor)
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onCropFront) {
                    Text(text = "Обрезать", color = contentColor)
                }
                // The back side can only be cropped once it has been captured
                if (back != null) {
                    TextButton(onClick = onCropBack) {
                        Text(text = "Обрезать оборот", color = contentColor)
                    }
                }
            }
        }
    }
}

/**
 * Shows the card images and animates them from drags and from the card's corners.
 */
@Composable
fun CardPointerArea(
    front: BitmapHolder,
    back: BitmapHolder?,
    corners: List<*>?,
    contentColor: Color,
    modifier: Modifier
) {
    val offset = remember { mutableStateOf(Offset.Zero) }
    // Without a full set of four corners there is nothing to morph, so start finished
    val morphProgress = remember {
        // For example, with three corners the progress starts at 1f.
        mutableFloatStateOf(if (corners != null && corners.size == 4) 0f else 1f)
    }
    // Starts at -1f, not 0f; both runCardAnimation and detectCardDrag get this holder.
    val dragStart = remember { mutableFloatStateOf(-1f) }
    val rotation = remember { mutableFloatStateOf(0f) }
    val isSettled = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Like StampProgress, any change to offset restarts runCardAnimation with the same holders.
    LaunchedEffect(offset.value) {
        runCardAnimation(corners, offset, isSettled, morphProgress, dragStart)
    }
    BoxWithConstraints(
        modifier = modifier.pointerInput(Unit) {
            detectCardDrag(scope, dragStart, rotation, offset)
        }
    ) {
        CardPointerContent(front, corners, back, contentColor, offset, dragStart, rotation, morphProgress, isSettled)
    }
}

// Reports progress from 0 to 1 over the given duration, one step per frame.
suspend fun animateProgress(durationMillis: Long, onProgress: (Float) -> Unit) {
    // The first frame's time is the zero point, so progress is measured from the first frame
    // rather than from the call.
    val start = withFrameNanos { it }
    var progress = 0f
    // Each pass waits one frame, so onProgress runs at most once per frame, and the loop stops on
    // the frame where progress reaches 1.
    while (progress < 1f) {
        val now = withFrameNanos { it }
        // Nanoseconds become milliseconds and then a fraction of the duration: 150 ms into a 300
        // ms run gives 0.5, and overshooting is clamped, so for a positive duration the last value
        // reported is exactly 1.
        progress = ((now - start) / 1_000_000f / durationMillis).coerceIn(0f, 1f)
        onProgress(progress)
    }
}
