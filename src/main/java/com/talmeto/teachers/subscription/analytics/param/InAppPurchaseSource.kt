/*
 * Common contract for purchase sources: a parcelable object exposing a name.
 */
package com.talmeto.teachers.subscription.analytics.param

import android.os.Parcelable

interface InAppPurchaseSource : Parcelable {
    val name: String
}
