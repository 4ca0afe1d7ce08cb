/*
 * Passes the input straight to a d, so the result is its UTF-8 URL encoding, where for example a
 * space becomes +.
 */
package com.startapp.android.publish.b.a.d;

/**
 * Encodes a payload without gzip: its text URL-encoded as it is.
 */
public class b implements e {

	private final c encoder = new d();

	@Override
	public String a(String input) {
		return encoder.a(input);
	}
}
