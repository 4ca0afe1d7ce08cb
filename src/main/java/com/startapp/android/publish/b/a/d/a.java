/*
 * Gzips a string, passes the compressed bytes to a helper that returns a string, and hands that
 * string to the injected encoder. Any exception on the way yields an empty string.
 */
package com.startapp.android.publish.b.a.d;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

public class a implements e {

    private final c encoder;

    public a(c encoder) {
        this.encoder = encoder;
    }

    @Override
	public String a(String input) {
		GZIPOutputStream gzip = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			gzip = new GZIPOutputStream(bos);
			// getBytes uses the platform's default charset.
			gzip.write(input.getBytes());
			// close first so the gzip trailer is written before the buffer is read
			com.startapp.android.publish.b.a.c.d.a(gzip);
			String result = com.startapp.android.publish.b.a.c.a.a(bos.toByteArray());
			return encoder.a(result);
		} catch (Exception ex) {
			return "";
        } finally {
            com.startapp.android.publish.b.a.c.d.a(gzip);
        }
    }
}
