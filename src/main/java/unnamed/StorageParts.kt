package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.Continuation

// The pieces StorageScreenKt (the storage and settings section) is written against: its screen
// model, the Compose calls it makes, and its content and restart lambdas.

// ---- model -----------------------------------------------------------------------------------

/** What the storage section shows: whether media may be read, the figures (null until counted), and a note. */
data class StorageUiState(
    @JvmField val hasPermission: Boolean,
    @JvmField val stats: StorageStats?,
    @JvmField val busy: Boolean,
    @JvmField val note: String?,
)

/**
 * The storage section's model: counts the app's images, downloads and recorded corpus
 * (SuspendTaskLambda case 9), deletes the recordings, and asks for the media permission.
 */
class StorageModel(
    @JvmField val permission: MutableState<Any?>,
    @JvmField val launcher: ResultLauncher,
    @JvmField val note: MutableState<Any?>,
    @JvmField val taskScope: TaskScope,
    @JvmField val context: Context,
) : StorageStatsView {
    @JvmField
    val uiState: MutableState<StorageUiState> = mutableStateOf(StorageUiState(permission.value == true, null, false, null))

    override fun show(stats: StorageStats) {
        uiState.value = StorageUiState(permission.value == true, stats, false, note.value as String?)
    }

    /** Counts again, in the background; the figures arrive through show. */
    fun refresh() {
        uiState.value = uiState.value.copy(hasPermission = permission.value == true, busy = true, note = note.value as String?)
        @Suppress("UNCHECKED_CAST")
        val count = SuspendTaskLambda(context, this, null, 9) as suspend CoroutineScope.() -> Unit
        taskScope.scope.launch(Dispatchers.IO, block = count)
    }

    /** The recorded corpus folders (files/corpus/<id>/ in the app's external files). */
    fun recordings(): List<File> =
        File(context.getExternalFilesDir(null), "corpus").listFiles()?.filter { it.isDirectory }?.sortedBy { it.name } ?: emptyList()

    /** Deletes every recorded folder, then counts again. */
    fun deleteRecorded(): String {
        val removed = recordings().count { it.deleteRecursively() }
        refresh()
        return "Deleted $removed recordings"
    }

    fun requestPermission() = launcher.launch(ImageExportUtils.storagePermission)
}

/** ModelEffect 0 counts when the section opens; 1 counts again after uploads. */
class ModelEffect(private val model: StorageModel, @Suppress("unused") private val completion: Continuation<*>?, private val kind: Int) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        model.refresh()
        return Unit
    }
}

/** The permission answer: kind 2 stores it and notes a refusal. */
class PermissionResultLambda(private val granted: MutableState<Any?>, private val note: MutableState<Any?>, private val kind: Int) :
    ActionCallback {
    override fun invoke(result: Any?): Any? {
        granted.value = result == true
        note.value = if (result == true) null else "Without access to images only the recordings are counted"
        return Unit
    }
}

/** Closes a dialog: kinds 7 and 9 clear a Boolean flag, kind 8 clears a list. */
class DismissLambda(private val state: MutableState<Any?>, private val kind: Int) : Action {
    override fun invoke(): Any? {
        state.value = if (kind == 8) null else false
        return Unit
    }
}

/** The formats StatusLabel's "Save as" dialog offers: ImageExportUtils' JPEG and PDF, PngChunks' PNG. */
enum class StatusType { Jpeg, Png, Pdf }

// ---- Compose calls ---------------------------------------------------------------------------

internal fun composable(block: @Composable () -> Unit): Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    return block as Function2<Composer, Int, Unit>
}

/** Runs a slot's content: all of the section's contents take (Composer, changed). */
@Composable
private fun Slot(content: Any?) {
    @Suppress("UNCHECKED_CAST")
    (content as Function2<Composer, Int, Any?>?)?.invoke(currentComposer, 0)
}

/** A composable body of two arguments (Composer, changed), for content slots and restarts. */
abstract class ScopedContent : Function2<Composer, Int, Unit> {
    protected abstract val body: Function2<Composer, Int, Unit>
    override fun invoke(composer: Composer, changed: Int) = body.invoke(composer, changed)
}

