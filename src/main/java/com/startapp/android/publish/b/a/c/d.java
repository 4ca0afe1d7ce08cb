/*
 * Closes any Closeable without throwing a checked exception. A null is skipped and an IOException
 * from close is swallowed, but an unchecked exception from close still propagates.
 */
package com.startapp.android.publish.b.a.c;

import java.io.Closeable;
import java.io.IOException;

public class d {

	/**
	 * Closes quietly: a null and an IOException are passed over.
	 */
	public static void a(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException ex) {
		}
	}
}
