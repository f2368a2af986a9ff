// Stand-in for androidx.emoji2's EmojiSpan (not served here), obfuscated name: only its class is used, to find spans.
package k0;

public abstract class t_2 extends android.text.style.ReplacementSpan {
}
