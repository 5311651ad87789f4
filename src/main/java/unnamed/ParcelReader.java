package unnamed;

import android.os.Parcel;

/**
 * Reads the field-tagged parcel format: an object header whose size gives the end position, then
 * fields, each a header (id in the low 16 bits, size in the high 16 bits, or 0xFFFF and the size
 * in the next int) followed by size bytes.
 */
public class ParcelReader {
    public static final int OBJECT_HEADER = 0x4F45;

    public static class ParseException extends RuntimeException {
        public ParseException(String message) {
            super(message);
        }
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    public static int readSize(Parcel parcel, int header) {
        // A high half of 0xFFFF means the size is in the next int; otherwise the high half is the
        // size. Example: header 0x00040001 is field 1 with size 4.
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : (header >> 16) & 0xFFFF;
    }

    /** Checks the object header and gives the position where the object's fields end. */
    public static int validateHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        // Taken after the size is read, so end counts only the object's fields.
        int start = parcel.dataPosition();
        if (getFieldId(header) != OBJECT_HEADER) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        // end below start catches a negative size or int overflow; end past dataSize means the
        // object runs off the parcel.
        if (end < start || end > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static int readHeaderEnd(Parcel parcel) {
        return validateHeader(parcel);
    }

    public static int readInt(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Ints always take 4 bytes; any other size means the field is not an int.
        if (size != 4) {
            throw new ParseException("Expected size 4 got " + size);
        }
        return parcel.readInt();
    }

    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // Size 0 means no string was written; nothing follows, so the position stays put.
        if (size == 0) return null;
        String value = parcel.readString();
        // Jumps to the field's end by its size, so any bytes after the string are skipped.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        skipField(parcel, header);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // Fields must end exactly at the object's end; a position before or past it means a size
        // was wrong.
        if (parcel.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end);
        }
    }
}
