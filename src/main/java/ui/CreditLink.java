package ui;

/**
 * One row of the credits screen: the name shown and the address it opens.
 */
public final class CreditLink {
    public final String name;
    public final String url;

    public CreditLink(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
