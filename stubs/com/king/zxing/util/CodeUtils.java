// Stand-in for zxing-lite's CodeUtils (its camera deps are not served), over com.google.zxing:core.
package com.king.zxing.util;

import android.graphics.Bitmap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import java.util.HashMap;
import java.util.Map;

public final class CodeUtils {
  /** A size x size code, codeColor on white; null if encoding fails. */
  public static Bitmap createQRCode(String content, int size, int codeColor) {
    Map<EncodeHintType, Object> hints = new HashMap<>();
    hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
    hints.put(EncodeHintType.MARGIN, 1);
    try {
      BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
      int[] pixels = new int[size * size];
      for (int y = 0; y < size; y++) {
        for (int x = 0; x < size; x++) {
          pixels[y * size + x] = matrix.get(x, y) ? codeColor : 0xFFFFFFFF;
        }
      }
      Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
      bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
      return bitmap;
    } catch (WriterException e) {
      e.printStackTrace();
      return null;
    }
  }
}
