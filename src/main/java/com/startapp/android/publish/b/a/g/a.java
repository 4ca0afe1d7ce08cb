package com.startapp.android.publish.b.a.g;

/**
 * The levels that c maps. b() is the level's number, c() whether its payload is gzipped.
 */
public enum a {
	ZERO(0, false),
	THREE(3, false),
	FOUR(4, true);

	private final int b;
	private final boolean c;

	a(int b, boolean c) {
		this.b = b;
		this.c = c;
	}

	public int b() {
		return b;
	}

	public boolean c() {
		return c;
	}
}
