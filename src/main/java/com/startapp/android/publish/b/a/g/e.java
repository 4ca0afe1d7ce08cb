/*
 * Configuration for level THREE. It is built like the ZERO configuration, except that its values
 * come from the THREE level, and each getter returns the same instance on every call.
 */
package com.startapp.android.publish.b.a.g;

class e extends b {

	private final com.startapp.android.publish.b.a.d.e encoder;
	private final com.startapp.android.publish.b.a.e.d levelPart;
	private final com.startapp.android.publish.b.a.a.a levelValues;

	e() {
		encoder = new com.startapp.android.publish.b.a.d.b();
		levelPart = new com.startapp.android.publish.b.a.e.e();
		levelValues = new com.startapp.android.publish.b.a.a.a(a.THREE.b(), a.THREE.c());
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