/** A Modifier as the section passes it around; the real one is m. */
class UiModifier(@JvmField val m: Modifier) {
    fun then(other: UiModifier): UiModifier = UiModifier(m.then(other.m))

    companion object {
        @JvmStatic
        fun clickable(onClick: Action): UiModifier = UiModifier(Modifier.clickable { onClick.invoke() })
    }
}

object EmptyModifier {
    @JvmField
    val INSTANCE = UiModifier(Modifier)
}

object Sizing {
    @JvmField
    val fillWidthModifier = UiModifier(Modifier.fillMaxWidth())

    @JvmStatic
    fun fillWidth(modifier: UiModifier, fraction: Float) = UiModifier(modifier.m.fillMaxWidth(fraction))

    @JvmStatic
    fun height(modifier: UiModifier, height: Float) = UiModifier(modifier.m.height(height.dp))

    @JvmStatic
    fun minHeight(modifier: UiModifier, min: Float, max: Float, mask: Int) =
        UiModifier(modifier.m.heightIn(min = min.dp, max = if (mask and 2 != 0) androidx.compose.ui.unit.Dp.Unspecified else max.dp))
}

object UiHelpers {
    @JvmStatic
    fun padding(modifier: UiModifier, horizontal: Float, vertical: Float) = UiModifier(modifier.m.padding(horizontal.dp, vertical.dp))

    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}

object ModifierExtras {
    @JvmStatic
    fun aspect(modifier: UiModifier, ratio: Float) = UiModifier(modifier.m.aspectRatio(ratio))
}

object GraphicsModifiers {
    @JvmStatic
    fun graphicsLayer(modifier: UiModifier, block: ActionCallback) = UiModifier(modifier.m.graphicsLayer { block.invoke(this) })
}

object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: Composer, modifier: UiModifier) = UiModifier(Intrinsics.materializeModifier(composer, modifier.m))
}

/** The layout node's companion, read only to load it. */
object UiNode {
    @JvmField
    val COMPANION: Any = NodeSetters.CONSTRUCTOR
}

/** Makes a layout node (ComposeUiNode.Constructor). */
class NodeFactory : () -> Any? {
    override fun invoke(): Any? = NodeSetters.CONSTRUCTOR.invoke()
}

object UiNodeSetters {
    @JvmField val factory = NodeFactory()
    @JvmField val setPolicy: Function2<*, *, *> = NodeSetters.SET_MEASURE_POLICY
    @JvmField val setLocalMap: Function2<*, *, *> = NodeSetters.SET_LOCALS
    @JvmField val setHash: Function2<*, *, *> = NodeSetters.SET_KEY_HASH
    @JvmField val hashUpdater: Function1<*, *> = NodeSetters.APPLY_KEY_HASH

    /** SetModifier, given the section's UiModifier. */
    @JvmField val setModifier: Function2<Any?, Any?, Unit> = { node, value ->
        @Suppress("UNCHECKED_CAST")
        (NodeSetters.SET_MODIFIER as (Any?, Any?) -> Any?).invoke(node, if (value is UiModifier) value.m else value)
        Unit
    }
}

/** A measure policy under the section's name. */
fun interface LayoutPolicy : MeasurePolicy

object BoxLayouts {
    /** A Box's measure policy: children stacked at the alignment. */
    @JvmStatic
    fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean): LayoutPolicy = LayoutPolicy { measurables, constraints ->
        val loose = if (propagateMinConstraints) constraints else constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = measurables.map { it.measure(loose) }
        val w = maxOf(constraints.minWidth, placeables.maxOfOrNull { it.width } ?: 0)
        val h = maxOf(constraints.minHeight, placeables.maxOfOrNull { it.height } ?: 0)
        layout(w, h) {
            placeables.forEach { it.place(alignment.align(IntSize(it.width, it.height), IntSize(w, h), layoutDirection)) }
        }
    }
}

object ContentLayouts {
    /** The section's scrolling column. */
    @Composable
    @JvmStatic
    fun container(modifier: Modifier? = null, padding: Any? = null, state: Any? = null, content: Any?) {
        Column(modifier = (modifier ?: Modifier).fillMaxWidth().verticalScroll(rememberScrollState())) { Slot(content) }
    }
}

