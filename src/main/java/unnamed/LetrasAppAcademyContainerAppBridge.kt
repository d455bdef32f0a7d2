package unnamed

import com.talmeto.teachers.backend.IBasicUserInfoRepository

/**
 * The bridge that LetrasApp builds from its injected Academy dependencies.
 */
class LetrasAppAcademyContainerAppBridge(
    val basicUserInfoRepository: IBasicUserInfoRepository,
    val academySubscriptionRepository: AcademySubscriptionRepository,
    val userAgent: String,
) : AcademyContainerAppBridge
