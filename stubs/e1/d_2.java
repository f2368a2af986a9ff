// Stand-in for ViewPager2's accessibility provider under an obfuscated name (MultiTypeWrapper's page-left command, which nothing registers): d is the ViewPager2.
package e1;

public class d_2 {
    public Object d;
}
