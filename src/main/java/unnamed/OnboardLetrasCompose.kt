package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import com.fennenex.player.letras.R
import com.talmeto.onboard.letras.domain.entities.DeviceManufacturer
import com.talmeto.onboard.letras.presenter.states.PageState

/*
 * The first-run onboarding's Compose pieces: its two themes, the header of the video step, the
 * rows of the preferences step and the whole genres step.
 */

private val OnboardPurple = Color(0xFF6A2BD9)

/** The onboarding's font (the app's default sans serif stands for the Oxygen face). */
val oxygen: FontFamily = FontFamily.SansSerif

/** The font of the permission modal: the onboarding's font. */
val AppFontFamily: FontFamily = oxygen

/** A full-screen backdrop that swallows taps, so nothing behind an open modal reacts. */
fun Modifier.modalBackdrop(): Modifier = pointerInput(Unit) { detectTapGestures { } }

/** Light or dark Material colours after the system setting, with the onboarding's purple. */
@Composable
fun OnboardTheme(content: @Composable () -> Unit) {
    val colors = if (isSystemInDarkTheme()) {
        darkColors(primary = OnboardPurple, secondary = OnboardPurple)
    } else {
        lightColors(primary = OnboardPurple, secondary = OnboardPurple)
    }
    MaterialTheme(colors = colors, content = content)
}

/** The splash-like theme of the login and offer steps: always the dark background. */
@Composable
fun OnboardSplashTheme(content: @Composable () -> Unit) {
    MaterialTheme(colors = darkColors(primary = OnboardPurple, background = Color(0xFF121212)), content = content)
}

/** Finds the activity behind a Compose context (null in previews). */
tailrec fun Context.findOnboardActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findOnboardActivity()
    else -> null
}

/** Paints the status bar after every composition; darkIcons for a light bar. */
@Composable
fun OnboardStatusBar(color: Color, darkIcons: Boolean) {
    val activity = LocalContext.current.findOnboardActivity()
    SideEffect {
        val window = activity?.window ?: return@SideEffect
        window.statusBarColor = color.toArgb()
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = darkIcons
    }
}

/** Title and subtitle over the video of the first step. */
@Composable
fun OnboardingHeader(modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.onboarding_header_title),
            color = Color.White,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = oxygen
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.onboarding_header_subtitle),
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = oxygen
        )
    }
}

/** A fixed vertical gap between the preference rows. */
@Composable
fun Spaces() {
    Spacer(Modifier.height(16.dp))
}

/** A permission row: title, detail and a switch showing [checked]; the whole row toggles. */
@Composable
fun PermissionToggleItem(checked: Boolean, title: String, detail: String, topPadding: Int, onToggle: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onToggle() }
            .padding(start = 16.dp, end = 16.dp, top = (topPadding / 3).dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(text = title, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = oxygen)
            Spacer(Modifier.height(4.dp))
            Text(text = detail, fontSize = 14.sp, fontFamily = oxygen)
        }
        Switch(checked = checked, onCheckedChange = { onToggle() })
    }
}

/** A connection row (Spotify, other players): same shape as a permission row, smaller padding. */
@Composable
fun ConnectionItemContent(checked: Boolean, title: String, detail: String, onToggle: () -> Unit) {
    PermissionToggleItem(checked, title, detail, 24, onToggle)
}

/**
 * Extra instructions for phones whose system blocks the permissions (Xiaomi, Zenfone): a line
 * naming the maker and a link to the system settings.
 */
@Composable
fun DeviceSelector(deviceManufacturer: DeviceManufacturer, openSettings: () -> Unit) {
    val text = when (deviceManufacturer) {
        DeviceManufacturer.XIAOMI -> stringResource(R.string.onboarding_requisites_instructions_xiaomi)
        DeviceManufacturer.ZENFONE -> stringResource(R.string.onboarding_requisites_instructions_zenfone)
        DeviceManufacturer.OTHER -> stringResource(R.string.onboarding_requisites_instructions_other)
    }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(text = text, fontSize = 14.sp, fontFamily = oxygen)
        Text(
            text = stringResource(R.string.onboarding_requisites_open_settings),
            color = OnboardPurple,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.clickable { openSettings() }.padding(vertical = 8.dp)
        )
    }
}

/**
 * The genres step: loading, an error with a retry, or the list of genres where up to five can be
 * picked (the view model refuses the sixth). Continue saves and advances.
 */
@Composable
fun GenresPageScreen(
    pageState: PageState,
    genresList: List<Genre>,
    selectedGenresList: List<String>,
    onClick: (String) -> Unit,
    reloadData: () -> Unit,
    finishStep: () -> Unit
) {
    Box(Modifier.fillMaxSize().background(MaterialTheme.colors.surface)) {
        when (pageState) {
            PageState.LOADING -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            PageState.NO_INTERNET_ERROR, PageState.SERVER_ERROR -> Column(
                modifier = Modifier.align(Alignment.Center).padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(
                        if (pageState == PageState.NO_INTERNET_ERROR) R.string.onboarding_genres_no_internet
                        else R.string.onboarding_genres_server_error
                    ),
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(16.dp))
                Button(onClick = reloadData) { Text(stringResource(R.string.onboarding_genres_retry)) }
            }
            PageState.SUCCESS -> Column(Modifier.fillMaxSize()) {
                Text(
                    text = stringResource(R.string.onboarding_genres_title),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = oxygen,
                    modifier = Modifier.padding(16.dp)
                )
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(genresList, key = { it.slug }) { genre ->
                        GenreRow(genre, selectedGenresList.contains(genre.slug)) { onClick(genre.slug) }
                    }
                }
                Button(
                    onClick = finishStep,
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                ) { Text(stringResource(R.string.go_next)) }
            }
        }
    }
}

@Composable
private fun GenreRow(genre: Genre, selected: Boolean, onClick: () -> Unit) {
    val tint = if (genre.primaryColor != 0) Color(genre.primaryColor) else OnboardPurple
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (selected) tint else tint.copy(alpha = 0.12f), RoundedCornerShape(8.dp))
            .clickable { onClick() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.size(12.dp).background(tint, RoundedCornerShape(6.dp)))
        Spacer(Modifier.size(12.dp))
        Text(
            text = genre.label,
            color = if (selected) Color.White else MaterialTheme.colors.onSurface,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
    }
}
