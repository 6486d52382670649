/*
 * Compose UI made of animated containers, cards, alert dialogs and a byte-size formatter, plus a
 * screen that keeps remembered state and decides which dialogs to show. Each composable opens a
 * restart group and packs per-argument change results into a flags int, so the body can be skipped
 * when nothing changed. On the way out, each one registers a lambda that calls it again with the
 * same arguments. Several build a layout node by hand: they create or reuse it, set its measure
 * policy, composition locals, key hash and modifier, and compose the children before endNode.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.List;

public abstract class StorageScreenKt {

    /**
     * A fade-in combined with a slide-in, both assembled in the static block.
     */
    public static final EnterTransition appearAnimation;
    /**
     * A fade-out combined with a slide-out, also assembled in the static block.
     */
    public static final ExitTransition disappearAnimation;

    /**
     * Each of the eight arguments gets its own bit group in flags, the higher value when composer
     * reports a change and the lower one otherwise. The body draws a container whose cached
     * content lambda captures all of them.
     */
    public static final void StorageSection(Session storageItem, String str, Callback callback, CameraConfig cameraConfig, List list, ModelStore2 sectionModel, UpdateChecker updateChecker, Action action, Composer composer, int i) {
        composer.startRestartGroup(-1942360127);
        int flags = i | (composer.changedInstance(storageItem) ? 4 : 2) | (composer.changed(str) ? 32 : 16) | (composer.changedInstance(callback) ? 256 : 128) | (composer.changedInstance(cameraConfig) ? 2048 : 1024)
                | (composer.changedInstance(list) ? 16384 : 8192) | (composer.changedInstance(sectionModel) ? 131072 : 65536) | (composer.changedInstance(updateChecker) ? 1048576 : 524288)
                | (composer.changedInstance(action) ? 8388608 : 4194304);
        // The masked comparison is false only when every group holds the unchanged pattern, and
        // only then may shouldExecute skip; any changed argument makes the body run.
        if (composer.shouldExecute((0x492493 & flags) != 4793490, flags & 1)) {
            ContentLayouts.container(null, null, null, DocCameraUtils.rememberCachedState(-1232822123, new StorageSectionLambda(sectionModel, updateChecker, storageItem, callback, list, cameraConfig, str, action), composer), composer, 3072, 7);
        } else {
            composer.skipToGroupEnd();
        }
        // When endRestartGroup yields a scope, the stored lambda calls StorageSection again with
        // the same arguments and original i, so recomposition can restart just this function.
        ScopeUpdate scope = ScopeUpdate.of(composer.endRestartGroup());
        if (scope != null) {
            scope.block = new StorageSectionLambda(storageItem, str, callback, cameraConfig, list, sectionModel, updateChecker, action, i);
        }
    }

    /**
     * Fades and lifts its content into place after first composition, staggered by position i. The
     * content sits inside a single box-style node whose graphics layer applies the animated
     * values.
     */
    public static final void AppearContainer(int i, Function2 content, Composer composer, int changed) {
        composer.startRestartGroup(1870411700);
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            // Remembered slots are read back in call order, and ComposerDefaults.EMPTY marks a
            // slot not yet filled, so each initializer here runs only on first composition.
            Object objM = composer.rememberedValue();
            Object valueSupplier = ComposerDefaults.EMPTY;
            if (objM == valueSupplier) {
                objM = StateHolder3.mutableState(Boolean.FALSE);
                composer.updateRememberedValue(objM);
            }
            MutableState visible = (MutableState) objM;
            Object objM2 = composer.rememberedValue();
            if (objM2 == valueSupplier) {
                // Keyed on Unit, the effect below launches this coroutine, which is given the
                // visible state, once when the container enters composition.
                objM2 = new StateSetterCoroutine(visible, null, 0);
                composer.updateRememberedValue(objM2);
            }
            EffectsKt.LaunchedEffect(UnitValue.INSTANCE, (Function2) objM2, composer, 0);
            // Each later item starts a little later, capped at the sixth position.
            int iMin = Math.min(i, 5) * 55;
            // Example: i = 2 gives a delay of 110 before a 280 fade from 0 to 1, and i = 9 is
            // capped at 5 * 55 = 275.
            State alpha = AnimateAsStateKt.animateFloatAsState(((Boolean) visible.getValue()).booleanValue() ? 1.0f : 0.0f, ComposeExtras.tween(280, iMin, null, 4), 0.01f, "appear-alpha", null, composer, 3072, 20);
            // The content starts offset by 26 and moves to 0 over 360, with the same delay as the
            // fade.
            State rise = AnimateAsStateKt.animateFloatAsState(((Boolean) visible.getValue()).booleanValue() ? 0.0f : 26.0f, ComposeExtras.tween(360, iMin, null, 4), 0.01f, "appear-rise", null, composer, 3072, 20);
            // The layer block is rebuilt whenever composer reports either State as changed, so the
            // graphics layer reads the current pair.
            boolean animationChanged = composer.changed(alpha) | composer.changed(rise);
            Object objM3 = composer.rememberedValue();
            if (animationChanged || objM3 == valueSupplier) {
                objM3 = new CoroutineUtils2(alpha, rise, 2);
                composer.updateRememberedValue(objM3);
            }
            ActionCallback layerBlock = (ActionCallback) objM3;
            UiModifier layered = GraphicsModifiers.graphicsLayer(EmptyModifier.INSTANCE, layerBlock);
            LayoutPolicy policy = BoxLayouts.boxPolicy(Alignments.boxAlignment, false);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, layered);
            UiNode.COMPANION.getClass();
            NodeFactory factory = UiNodeSetters.factory;
            // A node is created only while inserting; on recomposition the existing node is
            // reused, and the setters below update its policy, locals, key hash and modifier
            // before any child is composed.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiNodeSetters.setPolicy, composer, policy);
            NodeUpdater.set(UiNodeSetters.setLocalMap, composer, localMap);
            Integer integer = hashCode;
            NodeUpdater.set(UiNodeSetters.setHash, composer, integer);
            NodeUpdater.init(composer, UiNodeSetters.hashUpdater);
            NodeUpdater.set(UiNodeSetters.setModifier, composer, materialized);
            // Children are composed inside the node, so the box policy measures them and they are
            // drawn under the animated layer.
            content.invoke(composer, 6);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = ScopeUpdate.of(composer.endRestartGroup());
        if (scope != null) {
            scope.block = new AppearContainerLambda(i, content, changed);
        }
    }

    /**
     * Lays out modifier's content with a SpacingMeasure of 12 that is remembered once; the body
     * does not read f.
     */
    public static final void SpacedColumnItem(UiModifier modifier, float f, Composer composer, int i) {
        composer.startRestartGroup(-261786653);
        // OR-ing 0x30 fills f's bit group, so f is never compared for changes.
        int flags = i | 0x30;
        if (composer.shouldExecute((flags & 0x13) != 18, flags & 1)) {
            Object objM = composer.rememberedValue();
            if (objM == ComposerDefaults.EMPTY) {
                objM = new SpacingMeasure(12.0F);
                composer.updateRememberedValue(objM);
            }
            StorageUi.measuredLayout(modifier, (MeasurePolicy) objM, composer, 6);
            // After the body runs, the restart lambda below captures 12 instead of the caller's f;
            // when the body is skipped it keeps the caller's value.
            f = 12.0F;
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = ScopeUpdate.of(composer.endRestartGroup());
        if (scope != null) {
            scope.block = new SpacedColumnItemLambda(modifier, f, i);
        }
    }


    /**
     * Shows an alert dialog whose texts come from StorageTexts and whose content lists the current
     * value of TiUploadStatus.entries; action is passed first and also captured by a cached
     * lambda.
     */
    public static final void EntryList(Action action, Composer composer, int i) {
        composer.startRestartGroup(-1463254180);
        // There is no changed call here, so skipping depends only on the bits the caller put in i:
        // the body is skipped only when its low two bits read 2.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            List value = (List) TiUploadStatus.entries.getValue();
            Dialogs.alertDialog(action, DocCameraUtils.rememberCachedState(85895076, new ActionLambda(action, 4), composer), null, StorageTexts.entryListDismissButton, StorageTexts.entryListTitle, DocCameraUtils.rememberCachedState(-470592663, new ListLambda(1, value), composer), null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = ScopeUpdate.of(composer.endRestartGroup());
        if (scope != null) {
            scope.block = new ActionLambda(action, i, 5);
        }
    }

    /**
     * Draws a full-width card, 220 tall, filled with the theme's card colour and fixed progress
     * content.
     */
    public static final void ProgressIndicator(Composer composer, int i) {
        composer.startRestartGroup(1573807745);
        // With no parameters, the body runs whenever i is nonzero.
        if (composer.shouldExecute(i != 0, i & 1)) {
            UiComponents.card(Sizing.height(Sizing.fillWidth(EmptyModifier.INSTANCE, 1.0F), 220.0F), null, CardStyles.colors(((AppColors) composer.consume(ColorLocals.localColors)).cardColor, composer), null, StorageTexts.progressContent, composer, 196614, 26);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = ScopeUpdate.of(composer.endRestartGroup());
        if (scope != null) {
            scope.block = new ScreenLambda(i, 2);
        }
    }

    /**
     * Renders an action row that runs action, with cached content built from imageAsset and
     * action; only imageAsset's change is compared here.
     */
    public static final void ActionButton(ImageAsset imageAsset, Action action, Composer composer, int i) {
        composer.startRestartGroup(1419267591);
        int flags = (composer.changed(imageAsset) ? 4 : 2) | i;
        if (composer.shouldExecute((flags & 0x13) != 18, flags & 1)) {
            StorageUi.actionRow(action, new ShapeLambda(3), DocCameraUtils.rememberCachedState(1539550, new ActionButtonLambda(imageAsset, action), composer), composer, 438);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = ScopeUpdate.of(composer.endRestartGroup());
        if (scope != null) {
            scope.block = new ActionButtonLambda(imageAsset, action, i);
        }
    }

    /**
     * Stacks five AppearContainer cards in a full-width column padded 16 by 12 with spacing 10.
     * Only updateChecker is compared here; the three actions depend on the bits the caller
     * supplies in i.
     */
    public static final void OptionsPanel(Action action, Action action2, Action action3, UpdateChecker updateChecker, Composer composer, int i) {
        composer.startRestartGroup(932432223);
        int flags = (composer.changed(updateChecker) ? 2048 : 1024) | i;
        if (composer.shouldExecute((flags & 0x493) != 1170, flags & 1)) {
            UiModifier padded = UiHelpers.padding(Sizing.fillWidthModifier, 16.0F, 12.0F);
            MeasurePolicy columnPolicy = Columns.columnPolicy(new Spacing(10.0F, false, null), Alignments.columnAlignment, composer, 6);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, padded);
            UiNode.COMPANION.getClass();
            NodeFactory factory = UiNodeSetters.factory;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiNodeSetters.setPolicy, composer, columnPolicy);
            NodeUpdater.set(UiNodeSetters.setLocalMap, composer, localMap);
            Integer integer = hashCode;
            NodeUpdater.set(UiNodeSetters.setHash, composer, integer);
            NodeUpdater.init(composer, UiNodeSetters.hashUpdater);
            NodeUpdater.set(UiNodeSetters.setModifier, composer, materialized);
            // Indexes 0 to 4 stagger the cards, giving delays of 0, 55, 110, 165 and 220.
            AppearContainer(0, DocCameraUtils.rememberCachedState(-1500846280, new UpdateCardLambda(updateChecker), composer), composer, 54);
            AppearContainer(1, DocCameraUtils.rememberCachedState(-1631836497, new ActionLambda(action2, 0), composer), composer, 54);
            AppearContainer(2, DocCameraUtils.rememberCachedState(-908546064, new ActionLambda(action3, 1), composer), composer, 54);
            AppearContainer(3, DocCameraUtils.rememberCachedState(-185255631, new ActionLambda(action, 2), composer), composer, 54);
            AppearContainer(4, StorageTexts.optionsFooter, composer, 54);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = ScopeUpdate.of(composer.endRestartGroup());
        if (scope != null) {
            scope.block = new PanelLambda(action, action2, action3, updateChecker, i, 0);
        }
    }

    /**
     * A column with spacing 6 that holds a label-styled text above a square, full-width card whose
     * content is built from isStressTest, the bitmap, the label and selected.
     */
    public static final void SectionHeader(UiModifier modifier, String str, BitmapResult bitmapResult, boolean isStressTest, boolean selected, Action onClick, Composer composer, int i) {
        composer.startRestartGroup(1040086464);
        int flags = (composer.changed(modifier) ? 4 : 2) | i | (composer.changed(bitmapResult) ? 256 : 128);
        // When the caller has already filled selected's bits (0x6000) in i, those bits are kept
        // and composer.changed is not called for it.
        int flags2 = ((i & 0x6000) == 0 ? flags | (composer.changed(selected) ? 16384 : 8192) : flags) | (composer.changedInstance(onClick) ? 131072 : 65536);
        if (composer.shouldExecute((0x12493 & flags2) != 74898, flags2 & 1)) {
            MeasurePolicy columnPolicy = Columns.columnPolicy(new Spacing(6.0F, true, null), Alignments.columnAlignment, composer, 6);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, modifier);
            UiNode.COMPANION.getClass();
            NodeFactory factory = UiNodeSetters.factory;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiNodeSetters.setPolicy, composer, columnPolicy);
            NodeUpdater.set(UiNodeSetters.setLocalMap, composer, localMap);
            Integer integer = hashCode;
            NodeUpdater.set(UiNodeSetters.setHash, composer, integer);
            NodeUpdater.init(composer, UiNodeSetters.hashUpdater);
            NodeUpdater.set(UiNodeSetters.setModifier, composer, materialized);
            Texts.text(str, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(TextStyleLocals.localStyles)).labelStyle, composer, 6, 0, 131070);
            UiModifier empty = EmptyModifier.INSTANCE;
            // The card is only clickable when there is a result to open.
            UiComponents.card(ModifierExtras.aspect(Sizing.fillWidth(empty, 1.0F), 1.0F).then(bitmapResult != null ? UiModifier.clickable(onClick) : empty), null, null, null, DocCameraUtils.rememberCachedState(-1904944728, new SectionHeaderContent(isStressTest, bitmapResult, str, selected), composer), composer, 196608, 30);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = ScopeUpdate.of(composer.endRestartGroup());
        if (scope != null) {
            scope.block = new SectionHeaderLambda(modifier, str, bitmapResult, isStressTest, selected, onClick, i);
        }
    }

    /**
     * Alert dialog whose body receives onSelect and the current status. The status is compared by
     * ordinal, so only a switch to a different enum constant counts as a change.
     */
    public static final void StatusLabel(StatusType status, Action action, ActionCallback onSelect, Composer composer, int i) {
        composer.startRestartGroup(437370659);
        int flags = i | (composer.changed(status.ordinal()) ? 4 : 2) | (composer.changedInstance(onSelect) ? 256 : 128);
        if (composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
            Dialogs.alertDialog(action, StorageTexts.statusConfirmButton, null, DocCameraUtils.rememberCachedState(-1698550803, new ActionLambda(action, 6), composer), StorageTexts.statusTitle, DocCameraUtils.rememberCachedState(125372080, new DialogBodyLambda(onSelect, status, 2), composer), null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = ScopeUpdate.of(composer.endRestartGroup());
        if (scope != null) {
            scope.block = new DialogLambda(status, action, onSelect, i, 4);
        }
    }

    /**
     * Keeps a task scope, a permission flag, a result state and a launcher, then builds a
     * StorageModel from them and starts its effects. It then draws a full-width surface from the
     * model's UI state and shows up to three dialogs chosen by remembered state.
     */
    public static final void PermissionScreen(Composer composer, int i) {
        composer.startRestartGroup(10779621);
        ScopeUpdate scope;
        ScreenLambda restart;
        if (composer.shouldExecute(i != 0, i & 1)) {
            List permissions = ImageExportUtils.requiredPermissions;
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object objM = composer.rememberedValue();
            Object valueSupplier = ComposerDefaults.EMPTY;
            if (objM == valueSupplier) {
                objM = StorageUi.rememberScope(composer);
                composer.updateRememberedValue(objM);
            }
            TaskScope taskScope = (TaskScope) objM;
            Object objM2 = composer.rememberedValue();
            if (objM2 == valueSupplier) {
                // Initial value is whether checkPermission returned 0 for storagePermission; the
                // launcher's result callback below is given this state and the next one.
                objM2 = StateHolder3.mutableState(Boolean.valueOf(UiHelpers.checkPermission(context, ImageExportUtils.storagePermission) == 0));
                composer.updateRememberedValue(objM2);
            }
            MutableState mutableFloat = (MutableState) objM2;
            Object objM3 = composer.rememberedValue();
            if (objM3 == valueSupplier) {
                objM3 = StateHolder3.mutableState(null);
                composer.updateRememberedValue(objM3);
            }
            MutableState mutableFloat2 = (MutableState) objM3;
            LauncherContract contract = new LauncherContract(1);
            Object objM4 = composer.rememberedValue();
            if (objM4 == valueSupplier) {
                objM4 = new PermissionResultLambda(mutableFloat, mutableFloat2, 2);
                composer.updateRememberedValue(objM4);
            }
            // The result callback is remembered once, so the launcher keeps the same lambda across
            // recompositions.
            ResultLauncher launcher = UiComponents.rememberLauncher(contract, (ActionCallback) objM4, composer, 48);
            boolean contextChanged = composer.changed(context);
            Object objM5 = composer.rememberedValue();
            // The model is rebuilt only when the context changes, always from the same remembered
            // states, launcher and task scope.
            if (contextChanged || objM5 == valueSupplier) {
                StorageModel created = new StorageModel(mutableFloat, launcher, mutableFloat2, taskScope, context);
                composer.updateRememberedValue(created);
                objM5 = created;
            }
            StorageModel modelStore2 = (StorageModel) objM5;
            // This early exit must still end the restart group and register a restart lambda, or
            // the composer would be left with an open group.
            if (modelStore2 == null) {
                scope = ScopeUpdate.of(composer.endRestartGroup());
                if (scope != null) {
                    restart = new ScreenLambda(i, 0);
                    scope.block = restart;
                    return;
                }
                return;
            }
            StorageUiState value = (StorageUiState) modelStore2.uiState.getValue();
            boolean modelChanged = composer.changedInstance(modelStore2);
            Object objM6 = composer.rememberedValue();
            if (modelChanged || objM6 == valueSupplier) {
                objM6 = new ModelEffect(modelStore2, null, 0);
                composer.updateRememberedValue(objM6);
            }
            // Keyed on Unit, this effect starts once; a new block built for a new model does not
            // restart it.
            EffectsKt.LaunchedEffect(UnitValue.INSTANCE, (Function2) objM6, composer, 0);
            Boolean value2 = (Boolean) TiUploadStatus.refreshTrigger.getValue();
            value2.getClass();
            boolean modelChanged2 = composer.changedInstance(modelStore2);
            Object objM7 = composer.rememberedValue();
            if (modelChanged2 || objM7 == valueSupplier) {
                objM7 = new ModelEffect(modelStore2, null, 1);
                composer.updateRememberedValue(objM7);
            }
            // This effect restarts each time refreshTrigger's Boolean value changes, running the
            // model's second block again.
            EffectsKt.LaunchedEffect(value2, (Function2) objM7, composer, 0);
            // Four dialog states follow: the first and third Booleans show the permission dialog
            // and EntryList, the second holds a list for ItemsList, and the fourth is shared
            // between the surface content and the permission dialog.
            Object objM8 = composer.rememberedValue();
            if (objM8 == valueSupplier) {
                objM8 = StateHolder3.mutableState(Boolean.FALSE);
                composer.updateRememberedValue(objM8);
            }
            MutableState mutableFloat3 = (MutableState) objM8;
            Object objM9 = composer.rememberedValue();
            if (objM9 == valueSupplier) {
                objM9 = StateHolder3.mutableState(null);
                composer.updateRememberedValue(objM9);
            }
            MutableState mutableFloat4 = (MutableState) objM9;
            Object objM10 = composer.rememberedValue();
            if (objM10 == valueSupplier) {
                objM10 = StateHolder3.mutableState(Boolean.FALSE);
                composer.updateRememberedValue(objM10);
            }
            MutableState mutableFloat5 = (MutableState) objM10;
            Object objM11 = composer.rememberedValue();
            if (objM11 == valueSupplier) {
                objM11 = StateHolder3.mutableState(null);
                composer.updateRememberedValue(objM11);
            }
            MutableState mutableFloat6 = (MutableState) objM11;
            UiComponents.surface(Sizing.fillWidth(EmptyModifier.INSTANCE, 1.0F), null, null, null, DocCameraUtils.rememberCachedState(-2035926880, new PermissionContentLambda(value, modelStore2, mutableFloat6, mutableFloat4, mutableFloat3, mutableFloat5), composer), composer, 24582, 14);
            if (((Boolean) mutableFloat3.getValue()).booleanValue()) {
                // Each branch opens a replace group with its own key, so turning a dialog on or
                // off replaces only that group's slots.
                composer.startReplaceGroup(-978314542);
                Object objM12 = composer.rememberedValue();
                if (objM12 == valueSupplier) {
                    objM12 = new DismissLambda(mutableFloat3, 7);
                    composer.updateRememberedValue(objM12);
                }
                Dialogs.alertDialog((Action) objM12, DocCameraUtils.rememberCachedState(1239227384, new DialogLambda(modelStore2, mutableFloat3, mutableFloat6, 1), composer), null, DocCameraUtils.rememberCachedState(-1178676682, new DialogButtonLambda(mutableFloat3, 2), composer), StorageTexts.permissionDialogTitle, DocCameraUtils.rememberCachedState(1636918163, new DialogBodyLambda(value, 1), composer), null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-977442915);
                composer.endReplaceGroup();
            }
            // A non-null list shows ItemsList, whose dismiss lambda is built on this same state.
            List list = (List) mutableFloat4.getValue();
            if (list == null) {
                composer.startReplaceGroup(-977425525);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-977425524);
                Object objM12 = composer.rememberedValue();
                if (objM12 == valueSupplier) {
                    objM12 = new DismissLambda(mutableFloat4, 8);
                    composer.updateRememberedValue(objM12);
                }
                ItemsList(list, modelStore2, (Action) objM12, composer, 384);
                composer.endReplaceGroup();
            }
            // Unlike the two checks above, both branches here share the single endReplaceGroup
            // that follows.
            if (((Boolean) mutableFloat5.getValue()).booleanValue()) {
                composer.startReplaceGroup(1769588697);
                Object objM12 = composer.rememberedValue();
                if (objM12 == valueSupplier) {
                    objM12 = new DismissLambda(mutableFloat5, 9);
                    composer.updateRememberedValue(objM12);
                }
                EntryList((Action) objM12, composer, 6);
            } else {
                composer.startReplaceGroup(-977275267);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        scope = ScopeUpdate.of(composer.endRestartGroup());
        if (scope == null) {
            return;
        }
        restart = new ScreenLambda(i, 1);
        scope.block = restart;
    }

    /**
     * Alert dialog whose title and body are built from list and modelStore2; both are compared
     * with changed, that is, by equality.
     */
    public static final void ItemsList(List list, Object modelStore2, Action action, Composer composer, int i) {
        composer.startRestartGroup(1822551078);
        int flags = i | (composer.changed(list) ? 4 : 2) | (composer.changed(modelStore2) ? 32 : 16);
        if (composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
            Dialogs.alertDialog(action, DocCameraUtils.rememberCachedState(2083885790, new ActionLambda(action, 3), composer), null, null, DocCameraUtils.rememberCachedState(2116151642, new ListLambda(0, list), composer), DocCameraUtils.rememberCachedState(-1097007367, new DialogBodyLambda(list, modelStore2, 0), composer), null, 0L, 0L, 0L, 0L, null, composer, 1769526, 16284);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = ScopeUpdate.of(composer.endRestartGroup());
        if (scope != null) {
            scope.block = new DialogLambda(list, modelStore2, action, i, 3);
        }
    }

    /**
     * Clickable full-width card at least 88 tall, with cached content showing icon, str and str2;
     * str and str2 are not compared here.
     */
    public static final void InfoCard(String str, String str2, IconSource icon, Action action, Composer composer, int i) {
        composer.startRestartGroup(-313823965);
        int flags = (composer.changed(icon) ? 256 : 128) | i | (composer.changedInstance(action) ? 2048 : 1024);
        if (composer.shouldExecute((flags & 0x493) != 1170, flags & 1)) {
            // flags >> 9 & 0xe moves action's change bits from its group at bits 10 to 12 into
            // bits 1 to 3, the group for clickableCard's first argument, which is action.
            UiComponents.clickableCard(action, Sizing.minHeight(Sizing.fillWidth(EmptyModifier.INSTANCE, 1.0F), 88.0F, 0.0F, 2), false, null, null, null, DocCameraUtils.rememberCachedState(-528101595, new InfoCardContent(icon, str, str2, 2), composer), composer, flags >> 9 & 0xe | 0xc00030);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = ScopeUpdate.of(composer.endRestartGroup());
        if (scope != null) {
            scope.block = new PanelLambda(str, str2, icon, action, i);
        }
    }

    // GB and MB values are truncated to one decimal place.
    public static final String formatSize(long j) {
        if (j >= 1073741824L) {
            // Multiplying by 10 before the integer division keeps one digit: 1610612736 gives
            // 16106127360 / 1073741824 = 15, then 1.5, so 1.5 GB.
            return j * 10L / 1073741824L / 10.0 + " GB";
        }
        if (j >= 1048576L) {
            return j * 10L / 1048576L / 10.0 + " MB";
        }
        if (j >= 1024L) {
            // kB values are whole numbers, so 1536 gives 1 kB; anything below 1024, negative input
            // included, is shown in bytes.
            return j / 1024L + " kB";
        }
        return j + " B";
    }

    static {
        // The enter fade starts from alpha 0 over 300 and the slide runs over 360, both with a
        // second tween argument of 90; the exit pair below uses 180 and 240 with 0.
        EnterTransition fadeSpec = EnterExitTransitionKt.fadeIn((FiniteAnimationSpec) ComposeExtras.tween(300, 90, null, 4), 0.0F);
        FiniteAnimationSpec tweenSpec = (FiniteAnimationSpec) ComposeExtras.tween(360, 90, null, 4);
        appearAnimation = fadeSpec.plus(AnimationUtils.slideIn(new EasingCurve(2), tweenSpec));
        ExitTransition slideSpec = EnterExitTransitionKt.fadeOut((FiniteAnimationSpec) ComposeExtras.tween(180, 0, null, 6), 0.0F);
        FiniteAnimationSpec tweenSpec2 = (FiniteAnimationSpec) ComposeExtras.tween(240, 0, null, 6);
        disappearAnimation = slideSpec.plus(AnimationUtils.slideOut(new EasingCurve(4), tweenSpec2));
    }
}
