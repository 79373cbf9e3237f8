/*
 * Reads width, horizontal padding and children from the wrapped ViewGroup at each call; getChildAt
 * gives null for an out-of-range index.
 */
package recycler

import android.view.View
import android.view.ViewGroup

class LayoutHelper(private val parent: ViewGroup) {

    val width: Int
        get() = parent.width

    fun getPaddingLeft(): Int {
        return parent.paddingLeft
    }

    fun getPaddingRight(): Int {
        return parent.paddingRight
    }

    fun getChildAt(index: Int): View? {
        return parent.getChildAt(index)
    }
}
