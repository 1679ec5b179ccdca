/*
 * Parcelable holding a single string, written with writeString and read back with readString in
 * CREATOR; a null value round-trips as null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The payload that a {@link ResultParcelable} wraps. */
public final class PayloadInfo implements Parcelable {
  public static final Parcelable.Creator<PayloadInfo> CREATOR = new Parcelable.Creator<PayloadInfo>() {
    @Override
    public PayloadInfo createFromParcel(Parcel in) {
      return new PayloadInfo(in.readString());
    }

    @Override
    public PayloadInfo[] newArray(int size) {
      return new PayloadInfo[size];
    }
  };

  public final String value;

  public PayloadInfo(String value) {
    this.value = value;
  }

  @Override
  public int describeContents() {
    // Only a string is written, so there is no file-descriptor flag.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(value);
  }
}
