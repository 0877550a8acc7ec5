// Stand-in for AndroidNetworkTools' subnet Device (not served): one device found by the LAN scan.
package com.stealthcopter.networktools.subnet;

public class Device {
  /** IP address. */
  public String ip;
  /** MAC address, null when unknown. */
  public String mac;
}
