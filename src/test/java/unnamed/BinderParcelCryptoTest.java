/*
 * Robolectric tests cover low-level plumbing: a binder proxy that reports adapter status, parcel
 * readers and writers built on an object header and tagged fields, and a loader that builds a
 * remote interface from a class name. They also cover connection failure handling, an AES wrapper
 * with a text codec, and a shingle hasher that keeps the word pairs with the highest hashes. Each
 * test stands alone, except that Receiver keeps a static list which the binder test clears first.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BinderParcelCryptoTest {
    final Context context = RuntimeEnvironment.getApplication();

    /** The receiving side of the adapter callback; the module loader makes it by name too. */
    public static class Receiver extends Binder {
        /**
         * The list is static so the test can read what the binder heard without holding the
         * instance, and it must be cleared before each use.
         */
        static final List<String> heard = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws if the proxy wrote a different interface token, so a passing
            // test also checks the token; each call is recorded as "code:string".
            data.enforceInterface("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
            heard.add(code + ":" + data.readString());
            // Writing no exception into the reply lets the proxy read a successful result.
            reply.writeNoException();
            return true;
        }
    }

    /**
     * Writes the value, then rewinds to position 0 so the creator reads from the start; without
     * the rewind the read would begin after the written data.
     */
    static <T> T roundTrip(android.os.Parcelable value, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void adapterStatusReachesTheBinderAsTransactionThree() {
        Receiver.heard.clear();
        // onAdapterStatus("ready") must arrive as transaction code 3 carrying the string, recorded
        // as "3:ready".
        new AdapterInitializationCallbackProxy(new Receiver()).onAdapterStatus("ready");
        assertEquals(Arrays.asList("3:ready"), Receiver.heard);
    }

    @Test
    public void creatorsReadBackWhatWasWrittenSkippingUnknownFields() {
        // A null second string comes back from the round trip as null.
        ParcelableResult result = roundTrip(new ParcelableResult(7, "one", null), ParcelableResult.CREATOR);
        assertEquals(7, result.statusCode);
        assertEquals("one", result.first);
        assertEquals(null, result.second);
        ParcelRecord record = roundTrip(new ParcelRecord(2, 5, "text", 9), ParcelRecord.CREATOR);
        assertEquals(Arrays.asList(2, 5, "text", 9),
                Arrays.asList(record.versionCode, record.firstValue, record.text, record.secondValue));

        Parcel parcel = Parcel.obtain();
        // beginObject returns the header's start position, and finish needs it to write the
        // object's final size once all fields are in.
        int start = ParcelWriter.beginObject(parcel);
        // Field 44 is unknown to both creators, which must skip it by its length and still read
        // field 2.
        ParcelWriter.writeString(parcel, 44, "later field");
        ParcelWriter.writeString(parcel, 2, "kept");
        ParcelWriter.finish(parcel, start);
        parcel.setDataPosition(0);
        assertEquals("kept", ParcelRecord.CREATOR.createFromParcel(parcel).text);
        parcel.setDataPosition(0);
        // The same parcel, rewound, feeds ParcelableResult, where field 2 is its first string.
        assertEquals("kept", ParcelableResult.CREATOR.createFromParcel(parcel).first);
    }

    @Test
    public void aParcelThatEndsEarlyIsRejected() {
        Parcel cut = Parcel.obtain();
        // The header is followed by a size of 100, but only one short int field follows it, so the
        // object ends before that size and both creators throw ParseException.
        cut.writeInt(0xFFFF0000 | ParcelReader.OBJECT_HEADER);
        cut.writeInt(100);
        ParcelWriter.writeInt(cut, 1, 5);
        cut.setDataPosition(0);
        assertThrows(ParcelReader.ParseException.class, () -> ParcelRecord.CREATOR.createFromParcel(cut));
        cut.setDataPosition(0);
        assertThrows(ParcelReader.ParseException.class, () -> ParcelableResult.CREATOR.createFromParcel(cut));
    }

    @Test
    public void theAdsModuleGivesItsRemoteInterfaceAndContext() throws Exception {
        // getRemoteInterface creates the binder named by the class string and returns whatever the
        // mapper makes of it, here its simple class name.
        String kind = DynamiteLoader.getRemoteInterface(context, Receiver.class.getName(),
                binder -> binder.getClass().getSimpleName());
        assertEquals("Receiver", kind);
        assertSame(context, DynamiteLoader.getRemoteContext(context));
        // An unknown class name and a mapper that throws both surface as DynamiteLoadException.
        assertThrows(DynamiteLoadException.class,
                () -> DynamiteLoader.getRemoteInterface(context, "no.such.Module", binder -> binder));
        assertThrows(DynamiteLoadException.class, () -> DynamiteLoader.getRemoteInterface(context,
                Receiver.class.getName(), binder -> { throw new IllegalStateException(); }));
    }

    @Test
    public void connectionsAreBuiltAndTheirFailureFailsThePendingResult() {
        ConnectionHandle handle = ConnectionFactory.createConnection(context, "r-1", "https://ads.test/f");
        // createConnection sets the timeout to 5000 ms, since the call passes none.
        assertEquals(Arrays.asList("r-1", "https://ads.test/f", 5000),
                Arrays.asList(handle.requestId, handle.downloadUrl, handle.timeoutMillis));

        ServiceConnector connector = new ServiceConnector();
        SettableResult<Object> pending = SettableResult.create();
        // The listener links the connector's failure callback to the pending result, so a failure
        // completes it exceptionally and get throws an ExecutionException whose cause reads
        // "Connection failed."
        connector.addConnectionFailureListener(new ConnectionFailedListener(connector, pending));
        connector.onConnectionFailed(new ConnectionStatus(7, "timeout"));
        ExecutionException failure = assertThrows(ExecutionException.class, pending::get);
        assertEquals("Connection failed.", failure.getCause().getMessage());
    }

    @Test
    public void keysWrapAndDataEncryptsAndDecrypts() throws Exception {
        AesKeyWrapper wrapper = new AesKeyWrapper(new SecureRandom());
        byte[] key = "0123456789abcdef".getBytes();
        byte[] data = "the face to swap".getBytes();
        // encrypt yields text that decrypt, given the same 16-byte key, turns back into the
        // original bytes.
        assertArrayEquals(data, wrapper.decrypt(key, wrapper.encrypt(key, data)));
        // A 15-byte key for encrypt and a 17-byte key for decrypt are both rejected with
        // CryptoException.
        assertThrows(CryptoException.class, () -> wrapper.encrypt(new byte[15], data));
        assertThrows(CryptoException.class, () -> wrapper.decrypt(new byte[17], "AAAA"));
        // Text that decodes fine but is not valid ciphertext for this key still fails with
        // CryptoException.
        assertThrows(CryptoException.class, () -> wrapper.decrypt(key, TextCodec.encode(new byte[16], false)));
        assertThrows(CryptoException.class, () -> wrapper.decrypt(key, "not%text"));

        byte[] wrapped = new byte[32];
        // Builds a 32-byte input whose bytes 4 through 19 hold each key byte XORed with 0x44, and
        // unwrapKey must recover the 16 key bytes from that layout.
        for (int i = 0; i < 16; i++) wrapped[4 + i] = (byte) (key[i] ^ 0x44);
        assertArrayEquals(key, wrapper.unwrapKey(TextCodec.encode(wrapped, false)));
        // A 31-byte input is rejected, as is text the codec cannot decode.
        assertThrows(CryptoException.class, () -> wrapper.unwrapKey(TextCodec.encode(new byte[31], false)));
        assertThrows(CryptoException.class, () -> wrapper.unwrapKey("not%text"));
    }

    /**
     * Hashes a whole word array with the same rolling hash the collector uses, so the test can
     * rank shingles on its own.
     */
    static long hashOf(String[] words) {
        return ShingleHasher.computeRollingHash(words, 0, words.length);
    }

    @Test
    public void theTopShinglesByHashAreKeptOnceEach() {
        for (String text : new String[]{"swap a face onto the live camera preview now",
                "the quick brown fox jumps over the lazy dog", "one two three four five six seven"}) {
            String[] words = text.split(" ");
            PriorityQueue<Shingle> queue = new PriorityQueue<>();
            // Asks for at most 3 two-word shingles; the expected set is every consecutive pair
            // sorted by hash, highest first, cut to the first 3.
            ShingleHasher.collectTopShingles(words, 3, 2, queue);
            List<String> expected = new ArrayList<>();
            for (int start = 0; start + 2 <= words.length; start++) {
                expected.add(String.join(" ", Arrays.copyOfRange(words, start, start + 2)));
            }
            expected.sort(Comparator.comparingLong((String s) -> hashOf(s.split(" "))).reversed());
            // Comparing sets ignores the queue's internal order, and the text serves as the
            // failure message.
            assertEquals(text, new HashSet<>(expected.subList(0, 3)),
                    queue.stream().map(s -> s.text).collect(Collectors.toSet()));
        }

        PriorityQueue<Shingle> repeated = new PriorityQueue<>();
        // "a b a b a b" has five pairs but only two distinct ones, "a b" and "b a", and each is
        // kept once, so the size is 2 despite a limit of 5.
        ShingleHasher.collectTopShingles("a b a b a b".split(" "), 5, 2, repeated);
        assertEquals(2, repeated.size());

        PriorityQueue<Shingle> shortText = new PriorityQueue<>();
        // When the text has fewer words (2) than the shingle length (4), the whole text becomes
        // one shingle carrying the hash of all its words.
        ShingleHasher.collectTopShingles(new String[]{"just", "two"}, 3, 4, shortText);
        assertEquals("just two", shortText.peek().text);
        assertEquals(hashOf(new String[]{"just", "two"}), shortText.peek().hash);
        assertTrue(shortText.size() == 1);
    }
}
