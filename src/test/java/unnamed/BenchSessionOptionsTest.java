package unnamed;

import static org.junit.Assert.assertThrows;

import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtSession.SessionOptions;
import org.junit.Test;

/** The benchmark's execution-provider settings (StateActionHandler 2-5) on real ONNX Runtime session options. */
public class BenchSessionOptionsTest {
    @Test
    public void cpuSettingAppliesAndProviderFailureReachesTheCaller() throws Exception {
        try (SessionOptions options = new SessionOptions()) {
            new StateActionHandler(3).handle(options);
            // NNAPI exists only on Android devices, so adding it fails here with ONNX Runtime's own exception
            assertThrows(OrtException.class, () -> new StateActionHandler(5).handle(options));
        }
    }
}
