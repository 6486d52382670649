package unnamed;

/** The handle a ViewHandler makes for a view (the smallest join: a marker). */
public interface ViewHandle {
}
