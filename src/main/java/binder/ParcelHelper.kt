package binder

import android.os.Parcel
import android.os.Parcelable

object ParcelHelper {

    // Writes 1 before a present parcelable and 0 for null, so the reader knows whether one follows.
    @JvmStatic
    fun writeParcelable(parcel: Parcel, parcelable: Parcelable?) {
        if (parcelable == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        // Flags 0 write it as a plain value, not as a return value.
        parcelable.writeToParcel(parcel, 0)
    }
}
