/*
 * Build settings held as compile-time constants: each field is static final with a literal, so any
 * class reading one gets the value copied in when it is compiled and sees a change only after it
 * is recompiled.
 */
package app.resources;

public final class SdkConfig {
  public final static boolean loggingEnabled = false;
  public final static boolean analyticsEnabled = true;
  public final static String buildType = "release";
  public final static String companyName = "Example Vendor Ltd";
  public final static String flavor = "";
  public final static String libraryPackage = "my.com.elnefen.SSMobileGarnoVio";
  public final static String suffix = "";
  public final static String versionName = "1.0.5";
  public final static int versionCode = 10004;
  public final static boolean debuggable = false;
}
