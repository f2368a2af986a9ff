/*
 * Read-only record of one catalogue entry: the package name, display name and subtitle are set
 * once in the constructor and then read only through the getters.
 */
package com.quarenex.bebase.moreapps;

/**
 * One app of the apps catalogue (be-apps.json).
 */
public final class App {
    private final String packageName;
    private final String name;
    private final String subtitle;

    public App(String packageName, String name, String subtitle) {
        this.packageName = packageName;
        this.name = name;
        this.subtitle = subtitle;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
