package unnamed;

import java.util.LinkedHashMap;

/**
 * Collects key-to-provider entries in insertion order.
 */
public class MapProviderBuilder<K, V, V2> {
    public final LinkedHashMap<K, ValueProvider<V>> providerMap;

    public MapProviderBuilder(int size) {
        // Pre-sized for the expected number of entries to avoid rehashing.
        this.providerMap = CollectionUtils.newLinkedHashMapWithExpectedSize(size);
    }

    /**
     * Associates {@code key} with {@code provider} in the resulting map.  Each {@link ValueProvider}
     * must supply a value of type V.
     */
    public MapProviderBuilder<K, V, V2> put(K key, ValueProvider<V> provider) {
        NullChecks.checkNotNull(key, "key");
        NullChecks.checkNotNull(provider, "provider");
        // A repeated key replaces the earlier provider while keeping its original position.
        this.providerMap.put(key, provider);
        return this;
    }


}
