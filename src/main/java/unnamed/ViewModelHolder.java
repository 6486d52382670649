package unnamed;

import kotlinx.coroutines.flow.StateFlow;

/** The view model ValueSupplier2 reads: a repository and a state flow of UiState. */
public final class ViewModelHolder {
    /** What the view model fetches values from, by key. */
    public interface Repository {
        Object fetch(Object key);
    }

    public final Repository repository;
    public final StateFlow stateFlow;

    public ViewModelHolder(Repository repository, StateFlow stateFlow) {
        this.repository = repository;
        this.stateFlow = stateFlow;
    }
}
