/*
 * Supplies a new StringSetHolder on every get(), wrapping the Set the ValueProvider returns at
 * that moment; nothing is cached between calls.
 */
package unnamed;

import java.util.Set;

public final class StringSetProvider implements ValueFactory
{
    public final ValueProvider<Set<String>> provider;

    public StringSetProvider(ValueProvider<Set<String>> provider) { this.provider = provider; }

    /**
     * Static factory equal to the constructor.
     */
    public static StringSetProvider create(ValueProvider<Set<String>> provider) {
        return new StringSetProvider(provider);
    }

    @Override
    public final Object get() { return newInstance(provider.get()); }

    public static StringSetHolder newInstance(Set<String> elements)
    {
        return new StringSetHolder(elements);
    }
}
