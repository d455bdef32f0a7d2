/*
 * Feeds a RecyclerView with teacher cards, optionally followed by one expand-button row, or with a
 * single "unavailable" row. The private Mode decides the row count, each row's view type and its
 * item id. onCreateViewHolder maps a ViewType ordinal back to one of three inflated holders.
 * updateTeachers appends nodes and sends targeted insert and remove notifications depending on
 * whether the expander appears or disappears. clearTeachers empties the list and switches to NONE,
 * and the listener setters store values that are read later, at holder creation, bind or click
 * time.
 */
package com.talmeto.teachers.teachers.teacherslist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.teachers.backend.TeacherCardVideoVisibilityObserver
import coil.ImageLoader
import com.talmeto.teachers.R
import unnamed.PlayerSessionManager
import unnamed.ActiveLanguagesListQuery
import unnamed.TeachersListQuery
import unnamed.UnknownViewTypeException
import unnamed.exhaustive

/**
 * Coil's ImageLoader is handed to every card holder on bind.
 */
class TeachersListAdapter(private val imageLoader: ImageLoader) :
    RecyclerView.Adapter<TeacherViewHolder>() {

    /**
     * Grows with each updateTeachers call and is emptied only by clearTeachers. Card positions
     * equal indexes here because the expander, when present, is always the last row.
     */
    private val teachers: MutableList<TeachersListQuery.Node> = mutableListOf()
    private var mode = Mode.TEACHES_WITHOUT_EXPANDER
    private var selectionState: ActiveLanguagesListQuery.Language? = null
    private var cardListener: TeacherCardListener? = null
    private var expandClickListener: ExpandClickListener? = null
    /**
     * Read only when a card holder is created, so holders that already exist keep the value they
     * were created with.
     */
    private var cardCallbacks: PlayerSessionManager? = null

    /**
     * Every bound card is registered here with its node and position. The adapter exposes this
     * observer and forwards a visibility listener to it.
     */
    private val videoVisibilityObserver = TeacherCardVideoVisibilityObserver()

    private fun createTeacherCardViewHolder(parent: ViewGroup): TeacherViewHolder.TeacherCardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.teacher_card_item,
            parent,
            false
        )
        return TeacherViewHolder.TeacherCardViewHolder(view, cardCallbacks)
    }

    private fun createExpanderViewHolder(parent: ViewGroup): TeacherViewHolder.PlaceholderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.expand_button_item,
            parent,
            false
        )
        return TeacherViewHolder.PlaceholderViewHolder(view)
    }

    private fun createUnavailableViewHolder(parent: ViewGroup): TeacherViewHolder.LoadingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.unavailable_teachers_item,
            parent,
            false
        )
        return TeacherViewHolder.LoadingViewHolder(view)
    }

    /**
     * ViewType ordinals serve as view type ids. Any other value, including
     * RecyclerView.INVALID_TYPE from NONE mode, throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            ViewType.TEACHER_CARD.ordinal -> createTeacherCardViewHolder(parent)
            ViewType.EXPAND_BUTTON.ordinal -> createExpanderViewHolder(parent)
            ViewType.UNAVAILABLE_TEACHERS.ordinal -> createUnavailableViewHolder(
                parent
            )
            else -> throw UnknownViewTypeException("$viewType")
        }

    /**
     * exhaustive makes the when cover every holder subtype. The unavailable row has no data to
     * bind.
     */
    override fun onBindViewHolder(holder: TeacherViewHolder, position: Int) {
        when (holder) {
            is TeacherViewHolder.TeacherCardViewHolder -> bindTeacherCard(holder, position)
            is TeacherViewHolder.PlaceholderViewHolder -> bindExpanderHolder(holder)
            is TeacherViewHolder.LoadingViewHolder -> {
            } // nothing to do
        }.exhaustive
    }

    private fun bindExpanderHolder(holder: TeacherViewHolder.PlaceholderViewHolder) {
        // The listener reads expandClickListener at click time, so a later setExpandClickListener
        // call takes effect without rebinding.
        holder.itemView.setOnClickListener {
            expandClickListener?.onExpandClick(this, holder)
        }
    }

    private fun bindTeacherCard(holder: TeacherViewHolder.TeacherCardViewHolder, position: Int) {
        // Indexing by position is valid because card rows always precede the expander.
        val teacherNode = teachers[position]
        holder.bind(teacherNode, cardListener, selectionState, imageLoader)
        videoVisibilityObserver.trackVideo(holder, teacherNode, position)
    }

    override fun getItemViewType(position: Int) =
        when (mode) {
            // Only the last row is the button. For example, with 10 teachers, position 10 is the
            // expander and positions 0–9 are cards.
            Mode.TEACHES_WITH_EXPANDER -> {
                if (isExpanderPosition(position)) {
                    ViewType.EXPAND_BUTTON.ordinal
                } else {
                    ViewType.TEACHER_CARD.ordinal
                }
            }
            Mode.TEACHES_WITHOUT_EXPANDER -> ViewType.TEACHER_CARD.ordinal
            Mode.UNAVAILABLE_TEACHERS -> ViewType.UNAVAILABLE_TEACHERS.ordinal
            Mode.NONE -> RecyclerView.INVALID_TYPE
        }

    /**
     * With 10 teachers: WITH_EXPANDER gives 11 rows, WITHOUT gives 10, UNAVAILABLE gives 1
     * whatever the list holds, and NONE gives 0.
     */
    override fun getItemCount() =
        when (mode) {
            Mode.TEACHES_WITH_EXPANDER -> teachers.size + 1
            Mode.TEACHES_WITHOUT_EXPANDER -> teachers.size
            Mode.UNAVAILABLE_TEACHERS -> 1
            Mode.NONE -> 0
        }.exhaustive

    /**
     * Cards use the hash of the teacher id. The expander and the unavailable row use the hash of
     * their holder class name, so each keeps a fixed id across updates.
     */
    override fun getItemId(position: Int) =
        when (mode) {
            Mode.TEACHES_WITH_EXPANDER -> {
                if (isExpanderPosition(position)) {
                    TeacherViewHolder.PlaceholderViewHolder::class.simpleName.hashCode().toLong()
                } else {
                    getTeacherItemId(position)
                }
            }
            Mode.TEACHES_WITHOUT_EXPANDER -> getTeacherItemId(position)
            Mode.UNAVAILABLE_TEACHERS -> TeacherViewHolder.LoadingViewHolder::class.simpleName.hashCode().toLong()
            Mode.NONE -> super.getItemId(position)
        }.exhaustive

    /**
     * Relies on itemCount, so it refers to the last row under the current mode.
     */
    private fun isExpanderPosition(position: Int) =
        position == itemCount - 1

    private fun getTeacherItemId(position: Int): Long {
        val teacherFragment = teachers[position].fragments.teacherBasicData
        return teacherFragment.id.hashCode().toLong()
    }

    /**
     * Appends rather than replaces. Example: 10 teachers with expander, then 5 added with
     * withExpander=false, removes row 10 and inserts rows 10–14.
     */
    fun updateTeachers(
        teachers: List<TeachersListQuery.Node>,
        withExpander: Boolean,
        selectionState: ActiveLanguagesListQuery.Language?
    ) {
        // Captured before mode changes, because afterwards itemCount no longer reflects the old
        // layout.
        val expanderRemovedAt = if (mode.hasExpander()) itemCount - 1 else -1
        val expanderStateChanged = mode.hasExpander() != withExpander
        // The old list size is where the new nodes begin.
        val firstInserted = this.teachers.size

        mode = if (withExpander) Mode.TEACHES_WITH_EXPANDER else Mode.TEACHES_WITHOUT_EXPANDER
        this.selectionState = selectionState
        val expanderActive = mode.hasExpander()
        this.teachers.addAll(teachers)

        var numInserted = teachers.size
        // The expander counts as inserted only when it newly appears. From 10 teachers with no
        // expander, adding 5 with withExpander=true inserts rows 10–15, with the button at 15.
        if (expanderStateChanged && expanderActive) {
            numInserted += 1
        }

        if (expanderStateChanged) {
            if (expanderActive) {
                // the expander was added and is inserted together with the new teachers
                notifyItemRangeInserted(firstInserted, numInserted)
            } else {
                // The old expander sat at the old teachers.size, which is the same index where the
                // new teachers now start.
                notifyItemRemoved(expanderRemovedAt)
                notifyItemRangeInserted(firstInserted, numInserted)
            }
        } else {
            // the expander state is unchanged, only the new teachers are inserted
            notifyItemRangeInserted(firstInserted, numInserted)
        }
    }

    /**
     * For every node whose id matches, notifies a change at that index with a Unit payload. The
     * list itself is not modified.
     */
    fun removeTeacher(teacherId: String) {
        teachers.forEachIndexed { index, teacherNode ->
            if (teacherNode.fragments.teacherBasicData.id == teacherId) {
                notifyItemChanged(index, Unit)
            }
        }
    }

    /**
     * Every row is removed and mode becomes NONE. In UNAVAILABLE mode that is the single row 0.
     */
    fun clearTeachers() {
        if (mode == Mode.UNAVAILABLE_TEACHERS) {
            teachers.clear()
            mode = Mode.NONE
            notifyItemRemoved(0)
        } else {
            val previousItemCount = teachers.size
            teachers.clear()
            // Example: 10 teachers plus expander removes 11 rows starting at 0.
            val removedItems = previousItemCount + if (mode.hasExpander()) 1 else 0
            mode = Mode.NONE
            notifyItemRangeRemoved(0, removedItems)
        }
    }

    fun setCardListener(listener: TeacherCardListener?) {
        cardListener = listener
    }

    fun setExpandClickListener(listener: ExpandClickListener?) {
        expandClickListener = listener
    }

    fun setCardCallbacks(callbacks: PlayerSessionManager?) {
        cardCallbacks = callbacks
    }

    /**
     * The teachers list is kept. The whole data set is refreshed because the row count and view
     * types all change at once.
     */
    fun showUnavailableTeachers() {
        mode = Mode.UNAVAILABLE_TEACHERS
        notifyDataSetChanged()
    }

    fun getVideoVisibilityObserver(): TeacherCardVideoVisibilityObserver {
        return videoVisibilityObserver
    }

    fun setVideoVisibilityCallback(value: TeacherCardVideoVisibilityObserver.VisibilityListener?) {
        videoVisibilityObserver.setListener(value)
    }

    /**
     * Receives this adapter and the button's holder when the expand row is clicked.
     */
    interface ExpandClickListener {
        fun onExpandClick(
            adapter: TeachersListAdapter,
            expanderHolder: TeacherViewHolder.PlaceholderViewHolder
        )
    }

    /**
     * Callbacks are passed to each card holder in bind, together with the card's node.
     */
    interface TeacherCardListener {
        fun onVideoClicked(
            holder: TeacherViewHolder.TeacherCardViewHolder,
            teacher: TeachersListQuery.Node
        )

        fun onTeacherClicked(
            holder: TeacherViewHolder.TeacherCardViewHolder,
            teacher: TeachersListQuery.Node
        )

        fun onFavoriteClicked(
            holder: TeacherViewHolder.TeacherCardViewHolder,
            teacher: TeachersListQuery.Node
        )
    }

    /**
     * The ordinal order defines the view type ids, so reordering these entries changes which
     * holder each id creates.
     */
    private enum class ViewType {
        TEACHER_CARD,
        UNAVAILABLE_TEACHERS,
        EXPAND_BUTTON
    }

    /**
     * The single state that drives getItemCount, getItemViewType and getItemId. updateTeachers
     * switches it between the two TEACHES modes.
     */
    private enum class Mode {
        TEACHES_WITH_EXPANDER,
        TEACHES_WITHOUT_EXPANDER,
        UNAVAILABLE_TEACHERS,
        NONE;

        /**
         * Only TEACHES_WITH_EXPANDER adds the trailing button row.
         */
        fun hasExpander(): Boolean =
            when (this) {
                TEACHES_WITH_EXPANDER -> true
                TEACHES_WITHOUT_EXPANDER -> false
                UNAVAILABLE_TEACHERS -> false
                NONE -> false
            }.exhaustive
    }
}