/** Text under the section's name (TextUtils.text's arguments). */
object Texts {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: Any?, letterSpacing: Long,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = TextUtils.text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap,
        maxLines, minLines, style, composer, changed, changed1, mask)
}

/** The section's text styles (its label style), with a default when none is provided. */
class TextStyles(@JvmField val labelStyle: TextStyle)

object TextStyleLocals {
    @JvmField
    val localStyles = staticCompositionLocalOf { TextStyles(TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)) }
}

/** The section's colours (its cards' container colour, a Color's packed value). */
class AppColors(@JvmField val cardColor: Long)

object ColorLocals {
    @JvmField
    val localColors = staticCompositionLocalOf { AppColors(Color(0xFFEDEAF4).value.toLong()) }
}

object CardStyles {
    @JvmStatic
    fun colors(container: Long, composer: Composer): CardColors {
        val color = Color(container.toULong())
        val content = Color(0xFF1C1B1F)
        return CardColors(color, content, color.copy(alpha = 0.5f), content.copy(alpha = 0.5f))
    }
}

/** ActivityResultContracts.RequestPermission under the section's name (kind 1). */
class LauncherContract(@Suppress("unused") kind: Int) : ActivityResultContract<String, Boolean>() {
    private val permission = ActivityResultContracts.RequestPermission()
    override fun createIntent(context: Context, input: String): Intent = permission.createIntent(context, input)
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = permission.parseResult(resultCode, intent)
}

/** The permission request's launcher. */
class ResultLauncher(private val launcher: ManagedActivityResultLauncher<String, Boolean>) {
    fun launch(permission: String) = launcher.launch(permission)
}

/** A coroutine scope that lives as long as its place in the composition. */
class TaskScope(@JvmField val scope: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}
    override fun onForgotten() = scope.cancel()
    override fun onAbandoned() = scope.cancel()
}

object UiComponents {
    @Composable
    @JvmStatic
    fun card(modifier: UiModifier = EmptyModifier.INSTANCE, shape: Shape? = null, colors: CardColors? = null, border: Any? = null, content: Any?) {
        Card(modifier = modifier.m, shape = shape ?: CardDefaults.shape, colors = colors ?: CardDefaults.cardColors()) { Slot(content) }
    }

    /** A card that calls onClick when tapped; highlighted draws it in the primary container colour. */
    @Composable
    @JvmStatic
    fun clickableCard(onClick: Action, modifier: UiModifier, highlighted: Boolean, shape: Shape?, colors: CardColors?, border: Any?, content: Any?) {
        val cardColors = colors ?: if (highlighted) CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer) else CardDefaults.cardColors()
        Card(onClick = { onClick.invoke() }, modifier = modifier.m, shape = shape ?: CardDefaults.shape, colors = cardColors) { Slot(content) }
    }

    @Composable
    @JvmStatic
    fun surface(modifier: UiModifier = EmptyModifier.INSTANCE, shape: Shape? = null, color: Any? = null, border: Any? = null, content: Any?) {
        Surface(modifier = modifier.m, shape = shape ?: androidx.compose.ui.graphics.RectangleShape) { Slot(content) }
    }

    @Composable
    @JvmStatic
    fun rememberLauncher(contract: LauncherContract, onResult: ActionCallback): ResultLauncher {
        val launcher = rememberLauncherForActivityResult(contract) { granted -> onResult.invoke(granted) }
        return remember(launcher) { ResultLauncher(launcher) }
    }
}

object StorageUi {
    /** A childless layout measured by the policy given. */
    @Composable
    @JvmStatic
    fun measuredLayout(modifier: UiModifier, policy: MeasurePolicy) {
        Layout(modifier = modifier.m, measurePolicy = policy)
    }

    /** A clickable row in a rounded card (its shape from shapeSource when that is a Shape). */
    @Composable
    @JvmStatic
    fun actionRow(onClick: Action, shapeSource: Any?, content: Any?) {
        Card(onClick = { onClick.invoke() }, shape = shapeSource as? Shape ?: RoundedCornerShape(12.dp), modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) { Slot(content) }
        }
    }

    /** rememberCoroutineScope, as a remembered TaskScope. */
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    @JvmStatic
    fun rememberScope(composer: Composer): TaskScope =
        TaskScope(CoroutineScope(composer.applyCoroutineContext + SupervisorJob(composer.applyCoroutineContext[Job])))
}

