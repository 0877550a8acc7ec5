// Alias of kotlin.text.StringsKt under its obfuscated name: the $default forms the code calls, forwarded with the values passed.
package k.h0;

import java.util.List;
import kotlin.text.StringsKt;

public final class g_2 {
  public static List<String> k0(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object unused) { return StringsKt.split(text, delimiters, ignoreCase, limit); }
  public static String u(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object unused) { return StringsKt.replace(text, oldValue, newValue, ignoreCase); }
  public static boolean D(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object unused) { return StringsKt.contains(text, other, ignoreCase); }
}
