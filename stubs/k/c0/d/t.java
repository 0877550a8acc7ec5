// Alias of kotlin.jvm.internal.Ref.ObjectRef under its obfuscated name; field a is ObjectRef.element.
package k.c0.d;

public final class t<T> {
  public T a;
}
