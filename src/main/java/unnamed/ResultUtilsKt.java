package unnamed;

/** Kotlin's Result.exceptionOrNull for outcomes held as Object (a value or a ResultFailure). */
public final class ResultUtilsKt {
    private ResultUtilsKt() {}

    public static Throwable exceptionOrNull(Object outcome) {
        return outcome instanceof ResultFailure ? ((ResultFailure) outcome).exception : null;
    }
}
