/*
 * Shows an exercise's options in a two-column grid and wires the views to the parent view model's
 * state. onCreateView inflates the binding with an exercise theme, and onViewCreated then creates
 * the adapter and attaches it with a grid layout manager and a spacing decoration. It also sets
 * the answer and next-exercise buttons and registers every observer against the same adapter and
 * views. onDestroyView drops the binding, so getBinding only works between those two callbacks.
 * The decoration pads option items by the column they fall in, which it works out from the first
 * option it sees.
 */
package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.cursosacademy.dependencyinjection.appbridge.CoursesContainerAppBridge
import com.talmeto.cursosacademy.exercises.customviews.ExerciseAnswerLayout

class ExerciseFragment2 : ExerciseOptionBaseFragment() {
    /**
     * Non-null only from onCreateView until onDestroyView; getBinding throws a
     * NullPointerException outside that window.
     */
    private var binding: ExerciseFragmentBinding? = null

    fun getBinding() = binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val userKey = CoursesContainerAppBridge.getOrCreate().userKey
        val exerciseAdapter = ExerciseAdapter3(
            disableExercisesListener,
            imageLoader,
            userKey
        ).apply {
            setInteractive(true)
            // Set before the adapter is attached at the next step, because RecyclerView rejects a
            // stable-id change once the adapter has observers.
            setHasStableIds(true)
        }
        getBinding().run {
            listView.adapter = exerciseAdapter
            val layoutManager = createLayoutManager(exerciseAdapter)
            listView.layoutManager = layoutManager
            setupItemDecoration()
            setSelectionListener(exerciseAdapter)
            bindTeacherAvatar(answerLayout)
            loadExerciseWhenResumed()
            answerExerciseButton.setOnClickListener {
                checkExerciseResultIfOptionSelected()
            }
            answerLayout.setNextExerciseText()
            answerLayout.setOnNextExerciseButtonClickedListener(object : ExerciseAnswerLayout.NextExerciseListener {
                override fun onClick() {
                    // The next-exercise button retries the exercise through the parent view model
                    // rather than moving on.
                    parentViewModel.retryExercise()
                }
            })
        }
        setupObservers(exerciseAdapter)
    }

    /**
     * With the flag true, odd positions are on the left; with false or null, even positions are.
     * For example, position 4 is left only when the flag is not true.
     */
    private fun isLeftSideItem(isLeftSideFirstOptionView: Boolean?, childPosition: Int): Boolean {
        return if (isLeftSideFirstOptionView == true) {
            childPosition % 2 == 1
        } else {
            childPosition % 2 == 0
        }
    }

    fun createItemDecoration(spacing: Int): RecyclerView.ItemDecoration {
        // Remembers which column the first option item landed in
        var isLeftSideFirstOptionView: Boolean? = null
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Views without an id get a null name, so they never match and keep zero offsets.
                val optionItemName = resources.getResourceEntryName(R.id.optionItem)
                val current = if (view.id == View.NO_ID) null else resources.getResourceEntryName(view.id)
                if (current == optionItemName) {
                    if (isLeftSideFirstOptionView == null) {
                        // If the first option sits at adapter position 3, the flag becomes true
                        // and every odd position is treated as left; at position 2 it becomes
                        // false and even positions are left.
                        isLeftSideFirstOptionView = parent.getChildAdapterPosition(view) % 2 == 1
                    }
                    if (isLeftSideItem(isLeftSideFirstOptionView, parent.getChildAdapterPosition(view))) {
                        // Outer edges get full spacing and inner edges half. With spacing 16, a
                        // left item gets 16/8 and a right item 8/16, leaving 16 pixels between the
                        // columns.
                        outRect.left = spacing
                        outRect.right = spacing / 2
                    } else {
                        outRect.left = spacing / 2
                        outRect.right = spacing
                    }
                }
            }
        }
    }

    fun createLayoutManager(adapter: ExerciseAdapter3): GridLayoutManager {
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 5 takes one of the two spans, giving half-width cells, while every
                // other type fills a whole row.
                return if (adapter.getItemViewType(position) == 5) {
                    1
                } else {
                    2
                }
            }
        }
        return layoutManager
    }

    /**
     * Must run after the binding exists; each observer receives the views it updates directly.
     */
    fun setupObservers(adapter: ExerciseAdapter3) {
        observeExerciseUpdates(adapter)
        observeSubmitted(adapter, getBinding().listView)
        observeNextExercise(getBinding().answerLayout)
        observeExerciseResult()
        observeSnackMessage(getBinding().root)
        observeSupportView(getBinding().supportView)
        observeButtonState(getBinding().answerExerciseButton)
        observeSubmittedOption(getBinding().listView)
        getBinding().run {
            observeAnswerState(answerLayout, listView, answerExerciseButton)
        }
        observeCorrectHint(getBinding().answerLayout)
        observeCheckedOption(getBinding().listView)
        observeSelectedOption(getBinding().listView)
        observeNextOption(getBinding().listView)
        observeConnection()
    }

    fun setupItemDecoration() {
        // The dimension is read in pixels and applied by the decoration above.
        val itemDecoration = createItemDecoration(resources.getDimensionPixelSize(R.dimen.exerciseOptionSpacing))
        getBinding().listView.addItemDecoration(itemDecoration)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Cloning the inflater with a ContextThemeWrapper applies ExerciseTheme only to this
        // fragment's views; passing false leaves attaching the root to the fragment manager.
        binding = ExerciseFragmentBinding.inflate(inflater.cloneInContext(
            ContextThemeWrapper(inflater.context, R.style.ExerciseTheme)), container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view references so the destroyed view hierarchy is not held after the view is
        // gone.
        binding = null
    }

    companion object {
        /**
         * The group goes into the arguments bundle, so bundleOf accepts it only if ExerciseGroup
         * is a type a Bundle can store; otherwise it throws.
         */
        fun newInstance(exerciseId: Int, group: ExerciseGroup, teacherAvatar: String?) = ExerciseFragment2().apply {
            arguments = bundleOf(
                "exerciseId" to exerciseId,
                "group" to group,
                "teacherAvatar" to teacherAvatar
            )
        }
    }
}
