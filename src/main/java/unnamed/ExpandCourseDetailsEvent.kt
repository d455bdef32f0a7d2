package unnamed

/** A contract's card in my teachers was expanded to show its plan. */
class ExpandCourseDetailsEvent : AnalyticsEvent("expand_course_details", emptyList())
