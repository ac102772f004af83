/*
 * Gives typed access to the views of the main_fragment layout, whose root is a ScrollView. Either
 * inflate overload builds the tree from R.layout.main_fragment and passes its root to bind. bind
 * looks up twenty-nine required descendants by id in a fixed order, adds the root itself as the
 * scrollView field, and hands everything to the private constructor. Since bind is the only caller
 * of that constructor, an instance exists only when every public field is non-null. The first id
 * that cannot be found ends bind with a NullPointerException carrying that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout main_fragment.
 */
public final class MainFragmentBinding implements ViewBinding {
  /**
   * Same object as the public scrollView field. It is kept privately so getRoot can return it with
   * the narrower ScrollView type.
   */
  private final ScrollView rootView;

  /**
   * The RecyclerView, ViewPager2 and TabLayout fields come from the AndroidX and Material
   * libraries. Their layout elements must be those classes or subclasses, or the assignments in
   * bind throw ClassCastException.
   */
  public final RecyclerView adultChannelList;

  public final LinearLayout adultChannelListBox;

  public final ViewPager2 alarmList;

  public final ViewPager2 bannerList;

  public final LinearLayout bannerView;

  public final Button btnAudioDrama;

  public final Button btnDallaView;

  public final Button btnFirstCharge;

  public final Button btnViewChart;

  public final RecyclerView channelList;

  public final ViewPager2 chartList;

  public final LinearLayout chartView;

  public final CheckBox followListCheck;

  public final ViewPager2 hotNewList;

  public final LinearLayout layoutChartTitle;

  public final RecyclerView liveList;

  public final LinearLayout liveListBox;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() reach the
   * same ScrollView.
   */
  public final ScrollView scrollView;

  public final TabLayout tabLayout;

  public final TabLayout tabLayoutAlarm;

  public final TabLayout tabLayoutChart;

  public final TabLayout tabLayoutHotNew;

  public final RecyclerView themeList;

  public final LinearLayout themeListBox;

  public final TextView tvAdultChannelMore;

  public final TextView tvFollowTitle;

  public final TextView tvHotNewListMore;

  public final TextView tvLiveListMore;

  public final TextView tvRecommendTitle;

  public final TextView tvThemeListMore;

  /**
   * Called only from bind once every lookup has returned non-null, so rootView and scrollView
   * arrive as the same reference and no argument needs checking.
   */
  private MainFragmentBinding(ScrollView rootView, RecyclerView adultChannelList,
      LinearLayout adultChannelListBox, ViewPager2 alarmList, ViewPager2 bannerList,
      LinearLayout bannerView, Button btnAudioDrama, Button btnDallaView, Button btnFirstCharge,
      Button btnViewChart, RecyclerView channelList, ViewPager2 chartList, LinearLayout chartView,
      CheckBox followListCheck, ViewPager2 hotNewList, LinearLayout layoutChartTitle,
      RecyclerView liveList, LinearLayout liveListBox, ScrollView scrollView, TabLayout tabLayout,
      TabLayout tabLayoutAlarm, TabLayout tabLayoutChart, TabLayout tabLayoutHotNew,
      RecyclerView themeList, LinearLayout themeListBox, TextView tvAdultChannelMore,
      TextView tvFollowTitle, TextView tvHotNewListMore, TextView tvLiveListMore,
      TextView tvRecommendTitle, TextView tvThemeListMore) {
    this.rootView = rootView;
    this.adultChannelList = adultChannelList;
    this.adultChannelListBox = adultChannelListBox;
    this.alarmList = alarmList;
    this.bannerList = bannerList;
    this.bannerView = bannerView;
    this.btnAudioDrama = btnAudioDrama;
    this.btnDallaView = btnDallaView;
    this.btnFirstCharge = btnFirstCharge;
    this.btnViewChart = btnViewChart;
    this.channelList = channelList;
    this.chartList = chartList;
    this.chartView = chartView;
    this.followListCheck = followListCheck;
    this.hotNewList = hotNewList;
    this.layoutChartTitle = layoutChartTitle;
    this.liveList = liveList;
    this.liveListBox = liveListBox;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.tabLayoutAlarm = tabLayoutAlarm;
    this.tabLayoutChart = tabLayoutChart;
    this.tabLayoutHotNew = tabLayoutHotNew;
    this.themeList = themeList;
    this.themeListBox = themeListBox;
    this.tvAdultChannelMore = tvAdultChannelMore;
    this.tvFollowTitle = tvFollowTitle;
    this.tvHotNewListMore = tvHotNewListMore;
    this.tvLiveListMore = tvLiveListMore;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvThemeListMore = tvThemeListMore;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place getRoot() in a
   * container. No parent-derived layout parameters are applied to the ScrollView root.
   */
  public static MainFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the ScrollView root bind needs rather than the
    // parent. parent only supplies layout parameters here, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass a non-null
    // parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere. rootView must be a ScrollView whose descendants
   * contain every required id, or this method throws instead of returning.
   */
  public static MainFragmentBinding bind(View rootView) {
    int id;
    // Assigning id before each lookup means a break leaves the first missing view's id in id, and
    // later lookups are skipped. For example, with live_list absent, the fifteen earlier views are
    // found, id ends as R.id.live_list, and the tab, theme and text lookups never run.
    missingId: {
      id = R.id.adult_channel_list;
      RecyclerView adultChannelList = ViewBindings.findChildViewById(rootView, id);
      if (adultChannelList == null) {
        break missingId;
      }

      id = R.id.adult_channel_list_box;
      LinearLayout adultChannelListBox = ViewBindings.findChildViewById(rootView, id);
      if (adultChannelListBox == null) {
        break missingId;
      }

      id = R.id.alarm_list;
      ViewPager2 alarmList = ViewBindings.findChildViewById(rootView, id);
      if (alarmList == null) {
        break missingId;
      }

      id = R.id.banner_list;
      ViewPager2 bannerList = ViewBindings.findChildViewById(rootView, id);
      if (bannerList == null) {
        break missingId;
      }

      id = R.id.banner_view;
      LinearLayout bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_audio_drama;
      Button btnAudioDrama = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioDrama == null) {
        break missingId;
      }

      id = R.id.btn_dalla_view;
      Button btnDallaView = ViewBindings.findChildViewById(rootView, id);
      if (btnDallaView == null) {
        break missingId;
      }

      id = R.id.btn_first_charge;
      Button btnFirstCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstCharge == null) {
        break missingId;
      }

      id = R.id.btn_view_chart;
      Button btnViewChart = ViewBindings.findChildViewById(rootView, id);
      if (btnViewChart == null) {
        break missingId;
      }

      id = R.id.channel_list;
      RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.chart_list;
      ViewPager2 chartList = ViewBindings.findChildViewById(rootView, id);
      if (chartList == null) {
        break missingId;
      }

      id = R.id.chart_view;
      LinearLayout chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.follow_list_check;
      CheckBox followListCheck = ViewBindings.findChildViewById(rootView, id);
      if (followListCheck == null) {
        break missingId;
      }

      id = R.id.hot_new_list;
      ViewPager2 hotNewList = ViewBindings.findChildViewById(rootView, id);
      if (hotNewList == null) {
        break missingId;
      }

      id = R.id.layout_chart_title;
      LinearLayout layoutChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutChartTitle == null) {
        break missingId;
      }

