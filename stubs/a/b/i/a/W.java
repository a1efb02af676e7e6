// Stand-in for the support library's RemoteInput (obfuscated a.b.i.a.W): only used as a type.
package a.b.i.a;

public class W {
}