/** The upload status the section follows: its log lines, and a flag that flips after each upload. */
object TiUploadStatus {
    @JvmField
    val entries: MutableState<List<String>> = UploadStatus.entries

    @JvmField
    val refreshTrigger: State<Boolean> = derivedStateOf { UploadStatus.uploadCountState.value % 2 == 1 }
}

/** An action row's label. */
class ImageAsset(@JvmField val label: String)

/** An info card's icon, as text. */
class IconSource(@JvmField val symbol: String)

/** The section's fixed texts and buttons. */
object StorageTexts {
    /** The upload log's Clear button. */
    @JvmField val entryListDismissButton = LambdaDispatcher(6)
    /** "Server: N sent, M failed · error", from the upload status. */
    @JvmField val entryListTitle = LambdaDispatcher(7)
    @JvmField val progressContent = LambdaDispatcher(9)
    @JvmField val optionsFooter = LambdaDispatcher(7)
    /** The status dialog's Close icon. */
    @JvmField val statusConfirmButton = LambdaDispatcher(8)
    @JvmField val statusTitle = LambdaDispatcher(10)
    @JvmField val permissionDialogTitle = LambdaDispatcher(18)
}

/** A rounded-corner shape: kind 3 is the action rows' 12 dp. */
class ShapeLambda(kind: Int) : Shape by RoundedCornerShape(if (kind == 3) 12.dp else 8.dp)

/** A fixed gap: 12 dp high and as wide as allowed. */
class SpacingMeasure(private val gap: Float) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val h = gap.dp.roundToPx().coerceIn(constraints.minHeight, constraints.maxHeight)
        val w = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
        return layout(w, h) {}
    }
}

/** Arrangement.spacedBy for a column: children space apart, packed to the top (or bottom when reversed). */
class Spacing(private val space: Float, private val reversed: Boolean, @Suppress("unused") private val alignment: Any?) : Arrangement.Vertical {
    override val spacing = space.dp

    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        val gap = space.dp.roundToPx()
        var y = 0
        for (i in sizes.indices) {
            outPositions[i] = y
            y += sizes[i] + gap
        }
        if (reversed) {
            val used = (y - gap).coerceAtLeast(0)
            for (i in sizes.indices) outPositions[i] += totalSize - used
        }
    }
}

/** The section's slide transitions, the offset function first. */
object AnimationUtils {
    @JvmStatic
    fun slideIn(offset: EasingCurve, spec: FiniteAnimationSpec<IntOffset>): EnterTransition = slideIn(spec, offset)

    @JvmStatic
    fun slideOut(offset: EasingCurve, spec: FiniteAnimationSpec<IntOffset>): ExitTransition = slideOut(spec, offset)
}

/** The vertical slide of the appear and disappear transitions: kind 2 from below, 4 upwards. */
class EasingCurve(private val kind: Int) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset = IntOffset(0, if (kind == 2) size.height / 6 else -size.height / 6)
}

/** AppearContainer's layer: alpha and rise (in dp) from the two animations. */
class CoroutineUtils2(private val alpha: State<Float>, private val rise: State<Float>, @Suppress("unused") private val kind: Int) :
    ActionCallback {
    override fun invoke(scope: Any?): Any? {
        val layer = scope as GraphicsLayerScope
        layer.alpha = alpha.value
        layer.translationY = rise.value * layer.density
        return Unit
    }
}

// ---- the section's content -------------------------------------------------------------------

@Composable
private fun Figure(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label)
        Text(value)
    }
}

