package unnamed

/** Where on the home a payment code was copied from. */
enum class CourseSource {
    PRIVATE_CLASSES,
    CONTRACTS
}
