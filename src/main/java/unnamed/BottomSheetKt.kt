/*
 * Wraps Material's BottomSheetScaffold so that a CustomBottomSheetState decides whether the
 * sheet's content is composed at all. Each recomposition first hands the scaffold state to the
 * custom state. Then, if the Material sheet is collapsed, it resets the custom value to Collapsed.
 * The sheet has zero peek height and rounded top corners.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talmeto.academy.presenter.ui.components.shared.CustomBottomSheetValue

/**
 * BottomSheetScaffold belongs to Material's experimental API, so its use needs this opt-in.
 */
@OptIn(
    androidx.compose.material.ExperimentalMaterialApi::class,
)
@Composable
fun CustomBottomSheetScaffold(
    customBottomSheetState: CustomBottomSheetState,
    scaffoldState: BottomSheetScaffoldState,
    snackbarHost: @Composable (SnackbarHostState) -> Unit,
    topBar: @Composable () -> Unit,
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable () -> Unit
) {
    // The scaffold state is handed over on every recomposition, before the sheet check below.
    customBottomSheetState.setAnimation(scaffoldState)

    // Whenever the sheet reports collapsed, the custom state is forced back to Collapsed on each
    // recomposition.
    if (scaffoldState.bottomSheetState.isCollapsed)
        customBottomSheetState.state.value = CustomBottomSheetValue.Collapsed

    // With a peek height of zero, a collapsed sheet is fully hidden rather than showing a strip.
    val sheetPeekHeight = 0.dp
    val sheetCornerRadius = 12.dp
    val sheetShape = RoundedCornerShape(
        topStart = sheetCornerRadius,
        topEnd = sheetCornerRadius
    )

    // The sheet content lambda is only called while isExpanded() is true, so a collapsed sheet
    // composes nothing inside its shape.
    BottomSheetScaffold(
        sheetContent = {
            if (customBottomSheetState.isExpanded()) {
                sheetContent()
            }
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = sheetPeekHeight,
        sheetShape = sheetShape,
        topBar = topBar,
        snackbarHost = snackbarHost,
        content = { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                // The Box pads content by the scaffold's paddingValues, so it is laid out clear of
                // the top bar and sheet area.
                content()
            }
        }
    )
}

/**
 * The default argument remembers one new state. The outer remember is keyed on it and returns that
 * same instance until a different one is passed in.
 */
@Composable
fun rememberCustomBottomSheetState(customBottomSheetState: CustomBottomSheetState = remember { CustomBottomSheetState() }) =
    remember(customBottomSheetState) { customBottomSheetState }
