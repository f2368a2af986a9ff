// Stand-in for an outside library's shared instance holder (obfuscated; not served here).
package s1;

public final class m_2 {
    public static Object r;
}
