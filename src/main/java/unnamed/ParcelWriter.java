package unnamed;

import android.os.Parcel;

/** Writes the field-tagged format that ParcelReader reads; sizes always follow in an int. */
public class ParcelWriter {
    /** Starts a field or object and gives where its size is to be written. */
    public static int begin(Parcel parcel, int id) {
        // The 0xFFFF high half makes the reader take the size from the next int, written as 0 here
        // and filled in by finish.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finish(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The size int sits just before start. Example: start 8 and end 20 write 12 at position 4.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int beginObject(Parcel parcel) {
        return begin(parcel, ParcelReader.OBJECT_HEADER);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        // Size 4 fits in the header's high half, so no size int follows.
        parcel.writeInt(id | (4 << 16));
        parcel.writeInt(value);
    }

    /** A null string is left out. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) return;
        int start = begin(parcel, id);
        parcel.writeString(value);
        finish(parcel, start);
    }
}
