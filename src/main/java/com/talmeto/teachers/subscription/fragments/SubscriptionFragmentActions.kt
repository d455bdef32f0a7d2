/*
 * Builds argument objects for three subscription destinations, each pairing a resource id with a
 * Bundle of arguments. Callers use the companion factories, which fill in defaults and return the
 * result typed as og6. Each data class then returns its id from a() and builds a fresh Bundle in
 * d() from its immutable constructor values. No state is shared between instances, and the key
 * strings written in d() name the arguments.
 */
package com.talmeto.teachers.subscription.fragments

import android.os.Bundle
import unnamed.R
import unnamed.og6

class SubscriptionFragmentActions private constructor() {
  companion object {
    fun toSubscriptionInAnalysis(
      isFromOnBoarding: Boolean = false,
      isLetrasProduct: Boolean = false
    ): og6 = ToSubscriptionInAnalysis(isFromOnBoarding, isLetrasProduct)

    /**
     * Only the token and sku are required. Note that isLetrasProduct comes before isFromOnBoarding
     * here, the reverse of toSubscriptionInAnalysis, so positional calls must follow this order.
     */
    fun toSubscriptionLogin(
      purchaseToken: String,
      purchaseSku: String,
      isLetrasProduct: Boolean = false,
      isFromOnBoarding: Boolean = false,
      mediaOrigin: String = ""
    ): og6 = ToSubscriptionLogin(
        purchaseToken,
        purchaseSku,
        isLetrasProduct,
        isFromOnBoarding,
        mediaOrigin
    )

    fun toSubscriptionConcluded(isFromOnBoarding: Boolean = false): og6 =
        ToSubscriptionConcluded(isFromOnBoarding)
  }

  data class ToSubscriptionInAnalysis(
    val isFromOnBoarding: Boolean = false,
    val isLetrasProduct: Boolean = false
  ) : og6 {
    /**
     * Read once when the instance is built; a() just returns it.
     */
    private val actionId: Int = R.id.to_subscriptionInAnalysis

    override fun a(): Int = actionId

    /**
     * Builds a new Bundle on every call, so editing one returned Bundle never changes a later one.
     */
    override fun d(): Bundle {
      val bundle = Bundle()
      bundle.putBoolean("isFromOnBoarding", isFromOnBoarding)
      bundle.putBoolean("isLetrasProduct", isLetrasProduct)
      return bundle
    }
  }

  data class ToSubscriptionLogin(
    val purchaseToken: String,
    val purchaseSku: String,
    val isLetrasProduct: Boolean,
    val isFromOnBoarding: Boolean,
    val mediaOrigin: String
  ) : og6 {
    private val actionId: Int = R.id.to_subscriptionLogin

    override fun a(): Int = actionId

    /**
     * Writes five entries: two booleans and three strings, including mediaOrigin even when it kept
     * its default.
     */
    override fun d(): Bundle {
      val bundle = Bundle()
      bundle.putBoolean("isLetrasProduct", isLetrasProduct)
      bundle.putBoolean("isFromOnBoarding", isFromOnBoarding)
      bundle.putString("purchaseToken", purchaseToken)
      bundle.putString("purchaseSku", purchaseSku)
      bundle.putString("mediaOrigin", mediaOrigin)
      return bundle
    }
  }

  data class ToSubscriptionConcluded(
    val isFromOnBoarding: Boolean = false
  ) : og6 {
    private val actionId: Int = R.id.to_subscriptionConcluded

    override fun a(): Int = actionId

    override fun d(): Bundle {
      val bundle = Bundle()
      bundle.putBoolean("isFromOnBoarding", isFromOnBoarding)
      return bundle
    }
  }
}
