package com.mivorio.dev181817.app291585;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps skipping until the requested count is reached or the stream ends, since a single skip may
 * move fewer bytes.
 */
final class FullSkipInputStreamAlt extends FilterInputStream
{
  public FullSkipInputStreamAlt(InputStream paramInputStream)
  {
	  super(paramInputStream);
  }

  @Override
  public final long skip(long paramLong)
    throws IOException
  {
	  long l2 = 0L;
	  long l3 = paramLong;
	  while (l2 < paramLong)
	  {
		  long l4 = this.in.skip(l3);
		  if (l4 == 0L)
		  {
			  // skip made no progress: read one byte to detect end of stream
			  if (read() < 0)
				  break;
			  l4 = 1L;
		  }
		  l2 += l4;
		  l3 -= l4;
	  }
	  // This is less than requested only when the stream ended first.
	  return l2;
  }
}
