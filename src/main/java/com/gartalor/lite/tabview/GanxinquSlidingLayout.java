/*
 * Builds a sliding tab strip bound to a ViewPager, with one page per channel loaded from CourseDao
 * and, when haveLive is set, an extra leading page created with channel id -1. Each setup method
 * reads the saved channel id from AppSettings and builds fragments through the supplied
 * FragmentProvider. It then installs an adapter, selects the matching page and writes that channel
 * back to settings. As the user pages, onPageSelected stores the newly shown channel. refresh()
 * reloads the channels and either rebuilds the pages or only jumps to the saved channel. It builds
 * nothing until a setup method has stored a provider, and setHaveLive must come before setup for
 * the extra page to exist.
 */
package com.gartalor.lite.tabview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.gartalor.lite.adapter.ZYTabAdapter;
import com.gartalor.lite.adapter.ZYTabVpCacheAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.provider.ChannelItem;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as its own tab select listener; both tab callbacks are empty, so the settings
 * follow pages only through the setup methods and onPageSelected.
 */
public class GanxinquSlidingLayout extends SlidingTabLayout implements SlidingTabLayout.OnTabSelectListener
{ //ViewPager.OnPageChangeListener 上面的继承接口已经带了，所以这里不用了

    /**
     * Full channel list from the last load; refresh compares its string form against a fresh load
     * to decide whether to rebuild.
     */
    private List<ChannelItem> channels;
    // Channels in page order, without the extra leading page.
    private List<ChannelItem> pageChannels;
    private ViewPager viewPager;
    private FragmentManager fragmentManager;
    private FragmentProvider fragmentProvider;
    /**
     * Pages in adapter order, with the extra page first when haveLive; getCurrentFragment indexes
     * this list by tab position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<String>();
    private boolean haveLive = false;//为true时在首位额外添加一页
    /**
     * Title of the extra leading page, which is created with channel id -1.
     */
    private String liveTitle = "518\u6821\u5e86";

    public GanxinquSlidingLayout(Context context) {
        super(context);
        setListeners();
    }

