package com.startapp.android.publish.b.a.e;

/**
 * The level part of a level that gzips: it holds the level's values.
 */
public class a implements d {

	private final int b;
	private final boolean c;

	public a(int b, boolean c) {
		this.b = b;
		this.c = c;
	}
}
