package unnamed;

public final class StateSetterCoroutine extends p23 implements l01 {
    public final int id;
    public final qw1 state;

    public StateSetterCoroutine(qw1 p1, ob0 p2, int i) {
        this.id = i;
        this.state = p1;
        // Arity 2 matches g, which takes a scope and a continuation.
        super(2, p2);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        jd3 unit = jd3.a;
        gd0 scope = (gd0) obj;
        ob0 continuation = (ob0) obj2;
        switch (this.id) {
            case 0:
                ((StateSetterCoroutine) s(continuation, scope)).u(unit);
                return unit;
            case 1:
                ((StateSetterCoroutine) s(continuation, scope)).u(unit);
                return unit;
            default:
                ((StateSetterCoroutine) s(continuation, scope)).u(unit);
                return unit;
        }
    }

    @Override
    public final ob0 s(ob0 continuation, Object obj) {
        // The copy keeps this id and state, so it runs the same branch.
        switch (this.id) {
            case 0:
                return new StateSetterCoroutine(this.state, continuation, 0);
            case 1:
                return new StateSetterCoroutine(this.state, continuation, 1);
            default:
                return new StateSetterCoroutine(this.state, continuation, 2);
        }
    }

    @Override
    public final Object u(Object obj) {
        jd3 unit = jd3.a;
        switch (this.id) {
            case 0: {
                // Called first in every branch, before the state is written.
                lr1.U(obj);
                vq0 paused = PawnCaptureScreen.paused;
                // Id 0 sets true, id 1 sets Front, and any other id sets Review.
                this.state.setValue(Boolean.TRUE);
                return unit;
            }
            case 1: {
                lr1.U(obj);
                vq0 mode = CaptureViewModel.mode;
                this.state.setValue(CaptureMode.Front);
                return unit;
            }
            default: {
                lr1.U(obj);
                vq0 mode = CaptureViewModel.mode;
                this.state.setValue(CaptureMode.Review);
                return unit;
            }
        }
    }
}
