/*
 * Shows one carousel image and reports taps on it to an optional listener. newInstance stores the
 * image link in the arguments bundle, onCreate reads it back, and onCreateView inflates a layout
 * found by name, fades the image in and passes the link to the shared image loader with a
 * placeholder icon. The listener is kept only in a field, set after construction, and is not part
 * of the arguments.
 */
package com.ralridex.interstitial;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ralridex.CrossPromotion;
import com.ralridex.helper.ResourceUtils;

import java.util.Objects;

import androidx.fragment.app.Fragment;

public final class CarouselFragment extends Fragment
{
    private String photoLink;
    /**
     * When null, taps on the image do nothing; onClick reads the field at tap time, so a listener
     * set after the view exists still takes effect.
     */
    CarouselFragment.CarouselClickListener clickListener;
    private final String logTag = "CarouselFragment";

    static CarouselFragment newInstance(String photoLink)
    {
        CarouselFragment fragment = new CarouselFragment();
        Bundle bundle = new Bundle();
        bundle.putString("photo_link", photoLink);
        fragment.setArguments(bundle);
        return fragment;
    }
    public CarouselFragment setClickListener(CarouselFragment.CarouselClickListener clickListener)
    {
        this.clickListener = clickListener;
        return this;
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requireNonNull throws if the fragment was built without arguments, that is, not through
        // newInstance.
        photoLink = Objects.requireNonNull(getArguments()).getString("photo_link");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Context context = getContext();
        if (context == null)
        {
            // Returns no view when the fragment is not attached to a context.
            return null;
        }

        int layoutResId = ResourceUtils.getLayoutRes(context, "cp_fragment_inter_carousel");
        Log.i(logTag, "onCreateView: " + layoutResId);
        View view = inflater.inflate(layoutResId, null);
        ImageView carousel = view.findViewById(ResourceUtils.getIdRes(context, "iv_carousel"));
        carousel.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        carousel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (clickListener != null)
                {
                    clickListener.onCarouselClicked();
                }
            }
        });
        CrossPromotion.get().getImageLoader().load(photoLink, ResourceUtils.getPlaceholderIconResourceId(context), carousel);
        return view;
    }

    public interface CarouselClickListener
    {
        void onCarouselClicked();
    }
}
