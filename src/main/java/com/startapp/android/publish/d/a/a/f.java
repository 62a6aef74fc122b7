package com.startapp.android.publish.d.a.a;

import java.nio.ByteBuffer;

// A seeded 64-bit hash of a run of a buffer's bytes; the buffer's position is left alone.
public class f {

  public static long a(ByteBuffer key, int offset, int length, long seed) {
    long h = seed ^ (length * 0x9E3779B97F4A7C15L);
    // Absolute get(i) leaves the position alone; an index at or past the limit throws.
    for (int i = offset; i < offset + length; i++) {
      h = (h ^ (key.get(i) & 0xFF)) * 0x100000001B3L;
      h = Long.rotateLeft(h, 31);
    }
    h ^= h >>> 33;
    h *= 0xFF51AFD7ED558CCDL;
    h ^= h >>> 33;
    h *= 0xC4CEB93FE53F3D5L;
    return h ^ (h >>> 33);
  }
}
