package unnamed;

/** A marker ImageSupport carries from the merged program (no member is called). */
public interface PriorityHandler {
}
