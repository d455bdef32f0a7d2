/*
 * Value holder for a session id, with equality and hash based only on that id. Two instances with
 * null ids are equal and both hash to 0.
 */
package unnamed

/**
 * Holds the session id for the Firebase session.
 */
class FirebaseSessionsData (
	val sessionId: String?
) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is FirebaseSessionsData) return false

		if (sessionId != other.sessionId) return false

		return true
	}

	override fun hashCode(): Int {
		return sessionId?.hashCode() ?: 0
	}

	override fun toString(): String = "FirebaseSessionsData(sessionId=$sessionId)"
}
