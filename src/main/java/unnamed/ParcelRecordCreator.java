/*
 * Rebuilds a ParcelRecord from a parcel laid out as a header followed by id-tagged fields. It
 * reads the end position from the header and loops over fields up to that position. Ids 1, 2, 3
 * and 1000 are stored and any other id is skipped, then ensureAtEnd is called with the end
 * position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeaderEnd(parcel);
        int versionCode = 0;
        String text = null;
        int firstValue = 0;
        // A field missing from the parcel keeps its default. For example, a parcel holding only
        // field 2 yields versionCode 0, firstValue 0, that text and secondValue 0.
        int secondValue = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    firstValue = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    text = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    secondValue = ParcelReader.readInt(parcel, header);
                    break;
                case 1000:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // The constructor order differs from the field ids: it takes id 1000, then ids 1, 2 and 3.
        return new ParcelRecord(versionCode, firstValue, text, secondValue);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed ParcelRecord array rather than an Object array, so the result can be
        // cast to ParcelRecord[].
        return new ParcelRecord[size];
    }
}
