package unnamed;

/** A marker ImageSupport carries from the merged program (the smallest join: no member is called). */
public interface PriorityHandler {
}
