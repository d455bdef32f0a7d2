package com.talmeto.teachers.teachers.contractoptions.standard.classes

/** The chosen plan's prices as shown: full and discounted monthly price, the monthly and total savings. */
data class CoursePricing(
    val fullPriceText: String,
    val discountedPriceText: String,
    val savingsText: String,
    val totalSavingsText: String,
    val savingsAmount: Int,
    val lessonsPerBilling: Int
)
