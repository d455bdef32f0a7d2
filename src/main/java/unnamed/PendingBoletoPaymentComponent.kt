/*
 * Compose alert card for a contract with a pending boleto payment. It shows a title, a summary and
 * a due date built from the transaction, the boleto code with a copy action, and a button to view
 * the boleto. The copy and view callbacks receive the code or URL string, not the transaction.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

@Composable
fun PendingBoletoPaymentComponent(
    pendingTransaction: Contract.ContractDetails,
    onClickViewBoleto: (String) -> Unit,
    onClickCopyBoleto: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    AlertCard(modifier = modifier) {
        // Only this title is spaced by contentPadding at the top; the later items use
        // descriptionTopPadding and itemTopPadding instead.
        Text(
            text = stringResource(R.string.boleto_pending_description_alert),
            modifier = Modifier.padding(horizontal = Dimens.contentPadding).padding(top = Dimens.contentPadding),
            style = Typography.alertTitle,
            color = colorResource(R.color.alert_title_text)
        )

        val description = boletoPendingSummaryText(pendingTransaction = pendingTransaction)
        Text(
            text = description,
            modifier = Modifier.padding(horizontal = Dimens.contentPadding).padding(top = Dimens.descriptionTopPadding),
            style = Typography.body,
            color = colorResource(R.color.alert_description_text)
        )

        // The copy lambda passes boletoCode, the same text displayed here, to onClickCopyBoleto.
        CopyCodeText(
            text = pendingTransaction.boletoCode,
            onClickCopy = { onClickCopyBoleto(pendingTransaction.boletoCode) },
            modifier = Modifier
                .padding(top = Dimens.itemTopPadding)
                .padding(horizontal = Dimens.contentPadding)
        )

        // The due-date line is derived from the same transaction and drawn in the secondary alert
        // colour.
        val boletoDue = boletoPendingDueDateText(pendingTransaction = pendingTransaction)
        Text(
            text = boletoDue,
            modifier = Modifier
                .padding(top = Dimens.itemTopPadding)
                .padding(horizontal = Dimens.contentPadding),
            style = Typography.body,
            color = colorResource(R.color.alert_secondary_text)
        )

        val viewBoletoText = stringResource(id = R.string.boleto_view_boleto_button)
        // The button hands boletoUrl to onClickViewBoleto, and the caller decides how to open it.
        LetrasTextButton(
            text = viewBoletoText,
            modifier = Modifier.padding(Dimens.contentPadding),
            onClickButton = { onClickViewBoleto(pendingTransaction.boletoUrl) }
        )
    }
}
