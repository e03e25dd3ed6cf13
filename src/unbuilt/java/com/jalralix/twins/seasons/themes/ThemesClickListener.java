/*
 * One click listener for two targets, chosen by kind. Kind 0 passes a ThemeHolder receiver, a
 * ThemesAdapter argument and the clicked view to ThemeHolder.handleClick. Every other kind goes to
 * a static method on a different class.
 */
package com.jalralix.twins.seasons.themes;

import android.view.View;

import com.my.target.common.menu.MenuAction;

public final class ThemesClickListener implements View.OnClickListener {

    public final int kind;

    public final Object receiver;

    public final Object argument;

    public ThemesClickListener(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                ThemesAdapter.ThemeHolder.handleClick((ThemesAdapter.ThemeHolder) receiver, (ThemesAdapter) argument, view);
                break;
            // Any kind other than 0 lands here, so receiver and argument must have this branch's
            // types.
            default:
                com.my.target.g_2.a((com.my.target.g_2) receiver, (MenuAction) argument, view);
                break;
        }
    }
}
