/*
 * Writes a status code and two optional texts as one field-tagged object. Reading goes through
 * ResultParcelCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A result sent across processes: a status code (field 1) and two texts (fields 2 and 3). */
public final class ParcelableResult implements Parcelable {
    public static final Creator<ParcelableResult> CREATOR = new ResultParcelCreator();

    public final int statusCode;
    public final String first;
    public final String second;

    public ParcelableResult(int statusCode, String first, String second) {
        this.statusCode = statusCode;
        this.first = first;
        this.second = second;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The object's size stays a placeholder until finish writes the real length back at the
        // start.
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, statusCode);
        // A null text writes nothing, so a reader may find neither, one or both of fields 2 and 3.
        ParcelWriter.writeString(parcel, 2, first);
        ParcelWriter.writeString(parcel, 3, second);
        ParcelWriter.finish(parcel, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
