package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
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
// model, the Compose calls it makes under short names, and its content and restart lambdas.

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
    @JvmField val launcher: ManagedActivityResultLauncher<String, Boolean>,
    @JvmField val note: MutableState<Any?>,
    @JvmField val scope: CoroutineScope,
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
        scope.launch(Dispatchers.IO, block = count)
    }

    /** The recorded corpus folders (files/corpus/<id>/ in the app's external files). */
    fun recordings(): List<File> =
        File(context.getExternalFilesDir(null), "corpus").listFiles()?.filter { it.isDirectory }?.sortedBy { it.name } ?: emptyList()

    /** Deletes every recorded folder, then counts again. */
    fun deleteRecorded() {
        val removed = recordings().count { it.deleteRecursively() }
        note.value = "Deleted $removed recordings"
        refresh()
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
    (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        granted.value = result
        note.value = if (result) null else "Without access to images only the recordings are counted"
    }
}

/** Closes a dialog: kinds 7 and 9 clear a Boolean flag, kind 8 clears a list. */
class DismissLambda(private val state: MutableState<Any?>, private val kind: Int) : Action {
    override fun invoke(): Any? {
        state.value = if (kind == 8) null else false
        return Unit
    }
}

enum class StatusType { Recorded, Uploaded, Pending }

// ---- Compose calls under short names ---------------------------------------------------------

@Suppress("UNCHECKED_CAST")
internal fun composable(block: @Composable () -> Unit): Function2<Composer, Int, Unit> = block as Function2<Composer, Int, Unit>

/** Runs a slot given as a composable of no arguments or of a scope. */
@Composable
private fun Slot(content: Any?, scope: Any?) {
    // The section's slot contents are all of two arguments (its own lambdas, LambdaDispatcher,
    // or a ComposableLambda remembered around one of them).
    @Suppress("UNCHECKED_CAST")
    (content as Function2<Composer, Int, Any?>?)?.invoke(currentComposer, 0)
}

/** A composable body of two arguments (Composer, changed), for content slots and restarts. */
abstract class ScopedContent : Function2<Composer, Int, Unit> {
    protected abstract val body: Function2<Composer, Int, Unit>
    override fun invoke(composer: Composer, changed: Int) = body.invoke(composer, changed)
}

object ContentLayouts {
    /** The section's scrolling column. */
    @Composable
    @JvmStatic
    fun container(modifier: Modifier? = null, padding: Any? = null, state: Any? = null, content: Any?) {
        Column(modifier = (modifier ?: Modifier).fillMaxWidth().verticalScroll(rememberScrollState())) {
            Slot(content, this)
        }
    }
}

object UiComponents {
    @Composable
    @JvmStatic
    fun card(modifier: Modifier = Modifier, shape: Shape? = null, colors: CardColors? = null, border: Any? = null, content: Any?) {
        Card(modifier = modifier, shape = shape ?: CardDefaults.shape, colors = colors ?: CardDefaults.cardColors()) { Slot(content, this) }
    }

    /** A card that calls onClick when tapped; highlighted draws it in the primary container colour. */
    @Composable
    @JvmStatic
    fun clickableCard(
        onClick: Function0<Any?>, modifier: Modifier, highlighted: Boolean, shape: Shape?,
        colors: CardColors?, border: Any?, content: Any?
    ) {
        val cardColors = colors ?: if (highlighted) CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer) else CardDefaults.cardColors()
        Card(onClick = { onClick.invoke() }, modifier = modifier, shape = shape ?: CardDefaults.shape, colors = cardColors) {
            Slot(content, this)
        }
    }

    @Composable
    @JvmStatic
    fun surface(modifier: Modifier = Modifier, shape: Shape? = null, color: Any? = null, border: Any? = null, content: Any?) {
        Surface(modifier = modifier, shape = shape ?: androidx.compose.ui.graphics.RectangleShape) { Slot(content, null) }
    }
}

object Sizing {
    @JvmField
    val fillWidthModifier: Modifier = Modifier.fillMaxWidth()

    @JvmStatic
    fun fillWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    fun minHeight(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.heightIn(min = min.dp, max = if (mask and 2 != 0) androidx.compose.ui.unit.Dp.Unspecified else max.dp)
}

object ModifierExtras {
    @JvmStatic
    fun aspect(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)
}

@OptIn(androidx.compose.runtime.InternalComposeApi::class)
object CardStyles {
    @JvmStatic
    fun colors(container: Long, composer: Composer): CardColors {
        val content = composer.consume(androidx.compose.material3.LocalContentColor)
        return CardColors(Color(container.toULong()), content, Color(container.toULong()).copy(alpha = 0.5f), content.copy(alpha = 0.5f))
    }

