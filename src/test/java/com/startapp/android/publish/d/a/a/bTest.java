/*
 * Checks filter sizing from an element count and a false-positive rate, the bits-per-element
 * bounds in a, and that adding a key sets exactly the bits derived for it. It also checks that
 * adding leaves the buffer position unchanged and that derivation is repeatable.
 */
package com.startapp.android.publish.d.a.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.BitSet;

public class bTest {

  @Test
  public void sizesTheFilterForTheFalsePositiveRate() {
    b filter = b.a(1000, 0.01);
    // 9 bits per element reach at best 1.3%; 10 bits with 7 hashes reach 0.82%
    assertEquals(7, filter.d);
    // 10020 bits round up to 157 words of 64.
    assertEquals(10048, filter.b.a()); // 1000 x 10 + 20 bits, in whole 64-bit words
  }

  @Test
  public void bitsPerElementAreBoundedAndUnreachableRatesRefused() {
    assertEquals(a.MAX_BITS_PER_ELEMENT, a.a(1000));
    // (Long.MAX_VALUE - 20) divided by (2^61 - 1) comes to just under 4, which yields 3.
    assertEquals(3, a.a(Long.MAX_VALUE / 4)); // 4 bits each would overflow a long
    // At 20 bits the best rate is about 7e-5, far above 1e-9.
    assertThrows(IllegalArgumentException.class, () -> a.a(a.MAX_BITS_PER_ELEMENT, 1e-9));
  }

  @Test
  public void addingAKeySetsExactlyItsDerivedBits() {
    b filter = b.a(1000, 0.01);
    ByteBuffer key = ByteBuffer.wrap("#suit-1".getBytes(StandardCharsets.UTF_8));
    key.position(1);
    long[] indexes = b.a(key, filter.d, filter.b.a());
    filter.a(key);

    assertEquals(1, key.position());
    BitSet expected = new BitSet();
    for (long index : indexes) {
      expected.set((int) index);
    }
    // BitSet.valueOf reads the words little-endian, matching g's layout of word index >>> 6 and
    // bit index & 63.
    assertEquals(expected, BitSet.valueOf(filter.b.a));
    assertArrayEquals(indexes, b.a(key, filter.d, filter.b.a()));
    ByteBuffer other = ByteBuffer.wrap("suit-2".getBytes(StandardCharsets.UTF_8));
    assertFalse(Arrays.equals(indexes, b.a(other, filter.d, filter.b.a())));
  }
}
