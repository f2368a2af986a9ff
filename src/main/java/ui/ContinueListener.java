package ui;

/**
 * A parent screen that takes over when the welcome screen is left.
 */
public interface ContinueListener {
    void continueToApp();
}
