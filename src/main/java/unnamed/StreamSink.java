/*
 * Sink taking a stream request, headers, timeout and priority, and offering flush and close.
 */
package unnamed;

public interface StreamSink {

    void setRequest(StreamRequest request);

    void setHeaders(StreamHeaders headers);

    void setTimeout(int index);

    void setPriority(int index_);

    void close();
    void flush();
}
