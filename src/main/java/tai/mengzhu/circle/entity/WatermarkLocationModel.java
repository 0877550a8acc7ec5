/*
 * Every getter starts over: location() scans the enabled providers for the newest last known
 * location, and address() geocodes that location to a single Address. Nothing is cached, so
 * getProvince and getCity each repeat the scan and run their own geocoder lookup.
 */
package tai.mengzhu.circle.entity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import tai.mengzhu.circle.App;

/**
 * Location text of the watermarks: the device's newest last known location, and its province and
 * city through Geocoder, read again at every call; empty when there is none.
 */
public class WatermarkLocationModel {
  private Location location() {
    Context context = App.getInstance();
    // Without coarse location permission no provider is asked, and the getters fall back to an
    // empty string.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        != PackageManager.PERMISSION_GRANTED) {
      return null;
    }
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    Location best = null;
    for (String provider : manager.getProviders(true)) {
      Location location = manager.getLastKnownLocation(provider);
      // The newest reading by time wins: a GPS location at time 100 loses to a network location at
      // time 200.
      if (location != null && (best == null || location.getTime() > best.getTime())) {
        best = location;
      }
    }
    return best;
  }

  private Address address() {
    Location location = location();
    if (location == null) {
      return null;
    }
    try {
      List<Address> list = new Geocoder(App.getInstance(), Locale.getDefault())
          .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
      // A null or empty result, like the IOException below, becomes null, which the getters turn
      // into "".
      return list == null || list.isEmpty() ? null : list.get(0);
    } catch (IOException e) {
      return null;
    }
  }

  public String getLatitude() {
    Location location = location();
    // String.valueOf gives the plain double, e.g. 31.5.
    return location == null ? "" : String.valueOf(location.getLatitude());
  }

  public String getLongitude() {
    Location location = location();
    return location == null ? "" : String.valueOf(location.getLongitude());
  }

  public String getProvince() {
    Address address = address();
    return address == null ? "" : address.getAdminArea();
  }

  public String getCity() {
    Address address = address();
    return address == null ? "" : address.getLocality();
  }
}
