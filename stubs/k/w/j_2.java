// Alias of kotlin.collections.CollectionsKt under its obfuscated name: c is mutableListOf.
package k.w;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class j_2 {
  @SafeVarargs
  public static <T> List<T> c(T... elements) { return CollectionsKt.mutableListOf(elements); }
}
