package com.startapp.android.publish.b.a.g;

class f extends b {

	private final com.startapp.android.publish.b.a.d.e a_10;
	private final com.startapp.android.publish.b.a.e.d b;
	private final com.startapp.android.publish.b.a.a.a c;

	/**
	 * Parts are created once per instance, so repeated lookups through the map share them.
	 */
	f() {
		a_10 = new com.startapp.android.publish.b.a.d.b();
		b = new com.startapp.android.publish.b.a.e.e();
		c = new com.startapp.android.publish.b.a.a.a(a.ZERO.b(), a.ZERO.c());
	}

	@Override
	com.startapp.android.publish.b.a.d.e a() {
		return a_10;
	}

	@Override
    com.startapp.android.publish.b.a.a.a b() {
		return c;
	}
}
