/*
 * Adds a proficiency section to a lazy list: one title item, then one ProficiencyElement per
 * language. A click passes the tapped item up, and an edit is reported as a whole new list with
 * only that position replaced, so the caller keeps the state and passes the updated list back in.
 * The previews render the form inside FormSurface and LazyColumn with three sample languages.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talmeto.onboard.academy.domain.entities.proficiency.Language
import com.talmeto.onboard.academy.domain.entities.proficiency.LanguageLevel

/**
 * An extension on LazyListScope, so it is called inside a LazyColumn's content rather than as a
 * standalone composable.
 */
fun LazyListScope.ProficiencyForm(
    languages: List<LanguageItem>,
    modifier: Modifier = Modifier,
    onLanguageClick: (LanguageItem) -> Unit,
    onLanguagesChange: (List<LanguageItem>) -> Unit
) {
    // Title and spacer form a single item, so they scroll as one.
    item {
        Text(
            text = stringResource(R.string.proficiency_form_title),
            color = colorResource(R.color.proficiency_form_title_text),
            style = AppTypography.title
        )
        Spacer(modifier = Modifier.size(16.dp))
    }
    // Items are keyed by index into the languages list passed to this call.
    items(
        count = languages.size,
        itemContent = { position ->
            ProficiencyElement(
                language = languages[position],
                onClick = { onLanguageClick(languages[position]) },
                onChange = { changed -> onLanguagesChange(languages.toMutableList().apply { set(position, changed) }) }
            )
        }
    )

}

@Preview
@Composable
fun ProficiencyFormPreview() {
    FormSurface(content = {
        LazyColumn {
            ProficiencyForm(
                listOf(
                    LanguageItem(Language.ENGLISH, false, null),
                    LanguageItem(Language.SPANISH, false, null),
                    LanguageItem(Language.KOREAN, false, null),
                ),
                onLanguageClick = {},
                onLanguagesChange = {}
            )
        }
    })
}

/**
 * Differs from the first preview only in Spanish's second field being true.
 */
@Preview
@Composable
fun ProficiencyFormSelectedPreview() {
    FormSurface(content = {
        LazyColumn {
            ProficiencyForm(
                listOf(
                    LanguageItem(Language.ENGLISH, false, null),
                    LanguageItem(Language.SPANISH, true, null),
                    LanguageItem(Language.KOREAN, false, null),
                ),
                onLanguageClick = {},
                onLanguagesChange = {}
            )
        }
    })
}

/**
 * Adds LanguageLevel.INTERMEDIATE to the Spanish entry.
 */
@Preview
@Composable
fun ProficiencyFormLevelPreview() {
    FormSurface(content = {
        LazyColumn {
            ProficiencyForm(
                listOf(
                    LanguageItem(Language.ENGLISH, false, null),
                    LanguageItem(Language.SPANISH, true, LanguageLevel.INTERMEDIATE),
                    LanguageItem(Language.KOREAN, false, null),
                ),
                onLanguageClick = {},
                onLanguagesChange = {}
            )
        }
    })
}
