package unnamed;

/** Kotlin's ResultKt under its short name: U is throwOnFailure (rethrows a failed Result's cause). */
public final class lr1 {
    private lr1() {
    }

    public static void U(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
