// Alias of kotlin.jvm.internal.Lambda under its obfuscated name, for the Unit-returning lambdas the code extends raw.
package k.c0.d;

import kotlin.jvm.internal.Lambda;

public abstract class k_2 extends Lambda<k.u> {
  public k_2(int arity) { super(arity); }
}
