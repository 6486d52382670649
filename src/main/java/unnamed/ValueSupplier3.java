/*
 * Reads one of the controller's holders at call time by id: 0 returns info, 1 returns state and
 * any other id returns config, each through get() and cast to its type.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier3 implements Function0 {
    public final int id;
    public final CameraController controller;

    public ValueSupplier3(CameraController cameraController, int i) {
        this.id = i;
        this.controller = cameraController;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return (CameraInfo) this.controller.info.get();
            case 1:
                return (CameraState) this.controller.state.get();
            default:
                return (CameraConfig) this.controller.config.get();
        }
    }
}
