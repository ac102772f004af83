/*
 * Hosts one top-level tab: the tab argument picks which child fragment fills
 * main_contents_container when the view is created. Each child receives the handler registered
 * through setDalvoiceCallBackHandler at that moment, so the handler must be set before the view is
 * created to reach the child. Tab 0 and any unknown value show RecommendFragment or MainFragment
 * depending on the PREF_HOME_LIST preference. addFragment later stacks further screens in the same
 * container with back-stack entries.
 */
package kr.co.rendarix.dalvoice.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.binding.TabBinding;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kr.co.rendarix.dalvoice.R;

import app.api.AppUtils;
import app.api.PrefsHelper;

public final class TabFragment extends Fragment
{
    private @Nullable TabBinding binding;
    private @Nullable AppUtils.DalvoiceCallback callbackHandler;
    public static final Factory Companion = new Factory((DefaultConstructorMarker)null);

    /**
     * 콜백 핸들러 등록.
     */
    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callbackHandler)
    {
        this.callbackHandler = callbackHandler;
    }

    private final TabBinding getBinding() {
        TabBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    /**
     * Adds on top rather than replacing and records a back-stack entry, so popping the child back
     * stack removes the added screen and leaves the tab's base screen in place.
     */
    public final void addFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(fragmentTransaction, "beginTransaction(...)");
        // A null fragment makes checkNotNull throw before anything is added.
        Intrinsics.checkNotNull(fragment);
        fragmentTransaction.add(R.id.main_contents_container, fragment);
        fragmentTransaction.addToBackStack((String)null);
        fragmentTransaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = TabBinding.inflate(inflater, container, false);

        // The child is placed with replace and no back-stack entry, so it is the tab's base
        // screen.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(fragmentTransaction, "beginTransaction(...)");
        Bundle args = getArguments();
        int tab = 0;

        if(args != null)
        {
            // A missing tab argument leaves 0, the home case.
            tab = args.getInt("tab");
        }

        switch (tab)
        {
            case 1:
                StoryListFragment2 storyListFragment = StoryListFragment2.Companion.newInstance();
                storyListFragment.setDalvoiceCallBackHandler(callbackHandler);
                fragmentTransaction.replace(R.id.main_contents_container, storyListFragment);
                fragmentTransaction.commit();
                break;

            case 2:
                SearchFragment searchFragment = SearchFragment.Companion.newInstance();
                searchFragment.setDalvoiceCallBackHandler(callbackHandler);
                fragmentTransaction.replace(R.id.main_contents_container, searchFragment);
                fragmentTransaction.commit();
                break;

            case 3:
                UserProfileFragment frg = UserProfileFragment.Companion.newInstance();
                // Tab 3 shows the current user's own profile, using the stored customer number (0
                // when none is stored) with my_profile set.
                int customerNum = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);

                Bundle b = new Bundle();
                b.putInt("customer_num", customerNum);
                b.putBoolean("my_profile", true);
                frg.setArguments(b);
                frg.setDalvoiceCallBackHandler(callbackHandler);
                fragmentTransaction.replace(R.id.main_contents_container, frg);
                fragmentTransaction.commit();
                break;

            case 0:
            default:
                // PREF_HOME_LIST defaults to false, so MainFragment is shown until it is set to
                // true.
                boolean isHomeAll = PrefsHelper.INSTANCE.get(getContext(), "PREF_HOME_LIST", false);

                if(isHomeAll)
                {
                    RecommendFragment recommendFragment = RecommendFragment.Companion.newInstance();
                    recommendFragment.setDalvoiceCallBackHandler(callbackHandler);
                    fragmentTransaction.replace(R.id.main_contents_container, recommendFragment);
                    fragmentTransaction.commit();
                }
                else
                {
                    MainFragment mainFragment = MainFragment.Companion.newInstance();
                    mainFragment.setDalvoiceCallBackHandler(callbackHandler);
                    fragmentTransaction.replace(R.id.main_contents_container, mainFragment);
                    fragmentTransaction.commit();
                }
        }

        FrameLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public static final class Factory
    {
        /**
         * The tab number is stored in the arguments, where onCreateView reads it; e.g. 2 opens
         * SearchFragment.
         */
        public final TabFragment newInstance(int tab)
        {
            TabFragment fragment = new TabFragment();
            Bundle args = BundleKt.bundleOf(new Pair[]{kotlin.TuplesKt.to("tab", tab)});
            fragment.setArguments(args);
            return fragment;
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
