/*
 * Adapter that shows at most one row reflecting the current LoadState. Subclasses decide through
 * shouldShowItem whether a state gets a row and supply its holder through createViewHolder.
 * Binding does nothing, so the row's content is not set per position. updateLoadState is the entry
 * point that replaces the state, sends the matching RecyclerView notification and then tells
 * registered listeners.
 */
package app.paging

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.EmptyHolder
import app.component.RecyclerComponent

abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder>
    : RecyclerView.Adapter<VH>(),
        RecyclerComponent
{
    interface LoadStateListener {
        fun onChanged()
    }

    var recyclerView: RecyclerView? = null
    var loadState: LoadState = LoadState.None
    val listeners = ArrayList<LoadStateListener>(0)

    final override fun onAttachedToRecyclerView(
            recyclerView: RecyclerView
    ) {
        this.recyclerView = recyclerView
    }

    final override fun onDetachedFromRecyclerView(
            recyclerView: RecyclerView
    ) {
        this.recyclerView = null
    }

    // Either zero or one row, decided only by the current state.
    final override fun getItemCount(): Int {
        return if (shouldShowItem(loadState)) {
            1
        } else {
            0
        }
    }

    abstract fun shouldShowItem(loadState: LoadState): Boolean

    abstract fun onLoadStateChanged()

    abstract fun createViewHolder(parent: RecyclerView): EmptyHolder

    final override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): VH {
        // The parent is cast to RecyclerView, so this adapter expects to be hosted by a
        // RecyclerView rather than another ViewGroup.
        return createViewHolder(parent as RecyclerView) as VH
    }

    final override fun getItemViewType(
            position: Int
    ): Int {
        return 0
    }

    final override fun onBindViewHolder(
            holder: VH,
            position: Int
    ) = Unit

    final override fun onBindViewHolder(
            holder: VH,
            position: Int,
            payloads: MutableList<Any>
    ) = Unit

    // A state equal to the current one is ignored, so repeated reports send no notification.
    // Otherwise visibility before and after is compared. For example, if a subclass shows Loading
    // but hides NotLoading(false), going from Loading to NotLoading(false) removes row 0, the
    // reverse inserts it, and a change between two shown states refreshes the row in place. Two
    // hidden states notify nothing. Listeners run after the new state is stored, so they see it.
    fun updateLoadState(
            newState: LoadState
    ) {
        if (loadState == newState) {
            return
        }
        val wasShowItem = shouldShowItem(loadState)
        val showItem = shouldShowItem(newState)
        when {
            wasShowItem && !showItem -> notifyItemRemoved(0)
            showItem && !wasShowItem -> notifyItemInserted(0)
            // Item stays visible: refresh it in place.
            showItem && wasShowItem  -> notifyItemRangeChanged(0, 1, null)
        }
        loadState = newState
        listeners.forEach { listener ->
            listener.onChanged()
        }
    }
}
