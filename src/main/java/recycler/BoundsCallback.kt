/*
 * Supplies the start and end edges of the parent and of a child, and looks up children by index.
 */
package recycler

import android.view.View

interface BoundsCallback {
    fun getParentStart(): Int

    fun getParentEnd(): Int

    fun getChildStart(view: View): Int

    fun getChildEnd(view: View): Int

    fun getChildAt(index: Int): View?
}
