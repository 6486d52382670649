/*
 * Declares the operations a camera session offers its callers, from state and readiness queries to
 * focus and torch control and final release.
 */
package unnamed;

public interface CameraSession {

    public void setState(SessionState newState);

    public void setMuted(boolean muted);

    public boolean isReady();

    public boolean isActive();

    public boolean tapToFocus(FocalPoint focalPoint, MeasureRegion measureRegionsPoint);

    public void setTorch(boolean torch);

    public Characteristics getCharacteristics();

    void release();
}
