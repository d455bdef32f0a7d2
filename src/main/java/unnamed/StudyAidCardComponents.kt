/*
 * Draws a tappable study aid row and supplies the per-type badge color, badge text and description
 * it shows. StudyAidCard lays out a colored badge, then the name above a type description, and
 * reports a tap through onClickStudyAid. Each helper maps StudyAidType with an exhaustive when, so
 * adding an enum value forces a case in each one. Document and audio badges show the file
 * extension taken from the url instead of a fixed string.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.talmeto.cursosacademy.lesson.courselesson.core.StudyAidType
import java.util.Locale

@Composable
fun StudyAidCard(
    name: String,
    type: StudyAidType,
    url: String,
    onClickStudyAid: (StudyAidType, String, String) -> Unit,
    modifier: Modifier = Modifier
) {

    // The context is read once here so the helper functions can resolve string resources outside
    // composition.
    val context = LocalContext.current

    Column (
        modifier
            .fillMaxWidth()
            .clickable {
                // The callback receives the type, then the url, then the name, which is not the
                // order of this function's parameters.
                onClickStudyAid(type, url, name)
            },
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The badge is a fixed 72 by 40 dp box whose background color comes from
            // getTypeIconRes.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .width(72.dp)
                    .height(40.dp)
                    .background(colorResource(id = getTypeIconRes(studyAidType = type))),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = getTypeTitle(context, type, url).uppercase(),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.badge_text),
                    textAlign = TextAlign.Center,
                    style = AppTypography.caption
                )
            }
            Spacer(Modifier.width(16.dp))
            // This is the only weighted child of the Row, so it takes all the width left after the
            // badge and spacer, whatever the weight value.
            Column(modifier = Modifier.weight(0.7f)) {
                Text(
                    text = name,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.primary_text),
                    style = AppTypography.subtitle
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = getTypeLabel(context, type),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.secondary_text),
                    style = AppTypography.body
                )
            }
        }
        Spacer(Modifier.height(16.dp))
    }
}

fun getTypeLabel(context: Context, studyAidType: StudyAidType): String {
    return when (studyAidType) {
        StudyAidType.LINK -> context.getString(R.string.study_aid_description_link)
        StudyAidType.LYRICS -> context.getString(R.string.study_aid_description_lyrics)
        StudyAidType.DOCUMENT -> context.getString(R.string.study_aid_description_document_and_audio)
        StudyAidType.AUDIO -> context.getString(R.string.study_aid_description_document_and_audio)
        // UNKNOWN has no description string and yields an empty one.
        StudyAidType.UNKNOWN -> ""
    }
}

fun getFileExtension(url: String): String {
    val uri = Uri.parse(url)
    // Uri.pathSegments excludes the query and fragment; last() throws when the url has no path
    // segment.
    val documentName = uri.pathSegments.last()
    // The substring starts at the first dot and keeps it, so a path ending in notes.v2.pdf gives
    // .V2.PDF; with no dot, indexOf returns -1 and substring throws.
    val fileExtension = documentName.substring(startIndex = documentName.indexOf('.'))
    return fileExtension.uppercase(Locale.getDefault())
}

/**
 * This returns a color resource used as the badge background, not a drawable; UNKNOWN reuses the
 * secondary text color.
 */
fun getTypeIconRes(studyAidType: StudyAidType): Int {
    return when (studyAidType) {
        StudyAidType.LINK -> R.color.link_badge
        StudyAidType.LYRICS -> R.color.lyrics_badge
        StudyAidType.DOCUMENT -> R.color.document_badge
        StudyAidType.AUDIO -> R.color.audio_badge
        StudyAidType.UNKNOWN -> R.color.secondary_text
    }
}

fun getTypeTitle(context: Context, studyAidType: StudyAidType, url: String): String {
    return when (studyAidType) {
        StudyAidType.LINK -> context.getString(R.string.study_aid_type_link)
        StudyAidType.LYRICS -> context.getString(R.string.study_aid_type_lyric)
        // Document and audio badges show the extension from getFileExtension, so a url path ending
        // in sheet.pdf gives .PDF.
        StudyAidType.DOCUMENT -> getFileExtension(url)
        StudyAidType.AUDIO -> getFileExtension(url)
        StudyAidType.UNKNOWN -> context.getString(R.string.study_aid_type_unknown)
    }
}
