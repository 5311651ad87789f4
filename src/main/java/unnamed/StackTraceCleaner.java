package unnamed;

import java.util.Arrays;

public class StackTraceCleaner {
    /** Drops the frames down to the last one of the named class, so the trace starts at its caller. */
    public static <T extends Throwable> T sanitize(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            // Frames are listed innermost first, so last ends at the outermost frame of the class.
            if (className.equals(trace[i].getClassName())) last = i;
        }
        // With no match, last stays -1 and the whole trace is kept.
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