/** The storage figures, the recordings row and the dialogs' openers. */
@Composable
private fun StorageBody(
    state: StorageUiState,
    model: StorageModel,
    note: MutableState<Any?>,
    itemsDialog: MutableState<Any?>,
    deleteDialog: MutableState<Any?>,
    logDialog: MutableState<Any?>,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Storage", style = MaterialTheme.typography.titleMedium)
        if (!state.hasPermission) {
            // the permission's answer (PermissionResultLambda) counts again: with access, or with the refusal's note
            LaunchedEffect(model.permission.value, model.note.value) { if (model.permission.value == true || model.note.value != null) model.refresh() }
            Text("Allow access to your images to count what the app saved.")
            OutlinedButton(onClick = { model.requestPermission() }) { Text("Allow access") }
            state.note?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
        val stats = state.stats
        if (stats == null) {
            Text(if (state.busy) "Counting…" else "Not counted yet")
        } else {
            Figure("Images and downloads", "${stats.mediaCount} · ${StorageScreenKt.formatSize(stats.mediaBytes)}")
            Figure("Recorded", "${stats.corpusCount} · ${StorageScreenKt.formatSize(stats.corpusBytes)}")
            Figure("Uploaded", "${stats.uploadedCount}")
            Figure("Waiting for upload", "${stats.pendingCount}")
            if (stats.corpusCount > 0) {
                Button(onClick = { deleteDialog.value = true }) {
                    @Suppress("UNCHECKED_CAST")
                    (ContentLambda(2, RecordingEntry(stats.corpusBytes)) as Function3<RowScope, Composer, Int, Any?>).invoke(this, currentComposer, 0)
                }
                TextButton(onClick = { itemsDialog.value = model.recordings().map { it.name } }) { Text("Show recordings") }
            }
        }
        TextButton(onClick = { logDialog.value = true }) { Text("Upload log") }
        val text = note.value as String?
        if (text != null) Text(text, style = MaterialTheme.typography.bodySmall)
    }
}

/** The section: its title, the storage figures (PermissionScreen), the models' downloads and the Dismiss button. */
@Composable
private fun SectionBody(catalog: ModelStore2?, updateChecker: UpdateChecker?, title: String, onClose: Action) {
    Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
    // PermissionScreen, as LambdaDispatcher's case 17 holds it
    LambdaDispatcher(17).invoke(currentComposer, 0)
    if (catalog != null) {
        @Suppress("UNCHECKED_CAST")
        val states = (catalog.states as StateFlow<List<RunState>>).collectAsState().value
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text("Models", style = MaterialTheme.typography.titleMedium)
            for (state in states) {
                Figure(state.name, modelStatus(state))
            }
        }
    }
    TextButton(onClick = { onClose.invoke() }, modifier = Modifier.padding(16.dp)) { Text("Dismiss") }
}

/** A model's download state: its size once ready, else how far it got. */
private fun modelStatus(state: RunState): String = when (state.status) {
    RunStatus.Done -> "ready · " + StorageScreenKt.formatSize(maxOf(state.bytes, state.total))
    RunStatus.Running -> if (state.total > 0) "${state.bytes * 100 / state.total}% of ${StorageScreenKt.formatSize(state.total)}" else StorageScreenKt.formatSize(state.bytes)
    RunStatus.Failed -> "failed"
    else -> "waiting"
}

@Composable
private fun UpdateCard(updateChecker: UpdateChecker?) {
    val context = androidx.compose.ui.platform.LocalContext.current
    @Suppress("UNCHECKED_CAST")
    val status = updateChecker?.let { (it.status as StateFlow<Any?>).collectAsState().value }
    if (status != null && updateChecker != null) {
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                LambdaDispatcher(11).invoke(currentComposer, 0)
                Button(onClick = { context.startActivity(updateChecker.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }) { Text("Install") }
            }
        }
    }
}

/** StorageSection's body (eight arguments) or its restart (the same in declaration order, then the flags). */
class StorageSectionLambda private constructor(override val body: Function2<Composer, Int, Unit>) : ScopedContent() {
    constructor(
        catalog: ModelStore2?, updateChecker: UpdateChecker?, session: Session?, callback: Callback?, list: List<*>?,
        config: CameraConfig?, title: String, onClose: Action,
    ) : this(composable { SectionBody(catalog, updateChecker, title, onClose) })

    constructor(
        session: Session?, title: String, callback: Callback?, config: CameraConfig?, list: List<*>?, catalog: ModelStore2?,
        updateChecker: UpdateChecker?, onClose: Action, changed: Int,
    ) : this({ c: Composer, _: Int ->
        StorageScreenKt.StorageSection(session, title, callback, config, list, catalog, updateChecker, onClose, c, changed or 1)
    })
}

