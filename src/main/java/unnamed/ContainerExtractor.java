/*
 * Declares a container-format extractor: init receives an output sink, sniff checks whether the
 * input fits, read consumes input and may set a seek position, and seek repositions.
 */
package unnamed;

import java.io.IOException;

public interface ContainerExtractor {

  void init(ExtractorSink output);

  int read(ExtractorSource input, SeekPositionHolder seekPosition) throws IOException, InterruptedException;

  void seek(long position, long timeUs);

  boolean sniff(ExtractorSource input) throws IOException, InterruptedException;
}
