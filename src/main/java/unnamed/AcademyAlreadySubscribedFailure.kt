package unnamed

/**
 * Falha específica: usuário já tem assinatura Academy
 */
class AcademyAlreadySubscribedFailure :
    AnalyticsPage(AnalyticsEvents.Screen("academy_subscription_already_subscribed"))
