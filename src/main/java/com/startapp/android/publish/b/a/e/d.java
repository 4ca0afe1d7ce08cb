package com.startapp.android.publish.b.a.e;

/**
 * The level part that a mapping keeps.
 */
public interface d {
}
