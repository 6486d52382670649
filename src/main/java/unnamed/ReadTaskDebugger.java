/*
 * Pairs a ReadTask with an optional creation trace. It exposes the task as its context
 * continuation and the trace through getStackTrace. The trace is captured once, in the
 * constructor, and getStackTrace returns null whenever the io.ktor.development property is absent
 * or not true.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ReadTaskDebugger implements StackTraceHolder {
    public final ReadTask task;
    public Throwable stackTrace;
    public ReadTaskDebugger(ReadTask readTask){
        this.task = readTask;
        // capture where the task was created, only in development mode
        String property = System.getProperty("io.ktor.development");
        // parseBoolean accepts only the word true, in any letter case, so values such as 1 or yes
        // leave stackTrace null.
        if (property != null && Boolean.parseBoolean(property)){
            int hashCode = readTask.hashCode();
            SubDecoder.l(16);
            // The message carries the task's hash in lowercase hex, for example 255 gives ReadTask
            // 0xff, while a negative hash prints with a minus sign, -1 giving 0x-1. The throwable
            // is created but never thrown, so its trace records the callers of this constructor.
            Throwable stack = new Throwable("ReadTask 0x".concat(Integer.toString(hashCode, 16)));
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            stack.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.toString();
            stackTrace = stack;
        }
    }
    @Override
    public final Throwable getStackTrace() {
        return stackTrace;
    }
    @Override
    public final Continuation getContext() {
        return task;
    }
}
