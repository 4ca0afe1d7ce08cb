/*
 * Turns bytes into standard Base64 text with java.util.Base64, with padding.
 */
package com.startapp.android.publish.b.a.c;

import java.util.Base64;

public class a {

	/**
	 * The bytes in Base64.
	 */
	public static String a(byte[] bytes) {
		return Base64.getEncoder().encodeToString(bytes);
	}
}
