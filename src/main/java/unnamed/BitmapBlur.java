package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

// Blurred copies of bitmaps: a horizontal then a vertical box blur.
public final class BitmapBlur {
  // Returns null when the bitmap is null or memory runs out.
  public static Bitmap blur(Context context, Bitmap source, float radius) {
    if (source == null) {
      return null;
    }
    try {
      Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
      int r = Math.round(radius);
      if (r < 1) {
        return out;
      }
      int w = out.getWidth();
      int h = out.getHeight();
      int[] a = new int[w * h];
      int[] b = new int[w * h];
      out.getPixels(a, 0, w, 0, 0, w, h);
      pass(a, b, w, h, r, 1, w);
      pass(b, a, h, w, r, w, 1);
      out.setPixels(a, 0, w, 0, 0, w, h);
      return out;
    } catch (OutOfMemoryError e) {
      return null;
    }
  }

  // Averages each pixel with r neighbours either side along lines of len pixels (edges repeat).
  private static void pass(int[] in, int[] out, int len, int lines, int r, int step, int stride) {
    int div = 2 * r + 1;
    for (int line = 0; line < lines; line++) {
      int base = line * stride;
      int[] sum = new int[4];
      for (int i = -r; i <= r; i++) {
        add(sum, in[base + clamp(i, len) * step], 1);
      }
      for (int i = 0; i < len; i++) {
        out[base + i * step] = sum[0] / div << 24 | sum[1] / div << 16 | sum[2] / div << 8 | sum[3] / div;
        add(sum, in[base + clamp(i + r + 1, len) * step], 1);
        add(sum, in[base + clamp(i - r, len) * step], -1);
      }
    }
  }

  private static void add(int[] sum, int pixel, int sign) {
    sum[0] += sign * (pixel >>> 24);
    sum[1] += sign * (pixel >> 16 & 0xff);
    sum[2] += sign * (pixel >> 8 & 0xff);
    sum[3] += sign * (pixel & 0xff);
  }

  private static int clamp(int i, int len) {
    return Math.min(Math.max(i, 0), len - 1);
  }
}
