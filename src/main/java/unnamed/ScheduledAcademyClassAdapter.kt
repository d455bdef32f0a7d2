/*
 * Shows class times as one flat RecyclerView list. setClasses rebuilds the shared items list under
 * a lock and redraws it. getItemViewType maps each Item to one of four view-type ids,
 * onCreateViewHolder inflates a holder for that id, and onBindViewHolder fills it. Concluded and
 * scheduled classes share a view type and binding, while cancelled classes reuse the same holder
 * but are drawn grey and can't be clicked. When there are no scheduled or concluded classes, a
 * spacer item takes their place, and its height depends on the RecyclerView stored by
 * onAttachedToRecyclerView.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.teachers.entities.ClassTime
import com.talmeto.teachers.enums.ScheduleState
import java.text.DateFormat
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock

class ScheduledAcademyClassAdapter : RecyclerView.Adapter<ScheduledAcademyClassAdapter.ViewHolder>() {

    /**
     * This is set in onAttachedToRecyclerView and read only to size the spacer; while it is null,
     * the spacer wraps its content.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * The click lambdas read this when a tap happens, so a listener set after binding still gets
     * clicks from rows already on screen.
     */
    private var listener: ClassClickListener? = null

    /**
     * Kept as fields so that setClasses re-adds the same title instances on every rebuild.
     */
    private val scheduledTitle = Item.SectionTitleItem(StringRes.home_special_classes_title)

    private val cancelledTitle = Item.SectionTitleItem(StringRes.home_canceled_classes_title)

    private val lock = ReentrantLock()

    /**
     * Starts as the scheduled title plus the spacer, which is what setClasses builds from three
     * empty lists.
     */
    private val items = arrayListOf<Item>(
        scheduledTitle,
        Item.EmptyItem
    )

    /**
     * Returns without changes when the item at the position is not a cancelled one; the item's
     * schedule state must be Canceled, or the cast throws ClassCastException.
     */
    private fun bindCancelledItem(
        holder: ViewHolder.ScheduledClassViewHolder,
        position: Int
    ) {
        val resources = holder.itemView.context.resources
        val item = items[position] as? Item.CancelledClassItem ?: return
        val classTime = item.classTime
        val index = (classTime.scheduleState as ScheduleState.Canceled).classIndex
        val formatter = DateFormat.getTimeInstance(DateFormat.SHORT)

        holder.indexView.text = index.toString()

        // Scheduled rows never reset these colours, but that doesn't affect them, because
        // cancelled rows have their own view type and RecyclerView recycles holders only within
        // one type.
        val color = ResourceColors.getColor(resources, ColorRes.gray_3, null)

        holder.indexView.setTextColor(color)
        holder.dateView.setTextColor(color)
        holder.valueView.setTextColor(color)

        // The start date uses the long style, and its first character is title-cased in the
        // default locale.
        holder.dateView.text = DateFormatter.format(
            classTime.timePeriod.startDateTime,
            resources,
            DateStyles.Long
        ).replaceFirstChar {
            it.titlecase(Locale.getDefault())
        }

        // Cancelled rows use the class_time_range string, filled with the start and end times in
        // the default locale's short time format.
        holder.valueView.text = resources.getString(
            StringRes.class_time_range,
            formatter.format(classTime.timePeriod.startDateTime),
            formatter.format(classTime.timePeriod.endDateTime)
        ).replaceFirstChar {
            it.titlecase(Locale.getDefault())
        }
        // The icon is hidden and the row disabled, and no click listeners are set here.
        holder.iconView.visibility = View.GONE
        holder.itemView.isEnabled = false
    }

    /**
     * Copies the current layout params, changes only the height, then assigns them back so the
     * view asks for a new layout.
     */
    private fun adjustSpacerHeight(holder: ViewHolder.SpacerViewHolder) {
        val itemView = holder.itemView

        val params = ViewGroup.LayoutParams(holder.itemView.layoutParams)
        val containsCancelled = items.any { it is Item.CancelledClassItem }

        if (containsCancelled) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            // Without cancelled classes the spacer takes the height left over by the list content
            val range = recyclerView?.computeVerticalScrollRange() ?: 0
            // For example, a RecyclerView 1200 px tall whose content spans 800 px gives the spacer
            // 400 px.
            val height = recyclerView?.run {
                height - range
            } ?: ViewGroup.LayoutParams.WRAP_CONTENT

            params.height = height
        }

        itemView.layoutParams = params
    }

    /**
     * Binds concluded and scheduled rows the same way; each item's schedule state must match its
     * kind, Concluded or Scheduled, or the cast throws, and any other item makes it return early.
     */
    private fun bindClassItem(
        holder: ViewHolder.ScheduledClassViewHolder,
        position: Int,
    ) {
        val resources = holder.itemView.context.resources

        val formatter = DateFormat.getTimeInstance(DateFormat.SHORT)

        val (classTime, classIndex) = when (val item = items[position]) {
            is Item.ConcludedClassItem -> {
                val classIndex = (item.classTime.scheduleState as ScheduleState.Concluded).classIndex

                item.classTime to classIndex
            }
            is Item.ScheduledClassItem -> {
                val classIndex = (item.classTime.scheduleState as ScheduleState.Scheduled).classIndex

                item.classTime to classIndex
            }
            else -> return
        }

        holder.indexView.text = classIndex.toString()

        holder.dateView.text = DateFormatter.format(
            classTime.timePeriod.startDateTime,
            resources,
            DateStyles.Long
        ).replaceFirstChar {
            it.titlecase(Locale.getDefault())
        }

        // Uses class_schedule_class_format rather than class_time_range, with the same short start
        // and end times.
        holder.valueView.text = resources.getString(
            StringRes.class_schedule_class_format,
            formatter.format(classTime.timePeriod.startDateTime),
            formatter.format(classTime.timePeriod.endDateTime)
        ).replaceFirstChar {
            it.titlecase(Locale.getDefault())
        }

        // Both the icon and the whole row pass this row's ClassTime to the listener; nothing
        // happens while no listener is set.
        holder.iconView.setOnClickListener {
            listener?.accept(classTime)
        }

        holder.itemView.setOnClickListener {
            listener?.accept(classTime)
        }
    }

    /**
     * Dispatches on the position's view type, so each holder cast matches what onCreateViewHolder
     * built for that type.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = getItemViewType(position)

        when (type) {
            SPACER -> adjustSpacerHeight(holder as ViewHolder.SpacerViewHolder)
            SCHEDULED_CLASS -> bindClassItem(holder as ViewHolder.ScheduledClassViewHolder, position)
            SECTION_TITLE -> {
                holder as ViewHolder.SectionTitleViewHolder
                holder.textView.text = holder.itemView.context.getString(
                    (items[position] as Item.SectionTitleItem).titleRes
                )
            }
            CANCELLED_CLASS -> bindCancelledItem(holder as ViewHolder.ScheduledClassViewHolder, position)
            else -> throw IllegalArgumentException("Unknown ViewType $type")
        }
    }

    private fun createScheduledClassViewHolder(parent: ViewGroup): ViewHolder.ScheduledClassViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(
            LayoutRes.item_academy_scheduled_class,
            parent,
            false
        )


        return ViewHolder.ScheduledClassViewHolder(view)
    }

    private fun createSpacerViewHolder(parent: ViewGroup): ViewHolder.SpacerViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(
            LayoutRes.item_academy_class_schedule_spacer,
            parent,
            false
        )


        return ViewHolder.SpacerViewHolder(view)
    }

    private fun createSectionTitleViewHolder(parent: ViewGroup): ViewHolder.SectionTitleViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(
            LayoutRes.item_academy_class_schedule_title,
            parent,
            false
        )


        return ViewHolder.SectionTitleViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            // Cancelled and scheduled rows share one layout and holder; only their binding
            // differs.
            SCHEDULED_CLASS,
            CANCELLED_CLASS -> createScheduledClassViewHolder(parent)
            SECTION_TITLE -> createSectionTitleViewHolder(parent)
            SPACER -> createSpacerViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown ViewType $viewType")
        }
    }

    /**
     * Builds items in display order: the scheduled title, then concluded classes and then
     * scheduled classes, or the spacer if both lists are empty, then the cancelled title and
     * cancelled classes only if there are any. For example, 0 scheduled, 0 concluded and 2
     * cancelled give title, spacer, cancelled title and 2 rows, which is 5 items.
     */
    fun setClasses(
        scheduledClasses: List<ClassTime>,
        concludedClasses: List<ClassTime>,
        cancelledClasses: List<ClassTime>
    ) {
        synchronized(lock) {
            items.clear()
            items.add(scheduledTitle)

            if (scheduledClasses.isEmpty() && concludedClasses.isEmpty()) {
                items.add(Item.EmptyItem)
            } else {
                items.addAll(concludedClasses.map { Item.ConcludedClassItem(it) })
                items.addAll(scheduledClasses.map { Item.ScheduledClassItem(it) })
            }

            if (cancelledClasses.isNotEmpty()) {
                items.add(cancelledTitle)
                items.addAll(cancelledClasses.map { Item.CancelledClassItem(it) })
            }
        }

        // Redraws the whole list after every call, once the lock is released.
        notifyDataSetChanged()
    }

    fun setListener(listener: ClassClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Concluded and scheduled items both map to SCHEDULED_CLASS and EmptyItem maps to SPACER; the
     * when covers every subclass of the sealed Item.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Item.ScheduledClassItem -> SCHEDULED_CLASS
            is Item.ConcludedClassItem -> SCHEDULED_CLASS
            is Item.EmptyItem -> SPACER
            is Item.SectionTitleItem -> SECTION_TITLE
            is Item.CancelledClassItem -> CANCELLED_CLASS
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    sealed class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        class ScheduledClassViewHolder(itemView: View) : ViewHolder(itemView) {
            val indexView: AppCompatTextView = itemView.findViewById(R.id.index_text_view)
            val dateView: AppCompatTextView = itemView.findViewById(R.id.date_view)
            val valueView: AppCompatTextView = itemView.findViewById(R.id.value_view)
            val iconView: AppCompatImageView = itemView.findViewById(R.id.icone_abrir)
        }

        class SectionTitleViewHolder(itemView: View) : ViewHolder(itemView) {
            /**
             * The root of the title layout must be an AppCompatTextView, or this cast throws when
             * the holder is created.
             */
            val textView = itemView as AppCompatTextView
        }

        class SpacerViewHolder(itemView: View) : ViewHolder(itemView)
    }

    sealed class Item {
        class ScheduledClassItem(val classTime: ClassTime) : Item()

        class CancelledClassItem(val classTime: ClassTime) : Item()

        class ConcludedClassItem(val classTime: ClassTime) : Item()

        class SectionTitleItem(val titleRes: Int) : Item()

        object EmptyItem : Item()
    }

    /**
     * These view-type ids must be handled in both onCreateViewHolder and onBindViewHolder, which
     * throw IllegalArgumentException for an unknown id.
     */
    companion object {
        private const val SCHEDULED_CLASS = 1

        private const val SECTION_TITLE = 2

        private const val CANCELLED_CLASS = 3

        private const val SPACER = 4
    }

    /**
     * Receives the ClassTime of a tapped scheduled or concluded row.
     */
    interface ClassClickListener : ItemConsumer<ClassTime>
}
