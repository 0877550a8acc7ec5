// Stand-in for Anko's AnkoException (org.jetbrains.anko, not served) under its obfuscated name.
package org.jetbrains.anko;

public class a extends RuntimeException {
  public a(String message) { super(message); }
}
