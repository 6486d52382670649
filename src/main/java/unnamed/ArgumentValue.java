package unnamed;

/** One value of an ArgumentBase. */
public interface ArgumentValue {
}
