package unnamed;

/**
 * Compose's ParentDataModifierNode as the code's nodes write it: the parent data a node gives its
 * layout's parent. Implementers write modifyParentData, or the same under the name unwrap.
 */
public interface Unwrapper {
    default Object modifyParentData(Object parentData) {
        return unwrap(parentData);
    }

    default Object unwrap(Object parentData) {
        throw new IllegalStateException(getClass().getName() + " writes neither modifyParentData nor unwrap");
    }
}
