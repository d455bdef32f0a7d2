package unnamed

/** Encodes HTTP requests and decodes HTTP responses.  */
interface ExchangeCodec {
  /** Returns an output stream where the request body can be streamed.  */
  fun createRequestBody(request: Request2, contentLength: Long): Sink

  /**
   * Writes the headers of [request] to the stream.
   */
  fun writeRequestHeaders(request: Request2)

  /** Flush the request to the underlying socket. */
  fun flushRequest()

  /** Flush the request to the underlying socket and signal no more bytes will be transmitted.  */
  fun finishRequest()

  /** Parses bytes of a response header from an HTTP transport. */
  fun readResponseHeaders(expectContinue: Boolean): Response2.Builder

  /** Returns the connection corresponding to this stream.  */
  fun connection(): t18

  /** Returns a stream that reads the response body. */
  fun openResponseBody(response: Response2): ResponseBody2

  /** Cancel this stream. */
  fun cancel()

  /**
   * Returns the body length that [response] reports, as read by this codec.
   */
  fun reportedContentLength(response: Response2): Long
}
