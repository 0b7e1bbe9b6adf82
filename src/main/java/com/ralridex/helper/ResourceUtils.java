/*
 * Each typed getter passes its resource type to a single getIdentifier lookup, e.g.
 * getDrawableRes(context, "cp_placeholder_icon") finds the running app's drawable of that name.
 * The two placeholder getters fix the names the app must define, and callers must check for 0
 * themselves.
 */
package com.ralridex.helper;

import android.content.Context;

/**
 * Looks up the SDK's resources by name in the app's package, so the SDK needs no R class of its
 * own. A missing name gives 0.
 */
public final class ResourceUtils
{
    private static int getRes(Context context, String name, String type)
    {
        // The package comes from the context, so the lookup finds the app's resources whatever
        // package this class is in.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
    public static int getLayoutRes(Context context, String name)
    {
        return getRes(context, name, "layout");
    }
    public static int getIdRes(Context context, String name)
    {
        return getRes(context, name, "id");
    }
    public static int getStringRes(Context context, String name)
    {
        return getRes(context, name, "string");
    }
    public static int getColorRes(Context context, String name)
    {
        return getRes(context, name, "color");
    }
    public static int getDrawableRes(Context context, String name)
    {
        return getRes(context, name, "drawable");
    }
    public static int getDimenRes(Context context, String name)
    {
        return getRes(context, name, "dimen");
    }
    public static int getPlaceholderIconResourceId(Context context)
    {
        return getDrawableRes(context, "cp_placeholder_icon");
    }
    public static int getPlaceholderBannerResourceId(Context context)
    {
        return getDrawableRes(context, "cp_placeholder_banner");
    }
}
