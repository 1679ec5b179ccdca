/*
 * Immutable record parcelled in the safe-parcel format. The object header that beginObjectHeader
 * opens and finishObjectHeader closes stores the total length, which lets a reader skip fields it
 * does not know.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A named piece of data, written as safe-parcel fields 2 to 5 and read by {@link DataCreator}. */
public final class DataRecord extends AbstractSafeParcelable {
  public static final Parcelable.Creator CREATOR = new DataCreator();

  public final String name;
  public final String extension;
  public final String origin;
  public final DataParcelable data;

  public DataRecord(String name, String extension, String origin, DataParcelable data) {
    this.name = name;
    this.extension = extension;
    this.origin = origin;
    this.data = data;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(out);
    // Readers match fields by id, not by position, so the ids must not change. The final false
    // omits a null value instead of writing an empty field.
    SafeParcelWriter.writeString(out, 2, name, false);
    SafeParcelWriter.writeString(out, 3, extension, false);
    SafeParcelWriter.writeString(out, 4, origin, false);
    SafeParcelWriter.writeParcelable(out, 5, data, flags, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
