/*
 * Makes a Bundle parcelable by writing only that bundle; describeContents reports 0 and flags are
 * ignored.
 */
package common

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class ParcelableRequest(private val data: Bundle) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(data)
    }
}
