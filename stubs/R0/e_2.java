// Stand-in for ViewPager2's page-action command under its obfuscated name (TaskRepository.setupViewPagerAccessibility, never called by the app).
package R0;

public class e_2 {
    public e_2(int kind, Object provider) {
    }
}
