/*
 * Robolectric tests cover internal helpers: a schema registry cached per message class, a reader
 * and merger for unknown protobuf wire-format fields, and two switch maps. They also cover a
 * sorted array map with overflow entries, reflection and cast helpers, response delivery posted to
 * a handler, a slot state and a buffer handler that does nothing. The read helper keeps calling
 * the merger until the reader reports that no field is left, then builds the result.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CoreHelpersTest {
    /**
     * A minimal message subclass, used as a registry key and as a holder for unknown fields.
     */
    static class Message extends LiteMessage {
    }

    /**
     * The marker interface makes castToList treat the list as read-only, even though ArrayList
     * itself allows changes.
     */
    static class ReadOnlyList extends ArrayList<Object> implements ReadOnlyMarker {
    }

    static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) result[i] = (byte) values[i];
        return result;
    }

    /**
     * The reader reports Integer.MAX_VALUE as the field number at end of input, and each
     * mergeFieldFrom call consumes one field into the builder.
     */
    static UnknownFieldSet read(UnknownFieldSetMerger merger, byte[] input) throws Exception {
        UnknownFieldSet builder = merger.newBuilder();
        BytesFieldReader reader = new BytesFieldReader(input);
        while (reader.getFieldNumber() != Integer.MAX_VALUE) {
            merger.mergeFieldFrom(builder, reader);
        }
        return merger.buildMessage(builder);
    }

    @Test
    public void schemasAreMadeOncePerMessageClass() {
        SchemaRegistry registry = SchemaRegistry.getDefault();
        MessageSchema<Message> schema = registry.schemaFor(Message.class);
        assertSame(Message.class, schema.messageType);
        // Looking up by instance returns the same schema object as looking up by class, so schemas
        // are cached per class.
        assertSame(schema, registry.schemaFor(new Message()));
        assertNotSame(schema, registry.schemaFor(String.class));
        assertThrows(NullPointerException.class, () -> registry.schemaFor((Class<?>) null));
    }

    @Test
    public void unknownFieldsOfEveryWireTypeAreRead() throws Exception {
        UnknownFieldSetMerger merger = new UnknownFieldSetMerger();
        // Each tag byte is the field number shifted left by 3 with the wire type in the low 3
        // bits: 0x23 and 0x24 open and close group 4. The varint 0x96 0x01 is 0x16 + (1 << 7) =
        // 150.
        byte[] input = bytes(0x08, 0x96, 0x01,                        // 1: varint 150
                0x11, 1, 2, 0, 0, 0, 0, 0, 0x80,                      // 2: fixed64
                0x1a, 2, 'h', 'i',                                    // 3: bytes
                0x23, 0x08, 0x05, 0x24,                               // 4: group { 1: 5 }
                0x2d, 0x78, 0x56, 0x34, 0x12);                        // 5: fixed32
        UnknownFieldSet fields = read(merger, input);
        assertEquals(Arrays.asList(0x08, 0x11, 0x1a, 0x23, 0x2d), fields.tags);
        assertEquals(150L, fields.values.get(0));
        // Fixed64 is little-endian, so bytes 01 02 00 00 00 00 00 80 give 0x8000000000000201.
        assertEquals(0x8000000000000201L, fields.values.get(1));
        assertArrayEquals("hi".getBytes(), ((ByteSequence) fields.values.get(2)).toByteArray());
        // The group is read recursively into its own set, which holds inner field 1 with varint 5.
        UnknownFieldSet group = (UnknownFieldSet) fields.values.get(3);
        assertEquals(Arrays.asList(0x08), group.tags);
        assertEquals(5L, group.values.get(0));
        assertEquals(0x12345678, fields.values.get(4));
        // The computed size counts every tag, length and the closing group tag, matching the
        // 25-byte input exactly.
        assertEquals(input.length, merger.getSerializedSize(fields));

        Message message = new Message();
        // setMessage stores the set on the message, and toMessage returns that same instance.
        merger.setMessage(message, fields);
        assertSame(fields, merger.toMessage(message));
    }

    @Test
    public void aMisclosedGroupAndAnUnknownWireTypeAreRejected() {
        UnknownFieldSetMerger merger = new UnknownFieldSetMerger();
        Exception wrongEnd = assertThrows(ProtocolErrors.InvalidMessageException.class,
                () -> read(merger, bytes(0x23, 0x08, 0x05, 0x2c)));
        assertEquals(ProtocolErrors.invalidEndTag().getMessage(), wrongEnd.getMessage());
        Exception unclosed = assertThrows(ProtocolErrors.InvalidMessageException.class,
                () -> read(merger, bytes(0x23, 0x08, 0x05)));
        assertEquals(ProtocolErrors.invalidEndTag().getMessage(), unclosed.getMessage());
        Exception wireType = assertThrows(ProtocolErrors.InvalidMessageException.class,
                () -> read(merger, bytes(0x0e, 0x01)));
        assertEquals(ProtocolErrors.invalidWireType().getMessage(), wireType.getMessage());
    }

    @Test
    public void switchMapsGiveEachConstantItsCase() {
        for (WireFieldType type : WireFieldType.values()) {
            // Each constant's ordinal maps to ordinal + 1, so the cases are numbered from 1.
            assertEquals(type.ordinal() + 1, FieldTypeSwitchMap.ORDINAL_MAP[type.ordinal()]);
        }
        for (int operation : LiteMessage.Operation.values()) {
            // Operation values are 1-based ints, and the map entry at operation - 1 holds the
            // operation itself.
            assertEquals(operation, TypeSwitchMap.ORDINAL_MAP[operation - 1]);
        }
    }

    @Test
    public void aSortedArrayMapIsWalkedFromTheLargestKeyDown() {
        // With a limit of 3, three entries sit in the sorted array and the other three spill into
        // overflowEntries, yet the descending iterator merges both into one order from 9 down to
        // 1.
        SortedArrayMap<Integer, String> map = new SortedArrayMap<>(3);
        for (int key : new int[]{5, 1, 4, 2, 9, 7}) map.put(key, "v" + key);
        assertEquals(3, map.entryList.size());
        assertEquals(3, map.overflowEntries.size());
        List<Object> keys = new ArrayList<>();
        ReversibleEntryIterator iterator = map.descendingIterator();
        while (iterator.hasNext()) keys.add(((Map.Entry<?, ?>) iterator.next()).getKey());
        assertEquals(Arrays.asList(9, 7, 5, 4, 2, 1), keys);
        // The descending iterator rejects remove.
        assertThrows(UnsupportedOperationException.class, iterator::remove);
    }

    @Test
    public void basicReflectionSupport() {
        assertSame(String.class, ReflectionFactoryHolder.reflect(String.class).jClass);
        // renderType spells out the anonymous subclass's generic supertype together with its type
        // argument.
        assertEquals("unnamed.FunctionObject<java.lang.String>",
                ReflectionFactoryHolder.renderType(new FunctionObject<String>() {}));
        MutablePropertyRef property = new MutablePropertyRef("face");
        // ensureMutable returns a mutable property reference unchanged.
        assertSame(property, ReflectionFactoryHolder.ensureMutable(property));
    }

    @Test
    public void castsToMutableListRefuseReadOnlyAndNonLists() {
        List<Object> list = new ArrayList<>();
        assertSame(list, TypeCasts.castToList(list));
        ClassCastException readOnly = assertThrows(ClassCastException.class,
                () -> TypeCasts.castToList(new ReadOnlyList()));
        // The message names the actual class and the target MutableList type.
        assertEquals(ReadOnlyList.class.getName() + " cannot be cast to kotlin.collections.MutableList",
                readOnly.getMessage());
        // The top stack frame is not in TypeCasts, for both the read-only list and the string, so
        // the trace starts outside the helper.
        assertNotEquals(TypeCasts.class.getName(), readOnly.getStackTrace()[0].getClassName());
        ClassCastException notAList = assertThrows(ClassCastException.class, () -> TypeCasts.castToList("face"));
        assertNotEquals(TypeCasts.class.getName(), notAList.getStackTrace()[0].getClassName());
    }

    @Test
    public void responsesAndErrorsReachTheRequestsListenersOnTheHandlersThread() {
        ExecutorResponseDelivery delivery = new ExecutorResponseDelivery(new Handler(Looper.getMainLooper()));
        List<Object> heard = new ArrayList<>();
        QueuedRequest<String> request = new QueuedRequest<>(heard::add, heard::add);
        // postResponse marks the request delivered at once, but runs the listener and then the
        // after-runnable only when the main looper runs.
        delivery.postResponse(request, RequestResult.success("faces"), () -> heard.add("after"));
        assertTrue(request.delivered);
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("faces", "after"), heard);
        // The markers record "post-response" at posting and "done" after delivery.
        assertEquals(Arrays.asList("post-response", "done"), request.markers);

        RequestError error = new RequestError("offline");
        QueuedRequest<String> failing = new QueuedRequest<>(heard::add, heard::add);
        // The error reaches the error listener as the same instance, and delivered stays false.
        delivery.postError(failing, error);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(error, heard.get(2));
        assertFalse(failing.delivered);

        QueuedRequest<String> cancelled = new QueuedRequest<>(heard::add, heard::add);
        // A request cancelled before the looper runs gets the "canceled-at-delivery" marker and
        // its listener never runs, so heard stays at three.
        cancelled.cancel();
        delivery.postResponse(cancelled, RequestResult.success("late"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, heard.size());
        assertEquals(Arrays.asList("post-response", "canceled-at-delivery"), cancelled.markers);
    }

    @Test
    public void slotHandlersShareOneStateAndBuffersAreIgnored() {
        SlotState state = new SlotState();
        // There are twelve handlers, each of a distinct class, and all of them point at the same
        // SlotState.
        assertEquals(12, state.handlers.length);
        HashSet<Class<?>> kinds = new HashSet<>();
        for (SlotHandler handler : state.handlers) {
            assertSame(state, handler.state);
            kinds.add(handler.getClass());
        }
        assertEquals(12, kinds.size());

        ByteBuffer buffer = ByteBuffer.wrap(bytes(1, 2, 3));
        // The handler leaves the buffer's position at 0, reading nothing from it.
        new NoOpByteBufferHandler("faces.bin").handle(buffer);
        assertEquals(0, buffer.position());
    }
}
