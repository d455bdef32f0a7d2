package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

/** Spacing of the Academy home's page. */
object AcademyDimens {
    val screenSpacing = 16.dp
}

/** Spacing of the Academy home's course section. */
object itemsSpacing {
    val medium = 16.dp
    val large = 8.dp
}

val academyFontFamily = appFontFamily

/**
 * The top of the Academy home: a store purchase of this device that no account owns yet is offered
 * for linking to the signed-in account; a visitor is asked to sign in first.
 */
fun LazyListScope.disclaimerSection(
    disclaimerState: SubscriptionDisclaimerState,
    isLoggedIn: Boolean,
    onLoginClick: () -> Unit,
    onSubscriptionClick: () -> Unit,
    onSubscriptionPurchase: (String, String) -> Unit,
) {
    val purchase = disclaimerState.subscription?.takeIf { it.ownerId == null } ?: return
    item {
        Text(
            stringResource(R.string.academy_home_link_purchase),
            modifier = Modifier.fillMaxWidth().clickable {
                if (isLoggedIn) onSubscriptionPurchase(purchase.purchaseSku, purchase.purchaseToken) else onLoginClick()
            }.padding(horizontal = 16.dp, vertical = 12.dp)
        )
    }
}

/** The dictionary section's search box: the typed word is searched on the keyboard's search key. */
@Composable
fun SearchedWordInput(navigateToSearchedWord: (String) -> Unit, modifier: Modifier = Modifier) {
    var word by remember { mutableStateOf("") }
    OutlinedTextField(
        value = word,
        onValueChange = { word = it },
        modifier = modifier.fillMaxWidth(),
        singleLine = true,
        placeholder = { Text(stringResource(R.string.dictionary_search_hint)) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { if (word.isNotBlank()) navigateToSearchedWord(word.trim()) })
    )
}

/** The text under a song lesson's thumb: song, artist, lesson title and language. */
@Composable
fun IcmLabel(song: String, artist: String, title: String?, language: String) {
    Column {
        Text(song, style = Typography.Subtitle)
        Text(artist, style = Typography.Body)
        title?.let { Text(it, style = Typography.Caption) }
        Text(language, style = Typography.Caption)
    }
}

/** One course of the Academy home's course row: cover, name, teacher and progress. */
@Composable
fun AvailableCourseComponent(availableCourse: AvailableCourse, tryNavigateToCourseRequested: () -> Unit) {
    Column(Modifier.width(200.dp).clickable { tryNavigateToCourseRequested() }) {
        CourseThumb(availableCourse.coverImage)
        Text(availableCourse.name, style = Typography.Subtitle)
        Text(availableCourse.teacherName, style = Typography.Body)
        Text("${availableCourse.progress}%", style = Typography.Caption)
    }
}
