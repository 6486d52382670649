package unnamed;

/** The base of ListCollector (Kotlin's collection facade classes have no members of their own). */
public abstract class CollectorBase {
}
