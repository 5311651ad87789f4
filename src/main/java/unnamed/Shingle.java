package unnamed;

/**
 * A run of words with its hash. Shingles order by word count, then hash, so the head of a queue
 * of them is the one to drop.
 */
public final class Shingle implements Comparable<Shingle> {
    public final long hash;
    public final String text;
    public final int wordCount;

    public Shingle(long hash, String text, int wordCount) {
        this.hash = hash;
        this.text = text;
        this.wordCount = wordCount;
    }

    @Override
    public int compareTo(Shingle other) {
        // The smallest word count sorts first, so a PriorityQueue's head is the shingle with the
        // fewest words. The hash breaks ties.
        int byWords = Integer.compare(wordCount, other.wordCount);
        return byWords != 0 ? byWords : Long.compare(hash, other.hash);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Shingle && ((Shingle) other).hash == hash && ((Shingle) other).text.equals(text);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(hash) * 31 + text.hashCode();
    }
}
