package com.mivorio.dev181817.app291585;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps skipping until the requested count is reached or the stream ends, since a single skip may
 * move fewer bytes.
 */
final class FullSkipInputStream extends FilterInputStream
{
  public FullSkipInputStream(InputStream paramInputStream)
  {
    super(paramInputStream);
  }

  @Override
  public final long skip(long paramLong)
    throws IOException
  {
    long l1 = 0L;
    long l2 = paramLong;
    while (l1 < paramLong)
    {
      long l3 = this.in.skip(l2);
      if (l3 == 0L)
      {
        // skip made no progress: read one byte to detect end of stream
        if (read() < 0)
          break;
        l3 = 1L;
      }
      l1 += l3;
      l2 -= l3;
    }
    // This is less than requested only when the stream ended first.
    return l1;
  }
}
