// Stand-in for Crashlytics' DataCollectionArbiter under its obfuscated name (MultiTask kind 4, never run by the app): plain field.
package E1;

public class t_2 {
    public Object g;
}
