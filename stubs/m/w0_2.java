// Stand-in for the appcompat list popup window (obfuscated m.w0_2); only ModeSpinnerListener's unused mode 1 names it.
package m;

public class w0_2 {
    public k0_2 q;
}
