package unnamed

/** The contract-management screen's page view. */
class ContractManagementPageView : AnalyticsPage(AnalyticsEvents.Screen("gerenciar_contrato"))
