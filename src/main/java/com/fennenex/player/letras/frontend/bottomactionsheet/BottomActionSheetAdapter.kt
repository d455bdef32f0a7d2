/*
 * Shows a bottom sheet menu from a mixed list of items and picks a row layout for each item type.
 * BottomSheetAction and CustomDefaultActionData items share one row layout and are bound here. Any
 * CountHolder item uses its count as the view type and is created and bound by subclass overrides
 * of createCustomViewHolder and bindCustomViewHolder, which otherwise throw. Row taps go to the
 * listener, and built-in actions are translated back to their DefaultAction entry.
 */
package com.fennenex.player.letras.frontend.bottomactionsheet

import coil.transform.CircleCropTransformation

import coil.transform.RoundedCornersTransformation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.fennenex.player.letras.R

import java.util.NoSuchElementException

import unnamed.CountHolder
import unnamed.IdentifiedBase
import coil.ImageLoader
import coil.request.ImageRequest

open class BottomActionSheetAdapter(private val context: Context, private val imageLoader: ImageLoader) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Private copy of the caller's list, so later changes to that list do not reach the adapter
     * until setItems is called again.
     */
    private val items: ArrayList<IdentifiedBase> = ArrayList()

    open var listener: ActionListener? = null

    open fun setItems(data: List<IdentifiedBase>) {
        // Locks on the incoming list while copying, which only guards against writers that
        // synchronize on that same list object.
        synchronized(data) {
            items.clear()
            items.addAll(data)
        }

        notifyDataSetChanged()
    }

    final override fun getItemCount(): Int {
        return items.size
    }

    final override fun getItemViewType(position: Int): Int {
        val item = items[position]

        // A CountHolder's count becomes its view type. A subclass must not use -1 or -2, because
        // those route to the built-in row and would fail the casts in onBindViewHolder.
        return when (item) {
            is BottomSheetAction -> VIEW_TYPE_ACTION
            is CustomDefaultActionData<*> -> VIEW_TYPE_CUSTOM_DEFAULT_ACTION
            is CountHolder<*> -> item.count
            else -> throw RuntimeException("Unknown class type: " + item.javaClass)
        }
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val data = items[position]

        if (viewType == VIEW_TYPE_CUSTOM_DEFAULT_ACTION) {
            bindCustomActionHolder(holder as ActionViewHolder, data as CustomDefaultActionData<*>)
        } else if (viewType == VIEW_TYPE_ACTION) {
            bindActionHolder(holder as ActionViewHolder, data as BottomSheetAction)
        } else {
            // Everything that is not a built-in type is taken to be a CountHolder; the cast throws
            // ClassCastException otherwise.
            bindCustomViewHolder(holder, position, data as CountHolder<*>, viewType)
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_CUSTOM_DEFAULT_ACTION, VIEW_TYPE_ACTION -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.bottom_action_sheet_row, parent, false)
                return ActionViewHolder(view)
            }

            else -> return createCustomViewHolder(parent, viewType)
        }
    }

    private fun bindCustomActionHolder(holder: ActionViewHolder, actionData: CustomDefaultActionData<*>) {
        // A bitmap, when present, wins over the URL.
        val requestBuilder = if (actionData.imageBitmap != null) {
            ImageRequest.Builder(context)
                    .data(actionData.imageBitmap)
        } else {
            ImageRequest.Builder(context)
                    .data(actionData.iconUrl)
        }

        // The builder is changed in place, so these calls need no reassignment. The same resource
        // is shown while loading and on failure.
        requestBuilder
                .placeholder(actionData.iconPlaceholderRes)
                .error(actionData.iconPlaceholderRes)

        when (actionData.iconTransformation) {
            CustomDefaultActionData.IconTransformation.ROUNDED_CORNERS -> {
                // getDimensionPixelSize rounds the dimension to whole pixels before it is passed
                // as the radius.
                val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.bottom_action_sheet_image_corner_radius)

                requestBuilder.transformations(RoundedCornersTransformation(cornerRadius.toFloat()))
            }

            CustomDefaultActionData.IconTransformation.CIRCULAR -> {
                requestBuilder.transformations(CircleCropTransformation())
            }

            else -> {}
        }

        val request = requestBuilder
                .target(holder.icon)
                .build()
        // Loading is asynchronous, and the result is written into holder.icon when it completes.
        imageLoader.enqueue(request)
        holder.text.text = actionData.text

        holder.itemView.setOnClickListener {
            listener?.onCustomActionSelected(actionData)
        }
    }

    /**
     * Called for each CountHolder row with the view type taken from its count; subclasses that put
     * CountHolder items in the list must override it.
     */
    open fun bindCustomViewHolder(holder: RecyclerView.ViewHolder, position: Int, actionData: CountHolder<*>, viewType: Int) {
        throw RuntimeException("bindCustomViewHolder must be implemented if requested")
    }

    private fun bindActionHolder(holder: BottomActionSheetAdapter.ActionViewHolder, data: BottomSheetAction) {
        val context = holder.itemView.context

        holder.icon.setImageResource(data.iconRes)
        holder.text.text = context.getString(data.textRes)

        if (data.isNewAction) {
            holder.newTag.visibility = View.VISIBLE
        }

        if (data.isPremiumFeature) {
            holder.lockedTag.visibility = View.VISIBLE
        }

        holder.itemView.setOnClickListener {
            // The lookup runs at click time and throws if data is not one of the instances held by
            // DefaultAction.
            listener?.onDefaultActionSelected(findDefaultAction(data))
        }
    }

    open fun createCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        throw RuntimeException("createCustomViewHolder must be implemented if requested")
    }

    private fun findDefaultAction(actionData: BottomSheetAction): DefaultAction {
        for (action in DefaultAction.values()) {
            // Compares by identity, so only the exact instance held by an entry matches, not an
            // equal copy. Entries are scanned in declaration order and the first match wins.
            if (action.data === actionData) {
                return action
            }
        }

        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    interface ActionListener {
        fun onCustomActionSelected(actionData: CustomDefaultActionData<*>)
        fun onDefaultActionSelected(action: DefaultAction)
    }

    class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: AppCompatImageView = view.findViewById(R.id.icon_view)
        val text: TextView = view.findViewById(R.id.text_view)
        val newTag: Chip = view.findViewById(R.id.news_tag)
        val lockedTag: View = view.findViewById(R.id.locked_tag)
    }

    companion object {
        private const val VIEW_TYPE_CUSTOM_DEFAULT_ACTION = -1
        private const val VIEW_TYPE_ACTION = -2
    }
}
