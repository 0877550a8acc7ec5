// Alias of BRVAH's DraggableModule marker interface under its obfuscated name.
package com.chad.library.c.a.h;

import com.chad.library.adapter.base.module.DraggableModule;

public interface d_2 extends DraggableModule {
}
