// Alias of cz.mallat.uasparser.OnlineUpdater under its obfuscated name: b is getVendoredInputStream.
package g.a.a;

import cz.mallat.uasparser.OnlineUpdater;
import java.io.InputStream;

public final class c_2 {
  public static InputStream b() { return OnlineUpdater.getVendoredInputStream(); }
}