    @JvmStatic
    fun cardColor(composer: Composer): Long =
        composer.consume(androidx.compose.material3.LocalContentColor).copy(alpha = 0.08f).value.toLong()
}

object StorageUi {
    /** A Box's measure policy: children stacked at the alignment. */
    @JvmStatic
    fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = MeasurePolicy { measurables, constraints ->
        val loose = if (propagateMinConstraints) constraints else constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = measurables.map { it.measure(loose) }
        val w = maxOf(constraints.minWidth, placeables.maxOfOrNull { it.width } ?: 0)
        val h = maxOf(constraints.minHeight, placeables.maxOfOrNull { it.height } ?: 0)
        layout(w, h) {
            placeables.forEach { it.place(alignment.align(IntSize(it.width, it.height), IntSize(w, h), layoutDirection)) }
        }
    }

    /** A childless layout measured by the policy given. */
    @Composable
    @JvmStatic
    fun measuredLayout(modifier: Modifier, policy: MeasurePolicy) {
        Layout(modifier = modifier, measurePolicy = policy)
    }

    /** A clickable row in a rounded card (its shape from shapeSource when that is a Shape). */
    @Composable
    @JvmStatic
    fun actionRow(onClick: Function0<Any?>, shapeSource: Any?, content: Any?) {
        Card(onClick = { onClick.invoke() }, shape = shapeSource as? Shape ?: RoundedCornerShape(12.dp), modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) { Slot(content, this) }
        }
    }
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

/** The vertical slide of the appear and disappear transitions: kind 2 from below, 4 upwards. */
class EasingCurve(private val kind: Int) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset = IntOffset(0, if (kind == 2) size.height / 6 else -size.height / 6)
}

/** AppearContainer's layer: alpha and rise (in dp) from the two animations. */
class CoroutineUtils2(private val alpha: State<Float>, private val rise: State<Float>, @Suppress("unused") private val kind: Int) :
    (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.alpha = alpha.value
        layer.translationY = rise.value * layer.density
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
            Text("Allow access to your images to count what the app saved.")
            OutlinedButton(onClick = { model.requestPermission() }) { Text("Allow access") }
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

/** The section: its title, the storage figures (PermissionScreen), the model files and the close button. */
@Composable
private fun SectionBody(catalog: ModelStore2?, updateChecker: UpdateChecker?, title: String, onClose: Action) {
    Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
    StorageScreenKt.PermissionScreen(currentComposer, 0)
    if (catalog != null) {
        @Suppress("UNCHECKED_CAST")
        val states = (catalog.states as StateFlow<Any?>).collectAsState().value
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text("Models", style = MaterialTheme.typography.titleMedium)
            for (model in ModelStore2.allModels) {
                val info = model as ModelInfo
                val status = (states as? Map<*, *>)?.get(info) ?: (states as? Map<*, *>)?.get(info.id)
                Figure(info.fileName, status?.toString() ?: "—")
            }
        }
    }
    TextButton(onClick = { onClose.invoke() }, modifier = Modifier.padding(16.dp)) { Text("Close") }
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
        session: Session, title: String, callback: Callback, config: CameraConfig, list: List<*>, catalog: ModelStore2,
        updateChecker: UpdateChecker, onClose: Action, changed: Int,
    ) : this({ c: Composer, _: Int ->
        StorageScreenKt.StorageSection(session, title, callback, config, list, catalog, updateChecker, onClose, c, changed or 1)
    })
}

class AppearContainerLambda(index: Int, content: Function2<*, *, *>, changed: Int) : ScopedContent() {
    override val body: Function2<Composer, Int, Unit> = { c, _ -> StorageScreenKt.AppearContainer(index, content, c, changed or 1) }
}

class SpacedColumnItemLambda(modifier: Modifier, gap: Float, changed: Int) : ScopedContent() {
    override val body: Function2<Composer, Int, Unit> = { c, _ -> StorageScreenKt.SpacedColumnItem(modifier, gap, c, changed or 1) }
}

/** ScreenLambda 0 and 1 restart PermissionScreen, 2 ProgressIndicator. */
class ScreenLambda(changed: Int, kind: Int) : ScopedContent() {
    override val body: Function2<Composer, Int, Unit> = { c, _ ->
        if (kind == 2) StorageScreenKt.ProgressIndicator(c, changed or 1)
        else StorageScreenKt.PermissionScreen(c, changed or 1)
    }
}

