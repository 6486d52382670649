package unnamed;

/** The base of ContextFactory (no members of its own). */
public interface FactoryBase {
}
