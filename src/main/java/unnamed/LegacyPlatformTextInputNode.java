/*
 * Ties one legacy text field's state and selection manager to a text-input adapter: attaching
 * makes this node the adapter's inputNode, and detaching hands it to the adapter's detachNode.
 */
package unnamed;

/** Compose foundation's LegacyAdaptingPlatformTextInputModifierNode: the adapter, state and selection manager it holds. */
public final class LegacyPlatformTextInputNode extends ModifierNode {
    public CaptureHandler serviceAdapter;
    public LegacyTextFieldState legacyTextFieldState;
    public CaptureSession textFieldSelectionManager;
    public boolean isAttached;

    public LegacyPlatformTextInputNode(CaptureHandler serviceAdapter, LegacyTextFieldState legacyTextFieldState, CaptureSession textFieldSelectionManager) {
        this.serviceAdapter = serviceAdapter;
        this.legacyTextFieldState = legacyTextFieldState;
        this.textFieldSelectionManager = textFieldSelectionManager;
    }

    @Override
    public void onAttach() {
        isAttached = true;
        serviceAdapter.inputNode = this;
    }

    @Override
    public void onDetach() {
        // The adapter is told before isAttached turns false, so during that call the node still
        // reads as attached.
        serviceAdapter.detachNode(this);
        isAttached = false;
    }
}
