/*
 * Draws one course section as a full-width rounded card whose look depends on its publishing
 * status. SectionComponent picks one of three private composables from publishStatus. Each of them
 * builds its inner Box and hands it to SectionBody, which adds the shape, background, border and
 * click handling. For an available section that has been started, the caption comes from
 * getOnGoingSectionDescription, which fills quantity strings through pluralResource. Blocked and
 * coming-soon cards show a status label above a dimmed title.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talmeto.cursosacademy.course.domain.status.SectionPublishingStatus
import com.talmeto.cursosacademy.course.domain.status.SectionStatus

@Composable
private fun AvailableSectionComponent(section: SectionItem, onClickSection: (Int) -> Unit, modifier: Modifier = Modifier) {
    SectionBody(section, onClickSection, modifier) {
        Box {
            // Any status other than IDLE counts as started, FINISHED included, and this flag is
            // passed to SectionImage.
            val started = section.sectionStatus != SectionStatus.IDLE
            SectionImage(section.iconUrl, Modifier.padding(16.dp), started)
            when (section.sectionStatus) {
                SectionStatus.IDLE -> {
                }

                // Box stacks its children in order, so this badge is drawn over the icon drawn
                // just before it. The 56dp start and top padding place the badge further right and
                // down than the icon's 16dp.
                SectionStatus.STARTED -> {
                    Image(
                        painterResource(R.drawable.ic_started),
                        null,
                        Modifier.padding(start = 56.dp, top = 56.dp, bottom = 16.dp).clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }

                SectionStatus.FINISHED -> {
                    Image(
                        painterResource(R.drawable.ic_finished),
                        null,
                        Modifier.padding(start = 56.dp, top = 56.dp, bottom = 16.dp).clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }

                else -> {
                }
            }
            // The 92dp start padding keeps the text clear of the icon and badge that share this
            // Box.
            Column(
                Modifier.padding(start = 92.dp, end = 20.dp).padding(vertical = 18.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    section.title,
                    Modifier.fillMaxWidth().padding(bottom = 4.dp),
                    color = colorResource(R.color.section_title),
                    style = AppTypography.body
                )
                // An IDLE section shows its optional subtitle. Every other status, FINISHED
                // included, shows the progress description in its place, so the subtitle is hidden
                // once a section is started.
                if (section.sectionStatus == SectionStatus.IDLE) {
                    val subTitle = section.subTitle
                    if (subTitle != null) {
                        Text(
                            subTitle,
                            Modifier.fillMaxWidth(),
                            color = colorResource(R.color.section_subtitle),
                            style = AppTypography.caption
                        )
                    }
                } else {
                    Text(
                        getOnGoingSectionDescription(section),
                        Modifier.fillMaxWidth(),
                        color = colorResource(R.color.section_subtitle),
                        style = AppTypography.caption
                    )
                }
            }
        }
    }
}

@Composable
private fun BlockedSectionComponent(section: SectionItem, modifier: Modifier = Modifier) {
    // Blocked sections ignore clicks
    SectionBody(section, {}, modifier) {
        Box {
            SectionImage(section.iconUrl, Modifier.padding(16.dp), false)
            Column(
                Modifier.padding(start = 92.dp, end = 20.dp).padding(vertical = 18.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    stringResource(R.string.blocked_text),
                    Modifier.fillMaxWidth().padding(bottom = 4.dp),
                    color = colorResource(R.color.blocked_label),
                    style = AppTypography.label
                )
                Text(
                    section.title,
                    Modifier.fillMaxWidth().padding(bottom = 4.dp),
                    color = colorResource(R.color.section_title_disabled),
                    style = AppTypography.body
                )
                val subTitle = section.subTitle
                if (subTitle != null) {
                    Text(
                        subTitle,
                        Modifier.fillMaxWidth(),
                        color = colorResource(R.color.section_border),
                        style = AppTypography.caption
                    )
                }
            }
        }
    }
}

@Composable
private fun ComingSoonSectionComponent(section: SectionItem, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // SectionBody reports clicks with a section id, and this wrapper drops that id. Keying
    // remember on onClick keeps the same lambda across recompositions until the caller passes a
    // different callback.
    SectionBody(section, remember<(Int) -> Unit>(onClick) { { _ -> onClick() } }, modifier) {
        Box {
            SectionImage(section.iconUrl, Modifier.padding(16.dp), false)
            Column(
                Modifier.padding(start = 92.dp, end = 20.dp).padding(vertical = 18.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    stringResource(R.string.coming_soon_text),
                    Modifier.fillMaxWidth().padding(bottom = 4.dp),
                    color = colorResource(R.color.coming_soon_label),
                    style = AppTypography.label
                )
                Text(
                    section.title,
                    Modifier.fillMaxWidth().padding(bottom = 4.dp),
                    color = colorResource(R.color.section_title_disabled),
                    style = AppTypography.body
                )
                val subTitle = section.subTitle
                if (subTitle != null) {
                    Text(
                        subTitle,
                        Modifier.fillMaxWidth(),
                        color = colorResource(R.color.section_border),
                        style = AppTypography.caption
                    )
                }
            }
        }
    }
}

/**
 * Shared card shell for all three variants: it fills the width of the given modifier, and a click
 * calls onClickSection with the section's id.
 */
