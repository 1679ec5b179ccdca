/*
 * Connects an AlertDialog showing a menu to its MenuBuilder. A list click performs the chosen
 * item, and dismissal tells the list presenter the menu closed. MENU or BACK presses are tracked
 * from down to up to close the menu. Close and submenu callbacks are passed on to
 * mPresenterCallback when it is set. mDialog and mAdapter are never assigned in this class, so
 * they must be set before the dialog delivers events.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ListMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;

public class MenuDialogHelper implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, MenuPresenter.Callback {
    public ListMenuPresenter mAdapter;
    public AlertDialog mDialog;
    public MenuBuilder mMenu;
    public MenuPresenter.Callback mPresenterCallback;

    public MenuDialogHelper(MenuBuilder menu) {
        this.mMenu = menu;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean optional) {
        // optional true closes the dialog whatever menu reports, and so does this exact menu
        // closing; a submenu closing alone leaves it up.
        if (optional || menu == this.mMenu) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
        if (mPresenterCallback != null) {
            mPresenterCallback.onCloseMenu(menu, optional);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        if (mPresenterCallback != null) {
            return mPresenterCallback.onOpenSubMenu(subMenu);
        }
        // Without a callback, the submenu open is reported as not handled.
        return false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the clicked row's position; the adapter item there is cast to MenuItemImpl and
        // performed with no flags.
        mMenu.performItemAction((MenuItemImpl) mAdapter.getAdapter().getItem(which), 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Passes optional true, marking every menu as closing.
        mAdapter.onCloseMenu(mMenu, true);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        final Window window;
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first, non-repeated down press starts tracking, so holding the key does not
            // re-arm it; returning true consumes it.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                window = mDialog.getWindow();
                if (window != null) {
                    View decor = window.getDecorView();
                    if (decor != null) {
                        KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
                        if (ds != null) {
                            ds.startTracking(event, this);
                            return true;
                        }
                    }
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                window = mDialog.getWindow();
                if (window != null) {
                    View decor = window.getDecorView();
                    if (decor != null) {
                        KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
                        if (ds != null && ds.isTracking(event)) {
                            mMenu.close(true);
                            dialog.dismiss();
                            return true;
                        }
                    }
                }
            }
        }

        // Keys not consumed above, including MENU or BACK when no window, decor or dispatcher
        // state exists, are offered as menu shortcuts; the result reports whether an item took the
        // key.
        return mMenu.performShortcut(keyCode, event, 0);
    }
}
