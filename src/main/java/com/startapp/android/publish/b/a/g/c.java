package com.startapp.android.publish.b.a.g;

import java.util.HashMap;
import java.util.Map;

public class c {

	private final Map<a, b> a_10;

	public c() {
		a_10 = new HashMap<a, b>();
		a_10.put(a.ZERO, new f());
		a_10.put(a.THREE, new e());
		a_10.put(a.FOUR, new d());
	}

	/**
	 * Only ZERO, THREE and FOUR are mapped; any other level makes both getters throw
	 * NullPointerException.
	 */
	public com.startapp.android.publish.b.a.a.a a(a androidLevel) {
		return a_10.get(androidLevel).b();
	}

	public com.startapp.android.publish.b.a.d.e b(a androidLevel) {
		return a_10.get(androidLevel).a();
	}

}
