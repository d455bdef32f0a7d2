package com.talmeto.cosmosdesignsystem.customviews

sealed class LoadingState2 {
    object Hidden: LoadingState2()

    /**
     * Timed is the only state that carries data: a start time in milliseconds.
     */
    class Timed(val startTimeMs: Long): LoadingState2()

    object Visible: LoadingState2()

    object Dismissed: LoadingState2()
}
