/*
 * Keeps a level's number and its gzip flag in final fields that the constructor sets once.
 */
package com.startapp.android.publish.b.a.a;

/**
 * The level values that a mapping keeps.
 */
public class a {

	private final int number;
	private final boolean gzipped;

	public a(int number, boolean gzipped) {
		this.number = number;
		this.gzipped = gzipped;
	}
}
