/*
 * Full-screen ad screen: loads a house ad for the placement named in the launch intent, renders it
 * and reports each stage to InterstitialAd as a local broadcast tagged with the intent's broadcast
 * id. onCreate starts the load; on success the inventory listener sends LOAD, renders and sends
 * IMPRESS, and on failure it sends ERROR and finishes. Rendering chooses one of two layouts,
 * routes taps on the ad's views to openStore, and may start a close countdown and an
 * auto-scrolling screenshot carousel driven by a main-thread Handler. Back is ignored during the
 * countdown, and onDestroy stops the timer and any pending scroll.
 */
package com.ralridex.interstitial;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralridex.AdError;
import com.ralridex.CrossPromotion;
import com.ralridex.HouseAdInventory;
import com.ralridex.entity.Ad;
import com.ralridex.entity.StoreListingItem;
import com.ralridex.helper.ResourceUtils;
import com.ralridex.helper.Util;

import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

public class CpInterstitialActivity extends FragmentActivity
{
    private HouseAdInventory inventory;
    /**
     * Session id from the intent's broadcast extra; dispatchResult attaches it to every event so
     * only the InterstitialAd that started this screen reacts.
     */
    private long broadcastId;
    private final String logTag = "CpInterstitialActivity";
    /**
     * True while the close countdown runs; onBackPressed ignores Back while it is set.
     */
    private boolean countingDown = false;
    private Handler handler;
    /**
     * currentPage is shared by the page-change listener and the auto-scroller, so both continue
     * from the last shown page; pageCount is at most 4.
     */
    private int currentPage, pageCount;
    private CarouselAutoScroller autoScroller;
    private ViewPager viewPager;
    private CountDownTimer timer;

