/*
 * Shrinks and fades carousel pages by their offset: the centred page is full size and opaque, and
 * pages a step or more away sit at 85% scale and half opacity.
 */
package com.ralridex.interstitial;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

final class CarouselPageTransformer implements ViewPager.PageTransformer
{
    @Override
    public void transformPage(View view, float position)
    {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // All left-hand pages land here, however far; only pages past 1 on the right become
        // invisible.
        if (position <= 1)
        {
            float scaleFactor = Math.max(0.85f, 1 - Math.abs(position));
            float verticalMargin = pageHeight * (1 - scaleFactor) / 2;
            float horizontalMargin = pageWidth * (1 - scaleFactor) / 2;

            if (position < 0)
            {
                view.setTranslationX(horizontalMargin - verticalMargin / 2);
            }
            else
            {
                view.setTranslationX(-horizontalMargin + verticalMargin / 2);
            }

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // Alpha maps scale 0.85..1 onto 0.5..1: position 0.1 gives scale 0.9 and alpha about
            // 0.67.
            view.setAlpha(0.5f + ((scaleFactor - 0.85f) / (1 - 0.85f)) * (1 - 0.5f));
        }
        else
        {
            view.setAlpha(0);
        }
    }
}
