/*
 * The first test expects the string from b(a.FOUR).a to undo, by URL-decoding, Base64-decoding and
 * gunzipping in that order, to the payload; it expects ZERO and THREE to give exactly URLEncoder's
 * output, and a null input under FOUR to give an empty string. The second test expects repeated
 * lookups of one level to return the same object, and a null level to throw NullPointerException.
 */
package com.startapp.android.publish.b.a.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

import org.junit.Test;

public class EncoderTest {

    /**
     * The plus sign, space, slash, equals sign and é all change under URL encoding, so output left
     * unencoded would fail the comparisons.
     */
    private static final String PAYLOAD = "{\"os\":\"android\",\"q\":\"a+b c/d=é\"}";

    @Test
    public void fourGzipsAndBase64sZeroAndThreeOnlyUrlEncode() throws IOException {
        c levels = new c();
        String four = levels.b(a.FOUR).a(PAYLOAD);
        byte[] gzipped = Base64.getDecoder().decode(URLDecoder.decode(four, "UTF-8"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(gzipped))) {
            byte[] buffer = new byte[256];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // new String decodes with the platform default charset, so the é matches only when that
        // charset agrees with the one the bytes were written in.
        assertEquals(PAYLOAD, new String(out.toByteArray()));

        assertEquals(URLEncoder.encode(PAYLOAD, "UTF-8"), levels.b(a.ZERO).a(PAYLOAD));
        assertEquals(URLEncoder.encode(PAYLOAD, "UTF-8"), levels.b(a.THREE).a(PAYLOAD));
        assertEquals("", levels.b(a.FOUR).a(null));
    }

    @Test
    public void eachLevelKeepsItsPartsAndAnUnmappedOneThrows() {
        c levels = new c();
        assertNotNull(levels.a(a.ZERO));
        assertSame(levels.a(a.FOUR), levels.a(a.FOUR));
        assertSame(levels.b(a.THREE), levels.b(a.THREE));
        assertThrows(NullPointerException.class, () -> levels.a(null));
        assertThrows(NullPointerException.class, () -> levels.b(null));
    }
}
