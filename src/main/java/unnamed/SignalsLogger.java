package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Records each request whose quality signals were collected. */
public class SignalsLogger {
    public final List<String> recorded = new ArrayList<>();

    /**
     * Synchronized so that records from several threads don't interleave inside the ArrayList.
     */
    public synchronized void record(String requestKey) {
        recorded.add(requestKey);
        Log.d("SignalsLogger", "Quality signals collected for " + requestKey);
    }
}
