package com.talmeto.dictionary.base

import androidx.lifecycle.ViewModel

/**
 * Base of the dictionary's view models.
 */
abstract class BaseViewModel : ViewModel()
