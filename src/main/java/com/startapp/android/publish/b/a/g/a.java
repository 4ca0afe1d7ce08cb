/*
 * Three fixed levels, each pairing a number with a gzip flag. ZERO is 0 and THREE is 3, both
 * without gzip. FOUR is 4, with gzip.
 */
package com.startapp.android.publish.b.a.g;

/**
 * The levels that c maps. b() is the level's number, c() whether its payload is gzipped.
 */
public enum a {
	ZERO(0, false),
	THREE(3, false),
	FOUR(4, true);

	private final int number;
	private final boolean gzipped;

	a(int number, boolean gzipped) {
		this.number = number;
		this.gzipped = gzipped;
	}

	public int b() {
		return number;
	}

	public boolean c() {
		return gzipped;
	}
}
