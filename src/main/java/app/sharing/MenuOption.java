package app.sharing;

/**
 * One entry of a popup menu: its title and its icon, both resource ids.
 */
public final class MenuOption {

    public final int titleRes;

    public final int iconRes;

    public MenuOption(int titleRes, int iconRes) {

        this.titleRes = titleRes;
        this.iconRes = iconRes;

    }

}
