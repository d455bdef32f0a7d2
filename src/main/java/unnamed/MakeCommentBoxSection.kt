/*
 * Draws a comment input above a publish button. The caller holds the text and gets edits through
 * onTextChanged, so the field shows only what it is passed back. The input allows up to five lines
 * and 500 characters. Whether the button is enabled and active comes from two separate caller
 * flags.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun makeCommentBoxSection(
    text: String,
    isSendEnabled: Boolean,
    isSendActive: Boolean,
    onSendButtonClicked: () -> Unit,
    onTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val sendButtonText = stringResource(R.string.comments_publish_comment_button)
    Column(
        modifier = modifier,
    ) {
        // The input stays enabled even when sending is disabled, so the user can keep editing.
        CosmosInputTextComponent(
            text = text,
            onTextChanged = onTextChanged,
            modifier = Modifier
                .padding(bottom = 8.dp),
            isEnabled = true,
            isMultiline = true,
            maxLines = 5,
            maxLength = 500,
        )
        // The enabled and active states are set independently, so either can be off while the
        // other is on.
        LargePrimaryCosmosButton(
            onClick = onSendButtonClicked,
            buttonText = sendButtonText,
            enabled = isSendEnabled,
            isActive = isSendActive
        )
    }
}
