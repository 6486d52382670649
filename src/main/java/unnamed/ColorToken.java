package unnamed;

/** A colour role of the Material colour scheme, as the theme tokens name it (ColorSchemeKeyTokens). */
public enum ColorToken {
    Primary
}
