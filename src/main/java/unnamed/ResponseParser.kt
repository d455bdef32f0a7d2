package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses a response read through a [ResponseReader] into an output of type [T].
 */
interface ResponseParser<out T : Any> {

    /**
     * Parses the response and returns the parsed output.
     *
     * @param responseReader reader of the response to parse.
     * @return parsed output.
     */
    fun parse(responseReader: ResponseReader): T

    /**
     * This empty named companion gives extension functions a ResponseParser.Default receiver.
     */
    companion object Default
}
