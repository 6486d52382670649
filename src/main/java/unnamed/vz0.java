package unnamed;

import kotlin.jvm.functions.Function0;

/** Kotlin's Function0 under its short name, whose invoke the Java callers write as b(). */
public interface vz0 extends Function0<Object> {
    Object b();

    @Override
    default Object invoke() {
        return b();
    }
}
