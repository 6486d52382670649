package unnamed;

/** Something that carries a coroutine context (the context a ContextHolder exposes). */
public interface ContextOwner {
    AppCoroutineScope getContext();
}
