/*
 * Requests several runtime permissions through an activity result contract. getSynchronousResult
 * answers without launching anything when the input is empty or every permission is already
 * granted. Otherwise the intent from createIntent is launched, and parseResult turns the returned
 * permission and grant arrays into a map from each permission to whether it was granted.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * An activity result contract to request multiple permissions.
 *
 * The result maps each requested permission to whether it has been granted or not.
 */
class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {
    companion object {
        fun createRequestIntent(input: Array<String>): Intent {
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
        }
    }

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return createRequestIntent(input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, @JvmSuppressWildcards Boolean>>? {
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        // If any one permission is not granted, null is returned, so the request intent gets
        // launched for the whole array.
        val allGranted = input.all {
            ContextPermissions.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        return if (allGranted) {
            val grantResult = input.associate { it to true }
            SynchronousResult(grantResult)
        } else {
            null
        }
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, @JvmSuppressWildcards Boolean> {
        // A cancelled or failed result, a missing intent or a missing array all give an empty map.
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap()
        }
        if (intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()
        val grantState = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        // Pairs entries by position, and zip stops at the shorter array. For example, three
        // permissions with two grant results give a two-entry map.
        return permissions.asList().zip(grantState).toMap()
    }
}
