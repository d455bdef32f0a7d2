package com.talmeto.cosmosdesignsystem.customviews.radiobutton

import android.content.Context
import android.util.AttributeSet
import com.talmeto.cosmosdesignsystem.R
import unnamed.hv5

class CosmosRadioButton : hv5 {

    /**
     * Passes cosmosRadioButtonStyle as the default style attribute so themed styling applies.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs, R.attr.cosmosRadioButtonStyle
    )
}
