package com.startapp.android.publish.b.a.g;

class d extends b {

	private final com.startapp.android.publish.b.a.d.e a_10;
	private final com.startapp.android.publish.b.a.e.d b;
	private final com.startapp.android.publish.b.a.a.a c;

	/**
	 * All three parts are built once here, so both getters return the same instances on every
	 * call.
	 */
	d() {
		a_10 = new com.startapp.android.publish.b.a.d.a(new com.startapp.android.publish.b.a.d.d());
		b = new com.startapp.android.publish.b.a.e.a(a.FOUR.b(), a.FOUR.c());
		c = new com.startapp.android.publish.b.a.a.a(a.FOUR.b(), a.FOUR.c());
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
