package unnamed;

/** The handle a ViewHandler makes for a view (a marker). */
public interface ViewHandle {
}
