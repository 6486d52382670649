package unnamed;

/** The result processing of a select clause (kotlinx.coroutines' ClauseData.processResFunc). */
public interface ClauseResult {
}
