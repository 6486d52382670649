package unnamed;

import android.os.Trace;

public final class EmojiCompatInitializerTask implements Runnable {

    @Override
    public final void run() {
        // endSection sits in finally so the trace section is closed even if initialisation throws.
        try {
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");

            if(EmojiCompat.d()) {
                EmojiCompat.a().e();
            }
        } finally {
            Trace.endSection();
        }
    }
}
