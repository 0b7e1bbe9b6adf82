/*
 * Copies one house ad's fields out of its JSON object at construction; missing fields become empty
 * strings, zero or a null store listing rather than errors. Only utmMedium can be set later, and
 * Util.openMarket puts it into the store referrer.
 */
package com.ralridex.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A house ad promoting one app, read from the inventory's data file.
 */
public class Ad
{
    private final String id;
    private final String packageName;
    private final int interStyle;
    private final int interTheme;
    private final String icon;
    private final String banner;
    private final String interaction;
    private final float rating;
    /**
     * Keyed by language, "default" being the fallback; null when the ad has no listing.
     */
    private Map<String, StoreListingItem> storeListing;
    /**
     * Not read from the JSON; it stays null until setUtmMedium is called.
     */
    private String utmMedium;

    public Ad(JSONObject json)
    {
        // The opt getters never throw on a missing key; e.g. {"id":"7","package":"com.example"}
        // gives an inter style and theme of 0, an icon of "" and a rating of 0.
        id = json.optString("id");
        packageName = json.optString("package");
        interStyle = json.optInt("inter_style");
        interTheme = json.optInt("inter_theme");
        icon = json.optString("icon");
        banner = json.optString("banner");
        interaction = json.optString("interaction");
        rating = (float) json.optDouble("rating", 0);
        JSONObject listing = json.optJSONObject("store_listing");
        if (listing != null)
        {
            storeListing = new HashMap<>();
            // Every key of the listing becomes an entry, so each language in the file maps to its
            // own StoreListingItem.
            for (Iterator<String> keys = listing.keys(); keys.hasNext(); )
            {
                String key = keys.next();
                storeListing.put(key, new StoreListingItem(listing.optJSONObject(key)));
            }
        }
    }
    public String getId()
    {
        return id;
    }
    public String getPackageName()
    {
        return packageName;
    }
    public int getInterStyle()
    {
        return interStyle;
    }
    public int getInterTheme()
    {
        return interTheme;
    }
    public String getIcon()
    {
        return icon;
    }
    public String getBanner()
    {
        return banner;
    }
    public String getInteraction()
    {
        return interaction;
    }
    public float getRating()
    {
        return rating;
    }
    public Map<String, StoreListingItem> getStoreListing()
    {
        return storeListing;
    }
    public String getUtmMedium()
    {
        return utmMedium;
    }
    public void setUtmMedium(String utmMedium)
    {
        this.utmMedium = utmMedium;
    }
    @Override
    public String toString()
    {
        // Leaves out the icon, banner, rating and listing.
        return "Ad{id=" + id + ", package=" + packageName + ", interStyle=" + interStyle
                + ", interTheme=" + interTheme + ", utmMedium=" + utmMedium + "}";
    }
}
