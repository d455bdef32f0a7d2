/*
 * Lays out a reply header with three parts: an avatar on the left, a middle column with the user
 * name above a line of questioner label, bullet and timestamp, and an overflow menu on the right.
 * The menu's open state and its icon and dismiss callbacks pass straight into MoreVertIconButton,
 * so the caller owns whether the menu is shown. Report and delete entries are built only when
 * canReport or canDelete is true, and itemsEnabled enables or disables both together.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun ReplyHeaderComponent(
    showMenu: Boolean,
    onDismissRequest: () -> Unit,
    onClickMenuIcon: () -> Unit,
    questionerName: String,
    userName: String,
    userAvatar: String,
    createdInMillis: Long,
    itemsEnabled: Boolean,
    onClickReport: () -> Unit,
    canReport: Boolean,
    onClickDeleteComment: () -> Unit,
    canDelete: Boolean
) {
    // Only the start, top and end edges are padded; the bottom gets no padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimen(DimenIds.spacing),
                top = dimen(DimenIds.spacing),
                end = dimen(DimenIds.spacing)
            ),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        CircleAvatarImg(
            urlImg = userAvatar,
            modifier = Modifier
                .size(size = 40.dp)
                .clip(CircleShape)
        )
        // weight(1f) gives this column all the width left over by the avatar and the menu, so a
        // long name cannot push the menu out of the row.
        Column(
            modifier = Modifier
                .padding(start = 12.dp, top = 1.dp)
                .weight(1f)
        ) {
            Text(
                text = userName,
                color = ColorResources.getColor(DimenIds2.textPrimary),
                style = AppTextStyles.userNameStyle
            )
            Row {
                // Held to one ellipsized line so that a long questioner name truncates instead of
                // wrapping.
                Text(
                    text = StringResources.getString(
                        StringIds.questioner,
                        questionerName
                    ),
                    color = ColorResources.getColor(DimenIds2.textSecondary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTextStyles.detailStyle
                )
                Text(
                    text = " \u2022 ",
                    color = ColorResources.getColor(DimenIds2.textSecondary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTextStyles.detailStyle
                )
                CommentTimestamp(createdInMillis)
            }
        }
        // Only the allowed actions are offered in the menu
        MoreVertIconButton(
            showMenu,
            onDismissRequest,
            onClickMenuIcon,
            *listOfNotNull(
                if (canReport) {
                    MenuOption(
                        title = StringResources.getString(StringIds.report_text),
                        enabled = itemsEnabled,
                        onClick = onClickReport
                    )
                } else {
                    // Null entries are dropped by listOfNotNull. With canReport true and canDelete
                    // false only the report option remains; with both false the menu receives an
                    // empty array.
                    null
                },
                if (canDelete) {
                    MenuOption(
                        title = StringResources.getString(StringIds.deleteComment),
                        enabled = itemsEnabled,
                        onClick = onClickDeleteComment
                    )
                } else {
                    null
                }
            ).toTypedArray()
        )
    }
}
