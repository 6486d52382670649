package unnamed;

/** The function a ForwardingHolder wraps (a FunctionN under its short name). */
public interface m01 extends kotlin.Function<Object> {
}
