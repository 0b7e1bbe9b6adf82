/*
 * Supplies one CarouselFragment per image URL, in list order, all sharing one click listener.
 * getItem copies the listener into each new fragment, so it must be set before the pager first
 * asks for pages.
 */
package com.ralridex.interstitial;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

final class CarouselPagerAdapter extends FragmentPagerAdapter
{
    private List<String> urls;
    private CarouselFragment.CarouselClickListener clickListener;

    public CarouselPagerAdapter(FragmentManager fm, List<String> urls)
    {
        super(fm);
        this.urls = urls;
    }
    public void setClickListener(CarouselFragment.CarouselClickListener clickListener)
    {
        this.clickListener = clickListener;
    }
    @Override
    public int getCount()
    {
        return urls.size();
    }
    @Override
    public Fragment getItem(int position)
    {
        return CarouselFragment.newInstance(urls.get(position)).setClickListener(clickListener);
    }
}
