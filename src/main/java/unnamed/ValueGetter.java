package unnamed;

/** A Function0 whose body its implementers write as get(). */
public interface ValueGetter extends Action {
    @Override
    Object get();

    @Override
    default Object invoke() {
        return get();
    }
}
