/*
 * Rebuilds a DataRecord from a safe-parcel encoded Parcel by reading tagged fields up to the
 * object's end position, then building the record from whatever fields were found.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator class for {@link DataRecord}.
 *
 */
public final class DataCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int headSize = SafeParcelReader.validateObjectHeader(parcel);
    String name = null;
    String extension = null;
    String origin = null;
    DataParcelable data = null;

    // Fields may arrive in any order; any that never appear stay null in the record.
    while (parcel.dataPosition() < headSize) {
      int fieldHead = parcel.readInt();
      // The low 16 bits of each header are the field id; unknown ids are skipped rather than
      // failing.
      switch (0xFFFF & fieldHead) {
        case 2:
          name = SafeParcelReader.createString(parcel, fieldHead);
          break;
        case 3:
          extension = SafeParcelReader.createString(parcel, fieldHead);
          break;
        case 4:
          origin = SafeParcelReader.createString(parcel, fieldHead);
          break;
        case 5:
          data = SafeParcelReader.createParcelable(parcel, fieldHead, DataParcelable.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, fieldHead);
      }
    }

    // Fails if reading did not stop exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, headSize);
    return new DataRecord(name, extension, origin, data);
  }

  @Override
  public final Object[] newArray(int length) {
    return new DataRecord[length];
  }

}
