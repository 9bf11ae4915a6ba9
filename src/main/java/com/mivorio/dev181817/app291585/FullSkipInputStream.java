/*
 * Wraps a stream so that skip keeps calling the wrapped stream until the full count is skipped or
 * the stream ends, reading single bytes whenever skip stalls.
 */
package com.mivorio.dev181817.app291585;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class FullSkipInputStream extends FilterInputStream
{
  public FullSkipInputStream(InputStream in)
  {
    super(in);
  }

  @Override
  public final long skip(long count)
    throws IOException
  {
    long skipped = 0L;
    long remaining = count;
    // A count of zero or less skips nothing and returns 0.
    while (skipped < count)
    {
      long step = this.in.skip(remaining);
      if (step == 0L)
      {
        // skip made no progress: read one byte to detect end of stream
        if (read() < 0)
          break;
        step = 1L;
      }
      skipped += step;
      remaining -= step;
    }
    return skipped;
  }
}