class AppearContainerLambda(index: Int, content: Function2<*, *, *>, changed: Int) : ScopedContent() {
    override val body: Function2<Composer, Int, Unit> = { c, _ -> StorageScreenKt.AppearContainer(index, content, c, changed or 1) }
}

class SpacedColumnItemLambda(modifier: UiModifier, gap: Float, changed: Int) : ScopedContent() {
    override val body: Function2<Composer, Int, Unit> = { c, _ -> StorageScreenKt.SpacedColumnItem(modifier, gap, c, changed or 1) }
}

/** ScreenLambda 0 and 1 restart PermissionScreen, 2 ProgressIndicator: LambdaDispatcher's cases of those ids. */
class ScreenLambda(changed: Int, kind: Int) : (Any?, Any?) -> Any? by LambdaDispatcher(changed, kind)

/**
 * ActionLambda: 0–2 are the options' rows (scanner, loyalty cards, background remover), 3 and 4
 * the Close buttons of the item and log dialogs, 6 the Cancel of the status dialog; (action,
 * changed, 5) restarts EntryList; (14) alone is the log dialog's Clear action.
 */
class ActionLambda private constructor(override val body: Function2<Composer, Int, Unit>, private val click: (() -> Unit)?) :
    ScopedContent(), Function0<Unit>, kotlin.jvm.internal.FunctionBase<Unit> {
    // Kotlin's casts to a function type ask the arity: the click action takes none, a content two.
    override val arity: Int get() = if (click != null) 0 else 2

    constructor(action: Action, kind: Int) : this(actionContent(action, kind), null)
    constructor(action: Action, changed: Int, kind: Int) : this({ c: Composer, _: Int -> StorageScreenKt.EntryList(action, c, changed or 1) }, null)
    constructor(kind: Int) : this(composable {}, { UploadStatus.entries.value = emptyList() })

    override fun invoke() {
        click?.invoke()
    }
}

private fun actionContent(action: Action, kind: Int): Function2<Composer, Int, Unit> = when (kind) {
    0 -> composable { StorageScreenKt.InfoCard("Scan documents", "Find the page, straighten it, save or share", IconSource("scan"), action, currentComposer, 0) }
    1 -> composable { StorageScreenKt.InfoCard("Loyalty cards", "Photograph a card's front and back", IconSource("card"), action, currentComposer, 0) }
    2 -> composable { StorageScreenKt.InfoCard("Remove background", "Cut the subject out of a photo", IconSource("cutout"), action, currentComposer, 0) }
    6 -> composable { TextButton(onClick = { action.invoke() }) { Text("Cancel") } }
    else -> composable { TextButton(onClick = { action.invoke() }) { Text("Close") } }
}

/** ListLambda 0: the items dialog's title; 1: the upload log's lines. */
class ListLambda(kind: Int, list: List<*>) : ScopedContent() {
    override val body: Function2<Composer, Int, Unit> = if (kind == 0) composable { Text("${list.size} recordings") } else composable {
        if (list.isEmpty()) Text("Nothing logged yet")
        else Column { @Suppress("UNCHECKED_CAST") (ContentLambda(7, list.map { ListEntry(it.toString(), null) }) as Function3<ColumnScope, Composer, Int, Any?>).invoke(this, currentComposer, 0) }
    }
}

/** DialogBodyLambda 0: the recordings listed; 1: what deleting removes; 2: the status choices. */
class DialogBodyLambda private constructor(override val body: Function2<Composer, Int, Unit>) : ScopedContent() {
    constructor(list: List<*>, model: Any?, kind: Int) : this(composable {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) { for (item in list) Text(item.toString()) }
    })

    constructor(state: StorageUiState, kind: Int) : this(composable {
        val stats = state.stats
        Text(if (stats == null) "All recorded scans are deleted." else "${stats.corpusCount} recordings, ${StorageScreenKt.formatSize(stats.corpusBytes)}, are deleted.")
    })

    constructor(onSelect: ActionCallback, status: StatusType, kind: Int) : this(composable {
        Column {
            for (option in StatusType.values()) {
                Row(
                    modifier = Modifier.fillMaxWidth().selectable(selected = option == status, onClick = { onSelect.invoke(option) }).padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(selected = option == status, onClick = null)
                    @Suppress("UNCHECKED_CAST")
                    (ContentLambda(9, LabeledItem(option.name)) as Function3<RowScope, Composer, Int, Any?>).invoke(this, currentComposer, 0)
                }
            }
        }
    })
}

