/*
 * Five navigation tabs; declaration order sets each ordinal, from Downloads at 0 through Remover
 * at 4.
 */
package unnamed;

public enum NavigationTab {
    Downloads,
    Scanner,
    Loyalty,
    Home,
    Remover;

    private NavigationTab() {
    }
}
