package recycler

import android.graphics.Rect
import android.view.ViewGroup

/**
 * The insets start empty; whatever adds decorations fills them in.
 */
class ItemLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {

    // The space that item decorations add around the view.
    @JvmField
    val insets = Rect()
}
