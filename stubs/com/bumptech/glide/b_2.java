// Alias of com.bumptech.glide.Glide under its obfuscated name, with the RequestManager and RequestBuilder members the code chains.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.request.BaseRequestOptions;
import java.io.File;

public final class b_2 {
  public static Manager u(Context context) { return new Manager(Glide.with(context)); }
  public static Manager v(Context context) { return new Manager(Glide.with(context)); }

  /** RequestManager: s/t/u are load(File)/load(Integer)/load(String). */
  public static final class Manager {
    private final RequestManager manager;

    Manager(RequestManager manager) { this.manager = manager; }
    public Request s(File file) { return new Request(manager.load(file)); }
    public Request t(int resId) { return new Request(manager.load(resId)); }
    public Request u(String path) { return new Request(manager.load(path)); }
  }

  /** RequestBuilder: c centerCrop, Z placeholder, a apply, e1 into. */
  public static final class Request {
    private RequestBuilder<Drawable> builder;

    Request(RequestBuilder<Drawable> builder) { this.builder = builder; }
    public Request c() { builder = builder.centerCrop(); return this; }
    public Request Z(int resId) { builder = builder.placeholder(resId); return this; }
    public Request a(BaseRequestOptions<?> options) { builder = builder.apply(options); return this; }
    public void e1(ImageView view) { builder.into(view); }
  }
}
