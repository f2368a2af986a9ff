// Stand-in for the measurement library's consent-type enum under its obfuscated name (MultiTask kind 2, never run by the app).
package app.control;

public enum w0_2 {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
