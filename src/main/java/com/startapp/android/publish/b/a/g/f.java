/*
 * Configuration for level ZERO, returned through the mapper in c. Each instance creates its
 * encoder and values once, and both getters return those same objects.
 */
package com.startapp.android.publish.b.a.g;

class f extends b {

	private final com.startapp.android.publish.b.a.d.e encoder;
	private final com.startapp.android.publish.b.a.e.d levelPart;
	private final com.startapp.android.publish.b.a.a.a levelValues;

	f() {
		encoder = new com.startapp.android.publish.b.a.d.b();
		levelPart = new com.startapp.android.publish.b.a.e.e();
		levelValues = new com.startapp.android.publish.b.a.a.a(a.ZERO.b(), a.ZERO.c());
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
