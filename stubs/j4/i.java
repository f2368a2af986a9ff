// Stand-in for Kotlin's Unit under its obfuscated name: a is the Unit value.
package j4;

public final class i {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
