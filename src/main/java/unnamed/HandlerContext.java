package unnamed;

/** The context a ViewHandler makes a ViewHandle in (a marker). */
public interface HandlerContext {
}