/**
 * ActionLambda: 0–2 are the options' rows (scanner, loyalty cards, background remover), 3 and 4
 * the Close buttons of the item and log dialogs, 6 the Cancel of the status dialog; (action,
 * changed, 5) restarts EntryList; (14) alone is the log dialog's Clear action.
 */
class ActionLambda private constructor(override val body: Function2<Composer, Int, Unit>, private val click: (() -> Unit)?) :
    ScopedContent(), Function0<Unit>, kotlin.jvm.internal.FunctionBase<Unit> {
    // Kotlin's casts to a function type ask the arity: the click action is of none, content of two.
    override val arity: Int get() = if (click != null) 0 else 2

    constructor(action: Action, kind: Int) : this(actionContent(action, kind), null)
    constructor(action: Action, changed: Int, kind: Int) : this({ c: Composer, _: Int -> StorageScreenKt.EntryList(action, c, changed or 1) }, null)
    constructor(kind: Int) : this(composable {}, { UploadStatus.entries.value = emptyList() })

    override fun invoke() {
        click?.invoke()
    }
}

private fun actionContent(action: Action, kind: Int): Function2<Composer, Int, Unit> = when (kind) {
    0 -> composable { StorageScreenKt.InfoCard("Scan documents", "Find the page, straighten it, save or share", "scan", action, currentComposer, 0) }
    1 -> composable { StorageScreenKt.InfoCard("Loyalty cards", "Photograph a card's front and back", "card", action, currentComposer, 0) }
    2 -> composable { StorageScreenKt.InfoCard("Remove background", "Cut the subject out of a photo", "cutout", action, currentComposer, 0) }
    6 -> composable { TextButton(onClick = { action.invoke() }) { Text("Cancel") } }
    else -> composable { TextButton(onClick = { action.invoke() }) { Text("Close") } }
}

/** ListLambda 0: the items dialog's title; 1: the upload log's lines. */
class ListLambda(kind: Int, list: List<*>) : ScopedContent() {
    override val body: Function2<Composer, Int, Unit> = if (kind == 0) composable { Text("${list.size} recordings") } else composable {
        if (list.isEmpty()) Text("Nothing logged yet")
        else Column { @Suppress("UNCHECKED_CAST") (ContentLambda(7, list) as Function3<ColumnScope, Composer, Int, Any?>).invoke(this, currentComposer, 0) }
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

    constructor(onSelect: Function1<Any?, Any?>, status: StatusType, kind: Int) : this(composable {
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
            model.deleteRecorded()
        }) { Text("Delete") }
    })

    constructor(list: List<*>, model: Any?, action: Action, changed: Int, kind: Int) : this({ c: Composer, _: Int ->
        StorageScreenKt.ItemsList(list, model, action, c, changed or 1)
    })

    constructor(status: StatusType, action: Action, onSelect: Function1<*, *>, changed: Int, kind: Int) : this({ c: Composer, _: Int ->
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
    constructor(label: String, action: Action) : this(composable { Text(label) })
    constructor(label: String, action: Action, changed: Int) : this({ c: Composer, _: Int -> StorageScreenKt.ActionButton(label, action, c, changed or 1) })
}

/** PanelLambda restarts OptionsPanel (kind 0) or InfoCard. */
class PanelLambda private constructor(override val body: Function2<Composer, Int, Unit>) : ScopedContent() {
    constructor(a: Action, b: Action, c: Action, updateChecker: UpdateChecker, changed: Int, kind: Int) : this({ composer: Composer, _: Int ->
        StorageScreenKt.OptionsPanel(a, b, c, updateChecker, composer, changed or 1)
    })

    constructor(title: String, subtitle: String, icon: String, action: Action, changed: Int) : this({ composer: Composer, _: Int ->
        StorageScreenKt.InfoCard(title, subtitle, icon, action, composer, changed or 1)
    })
}

/** InfoCard's content: title and subtitle. */
class InfoCardContent(icon: String, title: String, subtitle: String, kind: Int) : ScopedContent() {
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
    modifier: Modifier, title: String, result: BitmapResult?, isStressTest: Boolean, selected: Boolean, onClick: Action, changed: Int,
) : ScopedContent() {
    override val body: Function2<Composer, Int, Unit> = { c, _ ->
        StorageScreenKt.SectionHeader(modifier, title, result, isStressTest, selected, onClick, c, changed or 1)
    }
}
