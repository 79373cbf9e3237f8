/*
 * Pairs a remote binder with a descriptor; obtainData returns a fresh parcel that already starts
 * with that descriptor's interface token.
 */
package binder

import android.os.IBinder
import android.os.Parcel

open class BinderProxy(@JvmField val remote: IBinder, private val descriptor: String) {

    // The caller recycles the returned parcel.
    fun obtainData(): Parcel {
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(descriptor)
        return parcel
    }
}
