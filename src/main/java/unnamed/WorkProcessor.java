package unnamed;

/** WorkManager's Processor as WorkExecutionListener hands it on (a marker). */
public interface WorkProcessor {
}