/** DialogLambda 1: the Delete button of the recordings dialog; 3 and 4 restart ItemsList and StatusLabel. */
class DialogLambda private constructor(override val body: Function2<Composer, Int, Unit>) : ScopedContent() {
    constructor(model: StorageModel, shown: MutableState<Any?>, note: MutableState<Any?>, kind: Int) : this(composable {
        TextButton(onClick = {
            shown.value = false
            note.value = model.deleteRecorded()
        }) { Text("Delete") }
    })

    constructor(list: List<*>, model: Any?, action: Action, changed: Int, kind: Int) : this({ c: Composer, _: Int ->
        StorageScreenKt.ItemsList(list, model, action, c, changed or 1)
    })

    constructor(status: StatusType, action: Action, onSelect: ActionCallback, changed: Int, kind: Int) : this({ c: Composer, _: Int ->
        StorageScreenKt.StatusLabel(status, action, onSelect, c, changed or 1)
    })
}

/** The storage body inside PermissionScreen's surface. */
class PermissionContentLambda(
    state: StorageUiState, model: StorageModel, note: MutableState<Any?>, itemsDialog: MutableState<Any?>,
    deleteDialog: MutableState<Any?>, logDialog: MutableState<Any?>,
) : ScopedContent() {
    override val body: Function2<Composer, Int, Unit> = composable { StorageBody(state, model, note, itemsDialog, deleteDialog, logDialog) }
}

/** OptionsPanel's first row: the update card, shown once a newer build is downloaded. */
class UpdateCardLambda(updateChecker: UpdateChecker?) : ScopedContent() {
    override val body: Function2<Composer, Int, Unit> = composable { UpdateCard(updateChecker) }
}

/** ActionButton's label (its text), or its restart. */
class ActionButtonLambda private constructor(override val body: Function2<Composer, Int, Unit>) : ScopedContent() {
    constructor(label: ImageAsset, action: Action) : this(composable { Text(label.label) })
    constructor(label: ImageAsset, action: Action, changed: Int) : this({ c: Composer, _: Int -> StorageScreenKt.ActionButton(label, action, c, changed or 1) })
}

/** PanelLambda restarts OptionsPanel (kind 0) or InfoCard. */
class PanelLambda private constructor(override val body: Function2<Composer, Int, Unit>) : ScopedContent() {
    constructor(a: Action, b: Action, c: Action, updateChecker: UpdateChecker, changed: Int, kind: Int) : this({ composer: Composer, _: Int ->
        StorageScreenKt.OptionsPanel(a, b, c, updateChecker, composer, changed or 1)
    })

    constructor(title: String, subtitle: String, icon: IconSource, action: Action, changed: Int) : this({ composer: Composer, _: Int ->
        StorageScreenKt.InfoCard(title, subtitle, icon, action, composer, changed or 1)
    })
}

/** InfoCard's content: title and subtitle. */
class InfoCardContent(icon: IconSource, title: String, subtitle: String, kind: Int) : ScopedContent() {
    override val body: Function2<Composer, Int, Unit> = composable {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(subtitle, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** SectionHeader's card: the result picture, or a note when there is none. */
class SectionHeaderContent(isStressTest: Boolean, result: BitmapResult?, title: String, selected: Boolean) : ScopedContent() {
    override val body: Function2<Composer, Int, Unit> = composable {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (result != null) {
                androidx.compose.foundation.Image(bitmap = result.image, contentDescription = title, modifier = Modifier.fillMaxSize())
            } else {
                Text(if (isStressTest) "Stress test: no result" else "No result yet")
            }
        }
    }
}

class SectionHeaderLambda(
    modifier: UiModifier, title: String, result: BitmapResult?, isStressTest: Boolean, selected: Boolean, onClick: Action, changed: Int,
) : ScopedContent() {
    override val body: Function2<Composer, Int, Unit> = { c, _ ->
        StorageScreenKt.SectionHeader(modifier, title, result, isStressTest, selected, onClick, c, changed or 1)
    }
}
