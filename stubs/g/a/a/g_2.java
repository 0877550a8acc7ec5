// Alias of cz.mallat.uasparser.UserAgentInfo (wrapped) under its obfuscated name: e family, a browser version, b OS name.
package g.a.a;

import cz.mallat.uasparser.UserAgentInfo;

public final class g_2 {
  private final UserAgentInfo info;

  g_2(UserAgentInfo info) { this.info = info; }
  public String a() { return info.getBrowserVersionInfo(); }
  public String b() { return info.getOsName(); }
  public String e() { return info.getUaFamily(); }
  @Override public String toString() { return info.toString(); }
}
