// Alias of kotlin.Unit under its obfuscated name; a is Unit.INSTANCE.
package k;

public final class u {
  public static final u a = new u();

  private u() {}
}
