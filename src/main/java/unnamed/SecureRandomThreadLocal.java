package unnamed;

import java.security.SecureRandom;

/**
 * Thread-local {@link SecureRandom}, one instance per thread.
 */
public final class SecureRandomThreadLocal extends ThreadLocal {

  /**
   * Each thread gets its own generator, created lazily on its first get().
   */
  @Override
  public final Object initialValue() {
    SecureRandom random = new SecureRandom();
    // Draws one value so the generator seeds itself before it is handed out.
    random.nextLong();
    return random;
  }
}
