/*
 * Adds display text for contract details: a plain bottom description built from the contract's
 * fidelity, monthly classes and formatted total class duration, and a styled description that
 * joins string resources with a bold teacher name and a bold due date. All three properties have
 * @Composable getters, so they can only be read during composition.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

val Contract.ContractDetails.boletoBottomDescription: String
    @Composable
    get() {
        val durationFormatted =
            formatTotalClassesDuration(classDuration)

        return formatBoletoBottomDescription(
            contractFidelity,
            monthlyClasses,
            durationFormatted
        )
    }

val Contract.ContractDetails.boletoDescription: AnnotatedString
    @Composable
    get() = buildAnnotatedString {
        val regularColor = colorResource(ColorIds.boletoDescriptionText)
        val regularSize = 14.sp
        val regularFontFamily = appFontFamily
        val regularWeight = FontWeight.Normal
        // The outer span sets the regular 14sp colour, weight and font family for the whole
        // sentence. The inner spans change only the weight, so the teacher name and due date keep
        // the outer colour, size and font family.
        withStyle(
            style = SpanStyle(
                color = regularColor,
                fontSize = regularSize,
                fontWeight = regularWeight,
                fontFamily = regularFontFamily,
            )
        ) {
            append(stringResource(StringIds.boletoDescriptionStart))

            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(teacherName)
            }

            append(stringResource(StringIds.boletoDescriptionMiddle))
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                // This reads the dueDateFormatted property defined below. It can be called inside
                // the builder because that getter is also @Composable.
                append(dueDateFormatted)
            }
            append(stringResource(StringIds.boletoDescriptionEnd))
        }
    }

val Contract.ContractDetails.dueDateFormatted: String
    @Composable
    get() {
        return formatDate(dueDate)
    }
