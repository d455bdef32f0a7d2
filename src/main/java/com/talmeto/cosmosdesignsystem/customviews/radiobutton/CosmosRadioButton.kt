/*
 * Material radio button that always takes its default style from the cosmosRadioButtonStyle theme
 * attribute and offers only the inflation constructor.
 */
package com.talmeto.cosmosdesignsystem.customviews.radiobutton

import android.content.Context
import android.util.AttributeSet
import com.talmeto.cosmosdesignsystem.R
import com.google.android.material.radiobutton.MaterialRadioButton

class CosmosRadioButton : MaterialRadioButton {

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs, R.attr.cosmosRadioButtonStyle
    )
}
