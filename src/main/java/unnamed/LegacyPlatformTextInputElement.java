/*
 * Modifier element that carries a capture handler, a legacy text field state and a capture
 * session. create builds a LegacyPlatformTextInputNode from the three fields, and update pushes
 * them onto an existing node instead. When the node is attached, update first stops the node's
 * current handler and detaches the node from it. It then swaps in the new handler and registers
 * the node with it, and the new handler must not already hold a node. equals and hashCode cover
 * the same three fields.
 */
package unnamed;

final class LegacyPlatformTextInputElement extends ModifierNodeElement {
    public final CaptureHandler serviceAdapter;
    public final LegacyTextFieldState legacyTextFieldState;
    public final CaptureSession textFieldSelectionManager;

    public LegacyPlatformTextInputElement(CaptureHandler serviceAdapter, LegacyTextFieldState legacyTextFieldState, CaptureSession textFieldSelectionManager) {
        this.serviceAdapter = serviceAdapter;
        this.legacyTextFieldState = legacyTextFieldState;
        this.textFieldSelectionManager = textFieldSelectionManager;
    }

    @Override
    public ModifierNode create() {
        LegacyTextFieldState legacyTextFieldState = this.legacyTextFieldState;
        CaptureSession textFieldSelectionManager = this.textFieldSelectionManager;

        CaptureHandler serviceAdapter  = this.serviceAdapter;
        return new LegacyPlatformTextInputNode(serviceAdapter, legacyTextFieldState, textFieldSelectionManager);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof LegacyPlatformTextInputElement) {
            LegacyPlatformTextInputElement legacyPlatformTextInputElement = (LegacyPlatformTextInputElement) o;
            // The handler is compared with areEqual, while the state and session must be the very
            // same instances.
            return Intrinsics.areEqual(this.serviceAdapter, legacyPlatformTextInputElement.serviceAdapter) && this.legacyTextFieldState == legacyPlatformTextInputElement.legacyTextFieldState && this.textFieldSelectionManager == legacyPlatformTextInputElement.textFieldSelectionManager;
        }
        return false;
    }


    @Override
        public void update(ModifierNode modifierNode) {
            LegacyPlatformTextInputNode legacyPlatformTextInputNode = (LegacyPlatformTextInputNode) modifierNode;
            // An attached node is stopped and detached from its current handler first, so the old
            // handler no longer references it once the field below is replaced.
            if (legacyPlatformTextInputNode.isAttached) {
                legacyPlatformTextInputNode.serviceAdapter.stop();
                legacyPlatformTextInputNode.serviceAdapter.detachNode(legacyPlatformTextInputNode);
            }
            legacyPlatformTextInputNode.serviceAdapter = this.serviceAdapter;
            if (legacyPlatformTextInputNode.isAttached) {
                CaptureHandler captureToTextAdapter = legacyPlatformTextInputNode.serviceAdapter;
                LegacyPlatformTextInputNode value = legacyPlatformTextInputNode;

                // i is 0 when the new handler already holds a node, and that case goes to
                // Preconditions2.throwIllegalState rather than silently overwriting it.
                int i = captureToTextAdapter.inputNode != null ? 0 : 1;
                if (i == 0) {
                    Preconditions2.throwIllegalState("Expected textInputModifierNode to be null");
                }
                captureToTextAdapter.inputNode = value;
            }
            // State and session are replaced whether or not the node is attached.
            legacyPlatformTextInputNode.legacyTextFieldState = this.legacyTextFieldState;
            legacyPlatformTextInputNode.textFieldSelectionManager = this.textFieldSelectionManager;
        }

    @Override
        public int hashCode() {
            // Combines the hashes as (handler*31 + state)*31 + session; for example, hashes 1, 2
            // and 3 give (31+2)*31+3 = 1026.
            return this.textFieldSelectionManager.hashCode() + ((this.legacyTextFieldState.hashCode() + (this.serviceAdapter.hashCode() * 31)) * 31);
        }

    @Override
    public String toString() {
        return "LegacyAdaptingPlatformTextInputModifier(serviceAdapter=" + this.serviceAdapter + ", legacyTextFieldState=" + this.legacyTextFieldState + ", textFieldSelectionManager=" + this.textFieldSelectionManager + ')';
    }
}
