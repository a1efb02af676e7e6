// Stand-in for the support library's RemoteInput: only used as a type.
package android.support.v4.app;

public class RemoteInput {
}
