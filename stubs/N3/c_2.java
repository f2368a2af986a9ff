// Stand-in for an obfuscated merged library class; TaskRepository only casts to it in code the app never runs.
package N3;

public class c_2 {
}
