package unnamed

import androidx.core.view.ViewPropertyAnimatorListenerAdapter

/** A row animation's listener whose callbacks do nothing until overridden (the list adapters' names for it). */
typealias AnimationListener = ViewPropertyAnimatorListenerAdapter
typealias AnimationSettings = ViewPropertyAnimatorListenerAdapter
typealias AnimationConfig = ViewPropertyAnimatorListenerAdapter
typealias ItemEnterAnimation = ViewPropertyAnimatorListenerAdapter
