package unnamed

import androidx.recyclerview.widget.DiffUtil

object ToolDiffCallback : DiffUtil.ItemCallback<CancelClassData>() {
    override fun areItemsTheSame(oldItem: CancelClassData, newItem: CancelClassData): Boolean {
        // Headers and non-Contact2 items never match. Two Contact2 items match on an equal section
        // or on equal icon, id and name.
        return oldItem !is CancelClassData.Header && newItem !is CancelClassData.Header && newItem is CancelClassData.Contact2 && oldItem is CancelClassData.Contact2 && (isSameSection(oldItem, newItem) || isSameTool(oldItem, newItem))
    }

    override fun areContentsTheSame(oldItem: CancelClassData, newItem: CancelClassData): Boolean {
        // This compares identity only, so equal but distinct instances are treated as changed and
        // rebound.
        return oldItem === newItem
    }

    fun isSameTool(oldItem: CancelClassData.Contact2, newItem: CancelClassData.Contact2): Boolean {
        return oldItem.tool.iconUrl == newItem.tool.iconUrl && oldItem.tool.toolId == newItem.tool.toolId && oldItem.tool.toolName == newItem.tool.toolName
    }

    fun isSameSection(oldItem: CancelClassData.Contact2, newItem: CancelClassData.Contact2): Boolean {
        return oldItem.section == newItem.section
    }
}
