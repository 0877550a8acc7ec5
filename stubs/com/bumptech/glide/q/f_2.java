// Alias of com.bumptech.glide.request.RequestOptions under its obfuscated name: c is centerCrop.
package com.bumptech.glide.q;

import com.bumptech.glide.request.RequestOptions;

public class f_2 extends RequestOptions {
  public RequestOptions c() { return centerCrop(); }
}
