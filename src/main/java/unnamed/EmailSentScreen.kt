/*
 * A stateless screen: a centered column with the success message and a back button. The only way
 * out is onClickBack, which the caller supplies, so the caller decides where going back leads.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** The password recovery's last step: the reset e-mail was sent; the button goes back to the login. */
@Composable
fun ThirdScreen(outlined: Boolean, onClickBack: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Center alignment keeps a message that wraps centered on every line.
        Text(text = stringResource(R.string.loginccid_success), textAlign = TextAlign.Center)
        // The top padding puts 24dp between the message and the button.
        Button(onClick = onClickBack, modifier = Modifier.padding(top = 24.dp)) {
            Text(text = stringResource(R.string.login_back))
        }
    }
}