@Composable
private fun SectionBody(
    section: SectionItem,
    onClickSection: (Int) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val shape = RoundedCornerShape(12.dp)
    val backgroundColor = colorResource(R.color.section_background)
    val border = BorderStroke(1.dp, colorResource(R.color.section_border))
    val fullWidthModifier = modifier.fillMaxWidth()
    // Keyed on both the callback and the section, so a changed section item rebuilds the lambda
    // and clicks never report a stale id.
    val onClick = remember(onClickSection, section) {
        { onClickSection(section.id) }
    }
    Surface(
        modifier = fullWidthModifier.clickable(onClick = onClick),
        shape = shape,
        color = backgroundColor,
        border = border,
        content = content
    )
}

@Composable
fun SectionComponent(
    section: SectionItem,
    onClickSection: (Int) -> Unit,
    modifier: Modifier = Modifier,
    onClickComingSoon: (() -> Unit)? = null
) {
    // Only AVAILABLE, COMING_SOON and BLOCKED draw anything. UNKNOWN and any other value emit no
    // UI, so the card takes no space.
    when (section.publishStatus) {
        SectionPublishingStatus.AVAILABLE -> {
            AvailableSectionComponent(section, onClickSection, modifier)
        }

        SectionPublishingStatus.COMING_SOON -> {
            ComingSoonSectionComponent(
                section,
                remember<() -> Unit>(onClickComingSoon) { { onClickComingSoon?.invoke() } },
                modifier
            )
        }

        SectionPublishingStatus.BLOCKED -> {
            BlockedSectionComponent(section, modifier)
        }

        SectionPublishingStatus.UNKNOWN -> {
        }

        else -> {
        }
    }
}

/**
 * Builds the progress caption for a started or finished section. The plural form is always chosen
 * by totalClasses, even in the branch that reports exercises.
 */
@Composable
private fun getOnGoingSectionDescription(section: SectionItem): String {
    val string: String
    // With exercises, four arguments are passed: the finished flag, the class count, and the
    // completed and total exercise counts. For example, a FINISHED lessonStatus with 3 classes and
    // 2 of 5 exercises done gives the arguments (1, 3, 2, 5) and quantity 3.
    if (section.totalExercises > 0) {
        string = pluralResource(
            R.plurals.ongoing_exercises,
            section.totalClasses,
            arrayOf<Any>(isFinished(section.lessonStatus), section.totalClasses, section.completedExercises, section.totalExercises)
        )
    } else {
        // Without exercises, only the finished flag and the class count are passed. With 1 class
        // and a lessonStatus that is not FINISHED, this gives (0, 1) with quantity 1.
        string = pluralResource(
            R.plurals.ongoing_classes,
            section.totalClasses,
            arrayOf<Any>(isFinished(section.lessonStatus), section.totalClasses)
        )
    }
    return string
}

/**
 * Turns the status into an integer format argument: only FINISHED gives 1, and every other value
 * gives 0. The caller passes section.lessonStatus here, not sectionStatus.
 */
private fun isFinished(sectionStatus: SectionStatus): Int {
    return when (sectionStatus) {
        SectionStatus.FINISHED -> 1
        else -> 0
    }
}

/**
 * Composable so it can read LocalContext. It resolves the plural form for the current locale using
 * quantity, then formats the result with the spread arguments.
 */
@Composable
private fun pluralResource(id: Int, quantity: Int, formatArgs: Array<Any> = arrayOf()): String {
    return LocalContext.current.resources.getQuantityString(id, quantity, *formatArgs)
}
