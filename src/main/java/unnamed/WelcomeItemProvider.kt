/*
 * Supplies the welcome items as integrations; the list holds one academy item, identified by its
 * shared-preference key and listed by the sealed class's all().
 */
package unnamed

class WelcomeItemProvider : IntegrationProvider() {

    override val items: List<BaseIntegration> = WelcomeItem.all().map { it }

    sealed class WelcomeItem(sharedPrefKey: String) : BaseIntegration(sharedPrefKey) {

        object AcademyWelcomeItem : WelcomeItem(
            sharedPrefKey = "news_academy_welcome",
        )

        @Suppress("MagicNumber")
        companion object {
            fun all(): Array<WelcomeItem> = arrayOf(
                AcademyWelcomeItem
            )
        }
    }
}
