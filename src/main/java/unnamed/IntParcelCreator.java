/*
 * Rebuilds a zzak object from a parcel. It reads the int field with id 1, skips every other field
 * until the object's end position, and lets validateEnd check that end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zzak;

public final class IntParcelCreator implements Parcelable.Creator {


    @Override
    public final Object[] newArray(int size) {
        return new zzak[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        int v = ParcelFieldReader.readObjectHeader(source);
        // Stays 0 when field 1 is absent from the parcel.
        int value = 0;
        while (source.dataPosition() < v) {
            int propertyId = ParcelFieldReader.readFieldHeader(source);
            switch (ParcelFieldReader.getFieldId(propertyId)) {
                case 1:
                    value = ParcelFieldReader.readInt(source, propertyId);
                    break;
                default:
                    ParcelFieldReader.skipField(source, propertyId);
            }
        }
        ParcelFieldReader.validateEnd(source, v);
        return new zzak(value);
    }
}
