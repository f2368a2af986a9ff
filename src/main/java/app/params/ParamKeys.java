package app.params;

/**
 * Names of the query parameters of an invite link, in the order token, list name, list id.
 */
public final class ParamKeys {

    public final int kind;

    public final String[] keys;

    public ParamKeys(int kind, String[] keys) {

        this.kind = kind;
        this.keys = keys;

    }

}
