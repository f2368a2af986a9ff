/*
 * Builds a horizontal, vertically centred bar by inflating the titlebar layout into itself, then
 * caches its five child views in final fields. The start state is read once from the Titlebar
 * styleable attributes: the title, the nav button type and whether the menu, collaborate and
 * action buttons are shown. After that, screens change the bar only through the setters, each of
 * which acts directly on one cached view. Click listeners are attached per button, and the bar
 * holds no state besides its views, so each getter, such as getActionButtonEnabled, asks the view
 * itself.
 */
package com.quarenex.todo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenex.todo.R;

import input.NavButton;

/**
 * Top bar of the screens: navigation button, title, collaborate button, menu (⋮) button and
 * action button. The layout attributes give its start state (nav type back, menu and collaborate
 * buttons shown, action button hidden unless set otherwise).
 */
public class Titlebar extends LinearLayout {
    public final TextView navButton;
    public final TextView titleView;
    public final ImageView collaborateButton;
    public final TextView menuButton;
    public final TextView actionButton;

    public Titlebar(Context context) {
        this(context, null);
    }

    public Titlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with this as the root adds the layout's children to the bar, so this must come
        // before the findViewById calls, which would otherwise return null.
        inflate(context, R.layout.titlebar, this);
        navButton = findViewById(R.id.titlebar_nav);
        titleView = findViewById(R.id.titlebar_title);
        collaborateButton = findViewById(R.id.titlebar_collaborate);
        menuButton = findViewById(R.id.titlebar_menu);
        actionButton = findViewById(R.id.titlebar_action);

        // The attributes are read after the views are cached, because each setter below writes
        // straight into one of those views.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Titlebar);
        String title = a.getString(R.styleable.Titlebar_titlebarTitle);
        setTitle(title != null ? title : "");
        // The attribute holds an enum ordinal that indexes NavButton.values(). When it is absent,
        // BACK's ordinal is used, so the button shows the back text.
        setNavButtonType(NavButton.values()[a.getInt(R.styleable.Titlebar_navButton, NavButton.BACK.ordinal())]);
        setMenuButtonVisibility(a.getBoolean(R.styleable.Titlebar_showMenuButton, true) ? VISIBLE : GONE);
        setCollaborateButtonVisibility(a.getBoolean(R.styleable.Titlebar_showCollaborateButton, true) ? VISIBLE : GONE);
        setActionButtonVisibility(a.getBoolean(R.styleable.Titlebar_showActionButton, false) ? VISIBLE : GONE);
        // The TypedArray is released only after every attribute has been read, since it cannot be
        // read once recycled.
        a.recycle();
        // A new bar always starts with the unselected icon. Screens switch it to the selected one
        // for a collaborated list.
        setCollaborateButtonColorMode(false);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setNavButtonType(NavButton type) {
        int text;
        // Any type that is neither HAMBURGER nor CLOSE falls to the default, which shows the back
        // text.
        switch (type) {
            case HAMBURGER:
                text = R.string.titlebar_nav_hamburger;
                break;
            case CLOSE:
                text = R.string.titlebar_nav_close;
                break;
            default:
                text = R.string.titlebar_nav_back;
                break;
        }
        navButton.setText(text);
        // The description is the enum constant's name in lower case, so HAMBURGER gives
        // "hamburger".
        navButton.setContentDescription(type.name().toLowerCase());
    }

    public void setOnNavButtonClickListener(View.OnClickListener listener) {
        navButton.setOnClickListener(listener);
    }

    /** Listener of the ⋮ button; the view it gets is the button, the popup's anchor. */
    public void setMenuItemClickListener(View.OnClickListener listener) {
        menuButton.setOnClickListener(listener);
    }

    public void setOnActionButtonClickListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    public void setOnCollaborateButtonClickListener(View.OnClickListener listener) {
        collaborateButton.setOnClickListener(listener);
    }

    public void setActionButtonVisibility(int visibility) {
        actionButton.setVisibility(visibility);
    }

    public void setMenuButtonVisibility(int visibility) {
        menuButton.setVisibility(visibility);
    }

    public void setCollaborateButtonVisibility(int visibility) {
        collaborateButton.setVisibility(visibility);
    }

    public void setActionButtonEnabled(boolean enabled) {
        actionButton.setEnabled(enabled);
        // A disabled action button is faded, so its state shows.
        actionButton.setAlpha(enabled ? 1f : 0.4f);
    }

    public boolean getActionButtonEnabled() {
        return actionButton.isEnabled();
    }

    /** True for a collaborated list: the collaborate button shows its selected colour. */
    public void setCollaborateButtonColorMode(boolean collaborated) {
        collaborateButton.setImageResource(collaborated
                ? R.drawable.ic_collaborate_selected : R.drawable.ic_collaborate_unselected);
    }
}
