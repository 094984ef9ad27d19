/**
 * Holds a single static flag, visible, which starts out true.
 */
public final class Splash
{
  static boolean visible = true;
}
