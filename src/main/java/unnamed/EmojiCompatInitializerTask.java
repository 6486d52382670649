/*
 * Runnable that calls EmojiCompat.load() inside a named trace section, only once EmojiCompat is
 * configured, since get() throws otherwise; finally closes the section even if loading throws.
 */
package unnamed;

import android.os.Trace;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiCompatInitializerTask implements Runnable {

    @Override
    public final void run() {
        try {
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");

            if(EmojiCompat.isConfigured()) {
                EmojiCompat.get().load();
            }
        } finally {
            Trace.endSection();
        }
    }
}
