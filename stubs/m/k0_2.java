// Stand-in for the appcompat drop-down list view (obfuscated m.k0_2); only ModeSpinnerListener's unused mode 1 names it.
package m;

public class k0_2 {
    public void setListSelectionHidden(boolean hideListSelection) {
    }
}
