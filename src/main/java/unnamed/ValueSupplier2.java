/*
 * Supplies a value read from the holder's current UiState each time get is called. Kind 0 fetches
 * from the repository by the state's key, and any other kind returns the state's value directly.
 */
package unnamed;

public final class ValueSupplier2 implements Getter {
    public final int kind;
    public final ViewModelHolder holder;

    public ValueSupplier2(ViewModelHolder viewModelHolder, int i) {
        this.kind = i;
        this.holder = viewModelHolder;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        ViewModelHolder viewModelHolder = this.holder;
        switch (i) {
            case 0:
                // stateFlow is read again on each call, so the key is always the current one.
                return viewModelHolder.repository.fetch(((UiState) viewModelHolder.stateFlow.getValue()).key);
            default:
                return ((UiState) viewModelHolder.stateFlow.getValue()).value;
        }
    }
}
