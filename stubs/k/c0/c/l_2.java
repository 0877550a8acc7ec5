// Alias of kotlin.jvm.functions.Function1 under its obfuscated name.
package k.c0.c;

import kotlin.jvm.functions.Function1;

public interface l_2<P, R> extends Function1<P, R> {
}
