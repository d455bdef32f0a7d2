/*
 * The two positions of a custom bottom sheet, visible only inside its module.
 */
package com.talmeto.academy.presenter.ui.components.shared

internal enum class CustomBottomSheetValue { Expanded, Collapsed }
