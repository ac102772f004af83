/*
 * Supplies the pages of a ViewPager2 through createFragment: position 0 is an alarm list, 1 is a
 * story shop, and 2 is a story shop purchase page. Any other position gives a timer page. Every
 * page gets the callback handler passed to the constructor, and each created fragment is recorded
 * in a map so getItem can return it later. getItem returns null for positions 3 and up and for
 * pages the pager has not yet created.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.HashMap;

import app.alarm.StoryShopBuyFragment;
import app.alarm.StoryShopFragment;
import app.alarm.TimerFragment;
import app.alarm.AlarmListFragment;

import app.api.AppUtils;

public final class MainPagerAdapter extends FragmentStateAdapter {

    private final AppUtils.DalvoiceCallback callbackHandler;

    /**
     * Filled by createFragment as pages are requested, keyed by an Integer. It starts empty, so
     * lookups before creation return null.
     */
    private final HashMap fragments;

    public MainPagerAdapter(FragmentActivity fragmentActivity, AppUtils.DalvoiceCallback callback) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        this.callbackHandler = callback;
        this.fragments = new HashMap();
    }

    /**
     * Both shop pages are given the same shop name, so they refer to one shop.
     */
    @Override
    public Fragment createFragment(int i) {
        if (i == 0) {
            AlarmListFragment alarmListFragmentNewInstance = AlarmListFragment.Companion.newInstance();
            alarmListFragmentNewInstance.setDalvoiceCallBackHandler(this.callbackHandler);
            this.fragments.put(0, alarmListFragmentNewInstance);
            return alarmListFragmentNewInstance;
        }
        if (i == 1) {
            StoryShopFragment storyShopFragmentNewInstance = StoryShopFragment.Companion.newInstance();
            storyShopFragmentNewInstance.setDalvoiceCallBackHandler(this.callbackHandler);
            storyShopFragmentNewInstance.setShop("goodmorning");
            this.fragments.put(1, storyShopFragmentNewInstance);
            return storyShopFragmentNewInstance;
        }
        // Any position other than 0, 1 or 2 builds the timer page, which is stored under key 3.
        if (i != 2) {
            TimerFragment timerFragmentNewInstance = TimerFragment.Companion.newInstance();
            timerFragmentNewInstance.setDalvoiceCallBackHandler(this.callbackHandler);
            this.fragments.put(3, timerFragmentNewInstance);
            return timerFragmentNewInstance;
        }
        StoryShopBuyFragment storyShopBuyFragmentNewInstance = StoryShopBuyFragment.Companion.newInstance();
        storyShopBuyFragmentNewInstance.setDalvoiceCallBackHandler(this.callbackHandler);
        storyShopBuyFragmentNewInstance.setShop("goodmorning");
        this.fragments.put(2, storyShopBuyFragmentNewInstance);
        return storyShopBuyFragmentNewInstance;
    }

    /**
     * Returns the recorded fragment for a position below 3, or null when none has been created
     * yet.
     */
    public final Fragment getItem(int i) {
        if (i < 3) {
            return (Fragment) this.fragments.get(Integer.valueOf(i));
        }
        return null;
    }

    /**
     * A fixed count of 3, so the pager asks createFragment only for positions 0, 1 and 2.
     */
    @Override
    public int getItemCount() {
        return 3;
    }
}
