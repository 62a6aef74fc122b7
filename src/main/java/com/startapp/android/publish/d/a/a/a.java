package com.startapp.android.publish.d.a.a;

// Sizes a Bloom filter: bits per element and hash count for a false-positive rate.
public class a {

  // The most bits per element a filter may use.
  static final int MAX_BITS_PER_ELEMENT = 20;

  public static class a_2 {
    public final int a; // hash count
    public final int b; // bits per element

    a_2(int hashCount, int bitsPerElement) {
      this.a = hashCount;
      this.b = bitsPerElement;
    }
  }

  // The most bits per element for which elements x bits + 20 still fits in a long.
  public static int a(long elements) {
    // E.g. 1000 elements gives 20 and Long.MAX_VALUE / 4 gives 3; zero or negative counts act as
    // 1.
    return (int) Math.min(MAX_BITS_PER_ELEMENT, (Long.MAX_VALUE - 20L) / Math.max(1L, elements));
  }

  // The fewest bits per element, up to the maximum, whose best hash count keeps the rate at most p.
  public static a_2 a(int maxBitsPerElement, double p) {
    // Ties keep the smaller hash count, and a maximum below 1 always throws.
    for (int c = 1; c <= maxBitsPerElement; c++) {
      int best = 1;
      for (int k = 2; k <= c; k++) {
        if (rate(c, k) < rate(c, best)) {
          best = k;
        }
      }
      if (rate(c, best) <= p) {
        return new a_2(best, c);
      }
    }
    throw new IllegalArgumentException("No filter of at most " + maxBitsPerElement
        + " bits per element reaches a false-positive rate of " + p);
  }

  private static double rate(int bitsPerElement, int hashCount) {
    // The double cast avoids integer division; e.g. 10 bits with 7 hashes gives (1 - e^-0.7)^7 ≈
    // 0.0082.
    return Math.pow(1 - Math.exp(-(double) hashCount / bitsPerElement), hashCount);
  }
}
