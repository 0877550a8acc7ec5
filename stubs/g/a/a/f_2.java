// Alias of cz.mallat.uasparser.UASparser under its obfuscated name: f is parse.
package g.a.a;

import cz.mallat.uasparser.UASparser;
import java.io.IOException;
import java.io.InputStream;

public class f_2 extends UASparser {
  public f_2(InputStream data) throws IOException { super(data); }
  public g_2 f(String userAgent) throws IOException { return new g_2(parse(userAgent)); }
}
