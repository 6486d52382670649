/*
 * Listener interface whose single method receives an input event together with an input state.
 */
package unnamed;

public interface InputEventListener extends InputListener {
    void onStateChanged(InputEvent inputEvent, InputState inputState);
}
