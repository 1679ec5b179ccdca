/*
 * Parcelable wrapper around a byte array. writeToParcel writes it as one byte array and CREATOR
 * reads it back with createByteArray, so the two must stay in step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The bytes of a {@link DataRecord}. */
public final class DataParcelable implements Parcelable {
  public static final Parcelable.Creator<DataParcelable> CREATOR = new Parcelable.Creator<DataParcelable>() {
    @Override
    public DataParcelable createFromParcel(Parcel in) {
      return new DataParcelable(in.createByteArray());
    }

    @Override
    public DataParcelable[] newArray(int size) {
      return new DataParcelable[size];
    }
  };

  public final byte[] bytes;

  public DataParcelable(byte[] bytes) {
    this.bytes = bytes;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so there are no content flags.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByteArray(bytes);
  }
}
