/*
 * Feeds each completed frame's low-light boost state to a BoostController. This happens only on
 * API level 35 and above, and only while the controller has an operating mode and is enabled.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;
import android.os.Build;

public final class LowLightBoostListener implements CaptureResultListener {

    public final BoostController controller;

    public LowLightBoostListener(BoostController boostController) {
        this.controller = boostController;
    }

    @Override
    public final void onCaptureCompleted(CaptureSession captureSession, long frameNumber, CaptureData captureData) {
        if (Build.VERSION.SDK_INT >= 35) {
            BoostController boostController = this.controller;
            if (boostController.operatingMode == null || !boostController.enabled) {
                return;
            }
            CaptureResult.Key<Integer> key = CaptureResult.CONTROL_LOW_LIGHT_BOOST_STATE;
            // Frames that carry no boost state leave the controller unchanged.
            Integer state = (Integer) captureData.result.values.get(key);
            if (state != null) {
                // A reported state of 1 becomes 1; any other value becomes 0.
                boostController.updateBoostState(boostController.stateListener, state.intValue() == 1 ? 1 : 0);
            }
        }
    }
}
