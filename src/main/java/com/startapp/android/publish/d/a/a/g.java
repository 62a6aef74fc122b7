package com.startapp.android.publish.d.a.a;

// A bit set kept in 64-bit words.
public class g {

  long[] a;

  g(long bits) {
    // Bits are rounded up to whole words: 10020 bits takes 157 words, which hold 10048 bits.
    this.a = new long[(int) ((bits + 63L) >>> 6)];
  }

  // Capacity in bits.
  long a() {
    return (long) this.a.length << 6;
  }

  void b(long index) {
    // The index must be below a(); Java uses only its low six bits as the shift distance.
    this.a[(int) (index >>> 6)] |= 1L << index;
  }
}
