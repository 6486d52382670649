package unnamed;

import android.graphics.Typeface;

/** Compose text's PlatformTypefaces: typefaces for the default and for a named (generic) family. */
public interface TypefaceFactory {
    Typeface createDefault(FontWeightValue weight, int style);

    Typeface createNamed(NamedFontFamily family, FontWeightValue weight, int style);
}
