/*
 * Maps a payload to the encoded text a request carries. b implements it by URL-encoding the text
 * as it is.
 */
package com.startapp.android.publish.b.a.d;

/**
 * Encodes a payload into the text that a request carries.
 */
public interface e {

	String a(String input);
}
