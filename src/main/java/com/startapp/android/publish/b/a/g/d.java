/*
 * Configuration for level FOUR. Its encoder gzips input before passing it to a second encoder, and
 * its values are built from the FOUR level's settings. Both getters return the same instances on
 * every call.
 */
package com.startapp.android.publish.b.a.g;

class d extends b {

	private final com.startapp.android.publish.b.a.d.e encoder;
	private final com.startapp.android.publish.b.a.e.d levelPart;
	private final com.startapp.android.publish.b.a.a.a levelValues;

	d() {
		encoder = new com.startapp.android.publish.b.a.d.a(new com.startapp.android.publish.b.a.d.d());
		levelPart = new com.startapp.android.publish.b.a.e.a(a.FOUR.b(), a.FOUR.c());
		levelValues = new com.startapp.android.publish.b.a.a.a(a.FOUR.b(), a.FOUR.c());
	}

	@Override
	com.startapp.android.publish.b.a.d.e a() {
		return encoder;
	}

	@Override
    com.startapp.android.publish.b.a.a.a b() {
		return levelValues;
	}
}
