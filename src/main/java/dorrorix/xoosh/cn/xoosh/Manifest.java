/*
 * Exposes, as a constant, the app's own permission name used for JPush messaging.
 */
package dorrorix.xoosh.cn.xoosh;

public final class Manifest {
  public static final class permission {
    /** Permission required for JPush. */
    public static final String JPUSH_MESSAGE = "dorrorix.xoosh.cn.xoosh.permission.JPUSH_MESSAGE";
  }
}
