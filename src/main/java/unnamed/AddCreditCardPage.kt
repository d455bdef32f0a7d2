package unnamed

/** Reported to analytics when the card form adds a new card. */
class AddCreditCardPage : AnalyticsPage(AnalyticsEvents.Screen("teacher_add_credit_card_info"))
