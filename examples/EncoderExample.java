/*
 * Prints two results for one JSON payload: the value of levels.b(level).a(payload) at level ZERO
 * (number 0, not gzipped) and at level FOUR (number 4, gzipped).
 */
import com.startapp.android.publish.b.a.g.a;
import com.startapp.android.publish.b.a.g.c;

/**
 * Encodes one payload at two levels, as a caller of the encoder does.
 */
public class EncoderExample {

    public static void main(String[] args) {
        String payload = "{\"os\":\"android\",\"size\":\"320x50\"}";
        c levels = new c();
        System.out.println("ZERO: " + levels.b(a.ZERO).a(payload));
        System.out.println("FOUR: " + levels.b(a.FOUR).a(payload));
    }
}
