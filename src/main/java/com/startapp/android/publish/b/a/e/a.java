/*
 * Keeps the level's number and gzip flag in final fields that only the constructor sets, so they
 * cannot change after creation.
 */
package com.startapp.android.publish.b.a.e;

/**
 * The level part of a level that gzips: it holds the level's values.
 */
public class a implements d {

	private final int number;
	private final boolean gzipped;

	public a(int number, boolean gzipped) {
		this.number = number;
		this.gzipped = gzipped;
	}
}
