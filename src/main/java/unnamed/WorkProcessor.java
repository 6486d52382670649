package unnamed;

/** WorkManager's Processor as WorkExecutionListener hands it on (the smallest join: a marker). */
public interface WorkProcessor {
}
