/*
 * Turns a byte buffer's remaining contents into a set of indexes by double hashing and passes each
 * index to the held g object; it also stores a name and a size. The index count comes from the
 * inherited field d, set in the constructor.
 */
package com.startapp.android.publish.d.a.a;

import java.nio.ByteBuffer;

public class b
  extends e
{
  private String name = "0";
  private long size;
  static d a_4 = new d();
  public g b;
  
  b(int bitCount, g bits) {
    this.d = bitCount;
    this.b = bits;
  }
  
  public static b a(long elements, double falsepositive) {
    assert (falsepositive <= 1.0D) : "Invalid p";
    
    a.a_2 params = a.a(a.a(elements), falsepositive);
    return new b(params.a, a(elements, params.b));
  }
  private static g a(long elements, int numbOfbits) {
    // For example, 1000 elements at 10 each gives 10020.
    return new g(elements * numbOfbits + 20L);
  }
  
  // Derives count indexes from two hashes of the buffer contents (double hashing).
  public static long[] a(ByteBuffer b, int count, long size) {
    long[] is = new long[count];

    long hash1 = f.a(b, b.position(), b.remaining(), 0L);
    long hash2 = f.a(b, b.position(), b.remaining(), hash1);

    for (int x = 0; x < count; x++) {
      // Math.abs is needed because % keeps the sign of a negative sum. With hash1 7, hash2 3, size
      // 10 and count 3, the indexes are 7, 0 and 3.
      long k = Math.abs((hash1 + x * hash2) % size);
      is[x] = k;
    }

    return is;
  }
  
  private long[] b(ByteBuffer b) {
    return a(b, this.d, this.b.a());
  }

  public long a() {
    return size;
  }

  public void a(long size) {
    this.size = size;
  }

  public void a(String name) {
    this.name = name;
  }

  public void a(ByteBuffer b) {
    for (long anIndex : b(b)) {
      this.b.b(anIndex);
    }
  }

  public String b() {
    return name;
  }
}
