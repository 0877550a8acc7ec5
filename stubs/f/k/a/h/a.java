// Stand-in for AndroidNetworkTools' subnet Device (not served): one device found by the LAN scan.
package f.k.a.h;

public class a {
  /** IP address. */
  public String a;
  /** MAC address, null when unknown. */
  public String c;
}
