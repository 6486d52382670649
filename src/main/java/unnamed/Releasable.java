/*
 * Resource handle that also offers a release operation.
 */
package unnamed;

public interface Releasable extends ResourceHandle {
    void release();
}
