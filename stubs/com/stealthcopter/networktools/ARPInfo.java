// Stand-in for AndroidNetworkTools' ARPInfo (not served): the MAC address of an IP address, from the
// kernel's ARP table or, for one of this machine's own addresses, from its network interface.
package com.stealthcopter.networktools;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;

public class ARPInfo {
  /** The MAC address of ip ("aa:bb:cc:dd:ee:ff"), or null when unknown. */
  public static String getMACFromIPAddress(String ip) {
    try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
      String line;
      while ((line = reader.readLine()) != null) {
        // IP address, HW type, Flags, HW address, Mask, Device; flags 0x0 is an incomplete entry.
        String[] f = line.trim().split("\\s+");
        if (f.length >= 4 && f[0].equals(ip) && !f[2].equals("0x0") && !f[3].equals("00:00:00:00:00:00")) {
          return f[3];
        }
      }
    } catch (IOException ignored) {
      // No readable ARP table: only the local interfaces are left.
    }
    try {
      NetworkInterface ni = NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
      byte[] mac = ni == null ? null : ni.getHardwareAddress();
      if (mac == null || mac.length == 0) {
        return null;
      }
      StringBuilder sb = new StringBuilder();
      for (byte b : mac) {
        sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
      }
      return sb.toString();
    } catch (IOException e) {
      return null;
    }
  }
}
