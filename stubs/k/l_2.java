// Alias of kotlin.Pair under its obfuscated name: c() is getFirst(), d() is getSecond().
package k;

import kotlin.Pair;

public final class l_2<A, B> {
  private final Pair<A, B> pair;

  public l_2(A first, B second) { pair = new Pair<>(first, second); }
  public A c() { return pair.getFirst(); }
  public B d() { return pair.getSecond(); }
}
