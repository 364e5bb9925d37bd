/*
 * Copies one stream into another in 1024-byte chunks, then closes both in a finally block, so they
 * are closed even when a read or write fails.
 */
package jalravia.lockscreen.a;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils
{
  static void copy(InputStream from, OutputStream to)
    throws IOException
  {
    byte[] buffer = new byte[1024];
    try
    {
    while (true)
    {
      int read = from.read(buffer);
      if (read <= 0)
        break;
      to.write(buffer, 0, read);
    }
    }
    finally
    {
        from.close();
        to.close();
    }
  }
}
