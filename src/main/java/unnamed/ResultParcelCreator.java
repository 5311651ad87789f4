/*
 * Rebuilds a ParcelableResult from a Parcel holding id-tagged fields. Field 1 is an int status
 * code, and fields 2 and 3 are strings. newArray supplies the typed array that Parcelable
 * requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String first = null;
        int statusCode = 0;
        String second = null;

        // end is the payload end returned by validateHeader. Fields may arrive in any order, and
        // missing fields keep the defaults 0 or null.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    statusCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    first = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    second = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped rather than rejected, so data with extra
                    // fields still reads.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableResult(statusCode, first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableResult[size];
    }
}
