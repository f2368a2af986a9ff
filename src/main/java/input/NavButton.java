/*
 * Three navigation button kinds: hamburger, back and close.
 */
package input;

public enum NavButton {
    HAMBURGER,
    BACK,
    CLOSE
}