      id = R.id.live_list;
      RecyclerView liveList = ViewBindings.findChildViewById(rootView, id);
      if (liveList == null) {
        break missingId;
      }

      id = R.id.live_list_box;
      LinearLayout liveListBox = ViewBindings.findChildViewById(rootView, id);
      if (liveListBox == null) {
        break missingId;
      }

      // The root is cast partway through the sequence. A non-ScrollView root throws
      // ClassCastException here only after the first seventeen lookups succeed; an earlier missing
      // id still yields the NullPointerException instead.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_alarm;
      TabLayout tabLayoutAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutAlarm == null) {
        break missingId;
      }

      id = R.id.tab_layout_chart;
      TabLayout tabLayoutChart = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutChart == null) {
        break missingId;
      }

      id = R.id.tab_layout_hot_new;
      TabLayout tabLayoutHotNew = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutHotNew == null) {
        break missingId;
      }

      id = R.id.theme_list;
      RecyclerView themeList = ViewBindings.findChildViewById(rootView, id);
      if (themeList == null) {
        break missingId;
      }

      id = R.id.theme_list_box;
      LinearLayout themeListBox = ViewBindings.findChildViewById(rootView, id);
      if (themeListBox == null) {
        break missingId;
      }

      id = R.id.tv_adult_channel_more;
      TextView tvAdultChannelMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAdultChannelMore == null) {
        break missingId;
      }

      id = R.id.tv_follow_title;
      TextView tvFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTitle == null) {
        break missingId;
      }

      id = R.id.tv_hot_new_list_more;
      TextView tvHotNewListMore = ViewBindings.findChildViewById(rootView, id);
      if (tvHotNewListMore == null) {
        break missingId;
      }

      id = R.id.tv_live_list_more;
      TextView tvLiveListMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveListMore == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_theme_list_more;
      TextView tvThemeListMore = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeListMore == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeed; the root is passed twice, once as
      // rootView and once as scrollView.
      return new MainFragmentBinding((ScrollView) rootView, adultChannelList, adultChannelListBox,
          alarmList, bannerList, bannerView, btnAudioDrama, btnDallaView, btnFirstCharge,
          btnViewChart, channelList, chartList, chartView, followListCheck, hotNewList,
          layoutChartTitle, liveList, liveListBox, scrollView, tabLayout, tabLayoutAlarm,
          tabLayoutChart, tabLayoutHotNew, themeList, themeListBox, tvAdultChannelMore,
          tvFollowTitle, tvHotNewListMore, tvLiveListMore, tvRecommendTitle, tvThemeListMore);
    }
    // getResourceName yields the package:type/entry name for the id left by the break, so the
    // message identifies the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
