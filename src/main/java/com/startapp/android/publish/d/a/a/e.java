package com.startapp.android.publish.d.a.a;

// Base of the Bloom filter b: the number of hashes a key sets.
public class e {

  /**
   * Package-private, and zero until it is set.
   */
  int d;
}
