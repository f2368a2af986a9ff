// Stand-in for kotlinx-coroutines' Flow under its obfuscated name.
package H4;

public interface b_2 {
}
