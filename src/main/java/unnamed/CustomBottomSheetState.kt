/*
 * Keeps a bottom sheet's collapsed/expanded value in Compose state and, when an animation holder
 * is attached, first runs its sheetState animation.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.talmeto.academy.presenter.ui.components.shared.CustomBottomSheetValue

class CustomBottomSheetState constructor(
    val state: MutableState<CustomBottomSheetValue>
) {

    var animation: SheetStateHolder? = null

    constructor() : this(mutableStateOf(CustomBottomSheetValue.Collapsed))

    suspend fun collapse() {
        // With no animation or sheetState, only the state changes. Otherwise the state is set
        // after the suspending animation call returns.
        animation?.sheetState?.collapse()
        state.value = CustomBottomSheetValue.Collapsed
    }

    suspend fun expand() {
        animation?.sheetState?.expand()
        state.value = CustomBottomSheetValue.Expanded
    }

    fun isExpanded(): Boolean {
        return state.value == CustomBottomSheetValue.Expanded
    }
}
