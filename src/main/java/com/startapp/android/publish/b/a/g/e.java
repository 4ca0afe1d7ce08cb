package com.startapp.android.publish.b.a.g;

class e extends b {

	private final com.startapp.android.publish.b.a.d.e a_10;
	private final com.startapp.android.publish.b.a.e.d b;
	private final com.startapp.android.publish.b.a.a.a c;

	/**
	 * Differs from the ZERO mapping only in the level values passed to the third part.
	 */
	e() {
		a_10 = new com.startapp.android.publish.b.a.d.b();
		b = new com.startapp.android.publish.b.a.e.e();
		c = new com.startapp.android.publish.b.a.a.a(a.THREE.b(), a.THREE.c());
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
