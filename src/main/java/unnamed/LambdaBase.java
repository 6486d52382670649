package unnamed;

import kotlin.jvm.internal.Lambda;

/** Kotlin's Lambda base class (it carries the arity) under the app's name. */
public abstract class LambdaBase extends Lambda<Object> {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
