package unnamed;

import java.io.FileWriter;

/** The benchmark's report lines, each to logcat, the report being built and the log file (OnnxBenchmark.log). */
public final class BenchLog implements ReportSink {
    public final StringBuilder builder;
    public final FileWriter writer;

    public BenchLog(StringBuilder builder, FileWriter writer) {
        this.builder = builder;
        this.writer = writer;
    }

    @Override
    public void report(String line) {
        OnnxBenchmark.log(builder, writer, line);
    }
}
