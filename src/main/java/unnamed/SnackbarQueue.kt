package unnamed

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar

/** Messages a view model offers for its screen to show once each as a snackbar. */
class SnackbarQueue {
    data class Message(@StringRes val message: Int, val duration: CosmosSnackbar.Duration)

    private val messages = MutableLiveData<Event<Message>>()
    val messageEvent: LiveData<Event<Message>> = messages

    fun offer(message: Message) = messages.postValue(Event(message))
}
