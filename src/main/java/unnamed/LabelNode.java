/*
 * Node holding a mutable label and supplying itself as parent data.
 */
package unnamed;

public final class LabelNode extends BaseHolder implements Unwrapper {
    public String label;

    @Override
    public final Object modifyParentData(Object parentData) {
        return this;
    }
}
