package app.dialog;

/** A shown dialog that ClickDispatcher kind 1 dismisses. */
public interface DialogHolder {
    void dismiss();
}
