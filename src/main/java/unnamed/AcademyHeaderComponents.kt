/*
 * Builds a header row with a logo at the start and, at the end, either a login button (no user) or
 * a round user badge that opens an overflow menu. HeaderComponent chooses the branch by whether
 * user is null. On the signed-in path the callbacks pass through LoggedInHeader and
 * UserFloatingButton down to FloatMenuIcon, which holds the menu's open flag. The menu entries
 * come from defineOverFlowMenuOption, and the two flags decide which entries are included.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.talmeto.cosmosdesignsystem.utils.imagesize.AkamaiUriSize

/**
 * The logo has a null contentDescription, so accessibility services treat it as decorative.
 * Padding is chained after the caller's modifier, so a weight passed by the parent row stays the
 * outer modifier.
 */
@Composable
private fun AcademyLogoImage(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = R.drawable.academy_logo),
        contentDescription = null,
        modifier =
        modifier
            .padding(horizontal = Spacing.horizontal())
            .padding(
                top = Spacing.top(),
                bottom = Spacing.bottom(),
            ),
    )
}

@Composable
private fun FloatMenuIcon(
    badge: String,
    isPremium: Boolean,
    isContactEditUser: Boolean,
    onClickEditContact: () -> Unit,
    onClickSubscription: () -> Unit,
    onClickLeave: () -> Unit,
) {
    val logoSize = 32.dp

    // The remember is keyed on badge and logoSize, so the sized URL is rebuilt only when the badge
    // string changes. The same 32dp value sets both the requested image width and height and the
    // button size, so the image matches the slot it fills.
    val badgeUrl = remember(badge, logoSize) { badge.akamaiSizeUrl(AkamaiUriSize.fromDp(logoSize, logoSize)) }
    // The placeholder and error images are the same drawable, so a slow load and a failed load
    // look the same.
    val painter =
        rememberImagePainter(
            data = badgeUrl,
            builder = {
                crossfade(true)
                placeholder(R.drawable.user_placeholder)
                error(R.drawable.user_placeholder)
            },
        )

    // The open flag is local to this composable and is not a parameter, so callers cannot open or
    // close the menu. It resets to closed when the icon leaves composition.
    var isMenuOpen by remember { mutableStateOf(false) }

    IconButton(
        onClick = { isMenuOpen = !isMenuOpen },
        modifier = Modifier.size(logoSize),
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().clip(ShapeCorners.circle()),
            tint = Color.Unspecified,
        )
    }

    // The offset moves the menu's anchor by the standard spacing without changing the space this
    // Box takes in layout.
    Box(
        modifier =
        Modifier.offset(
            x = Spacing.horizontal(),
            y = Spacing.top(),
        ),
    ) {
        // The spread operator passes the returned array as the menu's vararg options.
        OverflowMenu(
            isMenuOpen = isMenuOpen,
            onClose = {
                isMenuOpen = false
            },
            textStyle = Typography.caption,
            options =
            *defineOverFlowMenuOption(
                isPremium = isPremium,
                isContactEditUser = isContactEditUser,
                onClickEditContact = {
                    onClickEditContact()
                    isMenuOpen = false
                },
                onClickSubscription = {
                    onClickSubscription()
                    isMenuOpen = false
                },
                onClickLeave = {
                    onClickLeave()
                    isMenuOpen = false
                },
            ),
        )
    }
}

@Composable
internal fun HeaderComponent(
    modifier: Modifier = Modifier,
    user: User? = null,
    isContactEditUser: Boolean = false,
    onClickLogin: () -> Unit,
    onClickEditContact: () -> Unit,
    onClickSubscription: () -> Unit,
    onClickLeave: () -> Unit,
) {
    // A null user, which is also the default, selects the signed-out layout with only the login
    // callback. The menu callbacks are unused on this path.
    if (user == null) {
        LoggedOutHeader(modifier = modifier, onClickLogin = onClickLogin)
    } else {
        LoggedInHeader(
            modifier = modifier,
            user = user,
            isContactEditPremiumUser = isContactEditUser,
            onClickEditContact = onClickEditContact,
            onClickSubscription = onClickSubscription,
            onClickLeave = onClickLeave,
        )
    }
}

