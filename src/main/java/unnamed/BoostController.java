package unnamed;

/** camera-pipe-integration's LowLightBoostControl: whether boost is on, and the state it reports. */
public class BoostController {
    public Object operatingMode;
    public boolean enabled;
    public Object stateListener;
    public int boostState;

    /** Records the boost state (1 active, 0 not) for the listener. */
    public void updateBoostState(Object listener, int state) {
        this.boostState = state;
    }
}
