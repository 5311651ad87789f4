package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/** One shared slot per key, made on first use. */
public class PerKeyCache<T> {
    public final ConcurrentHashMap<String, AtomicReference<T>> slots = new ConcurrentHashMap<>();

    public AtomicReference<T> forKey(String key) {
        // computeIfAbsent makes only one slot per key even when callers race, so all of them share
        // it.
        return slots.computeIfAbsent(key, k -> new AtomicReference<>());
    }
}
