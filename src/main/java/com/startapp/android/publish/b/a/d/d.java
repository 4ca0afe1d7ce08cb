/*
 * Wraps URLEncoder.encode with UTF-8. Letters, digits and . - * _ stay as they are, a space
 * becomes +, and every other byte becomes %XX, so { becomes %7B. The catch only rethrows the
 * checked exception unchecked.
 */
package com.startapp.android.publish.b.a.d;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL-encodes its text as UTF-8, so that it can travel in a request.
 */
public class d implements c {

	@Override
	public String a(String input) {
		try {
			return URLEncoder.encode(input, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
