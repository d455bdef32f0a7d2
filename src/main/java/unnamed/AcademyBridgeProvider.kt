package unnamed

interface AcademyBridgeProvider {
    fun getAcademyContainerAppBridge(): AcademyContainerAppBridge
}
