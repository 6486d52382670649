package unnamed;

/**
 * A value the code's library pieces hold and compare by identity (a match target, a brush, a
 * render call's locals); a marker. (ComposeUtils has its own nested Target.)
 */
public interface Target {
}
