package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun makeCommentBoxSection(
    text: String,
    isSendEnabled: Boolean,
    isInputEnabled: Boolean,
    onSendButtonClicked: () -> Unit,
    onTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Resolved during composition, so it follows the current resources.
    val sendButtonText = stringResource(Strings.comments_publish_comment_button)
    Column(
        modifier = modifier,
    ) {
        // Shows the caller's text, and edits leave only through onTextChanged. Editing is always
        // enabled, whatever the flags say.
        CosmosInputTextComponent(
            value = text,
            onValueChange = onTextChanged,
            modifier = Modifier
                .padding(bottom = Dimens.spacing),
            isEnabled = true,
            singleLine = true,
            minLines = 5,
            maxLines = 500,
        )
        // Clicks go straight to onSendButtonClicked, and the button is gated only by
        // isSendEnabled.
        LargePrimaryCosmosButton(
            onClick = onSendButtonClicked,
            text = sendButtonText,
            enabled = isSendEnabled,
            isLoading = isInputEnabled
        )
    }
}
