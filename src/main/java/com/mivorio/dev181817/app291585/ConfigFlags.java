/*
 * Static switches: isEnabled always returns false, and mode and level start at zero.
 */
package com.mivorio.dev181817.app291585;

public final class ConfigFlags
{
  public static boolean isEnabled()
  {
    return false;
  }

  public static int mode = 0;
  public static int level = 0;
}
