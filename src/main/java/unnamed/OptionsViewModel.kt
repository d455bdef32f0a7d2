package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * State for an option picker. Once finished is set, every locked setter ignores its input.
 */
class OptionsViewModel(application: Application) : AndroidViewModel(application) {
    private val titleLiveData = MutableLiveData<String>()
    private val optionsLiveData = MutableLiveData<ArrayList<OptionPickerPopUpFragment.OptionPickerItem>>()
    private val selectedOptionLiveData = MutableLiveData<SelectedOption>()
    private val navigateOutLiveData = MutableLiveData<Event<OptionsViewModel.NavigateOutDetails>>()

    private var autoNavigate = false

    /**
     * Set by the first navigate-out. After that, titles, options and selections are dropped.
     */
    private var finished = false

    val title: LiveData<String>
        get() = titleLiveData

    val options: LiveData<ArrayList<OptionPickerPopUpFragment.OptionPickerItem>>
    get() = optionsLiveData

    val selectedOption: LiveData<SelectedOption>
    get() = selectedOptionLiveData

    /**
     * A preselected item is selected with fromUser false. If autoNavigate is on, this alone
     * finishes the picker.
     */
    fun setOptions(options: ArrayList<OptionPickerPopUpFragment.OptionPickerItem>) = synchronized(this) {
        if (!finished) {
            optionsLiveData.value = options
            // Check if, by default, there is any item already selected.
            optionsLiveData.value?.find { it.isSelected }?.let {
                // If there is any item selected, then set the VM as "selected".
                selectOption(
                    optionId = it.optionId,
                    position = options.indexOf(it),
                    fromUser = false
                )
            } ?: run {
                // If there aren't selected items, simply set the selectedOptionLiveData to null.
                selectedOptionLiveData.value = null
            }
        }
    }

    fun setTitle(title: String) = synchronized(this) {
        if (!finished) {
            titleLiveData.value = title
        }
    }

    fun navigateOut() = synchronized(this) {
        if (!finished) {
            navigateOutWithDelay(0L)
        }
    }

    /**
     * Not locked. selectOption reads it inside the lock.
     */
    fun setAutoNavigate(autoNavigate: Boolean) {
        this.autoNavigate = autoNavigate
    }

    fun selectOption(optionId: Int, position: Int, fromUser: Boolean) = synchronized(this) {
        if (!finished) {
            // Reselecting the current position is a no-op, so it neither re-emits nor triggers
            // navigation again.
            if (selectedOptionLiveData.value?.index != position) {
                val data = SelectedOption(
                    optionId = optionId,
                    position = position,
                    fromUser = fromUser
                )
                selectedOptionLiveData.value = data
                if (autoNavigate) {
                    // The 500 ms delay travels in the event. The event itself is emitted
                    // immediately.
                    navigateOutWithDelay(500L)
                }
            }
        }
    }

    /**
     * Locks are reentrant, so calls from the already-locked selectOption and navigateOut do not
     * deadlock.
     */
    private fun navigateOutWithDelay(delay: Long) = synchronized(this) {
        finished = true
        val data = NavigateOutDetails(doNavigateOut = true, delay = delay)
        navigateOutLiveData.value = Event(data)
    }

    val navigateOutEvent: LiveData<Event<NavigateOutDetails>>
        get() = navigateOutLiveData

    data class NavigateOutDetails(
        val doNavigateOut: Boolean,
        val delay: Long
    )

    /***
     *
     * Class to hold information utils relative to the selected option.
     * The index field is useful to determine if the selected option has actually changed when
     * the viewModel gets notified of a selection.
     * Meanwhile, the optionId value holds the actual identifier of the selected option.
     *
     * ***/
    data class SelectedOption(
        val optionId: Int,
        val position: Int,
        val fromUser: Boolean
    ) {
        /**
         * Alias of position, compared to detect an actual change of selection.
         */
        val index: Int
        get() = position
    }

    companion object {
        const val MAX_LIST_SIZE = 8
    }
}
