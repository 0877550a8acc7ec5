package media.file.core;

import java.util.Locale;

/** Byte counts as short text: "512B", "1.5KB", "2.0MB", "1.2GB". */
public class FileSizeFormatter {
  public static String formatSize(long bytes) {
    String[] units = {"B", "KB", "MB", "GB"};
    double value = bytes;
    int unit = 0;
    while (value >= 1024 && unit < units.length - 1) {
      value /= 1024;
      unit++;
    }
    return unit == 0 ? bytes + "B" : String.format(Locale.US, "%.1f%s", value, units[unit]);
  }
}
