package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * An {@link InputStream} wrapper that records any {@link IOException} thrown while reading from or
 * skipping data in the wrapped stream, and then rethrows it.
 */
public final class ErrorRecordingInputStream extends InputStream {

  /**
   * Pool of released wrappers for reuse. Every access is synchronized on the queue itself, because
   * obtain and release may run on different threads.
   */
  public static final Queue<ErrorRecordingInputStream> pool =
      QueueFactory.createQueue(0);

  /**
   * Gets a pooled {@link ErrorRecordingInputStream}, or a new one if the pool is empty, and makes
   * it wrap the given stream.
   *
   * @param stream The stream to wrap.
   * @return An {@link ErrorRecordingInputStream} wrapping {@code stream}.
   */
  public static ErrorRecordingInputStream obtain(InputStream stream) {
    ErrorRecordingInputStream instance;
    // Only the poll runs under the lock. Construction and setStream touch just this instance, so
    // they stay outside it.
    synchronized (pool) {
      instance = pool.poll();
    }
    if (instance == null) {
      instance = new ErrorRecordingInputStream();
    }
    instance.setStream(stream);
    return instance;
  }

  public InputStream wrappedStream;
  /**
   * Holds the last IOException thrown by read or skip. Only release() sets it back to null. Errors
   * from available, close, mark and reset are not recorded.
   */
  public IOException exception;

  public void setStream(InputStream stream) {
    this.wrappedStream = stream;
  }

  @Override
  public int available() throws IOException {
    return wrappedStream.available();
  }

  @Override
  public void close() throws IOException {
    // Closing does not return this object to the pool. release() must still be called.
    wrappedStream.close();
  }

  public IOException getException() {
    return exception;
  }

  @Override
  public void mark(int readlimit) {
    wrappedStream.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return wrappedStream.markSupported();
  }

  @Override
  public int read() throws IOException {
    try {
      return wrappedStream.read();
    } catch (IOException e) {
      // Stored before the rethrow, so getException still returns it after the caller has caught
      // the exception.
      exception = e;
      throw e;
    }
  }

  @Override
  public synchronized void reset() throws IOException {
    wrappedStream.reset();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    try {
      return wrappedStream.skip(byteCount);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

  /**
   * Releases an {@link ErrorRecordingInputStream} so it may be reused.
   */
  public void release() {
    // Both fields are cleared before the instance re-enters the pool, so the next obtain() sees
    // neither the old stream nor the old error. Do not use this object after release, because
    // another thread may already hold it.
    exception = null;
    wrappedStream = null;
    synchronized (pool) {
      pool.offer(this);
    }
  }

  /**
   * The normal read.
   *
   * @param buffer The array to store the read data.
   * @return The number of bytes read.
   * @throws IOException If an error occurs reading.
   */
  @Override
  public int read(byte[] buffer) throws IOException {
    try {
      return wrappedStream.read(buffer);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

  /**
   * Read up to byteCount bytes and store them in buffer at the specified byteOffset.
   *
   * @param buffer     The array to store the read data.
   * @param byteOffset The offset into buffer for storing the read data.
   * @param byteCount  The maximum bytes of data to read.
   * @return The number of bytes read.
   * @throws IOException If an error occurs reading.
   */
  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount)
      throws IOException {
    try {
      return wrappedStream.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }
}
