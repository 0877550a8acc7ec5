// Alias of com.edmodo.cropper.cropwindow.edge.Edge under its obfuscated name: g is getCoordinate.
package com.edmodo.cropper.h.a;

import com.edmodo.cropper.cropwindow.edge.Edge;

public enum a {
  LEFT, TOP, RIGHT, BOTTOM;

  public float g() { return Edge.valueOf(name()).getCoordinate(); }
}
