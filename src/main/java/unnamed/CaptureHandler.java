package unnamed;

/**
 * Compose foundation's LegacyPlatformTextInputServiceAdapter: serves one input node at a time
 * (inputNode), stops its input session, and forgets a node.
 */
public class CaptureHandler {
    public LegacyPlatformTextInputNode inputNode;
    public boolean started;

    public void stop() {
        started = false;
    }

    public void detachNode(LegacyPlatformTextInputNode node) {
        if (inputNode == node) {
            inputNode = null;
        }
    }
}
