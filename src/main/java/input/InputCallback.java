/*
 * Receives submitted texts, one array entry per input field.
 */
package input;

public interface InputCallback {
    void onSubmit(String... input);
}
