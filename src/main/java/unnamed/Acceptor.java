package unnamed;

import androidx.core.util.Consumer;

/** androidx.core's Consumer under the code's name (ResultConsumer's edges). */
public interface Acceptor extends Consumer {
}
