/*
 * Keeps one process-wide list of contract-type listeners, adding each at most once and calling
 * every one, in registration order, on the notifying thread.
 */
package unnamed

import com.talmeto.academyapi.type.ContractType

/**
 * Observador para el cambio de tipo de contrato
 */
object ContractTypeObserver {

    private val listeners = arrayListOf<Listener>()

    interface Listener {
        fun onContractTypeChanged(contractType: ContractType)
    }

    fun addListener(listener: Listener) {
        synchronized(listeners) {
            // Duplicates are judged by equals, so adding the same listener again changes nothing.
            if (listeners.contains(listener)) {
                return
            }
            listeners.add(listener)
        }
    }

    fun notifyListeners(newContractType: ContractType) {
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onContractTypeChanged(newContractType)
            }
        }
    }

}
