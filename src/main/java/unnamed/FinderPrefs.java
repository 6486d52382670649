package unnamed;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The corner finders that run by themselves on a capture (the "finders" preferences, key
 * "automatic"): ids of the finder rows (live, detector, aligner, cutout). MainActivity restores the
 * saved set and installs the saver that writes a changed set back.
 */
public final class FinderPrefs {
    public static final MutableState automatic =
            StateHolder3.mutableStateOf(new LinkedHashSet<>(Arrays.asList("live", "detector", "aligner", "cutout")));
    public static volatile Function1 saver;

    private FinderPrefs() {
    }

    /** Writes the set to the preferences (the saver MainActivity installs). */
    public static final class Saver implements Function1<Object, Object> {
        private final SharedPreferences preferences;

        public Saver(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        @Override
        public Object invoke(Object set) {
            preferences.edit().putStringSet("automatic", new LinkedHashSet<>((Set<String>) set)).apply();
            return Unit.INSTANCE;
        }
    }
}
