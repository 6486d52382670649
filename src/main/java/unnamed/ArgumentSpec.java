package unnamed;

/** The spec an ArgumentBase is built for. */
public interface ArgumentSpec {
}
