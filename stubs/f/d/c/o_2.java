// Alias of com.google.gson.JsonObject (final, so wrapped) under its obfuscated name: m is addProperty.
package f.d.c;

import com.google.gson.JsonObject;

public final class o_2 {
  private final JsonObject json = new JsonObject();

  public void m(String property, String value) { json.addProperty(property, value); }
  @Override public String toString() { return json.toString(); }
}
