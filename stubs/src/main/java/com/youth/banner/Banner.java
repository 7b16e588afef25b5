package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the banner 1.4 fork (com.youth.banner.Banner): a ViewPager that shows the items
 * through the image loader, loops round (one extra page at each end, as in banner 1.4), turns
 * pages on a timer while auto play is on, and reports taps with the item's position. While there
 * are no items it shows its default image view instead.
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {
    private final ViewPager viewPager;
    private final ImageView defaultView;
    private final List<Object> imageUrls = new ArrayList<>();
    private final List<View> imageViews = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean isAutoPlay = true;
    private int delayTime = 2000;
    private int bannerStyle = 1;
    private int indicatorGravity = 6;
    private int count;
    private int currentItem;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && isAutoPlay) {
                currentItem = currentItem % (count + 1) + 1;
                viewPager.setCurrentItem(currentItem);
                handler.postDelayed(task, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        defaultView = new ImageView(context);
        defaultView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(defaultView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(this);
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /**
     * The style and the indicator gravity are stored but never read, so no indicator or title is
     * drawn; Banner 1.4 draws these according to both settings.
     */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        this.count = this.imageUrls.size();
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /** Drops the pages and stops the timer, so that new items can be set and started. */
    public Banner releaseBanner() {
        handler.removeCallbacks(task);
        imageViews.clear();
        viewPager.setAdapter(null);
        return this;
    }

    /** Builds the pages from the items set and shows the first; with no items shows the default view. */
    @SuppressWarnings("unchecked")
    public Banner start() {
        handler.removeCallbacks(task);
        imageViews.clear();
        if (count == 0) {
            viewPager.setAdapter(null);
            viewPager.setVisibility(GONE);
            defaultView.setVisibility(VISIBLE);
            if (imageLoader != null) {
                imageLoader.displayDefaultImage(getContext(), defaultView);
            }
            return this;
        }
        defaultView.setVisibility(GONE);
        viewPager.setVisibility(VISIBLE);
        for (int i = 0; i <= count + 1; i++) {
            Object url;
            if (i == 0) {
                url = imageUrls.get(count - 1);
            } else if (i == count + 1) {
                url = imageUrls.get(0);
            } else {
                url = imageUrls.get(i - 1);
            }
            View view = null;
            if (imageLoader != null) {
                view = imageLoader.createImageView(getContext());
            }
            if (view == null) {
                view = new ImageView(getContext());
            }
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), url, view);
            }
            final int position = toRealPosition(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            imageViews.add(view);
        }
        // Unlike Banner 1.4, whose start() begins auto play when it is on, this start() leaves the
        // timer stopped until startAutoPlay() is called.
        currentItem = 1;
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(currentItem, false);
        return this;
    }

    /**
     * Nothing here pauses auto play while the pager is touched; Banner 1.4 stops the timer on
     * touch and restarts it on release.
     */
    public void startAutoPlay() {
        handler.removeCallbacks(task);
        if (isAutoPlay && count > 1) {
            handler.postDelayed(task, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    public void setCurrentItem(int item) {
        if (viewPager.getAdapter() != null && item >= 0 && item < imageViews.size()) {
            currentItem = item;
            viewPager.setCurrentItem(item, false);
        }
    }

    /** The page view at the given pager index (1 is the first item, as setCurrentItem counts). */
    public View getItemView(int index) {
        if (index < 0 || index >= imageViews.size()) {
            return null;
        }
        return imageViews.get(index);
    }

    public ImageView getDefaultView() {
        return defaultView;
    }

    public int toRealPosition(int position) {
        if (count == 0) {
            return 0;
        }
        int realPosition = (position - 1) % count;
        if (realPosition < 0) {
            realPosition += count;
        }
        return realPosition;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(task);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(toRealPosition(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
        if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
            if (currentItem == 0) {
                currentItem = count;
                viewPager.setCurrentItem(currentItem, false);
            } else if (currentItem == count + 1) {
                currentItem = 1;
                viewPager.setCurrentItem(currentItem, false);
            }
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = imageViews.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
