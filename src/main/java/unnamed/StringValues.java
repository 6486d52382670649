package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function2;

/** Ktor's StringValues: entries (b), forEach (c), getAll (d), caseInsensitiveName (e), get (f), isEmpty. */
public interface StringValues {
    Set b();

    void c(Function2 action);

    List d(String name);

    boolean e();

    String f(String name);

    boolean isEmpty();
}
