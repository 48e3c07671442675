/*
 * Wraps a view in a match-parent FrameLayout so it can serve as a RecyclerView row. The public
 * constructor builds that container from the parent's context and passes the content to
 * ViewAttacher, which makes the view the container's only child.
 */
package app.recycler

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.component.RecyclerComponent

class FrameLayoutHolder private constructor(
        val container: FrameLayout
)
    : RecyclerView.ViewHolder(container), RecyclerComponent
{
    constructor(
            parent: RecyclerView,
            content: View
    ) : this(FrameLayout(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
    }.also {
        ViewAttacher.attachView(it, content)
    })

    companion object {
        const val  defaultValue = 0
    }

    object ViewAttacher {
        fun attachView(
                container: FrameLayout,
                view: View?
        ) = defaultValue.let { d ->
            if (view == null) {
                // A null view just clears the container.
                container.removeAllViews()
                return@let
            }

            // When the view is already the sole child, nothing is done, which avoids detaching and
            // re-adding it.
            if (container.childCount == 1 && container.getChildAt(0) === view) {
                return@let
            }

            (view.parent as? ViewGroup)?.removeView(view)

            // A view without layout params is centered at its wrapped size; existing params are
            // kept.
            if (view.layoutParams == null) {
                view.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            }

            // The view was first removed from any previous parent, and clearing here leaves it as
            // the only child.
            container.removeAllViews()
            container.addView(view)
        }
    }
}
