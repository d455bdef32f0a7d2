package unnamed

import android.content.Context

import com.talmeto.teachers.backend.IBasicUserInfoRepository

/**
 * Gerencia quais features do academy devem ser exibidas baseado em:
 * 1. Preferências do usuário
 * 2. Configuração remota
 */
class AcademyFeatureVisibilityManager(
    context: Context,
    private val basicUserInfoRepository: IBasicUserInfoRepository,
    private val academySubscriptionManager: AcademySubscriptionRepository
) {

    private val academyPreferences: AcademyPreferencesStore = AcademyPreferencesStore(context)
    private val remoteConfig = AppBridge.cityRepository

    /**
     * Busca as configurações de assinatura do Remote Config
     * @return Configurações de assinatura ou todas desabilitadas como fallback
     */
    private suspend fun getAcademyFrameworkEnabled(): AcademyVisibilityState {
        // When the remote config is null every flag is false, so the framework then shows only
        // through the preferences gate plus debug mode.
        return remoteConfig.getAcademyFrameworkEnabled()
            ?: AcademyVisibilityState(
                isVisible = false,
                isLoggedIn = false,
                needsTeacherCheck = false,
                isPremium = false,
                isSubscribed = false
            )
    }

    /**
     * Verifica se qualquer feature do academy está habilitada nas preferências
     */
    private fun isAnyFeatureEnabled(): Boolean {
        return academyPreferences.isSubscriptionActive() ||
               academyPreferences.isAcademyFrameworkVisible() ||
               academyPreferences.isBottomTabVisible()
    }

    /**
     * Força o framework do academy a ser visível baseado em condições especiais
     * (debug mode, usuário logado, é professor, é premium, ou tem assinatura já contratada)
     * Cada verificação consulta novamente a configuração remota
     */
    private suspend fun shouldForceAcademyFrameworkVisible(): Boolean {
        // 1. Modo debug sempre força visibilidade
        if (SettingsFacade.isEnabled()) {
            return true
        }

        // 2. Verifica configurações do Remote Config
        val config = getAcademyFrameworkEnabled()

        // 3. Verifica se o usuário está logado
        val needsLogin = config.isLoggedIn
        if (needsLogin) {
            // A missing login service is treated as logged out.
            val isLoggedIn = ServiceLocator.loginService?.isAuthenticated() ?: false
            if (isLoggedIn) {
                return true
            }
        }

        // 4. Verifica se o usuário é professor
        val requiresTeacher = getAcademyFrameworkEnabled().needsTeacherCheck
        // A null teacher status counts as not a teacher.
        if (requiresTeacher && basicUserInfoRepository.fetchIsTeacher() == true) {
            return true
        }

        // 5. Verifica se o usuário é premium ou tem assinatura em processamento
        val needsPremium = getAcademyFrameworkEnabled().isPremium
        if (needsPremium) {
            val isPremium = basicUserInfoRepository.fetchIsPremium()
            // A subscription under processing counts only when the remote isPremium flag is set; a
            // null premium status is not premium.
            if (isPremium == true ||
                academySubscriptionManager.hasSubscriptionUnderProcessing() == true
            ) {
                return true
            }
        }

        // 6. Verifica se o usuário já contratou assinatura
        val requiresSubscription = getAcademyFrameworkEnabled().isSubscribed
        // This step reads only the repository's login state, and null counts as not logged in.
        if (requiresSubscription && basicUserInfoRepository.fetchIsLoggedIn() == true) {
            return true
        }

        return false
    }

    /**
     * Verifica se a tab do academy deve ser exibida
     * Combina preferências do usuário com configuração remota
     */
    suspend fun shouldShowAcademyBottomTab(): Boolean {
        val globalEnglishMusicWeek = remoteConfig.getEnglishMusicWeekData()
        // The English Music Week flag shows the tab regardless of preferences, which also lets
        // shouldShowAcademyFramework go on to its later checks.
        if (globalEnglishMusicWeek?.isEnabled == true) return true

        // Se qualquer preferência está habilitada, mostra a tab
        // Já inclui a verificação de isBottomTabVisible()
        if (isAnyFeatureEnabled()) {
            return true
        }

        return false
    }

    /**
     * Verifica se o framework do academy deve ser exibido
     * Combina preferências do usuário com configuração remota
     */
    suspend fun shouldShowAcademyFramework(): Boolean {
        // The bottom tab gates the framework: with the tab hidden, neither the remote isVisible
        // flag nor the force conditions are consulted.
        if (!shouldShowAcademyBottomTab()) return false

        // Verifica se o framework está habilitado na configuração remota
        if (getAcademyFrameworkEnabled().isVisible) {
            return true
        }

        // Verifica as condições que forçam a visibilidade
        if (shouldForceAcademyFrameworkVisible()) {
            return true
        }

        return false
    }
}
