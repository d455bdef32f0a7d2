/*
 * Renders an onboarding preferences screen: a scrolling list of permission toggles and
 * app-connection rows, a sticky bottom bar with a continue button, and a permission modal. All
 * state comes in as parameters, and every user action is passed up through callbacks, so the
 * screen keeps no state of its own and must be recomposed with new flags after each toggle. Which
 * rows appear depends on the support and install flags. The modal's later action closes it and
 * then advances, while its other action only closes it.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.fennenex.player.letras.R
import com.talmeto.onboard.letras.domain.entities.DeviceManufacturer
import com.talmeto.onboard.letras.presenter.states.ModalState

/**
 * showModalPermission defaults to false, so the device selector stays hidden unless the caller
 * asks for it; deviceManufacturer defaults to OTHER.
 */
@Composable
fun PreferencesScreen(
    isOthersPlayersSupported: Boolean,
    isNotificationEnabled: Boolean,
    isFloatingVideoEnabled: Boolean,
    isFloatingVideoSupported: Boolean,
    isSpotifyInstalled: Boolean,
    isSpotifyConnected: Boolean,
    isOthersPlayersConnected: Boolean,
    modalState: ModalState,
    showModalPermission: Boolean = false,
    deviceManufacturer: DeviceManufacturer = DeviceManufacturer.OTHER,
    goToNextStep: () -> Unit,
    onToggleNotification: () -> Unit,
    onToggleFloatingVideo: () -> Unit,
    onToggleConnectionSpotify: () -> Unit,
    onToggleConnectionOthersPlayers: () -> Unit,
    onCloseModalPermission: () -> Unit,
    onContinue: () -> Unit,
    openSettings: () -> Unit

) {
    // The Box aligns children to BottomCenter, so FloatingNextBox, drawn after the list, sits over
    // the bottom edge of the list.
    Scaffold { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The 78dp bottom padding is larger than the 62dp bar, so the last row can scroll
            // fully above the bar with a 16dp gap.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 78.dp),
            ) {

                // Spaces
                item { Spaces() }
                item { Spaces() }

                item {
                    PermissionToggleItem(
                        isNotificationEnabled,
                        stringResource(R.string.onboarding_requisites_step1_title),
                        stringResource(R.string.onboarding_requisites_step1_detail),
                        24,
                        onToggleNotification
                    )

                    // The selector is emitted inside the same item as the notification toggle, so
                    // it scrolls with that toggle rather than becoming a separate list entry.
                    if (showModalPermission) {
                        DeviceSelector(
                            deviceManufacturer,
                            openSettings::invoke
                        )
                    }
                }

                item {
                    // When the feature is unsupported, the item is still emitted but draws
                    // nothing, so the list keeps the same number of items in every case.
                    if (isFloatingVideoSupported) {
                        PermissionToggleItem(
                            isFloatingVideoEnabled,
                            stringResource(R.string.onboarding_requisites_step2_title),
                            stringResource(R.string.onboarding_requisites_step2_detail),
                            72,
                            onToggleFloatingVideo
                        )
                    }
                }

                item {
                    // The Spotify row uses the step4 strings and appears before the step3 row, so
                    // the on-screen order does not follow the resource numbering.
                    if (isSpotifyInstalled) {
                        ConnectionItemContent(
                            isSpotifyConnected,
                            stringResource(R.string.onboarding_requisites_step4_title),
                            stringResource(R.string.onboarding_requisites_step4_detail),
                            onToggleConnectionSpotify
                        )
                    }
                }

                item {
                    if (isOthersPlayersSupported) {
                        ConnectionItemContent(
                            isOthersPlayersConnected,
                            stringResource(R.string.onboarding_requisites_step3_title),
                            stringResource(R.string.onboarding_requisites_step3_detail),
                            onToggleConnectionOthersPlayers
                        )
                    }
                }
            }
            // The bar is bound to onContinue, not goToNextStep; moving to the next step from here
            // is left to the caller.
            FloatingNextBox(goToNextStep = onContinue)
        }
    }

    // The modal is called after the Scaffold, so it composes on top of it; onLater closes the
    // modal first and then advances, while onSetPreferences only closes it.
    ModalEnablePermission(
        modalState = modalState,
        onLater = {
            onCloseModalPermission()
            goToNextStep()
        },
        onSetPreferences = onCloseModalPermission
    )
}

@Composable
private fun FloatingNextBox(goToNextStep: () -> Unit) {
    // The shadow modifier comes before the background, so the elevation shadow is drawn around the
    // coloured bar.
    Row(
        modifier = Modifier
            .height(62.dp)
            .fillMaxWidth()
            .shadow(elevation = 12.dp)
            .background(color = colorResource(id = R.color.onboard_sticky_background)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clickable is applied before the padding, so the tap area includes the 16dp horizontal
        // padding, and fillMaxHeight makes it span the full 62dp height.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentWidth()
                .clickable { goToNextStep() }
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.onboarding_requisites_blockedPermission_button),
                style = TextStyle(
                    fontFamily = oxygen,
                    color = colorResource(id = R.color.onboard_purple),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp,
                    lineHeight = 1.6.em
                ),
                textAlign = TextAlign.Center,

                )
        }
    }
}
