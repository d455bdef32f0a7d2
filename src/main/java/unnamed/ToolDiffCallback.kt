/*
 * Tells DiffUtil how to match CancelClassData list entries: only Contact entries can count as the
 * same item, and contents count as unchanged only for the very same object.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

object ToolDiffCallback : DiffUtil.ItemCallback<CancelClassData>() {
    override fun areItemsTheSame(oldItem: CancelClassData, newItem: CancelClassData): Boolean {
        // Headers never match. Two Contacts match when their sections are equal, or when their
        // platform icon URL, tool id and tool name are all equal.
        return oldItem !is CancelClassData.Header && newItem !is CancelClassData.Header && newItem is CancelClassData.Contact && oldItem is CancelClassData.Contact && (isSameSection(oldItem, newItem) || isSameTool(oldItem, newItem))
    }

    override fun areContentsTheSame(oldItem: CancelClassData, newItem: CancelClassData): Boolean {
        // Reference equality, so any new instance is reported as changed and rebound, even with
        // equal data.
        return oldItem === newItem
    }

    fun isSameTool(oldItem: CancelClassData.Contact, newItem: CancelClassData.Contact): Boolean {
        return oldItem.platform.iconUrl == newItem.platform.iconUrl && oldItem.platform.toolId == newItem.platform.toolId && oldItem.platform.toolName == newItem.platform.toolName
    }

    fun isSameSection(oldItem: CancelClassData.Contact, newItem: CancelClassData.Contact): Boolean {
        return oldItem.section == newItem.section
    }
}
