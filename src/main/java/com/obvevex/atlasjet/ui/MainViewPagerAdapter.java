/*
 * Pages banner images for a ViewPager. When a banner list is given, there is one page per entry,
 * and each page loads that entry's imgSrc by URL. When the list is null, the two bundled drawables
 * are shown instead. Each page is one inflated CoreImageView, added to the container here and
 * removed in destroyItem. A tap reports the page position to the BannerClickListener and sends a
 * banner-click analytics event.
 */
package com.obvevex.atlasjet.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.firebase.FAnalytics;
import com.obvevex.data.BannerModelData;
import com.lorrovo.coretravel.utils.customviews.CoreImageView;

import java.util.List;

public class MainViewPagerAdapter extends PagerAdapter {

    private BannerClickListener bannerClickListener;
    private List<BannerModelData> bannerModelDatas;

    // Fallback banner drawables, used when no banner data is given
    private int[] mImageResID = {R.drawable.bannerphoto, R.drawable.bannerphoto2};

    public MainViewPagerAdapter(List<BannerModelData> modelDataList,BannerClickListener listener) {
        bannerClickListener = listener;
        bannerModelDatas = modelDataList;
    }

    @Override
    public int getCount() {
        // A list of five banners gives 5 pages, and null gives 2, the length of mImageResID. An
        // empty list gives 0 pages, not the fallback.
        return bannerModelDatas != null ? bannerModelDatas.size() : mImageResID.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final CoreImageView imageView = (CoreImageView) inflater.inflate(R.layout.item_main_screen_viewpager, container, false);
        imageView.setFocusable(false);
        imageView.setFocusableInTouchMode(false);
        container.addView(imageView, 0);

        if (bannerModelDatas != null) {
            imageView.setImageUrl(bannerModelDatas.get(position).imgSrc);
        }
        else {
            imageView.setImageDrawable(mImageResID[position]);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this page was created. bannerClickListener
                // is called without a null check, so the adapter needs a listener.
                bannerClickListener.onBannerClick(position);
                FAnalytics.getInstance(imageView.getContext()).sendBannerClickedEvent();
            }
        });
        // The view itself serves as the page key, which isViewFromObject compares by identity and
        // destroyItem removes.
        return imageView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager discard and rebuild every page on notifyDataSetChanged
        // instead of reusing existing ones.
        return POSITION_NONE;
    }

    public interface BannerClickListener {
        void onBannerClick(int position);
    }
}
