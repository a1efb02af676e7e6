// Stand-in for the image slider's description animation (obfuscated c.b.a.a.a.b_2): accepted by the slider and ignored.
package c.b.a.a.a;

public class b_2 {
}
