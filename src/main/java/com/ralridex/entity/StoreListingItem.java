/*
 * Reads one language's title, description, call-to-action text and screenshot URLs from a
 * store_listing entry; missing texts become empty strings.
 */
package com.ralridex.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One language's store listing texts and screenshot URLs.
 */
public class StoreListingItem
{
    private final String title;
    private final String desc;
    private final String cta;
    private final List<String> screenshots = new ArrayList<>();

    public StoreListingItem(JSONObject json)
    {
        title = json.optString("title");
        desc = json.optString("desc");
        cta = json.optString("cta");
        JSONArray array = json.optJSONArray("screenshots");
        // The null check runs before length, so a missing screenshots array leaves the list empty
        // rather than null.
        for (int i = 0; array != null && i < array.length(); i++)
        {
            screenshots.add(array.optString(i));
        }
    }
    public String getTitle()
    {
        return title;
    }
    public String getDesc()
    {
        return desc;
    }
    public String getCta()
    {
        return cta;
    }
    public List<String> getScreenshots()
    {
        // Returns the field itself, so changes a caller makes to the list show here too.
        return screenshots;
    }
}
