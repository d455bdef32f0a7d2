/*
 * Maps each CosmosSnackbar.Duration to the matching Material Snackbar length constant, which
 * createSnackbar passes to setDuration.
 */
package com.talmeto.cosmosdesignsystem.customviews.snackbar

import com.google.android.material.snackbar.Snackbar

fun CosmosSnackbar.Duration.toDurationMillis(): Int = when(this) {
    CosmosSnackbar.Duration.SHORT -> {
        Snackbar.LENGTH_SHORT
    }
    CosmosSnackbar.Duration.LONG -> {
        Snackbar.LENGTH_LONG
    }
    CosmosSnackbar.Duration.INDEFINITE -> {
        Snackbar.LENGTH_INDEFINITE
    }
}
