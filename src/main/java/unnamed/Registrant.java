package unnamed;

/** Compose's RecomposerInfoImpl: an entry of the running-recomposer set ImageSupport.unregister removes from (a marker). */
public interface Registrant {
}
