package com.startapp.android.publish.d.a.a;

// Held once by b (b.a_4); b calls nothing on it.
public class d {
}
