/*
 * Holds the context, placement and listener of one CP ad; subclasses implement load and
 * initHouseAdInventory. The listener is not part of the constructor and comes later through
 * setListener, so it can be null; isLoaded is left for subclasses to keep.
 */
package com.ralridex.base;

import android.content.Context;

import com.ralridex.HouseAdInventory;

/**
 * Base of the CP ad formats: one placement, its listener and the inventory serving it.
 */
public abstract class GenericAd<L extends GenericAdListener<A>, A>
{
    private final Context context;
    protected String placement;
    protected L listener;
    protected boolean isLoaded;
    /**
     * Null until the subclass builds it in initHouseAdInventory().
     */
    protected HouseAdInventory houseAdInventory;

    protected GenericAd(Context context, String placement)
    {
        this.context = context;
        this.placement = placement;
    }
    protected Context getContext()
    {
        return context;
    }
    public abstract void load();
    protected abstract void initHouseAdInventory();
    public void setListener(L listener)
    {
        this.listener = listener;
    }
}
