/*
 * Confirmation dialog for cancelling a contract renewal. Its title, description and button labels
 * come from string resources, and the end time passed as a navigation argument is inserted into
 * the description. Each way of closing it, whether positive click, negative click or cancel, posts
 * its own Result under REQUEST_KEY, wrapped in SingleEventWrapper.
 */
package com.talmeto.teachers.teachers.contractmanager.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.navigation.fragment.navArgs
import com.talmeto.teachers.R
import com.talmeto.teachers.fragments.dialogs.ActionDialogFragment
import kotlinx.parcelize.Parcelize
import unnamed.ConfirmCancelContractRenovationDialogArgs
import unnamed.SingleEventWrapper

class ConfirmCancelContractRenovationDialog : ActionDialogFragment() {
  private val args by navArgs<ConfirmCancelContractRenovationDialogArgs>()

  /**
   * Parcelable so the result can travel in a fragment result. Denied means the negative button was
   * pressed, while Canceled means the dialog was dismissed without either button.
   */
  sealed class Result : Parcelable {
    @Parcelize object Confirmed : Result()

    @Parcelize object Denied : Result()

    @Parcelize object Canceled : Result()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // endTime is inserted verbatim as the format argument of cancel_renewal_description.
    val contractEndTime = args.endTime

    setTitle(parseHtml(getString(R.string.cancel_renewal_title)))
    setDescription(parseHtml(getString(R.string.cancel_renewal_description, contractEndTime)))
    setPositiveText(getString(R.string.cancel_renewal_continue))
    setNegativeText(getString(R.string.cancel_renewal_cancel))
  }

  override fun onNegativeClick(view: View) {
    super.onNegativeClick(view)
    // The base handler runs first, then the result is posted.
    setFragmentResult(REQUEST_KEY, SingleEventWrapper(Result.Denied))
  }

  override fun onPositiveClick(view: View) {
    super.onPositiveClick(view)
    setFragmentResult(REQUEST_KEY, SingleEventWrapper(Result.Confirmed))
  }

  override fun onDialogCancelled(dialogInterface: DialogInterface) {
    super.onDialogCancelled(dialogInterface)
    setFragmentResult(REQUEST_KEY, SingleEventWrapper(Result.Canceled))
  }

  companion object {
    /**
     * A listener must register under this same key to receive the Result.
     */
    const val REQUEST_KEY = "cancel_renovation_result_key"
  }
}
