// Stand-in for a Crashlytics report type under its obfuscated name (MultiTask kind 6, never run by the app).
package k3;

public class C_2 {
}
