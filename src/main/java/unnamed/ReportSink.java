package unnamed;

import java.io.IOException;

/** Takes the benchmark's report lines. */
public interface ReportSink {
    void report(String line) throws IOException;
}
