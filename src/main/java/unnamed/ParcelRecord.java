/*
 * Writes a record in ParcelWriter's field-tagged form and reads it back through
 * ParcelRecordCreator. The int fields each take eight bytes: a header that holds the id with size
 * 4, then the value. For example, field 1 gets header 0x00040001.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A record sent across processes, with its version code under field 1000. */
public final class ParcelRecord implements Parcelable {
    public static final Creator<ParcelRecord> CREATOR = new ParcelRecordCreator();

    public final int versionCode;
    public final int firstValue;
    public final String text;
    public final int secondValue;

    public ParcelRecord(int versionCode, int firstValue, String text, int secondValue) {
        this.versionCode = versionCode;
        this.firstValue = firstValue;
        this.text = text;
        this.secondValue = secondValue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The object's size is written here as a placeholder, and finish fills it in once every
        // field is written.
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, firstValue);
        // When text is null, field 2 is left out, so a reader must accept it being absent.
        ParcelWriter.writeString(parcel, 2, text);
        ParcelWriter.writeInt(parcel, 3, secondValue);
        // The version code goes last, under field 1000.
        ParcelWriter.writeInt(parcel, 1000, versionCode);
        ParcelWriter.finish(parcel, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
