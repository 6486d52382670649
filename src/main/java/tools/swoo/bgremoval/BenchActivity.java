/*
 * Shows the benchmark screen. On creation it reads the optional "bench" string extra from the
 * launching intent, builds the screen content from that mode and installs it as the activity's
 * view.
 */
package tools.swoo.bgremoval;

import android.content.Intent;
import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.ComposableBlock;
import unnamed.BenchScreenKt;
import unnamed.ContentSetter;

/** Benchmark screen; the mode comes from the "bench" intent extra. */
public final class BenchActivity extends BaseActivity {
    public static final int RESERVED;

    static {
        RESERVED = 0;
    }

    @Override
    public final void onCreate(Bundle saved) {
        super.onCreate(saved);
        Intent intent = getIntent();
        // A missing intent or a missing extra both give a null mode, which is passed on unchanged.
        String mode = intent != null ? intent.getStringExtra("bench") : null;
        Object content = BenchScreenKt.benchContent(mode, this);
        ContentSetter.setContent(this, new ComposableBlock(-76087336, content, true));
    }
}
