package unnamed

/** The settings entry's news: the player integrations and premium products that the settings offer. */
class SettingsIntegrations : IntegrationProvider() {
    override val integrations: List<BaseIntegration> =
        PlayerIntegrations.AppIntegration.getAll().toList() + PremiumProduct.allProducts().toList()
}
