/*
 * Wraps an InputStream and reports its timing and byte count to a NetworkMetricBuilder. Each read
 * or skip records the first-access time if it is unset and updates the running byte total. The
 * first end of stream seen by a read records the end time and finishes the metric. close reports
 * what was collected. An IOException from the wrapped stream records the elapsed time and a
 * failure on the metric, then is rethrown unchanged.
 */
package unnamed;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.InputStream;

public final class TimedInputStream extends InputStream {
  public final InputStream inputStream;
  public final NetworkMetricBuilder networkMetric;
  /**
   * Clock for all recorded times; getDurationMicros gives the elapsed microseconds.
   */
  public final Timer timer;

  /**
   * Taken from the metric at construction. Read and skip replace it with the current time only
   * while it is -1.
   */
  public long startTimeMicros;
  /**
   * Running byte total. It starts at -1, and close reports it only once it differs from -1.
   */
  public long bytesRead = -1;
  /**
   * Time the stream ended, with -1 meaning not yet. The first end of stream or close sets it, and
   * later ones keep it.
   */
  public long resultEndMicros = -1;

  public TimedInputStream(InputStream inputStream, NetworkMetricBuilder networkMetric, Timer timer) {
    this.timer = timer;
    this.inputStream = inputStream;
    this.networkMetric = networkMetric;

    this.startTimeMicros = networkMetric.getStartTime();
  }

  @Override
  public int available() throws IOException {
    try {
      return inputStream.available();
    } catch (IOException e) {
      networkMetric.setTimeToResponseEnd(timer.getDurationMicros());
      NetworkMetricsUtils.recordFailure(networkMetric);
      throw e;
    }
  }

  @Override
  public void close() throws IOException {
    final long now = timer.getDurationMicros();
    // A close after end of stream keeps the earlier end time; otherwise the close time becomes the
    // end time.
    if (resultEndMicros == -1) {
      resultEndMicros = now;
    }
    try {
      inputStream.close();
      if (bytesRead != -1) {
        networkMetric.setBytesRead(bytesRead);
      }
      if (startTimeMicros != -1) {
        // Reports startTimeMicros as the time to first byte unless it is still -1.
        networkMetric.setTimeToFirstByte(startTimeMicros);
      }
      networkMetric.setTimeToResponseEnd(resultEndMicros);
      networkMetric.finish();
    } catch (IOException e) {
      networkMetric.setTimeToResponseEnd(timer.getDurationMicros());
      NetworkMetricsUtils.recordFailure(networkMetric);
      throw e;
    }
  }

  @Override
  public void mark(int readLimit) {
    inputStream.mark(readLimit);
  }

  @Override
  public boolean markSupported() {
    return inputStream.markSupported();
  }

  @Override
  public int read() throws IOException {
    try {
      int result = inputStream.read();
      final long now = timer.getDurationMicros();
      if (startTimeMicros == -1) {
        startTimeMicros = now;
      }
      // Only the first end of stream records the end time and finishes the metric. Any other
      // result adds one byte to the total.
      if (result == -1 && resultEndMicros == -1) {
        resultEndMicros = now;
        networkMetric.setTimeToResponseEnd(now);
        networkMetric.finish();
      } else {
        bytesRead++;
        networkMetric.setBytesRead(bytesRead);
      }
      return result;
    } catch (IOException e) {
      networkMetric.setTimeToResponseEnd(timer.getDurationMicros());
      NetworkMetricsUtils.recordFailure(networkMetric);
      throw e;
    }
  }

  @Override
  public void reset() throws IOException {
    try {
      inputStream.reset();
    } catch (IOException e) {
      networkMetric.setTimeToResponseEnd(timer.getDurationMicros());
      NetworkMetricsUtils.recordFailure(networkMetric);
      throw e;
    }
  }

  @Override
  public long skip(long n) throws IOException {
    try {
      long result = inputStream.skip(n);
      final long now = timer.getDurationMicros();
      if (startTimeMicros == -1) {
        startTimeMicros = now;
      }
      // Unlike the read methods, this records the end time without finishing the metric.
      if (result == -1 && resultEndMicros == -1) {
        resultEndMicros = now;
        networkMetric.setTimeToResponseEnd(now);
      } else {
        bytesRead += result;
        networkMetric.setBytesRead(bytesRead);
      }
      return result;
    } catch (IOException e) {
      networkMetric.setTimeToResponseEnd(timer.getDurationMicros());
      NetworkMetricsUtils.recordFailure(networkMetric);
      throw e;
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int byteCount) throws IOException {
    try {
      final int result = inputStream.read(buffer, offset, byteCount);
      final long now = timer.getDurationMicros();
      if (startTimeMicros == -1) {
        startTimeMicros = now;
      }
      if (result == -1 && resultEndMicros == -1) {
        resultEndMicros = now;
        networkMetric.setTimeToResponseEnd(now);
        networkMetric.finish();
      } else {
        // Adds the count returned by the wrapped read. For example, reads of 512 and then 300
        // bytes raise the total by 812.
        bytesRead += result;
        networkMetric.setBytesRead(bytesRead);
      }
      return result;
    } catch (IOException e) {
      networkMetric.setTimeToResponseEnd(timer.getDurationMicros());
      NetworkMetricsUtils.recordFailure(networkMetric);
      throw e;
    }
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    try {
      final int result = inputStream.read(buffer);
      final long now = timer.getDurationMicros();
      if (startTimeMicros == -1) {
        startTimeMicros = now;
      }
      // Same end-of-stream handling and byte counting as the ranged read above.
      if (result == -1 && resultEndMicros == -1) {
        resultEndMicros = now;
        networkMetric.setTimeToResponseEnd(now);
        networkMetric.finish();
      } else {
        bytesRead += result;
        networkMetric.setBytesRead(bytesRead);
      }
      return result;
    } catch (IOException e) {
      networkMetric.setTimeToResponseEnd(timer.getDurationMicros());
      NetworkMetricsUtils.recordFailure(networkMetric);
      throw e;
    }
  }
}
