/*
 * Supplies three pager pages: a timer page and two shop pages fixed to the "goodnight" shop, each
 * given the same callback handler. createFragment records each page it makes by position, so
 * getItem can hand back the live instance.
 */
package app.adapter;

import app.alarm.StoryShopBuyFragment;
import app.alarm.StoryShopFragment;
import app.alarm.TimerFragment;
import app.api.AppUtils.DalvoiceCallback;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TabPagerAdapter extends FragmentStateAdapter {
    @Nullable
    private final DalvoiceCallback callbackHandler;
    /**
     * Maps each position to the latest fragment made for it; a page created again replaces its
     * earlier entry.
     */
    private final HashMap fragments;

    public TabPagerAdapter(@NotNull FragmentActivity fragmentActivity, @Nullable DalvoiceCallback callbackHandler) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        this.callbackHandler = callbackHandler;
        this.fragments = new HashMap();
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * Positions 0 to 2 each get their own page. Any other position gets a timer page stored under
     * key 3, not under its own position.
     */
    @Override
    public Fragment createFragment(int i) {
        TimerFragment fragobj;
        switch (i) {
            case 0:
                fragobj = TimerFragment.Companion.newInstance();
                fragobj.setDalvoiceCallBackHandler(this.callbackHandler);
                this.fragments.put(0, fragobj);
                break;
            case 1:
                StoryShopFragment fragmentBoy = StoryShopFragment.Companion.newInstance();
                fragmentBoy.setDalvoiceCallBackHandler(this.callbackHandler);
                fragmentBoy.setShop("goodnight");
                this.fragments.put(1, fragmentBoy);
                return fragmentBoy;
            case 2:
                StoryShopBuyFragment storyShopBuyFragment = StoryShopBuyFragment.Companion.newInstance();
                storyShopBuyFragment.setDalvoiceCallBackHandler(this.callbackHandler);
                storyShopBuyFragment.setShop("goodnight");
                this.fragments.put(2, storyShopBuyFragment);
                return storyShopBuyFragment;
            default:
                fragobj = TimerFragment.Companion.newInstance();
                fragobj.setDalvoiceCallBackHandler(this.callbackHandler);
                this.fragments.put(3, fragobj);
                break;
        }

        return fragobj;
    }

    @Nullable
    public final Fragment getItem(int position) {
        return position < getItemCount() ? (Fragment) this.fragments.get(position) : null;
    }
}
