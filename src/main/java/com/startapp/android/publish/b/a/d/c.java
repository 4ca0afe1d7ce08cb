/*
 * Maps one string to its encoded string. d implements it with UTF-8 URL encoding.
 */
package com.startapp.android.publish.b.a.d;

/**
 * Encodes a string, such as the Base64 text that a hands on.
 */
public interface c {

	String a(String input);
}
