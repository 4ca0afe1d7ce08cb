/*
 * Maps three levels to their configuration objects and returns parts by level. An unmapped level
 * makes get return null, and the call then throws.
 */
package com.startapp.android.publish.b.a.g;

import java.util.HashMap;
import java.util.Map;

public class c {

	private final Map<a, b> mappings;

	public c() {
		mappings = new HashMap<a, b>();
		mappings.put(a.ZERO, new f());
		mappings.put(a.THREE, new e());
		mappings.put(a.FOUR, new d());
	}

	public com.startapp.android.publish.b.a.a.a a(a level) {
		return mappings.get(level).b();
	}

	public com.startapp.android.publish.b.a.d.e b(a level) {
		return mappings.get(level).a();
	}

}
