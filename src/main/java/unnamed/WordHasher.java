package unnamed;

import java.nio.charset.StandardCharsets;

/** A word's 32-bit FNV-1a hash over its UTF-8 bytes. */
public class WordHasher {
    public static int hash(String word) {
        int hash = 0x811C9DC5;
        for (byte b : word.getBytes(StandardCharsets.UTF_8)) {
            // The mask keeps bytes of 0x80 and up from sign-extending into the high bits.
            hash ^= b & 0xff;
            // int overflow wraps mod 2^32 as FNV needs; "a" hashes to 0xE40C292C, a negative int.
            hash *= 0x01000193;
        }
        return hash;
    }
}
