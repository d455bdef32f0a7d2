/*
 * RecyclerView adapter that holds at most one item, the invite-teacher footer, which can be hidden
 * or shown. Changing visibility switches the item count between 1 and 0 and reports a removal or
 * insert at position 0. Clicks on the footer's link view go to a listener that is set separately.
 * getFooterHeight measures the footer at the RecyclerView's width. It uses the view from
 * onCreateViewHolder if there is one and inflates a temporary view if not, then caches the first
 * result.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class InviteTeacherFooterAdapter : RecyclerView.Adapter<InviteTeacherFooterAdapter.InviteFooterViewHolder>() {

    private var listener: OnInviteClickListener? = null
    private var footerView: View? = null
    private var footerHidden = false
    private var cachedFooterHeight: Int? = null

    init {
        setHasStableIds(true)
    }

    fun interface OnInviteClickListener : View.OnClickListener

    fun setClickListener(listener: OnInviteClickListener) {
        this.listener = listener
    }

    fun setFooterHidden(hidden: Boolean) {
        // Returning early when nothing changes keeps each removal or insert notification matched
        // to a real change in getItemCount.
        if (footerHidden == hidden) return
        footerHidden = hidden
        if (hidden) {
            notifyItemRemoved(0)
        } else {
            notifyItemInserted(0)
        }
    }

    fun hide() {
        setFooterHidden(true)
    }

    fun show() {
        setFooterHidden(false)
    }

    fun getFooterHeight(context: Context, recyclerView: RecyclerView): Int {
        // Once a height is cached it is returned on every later call, and nothing here resets it.
        return cachedFooterHeight ?: run {
            val heightPx = footerView?.let { measureFooterHeight(it, recyclerView.width) }
                ?: run {
                    val tempView = LayoutInflater.from(context)
                        .inflate(R.layout.invite_professor_footer_item, recyclerView, false)
                    measureFooterHeight(tempView, recyclerView.width)
                }
            cachedFooterHeight = heightPx
            heightPx
        }
    }

    private fun measureFooterHeight(footerView: View, recyclerViewWidth: Int): Int {
        // The width is fixed to the RecyclerView's width and the height is unspecified, so
        // measuredHeight is the footer's natural height at that width.
        footerView.measure(
            View.MeasureSpec.makeMeasureSpec(recyclerViewWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return footerView.measuredHeight
    }

    private fun dispatchClick(view: View) {
        listener?.onClick(view)
    }

    override fun onBindViewHolder(holder: InviteFooterViewHolder, position: Int) {
        // The listener is read at click time, so a listener set after binding still receives
        // clicks.
        holder.linkView.setOnClickListener(::dispatchClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteFooterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.invite_professor_footer_item, parent, false)
        // This keeps the most recently created view so getFooterHeight can measure it without
        // inflating.
        footerView = view
        return InviteFooterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (!footerHidden) 1 else 0
    }

    override fun getItemId(position: Int): Long {
        // The single item gets a constant id from the hash of the class's simple name, as stable
        // ids require.
        return InviteTeacherFooterAdapter::class.simpleName.orEmpty().hashCode().toLong()
    }

    class InviteFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val linkView: View = itemView.findViewById(R.id.invite_teacher_link)
    }
}
