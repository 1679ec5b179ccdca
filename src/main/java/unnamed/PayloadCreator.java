/*
 * Reads a ResultParcelable from safe-parcel data. validateObjectHeader gives the end offset, and
 * the low 16 bits of each field header give its id. Field 1 is read with PayloadInfo.CREATOR and
 * other ids are skipped. Without field 1 the payload is null; if it repeats, the last one wins.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Creator of {@link ResultParcelable}: reads its payload from field 1 and skips unknown fields. */
public final class PayloadCreator implements Parcelable.Creator<ResultParcelable> {

  @Override
  public ResultParcelable createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    PayloadInfo payload = null;
    while (parcel.dataPosition() < end) {
      int fieldHead = parcel.readInt();
      if ((0xFFFF & fieldHead) == 1) {
        payload = SafeParcelReader.createParcelable(parcel, fieldHead, PayloadInfo.CREATOR);
      } else {
        SafeParcelReader.skipUnknownField(parcel, fieldHead);
      }
    }
    // Throws if reading stopped anywhere but the end that the header gave.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ResultParcelable(payload);
  }

  @Override
  public ResultParcelable[] newArray(int size) {
    return new ResultParcelable[size];
  }
}