@Composable
private fun LoggedInHeader(
    modifier: Modifier = Modifier,
    user: User,
    isContactEditPremiumUser: Boolean,
    onClickEditContact: () -> Unit,
    onClickSubscription: () -> Unit,
    onClickLeave: () -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A weight of 1 with fill false lets the logo shrink to the width that remains, without
        // forcing it to stretch. The trailing control keeps its measured size.
        AcademyLogoImage(modifier = Modifier.weight(weight = 1f, fill = false))
        UserFloatingButton(
            user = user,
            isContactEditUser = isContactEditPremiumUser,
            onClickEditContact = onClickEditContact,
            onClickSubscription = onClickSubscription,
            onClickLeave = onClickLeave,
        )
    }
}

@Composable
private fun LoggedOutHeader(
    modifier: Modifier = Modifier,
    onClickLogin: () -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AcademyLogoImage(modifier = Modifier.weight(weight = 1f, fill = false))
        // The login button shares the logo's top spacing but uses the button-specific bottom
        // spacing.
        LoginButton(onClickLogin = onClickLogin)
    }
}

@Composable
fun LoginButton(
    modifier: Modifier = Modifier,
    onClickLogin: () -> Unit,
) {
    CosmosButton(
        text = stringResource(id = R.string.login),
        onClick = onClickLogin,
        modifier =
        modifier
            .padding(horizontal = Spacing.horizontal())
            .padding(
                top = Spacing.top(),
                bottom = Spacing.buttonBottom(),
            ),
    )
}

@Composable
fun UserFloatingButton(
    modifier: Modifier = Modifier,
    user: User,
    isContactEditUser: Boolean,
    onClickEditContact: () -> Unit,
    onClickSubscription: () -> Unit,
    onClickLeave: () -> Unit,
) {
    Box(
        modifier =
        modifier.padding(
            start = Spacing.horizontal(),
            top = Spacing.top(),
            end = Spacing.horizontal(),
            bottom = Spacing.bottom(),
        ),
    ) {
        // Only the badge URL and the premium flag are read from the user. Whether the edit-contact
        // entry appears comes from the separate flag, not from the user.
        FloatMenuIcon(
            badge = user.badge,
            isPremium = user.isPremium,
            isContactEditUser = isContactEditUser,
            onClickEditContact = onClickEditContact,
            onClickSubscription = onClickSubscription,
            onClickLeave = onClickLeave,
        )
    }
}

/**
 * This must be composable because stringResource and painterResource read from the composition. It
 * runs again on every recomposition of FloatMenuIcon. Entries appear in a fixed order: edit
 * contact, subscription, leave. For example, isPremium true and isContactEditUser false gives two
 * entries, subscription then leave. With both flags false the array holds only leave.
 */
@Composable
private fun defineOverFlowMenuOption(
    isPremium: Boolean,
    isContactEditUser: Boolean,
    onClickEditContact: () -> Unit,
    onClickSubscription: () -> Unit,
    onClickLeave: () -> Unit,
): Array<OverflowMenuOption> =
    buildList {
        if (isContactEditUser) {
            add(
                OverflowMenuOption(
                    text = stringResource(id = R.string.edit_contact),
                    icon = painterResource(id = R.drawable.ic_edit_contact),
                    clickListener = onClickEditContact,
                ),
            )
        }
        if (isPremium) {
            add(
                OverflowMenuOption(
                    text = stringResource(id = R.string.subscription),
                    icon = painterResource(id = R.drawable.ic_subscription),
                    clickListener = onClickSubscription,
                ),
            )
        }
        // The leave option is always offered.
        add(
            OverflowMenuOption(
                text = stringResource(id = R.string.leave),
                icon = painterResource(id = R.drawable.ic_leave),
                clickListener = onClickLeave,
            ),
        )
    }.toTypedArray()
