/*
 * Shows the search screen's error or empty state as a list of zero or one rows. errorCode chooses
 * the state and mode chooses the layout: a full info view or a compact item row. getItemCount
 * gives one row for any code except NO_ERROR, getItemViewType maps mode to layout 0 or 1, and
 * onBindViewHolder picks a binder by holder class and then by code. Each binder sets icon, texts,
 * clicks and visibility from scratch, and only the no-permission binders route clicks to listener.
 * errorCode, mode and showFooter are plain properties with no notify call here, so the caller must
 * refresh the adapter after changing them.
 */
package com.fennenex.player.letras.frontend.searchadapter.subadapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import unnamed.EmptyStateViewHolder
import unnamed.ErrorItemViewHolder

class ErrorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    enum class ErrorCode {
        NO_ERROR,
        DATA_EMPTY,
        NO_PERMISSION,
        NO_INTERNET,
        GENERAL_ERROR,
        WAIT
    }

    enum class Mode {
        INFO_VIEW,
        ITEM_LIST
    }

    interface ErrorActionListener {
        fun onActionClick()
    }

    /**
     * NO_ERROR hides the only row. WAIT, and any code without its own binder, shows the blank
     * binders.
     */
    var errorCode: ErrorCode = ErrorCode.NO_ERROR

    var mode = Mode.INFO_VIEW

    var listener: ErrorActionListener? = null

    /**
     * Read only by the item-row binders, where it shows or hides the action container.
     */
    var showFooter = false

    /**
     * Binders reset the click listener and clickable flag every time because a recycled holder may
     * still carry the no-permission click handler.
     */
    private fun bindNoResultsInfo(holder: EmptyStateViewHolder) = holder.itemView.context.run {
        bindIcon(holder.illustrationView, R.drawable.ilustracao_empty_state_nao_encontrado)
        holder.messageView.apply {
            text = getString(R.string.search_error_info_view_no_results)
            setOnClickListener(null)
            isClickable = false
        }
    }

    private fun bindGeneralErrorInfo(holder: EmptyStateViewHolder) = holder.itemView.context.run {
        bindIcon(holder.illustrationView, null)
        holder.messageView.apply {
            text = getString(R.string.api_error_message)
            setOnClickListener(null)
            isClickable = false
        }
    }

    /**
     * Blank state with no illustration and an empty message, reached through the else branch of
     * onBindViewHolder.
     */
    private fun bindEmptyInfo(holder: EmptyStateViewHolder) = holder.itemView.context.run {
        bindIcon(holder.illustrationView, null)
        holder.messageView.apply {
            text = ""
            setOnClickListener(null)
            isClickable = false
        }
    }

    private fun bindNoConnectionInfo(holder: EmptyStateViewHolder) = holder.itemView.context.run {
        bindIcon(holder.illustrationView, R.drawable.ilustracao_empty_state_offline)
        holder.messageView.apply {
            text = getString(R.string.search_error_info_view_no_connection)
            setOnClickListener(null)
            isClickable = false
        }
    }

    /**
     * The only info-view state with an action: tapping the message calls listener.onActionClick,
     * and nothing happens while listener is null.
     */
    private fun bindNoPermissionInfo(holder: EmptyStateViewHolder) = holder.itemView.context.run {
        bindIcon(holder.illustrationView, null)
        holder.messageView.apply {
            text = getString(R.string.iv_no_lib_permission_subtitle)
            setOnClickListener { onInfoActionClick(it) }
            isClickable = true
        }
    }

    private fun onInfoActionClick(view: View) {
        listener?.onActionClick()
    }

    /**
     * Item-row binders also hide and clear the action button, which only the no-permission row
     * shows.
     */
    private fun bindNoResultsItem(holder: ErrorItemViewHolder) = holder.itemView.context.run {
        bindIcon(holder.iconView, R.drawable.ic_busca_nada_encontrado)
        holder.actionView.apply {
            text = ""
            setOnClickListener(null)
            visibility = View.GONE
        }
        holder.messageView.apply {
            text = getString(R.string.search_error_item_view_no_results)
            setOnClickListener(null)
            isClickable = false
        }
        holder.actionContainer.visibility = if (showFooter) View.VISIBLE else View.GONE
    }

    private fun bindGeneralErrorItem(holder: ErrorItemViewHolder) = holder.itemView.context.run {
        bindIcon(holder.iconView, null)
        holder.actionView.apply {
            text = ""
            setOnClickListener(null)
            visibility = View.GONE
        }
        holder.messageView.apply {
            text = getString(R.string.api_error_message)
            setOnClickListener(null)
            isClickable = false
        }
        holder.actionContainer.visibility = if (showFooter) View.VISIBLE else View.GONE
    }

    private fun bindEmptyItem(holder: ErrorItemViewHolder) = holder.itemView.context.run {
        bindIcon(holder.iconView, null)
        holder.actionView.apply {
            text = ""
            setOnClickListener(null)
            visibility = View.GONE
        }
        holder.messageView.apply {
            text = ""
            setOnClickListener(null)
            isClickable = false
        }
        holder.actionContainer.visibility = if (showFooter) View.VISIBLE else View.GONE
    }

    private fun bindNoConnectionItem(holder: ErrorItemViewHolder) = holder.itemView.context.run {
        bindIcon(holder.iconView, R.drawable.ic_busca_conexao)
        holder.actionView.apply {
            text = ""
            setOnClickListener(null)
            visibility = View.GONE
        }
        holder.messageView.apply {
            text = getString(R.string.search_error_item_view_no_connection)
            setOnClickListener(null)
            isClickable = false
        }
        holder.actionContainer.visibility = if (showFooter) View.VISIBLE else View.GONE
    }

    /**
     * Shows the action button with its label and wires it to listener.onActionClick.
     */
    private fun bindNoPermissionItem(holder: ErrorItemViewHolder) = holder.itemView.context.run {
        bindIcon(holder.iconView, R.drawable.ic_busca_permissao_biblioteca)
        holder.actionView.apply {
            text = getString(R.string.search_error_item_view_no_permission_action)
            setOnClickListener { onItemActionClick(it) }
            visibility = View.VISIBLE
        }
        holder.messageView.apply {
            text = getString(R.string.search_error_item_view_no_permission)
            setOnClickListener(null)
            isClickable = true
        }
        holder.actionContainer.visibility = if (showFooter) View.VISIBLE else View.GONE
    }

    private fun onItemActionClick(view: View) {
        listener?.onActionClick()
    }

    /**
     * A null resource hides the image and drops its drawable, so a recycled view shows no stale
     * icon. A non-null resource makes the view visible again, undoing an earlier hide.
     */
    private fun bindIcon(imageView: ImageView, @DrawableRes iconRes: Int?) {
        if (iconRes != null) {
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(iconRes)
        } else {
            imageView.visibility = View.GONE
            imageView.setImageDrawable(null)
        }
    }

    /**
     * With NO_ERROR the adapter is empty; every other code, including WAIT, gives exactly one row.
     */
    override fun getItemCount() = if (errorCode == ErrorCode.NO_ERROR) 0 else 1

    /**
     * The view type depends only on mode, not on position. A mode change therefore reaches the
     * screen with the other layout only after the adapter is notified.
     */
    override fun getItemViewType(position: Int) = when (mode) {
        Mode.INFO_VIEW -> 0
        Mode.ITEM_LIST -> 1
    }

    /**
     * ErrorItemViewHolder comes from type 1 and EmptyStateViewHolder from type 0; a holder of
     * neither class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is ErrorItemViewHolder -> when (errorCode) {
                ErrorCode.DATA_EMPTY -> bindNoResultsItem(holder)
                ErrorCode.NO_PERMISSION -> bindNoPermissionItem(holder)
                ErrorCode.NO_INTERNET -> bindNoConnectionItem(holder)
                ErrorCode.GENERAL_ERROR -> bindGeneralErrorItem(holder)
                else -> bindEmptyItem(holder)
            }
            holder is EmptyStateViewHolder -> when (errorCode) {
                ErrorCode.DATA_EMPTY -> bindNoResultsInfo(holder)
                ErrorCode.NO_PERMISSION -> bindNoPermissionInfo(holder)
                ErrorCode.NO_INTERNET -> bindNoConnectionInfo(holder)
                ErrorCode.GENERAL_ERROR -> bindGeneralErrorInfo(holder)
                else -> bindEmptyInfo(holder)
            }
        }
    }

    /**
     * Types 0 and 1 match the values getItemViewType gives for INFO_VIEW and ITEM_LIST; any other
     * type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> {
            EmptyStateViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.search_error_info_view, parent, false)
            )
        }
        1 -> {
            ErrorItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.search_error_item_view, parent, false)
            )
        }
        else -> throw RuntimeException("Unknown view type")
    }
}
