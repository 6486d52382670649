package unnamed;

import androidx.work.impl.ExecutionListener;

/**
 * WorkManager's ExecutionListener under the app's name: onExecuted(WorkGenerationalId, boolean)
 * (the app's files call the id WorkGenerationId; the real type is WorkGenerationalId).
 */
public interface Listener extends ExecutionListener {
}
