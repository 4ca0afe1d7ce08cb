package com.startapp.android.publish.b.a.a;

/**
 * The level values that a mapping keeps.
 */
public class a {

	private final int b;
	private final boolean c;

	public a(int b, boolean c) {
		this.b = b;
		this.c = c;
	}
}