    private int findId(String id)
    {
        return ResourceUtils.getIdRes(this, id);
    }
    private void loadAd()
    {
        Intent intent = getIntent();
        if (intent == null)
        {
            // inventory is created even on this path because logAndBroadcast calls a logging
            // method on it; broadcastId still holds its default 0, so this ERROR carries id 0.
            inventory = HouseAdInventory.get(this).placement("unknown");
            logAndBroadcast("com.ralridex.ERROR", 6, "Intent is null");
            finish();
            return;
        }

        // String.valueOf turns a missing extra into the text "null" rather than a null placement.
        final String placement = String.valueOf(intent.getStringExtra("placement"));
        broadcastId = intent.getLongExtra("broadcast", -1);

        inventory = HouseAdInventory.get(this).placement(placement).listener(new HouseAdInventory.Listener()
        {
            @Override
            public void onAdLoaded(Ad ad)
            {
                // A null ad is reported as error code 5 and closes the screen.
                if (null == ad)
                {
                    logAndBroadcast("com.ralridex.ERROR", 5, "Ad has not been loaded");
                    finish();
                    return;
                }

                Log.i(logTag, "AD: " + ad);

                // LOAD is sent before rendering and IMPRESS after it; InterstitialAd reports a
                // LOAD only while not already loaded and clears that flag on IMPRESS.
                broadcast("com.ralridex.LOAD");

                ad.setUtmMedium(String.format("nt_%s", placement));
                renderAd(ad);
                broadcast("com.ralridex.IMPRESS");
            }
            @Override
            public void onAdFailToLoad(AdError adError)
            {
                logAndBroadcast("com.ralridex.ERROR", adError.getErrorCode(), adError.getErrorMessage());
                finish();
            }
        });
        inventory.load();
    }
    /**
     * Style 2 picks the second layout and is the only style that gets theming. Any other value
     * uses style 1. The listing texts and screenshots need a "default" store listing entry.
     */
    private void renderAd(final Ad ad)
    {
        int interStyle = ad.getInterStyle();
        int layoutId = interStyle == 2
                ? ResourceUtils.getLayoutRes(this, "cp_screen_inter_style_2")
                : ResourceUtils.getLayoutRes(this, "cp_screen_inter_style_1");
        setContentView(layoutId);

        /* open store */
        final View.OnClickListener openStore = new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                openStore(ad);
            }
        };

        /* icon */
        ImageView imageView = findViewById(findId("iv_ikon"));
        // Optional views are null-checked, but the close, title, description and CTA views are
        // used directly, so both layouts must contain them.
        if (imageView != null)
        {
            CrossPromotion.get().getImageLoader().load(ad.getIcon(), ResourceUtils.getPlaceholderIconResourceId(this), imageView);
            imageView.setOnClickListener(openStore);
        }

        /* banner */
        imageView = findViewById(findId("iv_banner"));
        if (imageView != null)
        {
            CrossPromotion.get().getImageLoader().load(ad.getBanner(), ResourceUtils.getPlaceholderBannerResourceId(this), imageView);
            // Banner height is the screen width less 40dp at 16:9: on a 1080 px wide screen at
            // density 2.625, 40dp is 105 px and the height is 975 * 9 / 16 = 548 px.
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            float spaces = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
            imageView.getLayoutParams().height = (int) (size.x - spaces) * 9 / 16;
            imageView.setOnClickListener(openStore);
        }

        /* close */
        final View closeView = findViewById(findId("iv_close"));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                close();
            }
        });
        final ProgressBar progressBar = findViewById(findId("pb_close"));
        final TextView countText = findViewById(findId("tv_count"));
        // The countdown runs only when both views exist; otherwise the close button stays visible
        // and Back is never blocked.
        if (progressBar != null && countText != null)
        {
            closeView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);

            countingDown = true;
            // The timer runs 6000 ms in 100 ms ticks while the bar's maximum is 5000, so the bar
            // fills before the close button appears; the label shows whole seconds left, e.g. 3499
            // ms shows 3.
            timer = new CountDownTimer(5000 + 1000, 100)
            {
                private int currentProgress = 0;
                @Override
                public void onTick(long millisUntilFinished)
                {
                    countText.setText(String.valueOf(millisUntilFinished / 1000));
                    currentProgress += 100;
                    progressBar.setProgress(currentProgress);
                }
                @Override
                public void onFinish()
                {
                    progressBar.setVisibility(View.INVISIBLE);
                    countText.setVisibility(View.GONE);
                    closeView.setVisibility(View.VISIBLE);
                    countingDown = false;
                }
            };
            progressBar.setMax(5000);
            progressBar.setSecondaryProgress(5000);
            timer.start();
        }

        /* interaction */
        TextView textView = findViewById(findId("tv_interaction"));
        if (textView != null)
        {
            textView.setText(ad.getInteraction());
            textView.setOnClickListener(openStore);
        }
        TextView title = findViewById(findId("tv_title"));
        TextView desc = findViewById(findId("tv_desc"));
        TextView cta = findViewById(findId("tv_cta"));
        RatingBar ratingBar = findViewById(findId("pb_rate"));

        title.setOnClickListener(openStore);
        desc.setOnClickListener(openStore);
        cta.setOnClickListener(openStore);

        // The generic install text is a fallback that a default listing entry replaces below.
        cta.setText(ResourceUtils.getStringRes(this, "cp_inter_install"));
        if (ratingBar != null)
        {
            ratingBar.setRating(ad.getRating());
        }

        Map<String, StoreListingItem> items = ad.getStoreListing();
        // Without a listing map or a "default" entry the screen keeps the layout's texts and gets
        // no screenshots or theming.
        if (items == null)
        {
            return;
        }

        StoreListingItem item = items.get("default");
        if (item == null)
        {
            return;
        }

        /* Basic */
        title.setText(item.getTitle());
        desc.setText(item.getDesc());
        cta.setText(item.getCta());
        setupScreenshots(ad, item.getScreenshots());

        if (interStyle != 2)
        {
            return;
        }

        /* Text color */
        int theme = ad.getInterTheme();

        int textDark = ResourceUtils.getColorRes(this, "cp_inter_text_dark");
        int textLight = ResourceUtils.getColorRes(this, "cp_inter_text_light");
        int backDark = ResourceUtils.getColorRes(this, "cp_inter_background_dark");
        int backLight = ResourceUtils.getColorRes(this, "cp_inter_background_light");

        // Any nonzero theme takes the dark-named text and background colours; 0 takes the
        // light-named ones.
        int textColorId = theme != 0 ? textDark : textLight;
        int backColorId = theme != 0 ? backDark : backLight;
        int textColor = ContextCompat.getColor(this, textColorId);
        int backColor = ContextCompat.getColor(this, backColorId);

        View layout = findViewById(findId("layout_inter"));
        TextView sponsored = findViewById(findId("tv_sponsored"));

        layout.setBackgroundColor(backColor);
        sponsored.setTextColor(textColor);
        title.setTextColor(textColor);
        desc.setTextColor(textColor);
        if (countText != null)
        {
            countText.setTextColor(textColor);
        }

        // SRC_ATOP tints only the close icon's drawn pixels with the text colour, keeping its
        // shape.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        ((ImageView) closeView).setColorFilter(colorFilter);

        int backLightDrawableId = ResourceUtils.getDrawableRes(this, "cp_inter_selector_cta_border_light");
        int backDarkDrawableId = ResourceUtils.getDrawableRes(this, "cp_inter_selector_cta_border_dark");
        cta.setBackgroundResource(theme != 0 ? backDarkDrawableId : backLightDrawableId);

        // The pressed state is listed first because a ColorStateList uses the first matching state
        // set.
        int[][] states = new int[][]
                {
                        new int[] {android.R.attr.state_pressed},
                        new int[] {-android.R.attr.state_pressed}
                };
        // Pressed and normal colours are swapped: with theme 0 the CTA text is the light colour,
        // like the other texts, and turns dark while pressed.
        int[] colors = new int[]
                {
                        ContextCompat.getColor(this, theme == 0 ? textDark : textLight),
                        ContextCompat.getColor(this, theme != 0 ? textDark : textLight),
                };
        cta.setTextColor(new ColorStateList(states, colors));
    }
    private void setupScreenshots(final Ad ad, List<String> screenshots)
    {
        // With no screenshots no carousel or handler is created, so onDestroy has nothing to
        // remove.
        if (null == screenshots || screenshots.isEmpty())
        {
            return;
        }

        viewPager = findViewById(findId("vp_screenshots"));
        if (null == viewPager)
        {
            return;
        }

        final LinearLayout indicatorLayout = findViewById(findId("layout_indicator"));

        // At most 4 screenshots are shown; subList is a view over the ad's list, not a copy.
        if (screenshots.size() > 4)
        {
            screenshots = screenshots.subList(0, 4);
        }
        pageCount = screenshots.size();

        CarouselPagerAdapter adapter = new CarouselPagerAdapter(getSupportFragmentManager(), screenshots);
        adapter.setClickListener(new CarouselFragment.CarouselClickListener() {
            @Override
            public void onCarouselClicked()
            {
                openStore(ad);
            }
        });

        /* Animation */
        viewPager.setPageTransformer(true, new CarouselPageTransformer());

        int pageMargin = getResources().getDimensionPixelOffset(ResourceUtils.getDimenRes(this, "cp_dp128"));
        viewPager.setPageMargin(pageMargin);

        viewPager.setAdapter(adapter);
        // Must follow setAdapter; the carousel opens on the second page, and with a single
        // screenshot ViewPager clamps the index to 0.
        viewPager.setCurrentItem(1);

        /* auto slide screenshot */
        handler = new Handler(Looper.getMainLooper());
        autoScroller = new CarouselAutoScroller();

        /* indicators screenshot */
        final int count = adapter.getCount();
        // The index is read back rather than assumed to be 1 so the selected dot matches the
        // clamped page.
        int current = viewPager.getCurrentItem();
        currentPage = current;
        int dimen = getResources().getDimensionPixelOffset(ResourceUtils.getDimenRes(this, "cp_size_indicator"));
        ImageView imageView;
        // One dot per page; layout_indicator is used unchecked, so a layout holding vp_screenshots
        // must also hold it.
        for (int i = 0; i < count; i++)
        {
            imageView =  new ImageView(this);
            imageView.setImageResource(ResourceUtils.getDrawableRes(this, "cp_inter_selector_indicator"));
            imageView.setSelected(i == current);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dimen, dimen);
            params.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(params);
            indicatorLayout.addView(imageView);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }
            @Override
            public void onPageSelected(int position)
            {
                currentPage = position;
                // Removing and reposting restarts the 3.5 s delay, so a manual swipe postpones the
                // next automatic step.
                handler.removeCallbacks(autoScroller);
                handler.postDelayed(autoScroller, 3500);

                for (int j = 0; j < count; j++)
                {
                    indicatorLayout.getChildAt(j).setSelected(position == j);
                }
            }
        });
        // The first automatic step comes 3.5 s after setup.
        handler.postDelayed(autoScroller, 3500);
    }
    private void logAndBroadcast(String strAction, int errorCode, String errorMessage)
    {
        Intent intent = new Intent(strAction);
        // CLOSE has no case, so it is broadcast without being logged.
        switch (strAction)
        {
            case "com.ralridex.LOAD":
                inventory.logInterAdSuccess();
                break;

            case "com.ralridex.CLICK":
                inventory.logInterAdClick();
                break;

            case "com.ralridex.ERROR":
                inventory.logInterAdError();
                break;

            case "com.ralridex.IMPRESS":
                inventory.logInterAdImpress();
                break;
        }

        // Callers pass "" for plain events, so extras are added only for a non-blank message; an
        // ERROR without a message reaches InterstitialAd with no code, where it falls back to 5.
        if (!TextUtils.isEmpty(errorMessage.trim()))
        {
            intent.putExtra("error_message", errorMessage);
            intent.putExtra("error_code", errorCode);
        }
        InterstitialAd.dispatchResult(getApplicationContext(), broadcastId, intent);
    }
    private void close()
    {
        broadcast("com.ralridex.CLOSE");
        finish();
    }
    private void openStore(Ad ad)
    {
        // CLICK is broadcast before the null check, so it goes out even when no ad can be opened.
        broadcast("com.ralridex.CLICK");
        if (null == ad)
        {
            return;
        }
        Util.openMarket(this, ad);
    }
    private void broadcast(String strAction)
    {
        logAndBroadcast(strAction, 0, "");
    }
    @Override
    public void onBackPressed()
    {
        // Back is swallowed while the countdown runs, so the ad stays up until it ends.
        if (countingDown)
        {
            Log.i(logTag, "onBackPressed: [1]");
            return;
        }

        Log.i(logTag, "onBackPressed: [2]");

        close();
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // No content view is set here; the layout appears only once renderAd runs for a loaded ad.
        loadAd();
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // timer and handler stay null when no countdown or carousel was built.
        if (null != timer)
        {
            timer.cancel();
        }
        if (null != handler)
        {
            handler.removeCallbacks(autoScroller);
        }
    }

    /* carousel */
    private final class CarouselAutoScroller implements Runnable
    {
        @Override
        public void run()
        {
            // Wraps to the first page: with 4 pages, page 3 steps to 0. pageCount is nonzero
            // because an empty list returns before the scroller is created.
            currentPage = (currentPage + 1) % pageCount;
            viewPager.setCurrentItem(currentPage, true);
            handler.postDelayed(this, 3500);
        }
    }
}
