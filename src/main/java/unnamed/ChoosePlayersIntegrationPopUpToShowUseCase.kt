package unnamed

import com.fennenex.player.letras.mainactivity.domain.usecases.playersintegration.PlayersIntegrationPopUpType

/**
 * Which players-integration popup the main screen shows: none while the integration runs or on the
 * first run, the connection popup where the notification-access permission is still needed, else
 * the informative one.
 */
class ChoosePlayersIntegrationPopUpToShowUseCase {

    fun execute(
        isGlobalSettingEnabled: Boolean,
        isDeviceRestricted: Boolean,
        lastAppVersion: String?,
        currentDate: String,
        isPlayersIntegrationActive: Boolean,
    ): PlayersIntegrationPopUpType = when {
        isGlobalSettingEnabled && isPlayersIntegrationActive -> PlayersIntegrationPopUpType.NONE
        lastAppVersion == null -> PlayersIntegrationPopUpType.NONE
        isDeviceRestricted -> PlayersIntegrationPopUpType.CONNECTION
        else -> PlayersIntegrationPopUpType.INFORMATIVE
    }
}
