package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextButton
import java.text.DateFormat
import java.util.Date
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

/** A contract whose payment is pending: its boleto to view or copy, or its card data to correct. */
@Composable
fun PendingPaymentCard(
    modifier: Modifier = Modifier,
    contract: Contract,
    onViewBoletoRequested: (String) -> Unit,
    onNavigateIncorrectDataRequested: (String) -> Unit,
    onCopyBoleto: (String) -> Unit,
) {
    Card(modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.pending_payment_title), style = Typography.Subtitle)
            if (contract is Contract.ContractDetails) {
                Text(contract.teacherName, style = Typography.Body)
                Row {
                    TextButton({ onViewBoletoRequested(contract.boletoURL) }) { Text(stringResource(R.string.pending_payment_view_boleto)) }
                    TextButton({ onCopyBoleto(contract.boletoCode) }) { Text(stringResource(R.string.pending_payment_copy_code)) }
                }
            } else {
                TextButton({ onNavigateIncorrectDataRequested(contract.contractId) }) { Text(stringResource(R.string.pending_payment_update_card)) }
            }
        }
    }
}

/** A contract with classes left to schedule: its teacher (opens the profile) and a scheduling button. */
@Composable
fun ClassToScheduleCard(
    modifier: Modifier = Modifier,
    contractItem: ContractListItem,
    onNavigateScheduleOrSubscribe: (String) -> Unit,
    onNavigateToTeacherProfile: (String) -> Unit,
) {
    Card(modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(contractItem.teacherItem.name, style = Typography.Subtitle,
                modifier = Modifier.clickable { onNavigateToTeacherProfile(contractItem.teacherItem.id) })
            Text(stringResource(R.string.classes_to_schedule, contractItem.scheduleInfo?.pendingScheduleClassCount ?: 0), style = Typography.Body)
            TextButton({ onNavigateScheduleOrSubscribe(contractItem.id) }) { Text(stringResource(R.string.schedule_class)) }
        }
    }
}

/** The kinds of the private-class menu's cards. */
enum class ClassTypeCardStyle { ScheduleClass, RecordClass, SeeTeachers }

/** One card of the private-class menu: its label, tappable. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MenuClassCard(
    interactionSource: MutableInteractionSource,
    type: ClassTypeCardStyle,
    text: String,
    onClick: () -> Unit,
) {
    Card(onClick = onClick, interactionSource = interactionSource, modifier = Modifier.fillMaxWidth()) {
        Text(text, style = Typography.Body, modifier = Modifier.padding(16.dp))
    }
}

/** A class's day, e.g. "Monday, March 3", in the device's language. */
fun dateText(date: Date): String = java.text.SimpleDateFormat("EEEE, MMMM d", java.util.Locale.getDefault()).format(date)

/** A class's day in short form, e.g. "Mon, Mar 3". */
fun compactDateText(date: Date): String = java.text.SimpleDateFormat("EEE, MMM d", java.util.Locale.getDefault()).format(date)

/** A class's hours, from its start to its end after the given minutes, e.g. "10:00 - 10:30". */
fun timeRangeText(start: Date, minutes: Int): String {
    val format = DateFormat.getTimeInstance(DateFormat.SHORT)
    return format.format(start) + " - " + format.format(Date(start.time + minutes * 60_000L))
}

fun compactTimeRangeText(start: Date, minutes: Int): String = timeRangeText(start, minutes)

/** A class's card label: a trial class, or the class's place in its cycle. */
@Composable
fun scheduledClassLabel(scheduledClass: ScheduledClass): String = when (scheduledClass) {
    is ScheduledClass.TrialClass -> stringResource(R.string.scheduled_class_trial)
    is ScheduledClass.CycledClass -> stringResource(R.string.scheduled_class_of_cycle, scheduledClass.cycleIndex, scheduledClass.totalClasses)
}
