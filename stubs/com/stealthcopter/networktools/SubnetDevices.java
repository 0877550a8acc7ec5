// Stand-in for AndroidNetworkTools' SubnetDevices (not served): scans the subnet of the Wi-Fi address
// that Android reports (prefix from the matching local interface, /24 when none), pinging each address
// with InetAddress.isReachable on worker threads.
package com.stealthcopter.networktools;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.stealthcopter.networktools.subnet.Device;

import tai.mengzhu.circle.App;

public class SubnetDevices {
  public interface OnSubnetDeviceFound {
    /** At the end of the scan, with every device found. */
    void onFinished(ArrayList<Device> devicesFound);

    /** For each reachable device, on a worker thread, one at a time. */
    void onDeviceFound(Device device);
  }

  private final List<String> addresses = new ArrayList<>();

  /** The subnet of the Wi-Fi address; no address, nothing to scan. */
  public static SubnetDevices fromLocalAddress() {
    SubnetDevices devices = new SubnetDevices();
    WifiManager wifi = (WifiManager) App.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    int ip = Integer.reverseBytes(wifi.getConnectionInfo().getIpAddress());
    if (ip == 0) {
      return devices;
    }
    int prefix = 24;
    try {
      InetAddress local = InetAddress.getByAddress(new byte[]{(byte) (ip >> 24), (byte) (ip >> 16), (byte) (ip >> 8), (byte) ip});
      NetworkInterface ni = NetworkInterface.getByInetAddress(local);
      if (ni != null) {
        for (InterfaceAddress address : ni.getInterfaceAddresses()) {
          if (address.getAddress().equals(local)) {
            prefix = address.getNetworkPrefixLength();
          }
        }
      }
    } catch (IOException ignored) {
      // No matching interface: /24.
    }
    int mask = prefix == 0 ? 0 : -1 << (32 - prefix);
    int network = ip & mask;
    // Every address of the subnet but its network and broadcast addresses.
    for (int host = network + 1; host < (network | ~mask); host++) {
      devices.addresses.add(((host >> 24) & 255) + "." + ((host >> 16) & 255) + "." + ((host >> 8) & 255) + "." + (host & 255));
    }
    return devices;
  }

  /** Scans on worker threads: onDeviceFound for each reachable address, then onFinished with them all. */
  public SubnetDevices findDevices(final OnSubnetDeviceFound listener) {
    new Thread(() -> {
      final ArrayList<Device> found = new ArrayList<>();
      ExecutorService pool = Executors.newFixedThreadPool(32);
      for (final String ip : addresses) {
        pool.execute(() -> {
          try {
            if (!InetAddress.getByName(ip).isReachable(1000)) {
              return;
            }
          } catch (IOException e) {
            return;
          }
          Device device = new Device();
          device.ip = ip;
          device.mac = ARPInfo.getMACFromIPAddress(ip);
          // One report at a time, so the listener sees them in the order they were found.
          synchronized (found) {
            found.add(device);
            listener.onDeviceFound(device);
          }
        });
      }
      pool.shutdown();
      try {
        pool.awaitTermination(1, TimeUnit.HOURS);
      } catch (InterruptedException ignored) {
        // Reports what was found so far.
      }
      listener.onFinished(found);
    }).start();
    return this;
  }
}
