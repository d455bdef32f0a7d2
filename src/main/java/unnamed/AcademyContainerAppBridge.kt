package unnamed

/**
 * What the host app hands to the Academy part.
 */
interface AcademyContainerAppBridge
