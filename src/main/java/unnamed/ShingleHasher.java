/*
 * Collects word shingles, runs of consecutive words, each tagged with a polynomial hash using base
 * LOW_PRIME modulo HIGH_PRIME. The first window is hashed in full. Later windows update that hash
 * by removing the oldest word, weighted by a power from modPow, and adding the new one.
 * offerCandidate keeps the caller's queue at or below maxLimit.
 */
package unnamed;

import java.util.PriorityQueue;

// Rabin-Karp style rolling hash over word shingles.

public final class ShingleHasher {
    private static final long LOW_PRIME = 16785407L;
    private static final long HIGH_PRIME = 1073807359L;

    public static void collectTopShingles(String[] words, int maxLimit, int shingleLength, PriorityQueue<Shingle> queue) {
        // With fewer words than a shingle, the whole array is offered as one candidate whose word
        // count is the array length.
        if (words.length < shingleLength) {
            offerCandidate(maxLimit, computeRollingHash(words, 0, words.length),
                    buildShingle(words, 0, words.length), words.length, queue);
            return;
        }

        long hash = computeRollingHash(words, 0, shingleLength);
        offerCandidate(maxLimit, hash, buildShingle(words, 0, shingleLength), shingleLength, queue);
        // This power is the weight of a window's oldest word, for example LOW_PRIME² for shingles
        // of three words.
        long powerUsed = modPow(LOW_PRIME, shingleLength - 1);
        // Starts run from 1 to words.length − shingleLength, so 5 words in shingles of 3 give
        // windows at 1 and 2 after the one at 0.
        for (int start = 1; start < words.length - shingleLength + 1; start++) {
            long prevAbs = (((long) (WordHasher.hash(words[start - 1]))) + Integer.MAX_VALUE) % HIGH_PRIME;
            prevAbs *= powerUsed;
            prevAbs %= HIGH_PRIME;
            long currentWordAbs = (((long) (WordHasher.hash(words[start + shingleLength - 1]))) + Integer.MAX_VALUE) % HIGH_PRIME;
            // Adding HIGH_PRIME before subtracting keeps the difference non-negative when both
            // terms lie in [0, HIGH_PRIME).
            long tempPrev = hash + HIGH_PRIME - prevAbs;
            tempPrev %= HIGH_PRIME;
            // Operands stay below HIGH_PRIME, about 2^30, so products here and in modPow stay
            // under 2^61 and fit in a long.
            long tempPrevTimesPrime = tempPrev * LOW_PRIME;
            tempPrevTimesPrime %= HIGH_PRIME;
            hash = tempPrevTimesPrime + currentWordAbs;
            hash %= HIGH_PRIME;
            offerCandidate(maxLimit, hash, buildShingle(words, start, shingleLength), shingleLength, queue);
        }
    }

    // Always hashes from the first word; start is not used.
    public static long computeRollingHash(String[] words, int start, int length) {
        long hash = (((long) (WordHasher.hash(words[0]))) + Integer.MAX_VALUE) % HIGH_PRIME;
        for (int i = 1; i < length; i++) {
            long wordOneAbs = (((long) (WordHasher.hash(words[i]))) + Integer.MAX_VALUE) % HIGH_PRIME;
            hash *= LOW_PRIME;
            hash %= HIGH_PRIME;
            hash = hash + wordOneAbs;
            hash %= HIGH_PRIME;
        }
        return hash;
    }

    public static void offerCandidate(int maxLimit, long hash, String shingleText,
                                      int wordCount, PriorityQueue<Shingle> queue) {
        Shingle candidate = new Shingle(hash, shingleText, wordCount);
        // When the queue is full, a candidate is dropped if the head has more words or a larger
        // hash. Otherwise it is added if not already present, and the head is polled to restore
        // the limit.
        if (queue.size() == maxLimit && (queue.peek().wordCount > candidate.wordCount || queue.peek().hash > candidate.hash)) {
            return;
        }
        if (!queue.contains(candidate)) {
            queue.add(candidate);
            if (queue.size() > maxLimit) {
                queue.poll();
            }
        }
    }

    public static String buildShingle(String[] words, int start, int length) {
        // A window that runs past the end of the array is logged and returned as an empty string
        // instead of throwing.
        if (words.length < start + length) {
            LogUtil.error("Unable to construct shingle");
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = start; i < start + length - 1; i++) {
            builder.append(words[i]).append(' ');
        }
        builder.append(words[start + length - 1]);
        return builder.toString();
    }

    public static long modPow(long base, int exponent) {
        if (exponent == 0) {
            return 1;
        } else if (exponent == 1) {
            return base;
        } else if (exponent % 2 == 0) {
            // Squaring halves the exponent on each call. For example, modPow(b, 3) becomes b ×
            // modPow(b² mod p, 1) mod p, so the recursion depth is about log2 of the exponent.
            long previous = modPow(base * base % HIGH_PRIME, exponent / 2);
            return previous % HIGH_PRIME;
        } else {
            long previous = modPow(base * base % HIGH_PRIME, exponent / 2);
            previous %= HIGH_PRIME;
            return base * previous % HIGH_PRIME;
        }
    }
}
