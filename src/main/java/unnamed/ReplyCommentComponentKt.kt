/*
 * Renders a reply box: a title, a multiline input capped at five lines and 500 characters, and a
 * send button at the end edge. Focus state is owned by the caller: the input gaining focus reports
 * true, and when the caller sets isFocusRequested, an effect frees the input's focus and reports
 * false. Whether the button is enabled comes from the caller, while its completed look follows the
 * text being non-blank.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.colorResource

@Composable
fun ReplyCommentComponent(
    title: String,
    text: String,
    buttonText: String,
    onClickSendReply: () -> Unit,
    onTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    isFocusRequested: Boolean,
    onRequestInputTextFocus: (Boolean) -> Unit,
) {
    // Remembered so the same requester stays attached to the input across recompositions, letting
    // the effect free the focus the input actually holds.
    val focusRequester = remember { FocusRequester() }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CustomText(
            text = title,
            modifier = Modifier.padding(Dimensions.Spacing.x_2),
            style = LetrasTypography.title2,
            color = colorResource(R.color.high_emphasis)
        )
        // Only gaining focus is reported here; losing focus sends nothing, so false reaches the
        // caller only through clearFocusIfRequested.
        Input(
            value = text,
            onTextChanged = onTextChanged,
            modifier = Modifier
                .padding(start = Dimensions.Spacing.x_2, end = Dimensions.Spacing.x_2, bottom = Dimensions.Spacing.x_2)
                .focusRequester(focusRequester)
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) onRequestInputTextFocus(true)
                },
            multiline = true,
            maxLines = 5,
            fullWeight = true,
            maxLength = 500
        )
        // With enabled at its default of false, the button stays disabled even when the text is
        // non-blank, since isCompleted only changes its look.
        ButtonHighlight(
            text = buttonText,
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = Dimensions.Spacing.x_2, bottom = Dimensions.Spacing.x_2),
            onClick = onClickSendReply,
            enabled = enabled,
            isCompleted = text.isNotBlank()
        )
    }

    // Keyed on isFocusRequested, this runs whenever the request flag changes, so later requests are handled.
    LaunchedEffect(key1 = isFocusRequested, block = {
        clearFocusIfRequested(isFocusRequested, focusRequester, onRequestInputTextFocus)
    })
}

/**
 * Called each time the effect restarts; a false flag does nothing.
 */
private fun clearFocusIfRequested(
    isFocusRequested: Boolean,
    focusRequester: FocusRequester,
    onRequestInputTextFocus: (Boolean) -> Unit,
) {
    // Captured focus is released, and only then is false reported back, so the caller can reset its
    // request flag; uncaptured focus stays and so does the flag.
    if (isFocusRequested && focusRequester.freeFocus()) {
        onRequestInputTextFocus(false)
    }
}
