/*
 * Defines three data classes that each map one subscription destination to its resource id and its
 * arguments Bundle, with companion factories that supply defaults and return og6. Here a() reads
 * the id straight from R.id on each call instead of storing it in a field. d() copies the
 * constructor values into a new Bundle under keys spelled like the properties.
 */
package com.talmeto.teachers.subscription.fragments

import android.os.Bundle
import unnamed.R
import unnamed.og6

class SubscriptionFragmentDirections private constructor() {
  data class ToSubscriptionInAnalysis(
    val isFromOnBoarding: Boolean = false,
    val isLetrasProduct: Boolean = false
  ) : og6 {
    /**
     * A new Bundle is built per call, so with defaults toSubscriptionInAnalysis() yields both
     * flags written as false.
     */
    override fun d(): Bundle {
      val bundle = Bundle()
      bundle.putBoolean("isFromOnBoarding", this.isFromOnBoarding)
      bundle.putBoolean("isLetrasProduct", this.isLetrasProduct)
      return bundle
    }

    /**
     * Not cached, but the returned value is the same for every instance.
     */
    public override fun a(): Int = R.id.to_subscriptionInAnalysis
  }

  data class ToSubscriptionLogin(
    val purchaseToken: String,
    val purchaseSku: String,
    val isLetrasProduct: Boolean,
    val isFromOnBoarding: Boolean,
    val mediaOrigin: String
  ) : og6 {
    /**
     * Booleans go in before strings. All five keys are always present, whatever values were
     * passed.
     */
    override fun d(): Bundle {
      val bundle = Bundle()
      bundle.putBoolean("isLetrasProduct", this.isLetrasProduct)
      bundle.putBoolean("isFromOnBoarding", this.isFromOnBoarding)
      bundle.putString("purchaseToken", this.purchaseToken)
      bundle.putString("purchaseSku", this.purchaseSku)
      bundle.putString("mediaOrigin", this.mediaOrigin)
      return bundle
    }

    public override fun a(): Int = R.id.to_subscriptionLogin
  }

  data class ToSubscriptionConcluded(
    val isFromOnBoarding: Boolean = false
  ) : og6 {
    override fun d(): Bundle {
      val bundle = Bundle()
      bundle.putBoolean("isFromOnBoarding", this.isFromOnBoarding)
      return bundle
    }

    public override fun a(): Int = R.id.to_subscriptionConcluded
  }

  public companion object {
    public fun toSubscriptionInAnalysis(isFromOnBoarding: Boolean = false,
        isLetrasProduct: Boolean = false): og6 =
        ToSubscriptionInAnalysis(isFromOnBoarding, isLetrasProduct)

    /**
     * Positional order puts isLetrasProduct ahead of isFromOnBoarding, so toSubscriptionLogin("a",
     * "b", true) sets only isLetrasProduct.
     */
    public fun toSubscriptionLogin(
      purchaseToken: String,
      purchaseSku: String,
      isLetrasProduct: Boolean = false,
      isFromOnBoarding: Boolean = false,
      mediaOrigin: String = ""
    ): og6 = ToSubscriptionLogin(purchaseToken, purchaseSku, isLetrasProduct,
        isFromOnBoarding, mediaOrigin)

    public fun toSubscriptionConcluded(isFromOnBoarding: Boolean = false): og6 =
        ToSubscriptionConcluded(isFromOnBoarding)
  }
}
