package unnamed;

/** The context a ViewHandler makes a ViewHandle in (the smallest join: a marker). */
public interface HandlerContext {
}
