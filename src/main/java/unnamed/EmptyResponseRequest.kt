package unnamed

/**
 * A command whose answer carries nothing to read.
 */
class EmptyResponseRequest(call: ApiCall<String>) : ApiRequest<Unit>(call) {
    override fun parseResponse(responseBody: String): Unit = Unit
}
