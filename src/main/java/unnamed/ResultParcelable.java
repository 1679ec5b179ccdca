package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A Parcelable object wrapping a single {@link PayloadInfo}.
 *
 */
public final class ResultParcelable extends AbstractSafeParcelable {
  public final PayloadInfo payload;

  /**
   * Constructor for a ResultParcelable
   * */
  public ResultParcelable(PayloadInfo payload) {
    this.payload = payload;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // The header start is recorded so that finishObjectHeader can fill in the object's length once
    // the fields are written.
    int start = SafeParcelWriter.beginObjectHeader(out);
    // The payload is written as field id 1, which is the id the reading creator must look for.
    SafeParcelWriter.writeParcelable(out, 1, this.payload, flags, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }

  /**
   * Creator class of this Parcelable object
   * */
  public static final Parcelable.Creator<ResultParcelable> CREATOR =
          new PayloadCreator();
}
