/*
 * Adds 8dp of horizontal padding to menu item icons. Both menu-level methods collect the visible
 * items and pass each one to applyIconInset, which wraps the icon in an inset drawable. One reads
 * the items from the platform MenuBuilder by reflection, the other straight from the AppCompat
 * MenuBuilder. Items without an icon keep no icon.
 */
package com.elderex.scanner.util;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public final class MenuIconUtil {

    @SuppressLint({"RestrictedApi", "PrivateApi"})
    public static void applyIconInsetsToMenu(Resources resources, Menu menu) {
        try {
            // The platform MenuBuilder is hidden, so its visible items are read via reflection.
            Class<?> menuBuilderClass = Class.forName("com.android.internal.view.menu.MenuBuilder");

            // Menus of any other class are left untouched; the check also admits subclasses of
            // MenuBuilder.
            if (menuBuilderClass.isAssignableFrom(menu.getClass())) {
                Method getVisibleItemsMethod = menuBuilderClass.getDeclaredMethod("getVisibleItems");
                getVisibleItemsMethod.setAccessible(true);

                @SuppressWarnings("unchecked")
                List<MenuItem> menuItems =
                        (List<MenuItem>) getVisibleItemsMethod.invoke(menu);
                if (menuItems == null) {
                    return;
                }

                for (MenuItem item : menuItems) {
                    applyIconInset(resources, item);
                }
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are only logged; they all arise before the loop, so no icon has
            // been changed when one is caught.
            e.printStackTrace();
        }
    }

    @SuppressLint("RestrictedApi")
    public static void applyIconInset(Resources resources, MenuItem item) {
        // 8dp converted to pixels and truncated by the int cast, e.g. 21px at density 2.625.
        int inset = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, resources.getDisplayMetrics());

        if (item.getIcon() != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // An InsetDrawable whose width differs from its height counts as already padded: a
                // 24x24 icon wrapped with 16px side insets reports 56x24, so a repeated call skips
                // it.
                boolean isNegativeDrawable =
                        item.getIcon() instanceof InsetDrawable
                                && item.getIcon().getIntrinsicWidth() != item.getIcon().getIntrinsicHeight();

                if (!isNegativeDrawable) {
                    item.setIcon(new InsetDrawable(item.getIcon(), inset, 0, inset, 0));
                }
            } else {
                // API 21 and lower use PaddedInsetDrawable, passing the same inset three times.
                item.setIcon(new PaddedInsetDrawable(item.getIcon(), inset, inset, inset));
            }
        }

        item.hasSubMenu();
    }

    @SuppressLint("RestrictedApi")
    public static void applyIconInsetsToMenuBuilder(
            Resources resources, androidx.appcompat.view.menu.MenuBuilder menuBuilder) {
        for (MenuItem item : menuBuilder.getVisibleItems()) {
            applyIconInset(resources, item);
        }
    }
}
