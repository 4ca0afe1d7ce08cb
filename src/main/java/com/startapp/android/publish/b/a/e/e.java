package com.startapp.android.publish.b.a.e;

/**
 * The level part of a level that does not gzip: it holds nothing.
 */
public class e implements d {
}
