/*
 * Draws a permission prompt card pinned to the bottom of a dimmed, full-screen overlay, but only
 * while modalState is OPENED; in any other state nothing is drawn. Tapping either button only runs
 * its callback. The composable never changes modalState itself, so the caller must move the state
 * away from OPENED to close the prompt. Texts and colours come from resources, so the layout stays
 * the same across languages and only the content changes.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fennenex.player.letras.R
import com.talmeto.onboard.letras.presenter.states.ModalState

@Composable
fun ModalEnablePermission(
    modalState: ModalState,
    onLater: () -> Unit,
    onSetPreferences: () -> Unit,
) {
    // Any state other than OPENED draws nothing, so the overlay and everything in it leave
    // composition together.
    if (modalState == ModalState.OPENED) {
        // Modifier order matters here: fillMaxSize and the tinted background come before padding,
        // so the 70% overlay covers the whole screen and the 24dp padding only insets the card.
        // Arrangement.Bottom puts the card at the bottom of the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .modalBackdrop()
                .background(colorResource(id = R.color.overlay).copy(alpha = 0.7f))
                .padding(24.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The white rounded background comes before the padding, so the fill reaches under the
            // 16dp horizontal and 24dp vertical insets, and the card's edges sit 24dp from the
            // screen edges.
            Column(
                modifier = Modifier
                    .background(
                        color = colorResource(id = R.color.white),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title uses weight Black at 20sp, heavier than the 14sp description below it,
                // and is centred to match the card's alignment.
                Text(
                    text = stringResource(id = R.string.title_permission),
                    modifier = Modifier,
                    color = colorResource(id = R.color.black),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Black,
                        fontStyle = FontStyle.Normal,
                        fontFamily = AppFontFamily
                    )
                )
                // Spacer sizes give the vertical rhythm: 16dp between title and description, 24dp
                // before the first button and 11dp between the buttons.
                Spacer(modifier = Modifier.size(16.dp))
                Text(
                    text = stringResource(id = R.string.description_permission),
                    modifier = Modifier,
                    color = colorResource(id = R.color.descriptionText),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontStyle = FontStyle.Normal,
                        fontFamily = AppFontFamily
                    )
                )
                Spacer(modifier = Modifier.size(24.dp))
                // The primary action is drawn as an outlined button: the transparent fill and zero
                // elevation leave the 1dp gray border as its only outline. The whole full-width
                // surface is clickable and calls onSetPreferences.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSetPreferences() },
                    shape = RoundedCornerShape(8.dp),
                    color = Color.Transparent,
                    border = BorderStroke(1.dp, colorResource(id = R.color.gray)),
                    elevation = 0.dp
                ) {
                    // The full-width Row with centred arrangement keeps the label in the middle of
                    // the button whatever the length of the translated text.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The 20dp vertical text padding, not a fixed height, sets the button's
                        // height, so both buttons stay the same height as long as their text
                        // styles match.
                        Text(
                            text = stringResource(id = R.string.set_preference),
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                color = colorResource(id = R.color.black)
                            ),
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 20.dp)
                        )
                    }
                }
                Spacer(modifier = Modifier.size(11.dp))
                // The secondary action has the same shape and padding but no border and gray text,
                // so it reads as a lighter choice than the outlined button above it; a tap calls
                // onLater.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onLater() },
                    shape = RoundedCornerShape(8.dp),
                    color = Color.Transparent,
                    elevation = 0.dp
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.later),
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                color = colorResource(id = R.color.gray)
                            ),
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 20.dp)
                        )
                    }
                }
            }
        }
    }
}
