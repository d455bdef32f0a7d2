/*
 * Four loading states; only Timed carries a start time in milliseconds.
 */
package com.talmeto.cosmosdesignsystem.customviews

sealed class LoadingState {
    object Hidden: LoadingState()

    class Timed(val startTimeMs: Long): LoadingState()

    object Visible: LoadingState()

    object Dismissed: LoadingState()
}