    public GanxinquSlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setListeners();
    }

    public GanxinquSlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setListeners();
    }


    /**
     * Returns the position of the channel with this id among the channels with a page, or -1 when
     * no channel matches. Positions do not count the extra leading page.
     */
    private int indexOfChannel(int id) {
        for (int i = 0; i < pageChannels.size(); i++) {
            if (pageChannels.get(i).id == id)
                return i;
        }
        return -1;
    }

    private void setListeners() {
        setOnTabSelectListener(this);
    }

    /**
     * Rebuilds every page from a fresh load. Unlike the setup methods, it keeps all channels,
     * including non-positive ids and empty names, uses the full list as pageChannels and does not
     * write the selection back.
     */
    private void refreshTabs() {
        // Without a provider from a setup call nothing can be built, so refresh does nothing until
        // then.
        if (fragmentProvider == null)
            return;

        fragments.clear();
        titles.clear();
        if (haveLive) {
            fragments.add(fragmentProvider.createFragment(-1, liveTitle));
            titles.add(liveTitle);
        }
        int id = AppSettings.getSelectGanxinquId();
        channels = CourseDao.getChannels(getContext());
        pageChannels = channels;

        // Starts on the first page when the saved id is absent; if ids repeat, the last match wins
        // because the loop never breaks.
        int index = 0;
        for (int i = 0; i < channels.size(); i++) {
            ChannelItem channel = channels.get(i);
            if (channel.id == id) {
                index = i;
            }
            fragments.add(fragmentProvider.createFragment(channel.id,channel.name));
            titles.add(channel.name);
        }
        ZYTabAdapter adapter = new ZYTabAdapter(fragmentManager, fragments, titles,true);
        viewPager.setAdapter(adapter);

        // With the extra page, that page is shown first whatever channel was saved.
        if (haveLive)
            index = 0;
        viewPager.setCurrentItem(index);
        setViewPager(viewPager, index);
    }

    public void setUpWithViewPager(ViewPager viewPager, FragmentManager fragmentManager,FragmentProvider fragmentProvider){

        this.viewPager = viewPager;
        this.fragmentManager = fragmentManager;
        this.fragmentProvider = fragmentProvider;

        fragments.clear();
        titles.clear();
        if (haveLive) {
            fragments.add(fragmentProvider.createFragment(-1, liveTitle));
            titles.add(liveTitle);
        }
        int id = AppSettings.getSelectGanxinquId();
        channels = CourseDao.getChannels(getContext());

        int index = 0;
        // Only channels with a positive id and a non-empty name get a page, and index counts kept
        // channels only: ids [0, 5, 7] with saved id 7 give index 1.
        pageChannels = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            ChannelItem channel = channels.get(i);
            if (channel.id>0 && NetworkUtils.isNotEmpty(channel.name)) {
                if (channel.id == id) {
                    index = pageChannels.size();
                }
                pageChannels.add(channel);
                fragments.add(fragmentProvider.createFragment(channel.id,channel.name));
                titles.add(channel.name);
            }
        }
        ZYTabAdapter adapter = new ZYTabAdapter(fragmentManager, fragments, titles,true);
        viewPager.setAdapter(adapter);

        if (haveLive)
            index = 0;
        viewPager.setCurrentItem(index);
        setViewPager(viewPager, index);    //涉及到viewPager onpagechange那一套东西
        // Stores the channel at index, so a missing saved id records the first kept channel; with
        // haveLive index is 0, so the first kept channel is stored, and an empty list skips the
        // write.
        if (pageChannels != null && index < pageChannels.size()) {
            ChannelItem channel = pageChannels.get(index);
            // update selected channel id to settings
            AppSettings.setSelectGanxinquId(channel.id);
            AppSettings.setSelectGanxinquName(channel.name);
        }

    }

    public void setUpWithCachedViewPager(ViewPager viewPager, FragmentManager fragmentManager,FragmentProvider fragmentProvider){

        this.viewPager = viewPager;
        this.fragmentManager = fragmentManager;
        this.fragmentProvider = fragmentProvider;

        fragments.clear();
        titles.clear();
        if (haveLive) {
            fragments.add(fragmentProvider.createFragment(-1, liveTitle));
            titles.add(liveTitle);
        }
        int id = AppSettings.getSelectGanxinquId();
        channels = CourseDao.getChannels(getContext());

        int index = 0;
        pageChannels = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            ChannelItem channel = channels.get(i);
            if (channel.id>0 && NetworkUtils.isNotEmpty(channel.name)) {
                if (channel.id == id) {
                    index = pageChannels.size();
                }
                pageChannels.add(channel);
                fragments.add(fragmentProvider.createFragment(channel.id,channel.name));
                titles.add(channel.name);
            }
        }
        // Same build as setUpWithViewPager but with the caching adapter, and the offscreen limit
        // below equals the page count so every created fragment stays alive.
        ZYTabVpCacheAdapter adapter = new ZYTabVpCacheAdapter(fragmentManager, fragments, titles);
        viewPager.setAdapter(adapter);

        if (haveLive)
            index = 0;
        viewPager.setCurrentItem(index);
        setViewPager(viewPager, index);    //涉及到viewPager onpagechange那一套东西
        if (pageChannels != null && index < pageChannels.size()) {
            ChannelItem channel = pageChannels.get(index);
            // update selected channel id to settings
            AppSettings.setSelectGanxinquId(channel.id);
            AppSettings.setSelectGanxinquName(channel.name);
        }
        // 缓存全部页面
        viewPager.setOffscreenPageLimit(fragments.size());

    }

    public void refresh()
    {   tabClicked=false;
        // Loaded before the comparison; the lists are compared by their toString text, not by
        // element equality.
        List<ChannelItem> newChannels = CourseDao.getChannels(getContext());
        //如果之前已经初始化了,比较之前和现在的是否一样
        if(channels !=null && channels.size()>0){
            //当前的频道
            int currentChannelId = AppSettings.getSelectGanxinquId();
            //如果之前和现在改变了的话,重新刷新tabs内容
            if(!channels.toString().equals(newChannels.toString())){
                refreshTabs();
            }
            else {
                //之前和现在一样的话,只跳转
                //如果直播还在的话
                if (haveLive) {
                    // With the extra page, refresh always returns to it without animation.
                    viewPager.setCurrentItem(0, false);
                }
                else {
                    // The pager index is used directly into pageChannels; the pager jumps only
                    // when the shown channel differs from the saved one and that saved id still
                    // has a page.
                    int pagerIndex = viewPager.getCurrentItem();
                    ChannelItem curChan = pageChannels.get(pagerIndex);
                    if (curChan.id != currentChannelId) {
                        int newPos = indexOfChannel(currentChannelId);
                        if (newPos >= 0) {
                            viewPager.setCurrentItem(newPos, false);
                        }
                    }
                }

            }
        }
        else{
            refreshTabs();
        }
    }

    /**
     * The tab position maps straight into fragments, which include the extra page; null is
     * returned when the position is past the end of the list.
     */
    public Fragment getCurrentFragment() {
        if (fragments != null && fragments.size() > getCurrentTab())
            return fragments.get(getCurrentTab());
        return null;
    }

    @Override
    public void onTabSelect(int i)
    {

    }

    @Override
    public void onTabReselect(int i)
    {

    }

    /**
     * Called once per page with the channel id and name, or with -1 and liveTitle for the extra
     * leading page.
     */
    public interface FragmentProvider {
        Fragment createFragment(int channelId, String channelName);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The extra page leaves the saved channel unchanged; later positions shift down by one, so
        // with haveLive pager page 3 maps to pageChannels[2].
        if (haveLive&&position == 0)// 特殊频道不起作用
            return;
        if (haveLive && position > 0)
            position--;

        // Guards against pages without a channel entry, such as an empty list after a rebuild.
        if(pageChannels != null && position < pageChannels.size()){
            ChannelItem channel = pageChannels.get(position);
            // update selected channel id to settings
            AppSettings.setSelectGanxinquId(channel.id);
            AppSettings.setSelectGanxinquName(channel.name);
        }

    }

    /**
     * Only changes the flag; pages appear or disappear at the next setup or rebuild, and
     * onPageSelected uses the new value at once.
     */
    public void setHaveLive(boolean haveLive) {
        this.haveLive = haveLive;
    }
}
