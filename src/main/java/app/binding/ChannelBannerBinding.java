/*
 * Wraps one inflated channel-banner layout so callers reach its banner pager, banner container,
 * channel list, refresh wrapper and two title texts through typed fields instead of repeated
 * lookups. Either inflate overload loads the layout and hands the root to bind. bind resolves
 * every child by id and builds the instance through the private constructor, after which the
 * fields never change. If a required child is absent, bind throws a NullPointerException naming
 * the first missing id, so a layout edit that drops or renames one of these ids shows up on the
 * first inflation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class ChannelBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 bannerList;

  @NonNull
  public final LinearLayout bannerView;

  @NonNull
  public final RecyclerView channelListView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshChannelListView;

  /**
   * Not a separate child: bind fills this with the root view itself, so it is identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout themeChannelLayout;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvBannerTitleSub;

  private ChannelBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 bannerList,
      @NonNull LinearLayout bannerView, @NonNull RecyclerView channelListView,
      @NonNull SwipeRefreshLayout swipeRefreshChannelListView,
      @NonNull ConstraintLayout themeChannelLayout, @NonNull TextView tvBannerTitle,
      @NonNull TextView tvBannerTitleSub) {
    this.rootView = rootView;
    this.bannerList = bannerList;
    this.bannerView = bannerView;
    this.channelListView = channelListView;
    this.swipeRefreshChannelListView = swipeRefreshChannelListView;
    this.themeChannelLayout = themeChannelLayout;
    this.tvBannerTitle = tvBannerTitle;
    this.tvBannerTitleSub = tvBannerTitleSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the root's layout_ attributes into layout
    // params, so the caller sets them when attaching the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true. A non-null parent still
    // supplies layout params for the root, and the explicit addView below attaches it only when
    // asked.
    View root = inflater.inflate(2131558593, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id at
    // the first view that was not found, and no later lookup runs.
    missingId: {
      id = 2131361903;
      ViewPager2 bannerList = ViewBindings.findChildViewById(rootView, id);
      if (bannerList == null) {
        break missingId;
      }

      id = 2131361905;
      LinearLayout bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = 2131362073;
      RecyclerView channelListView = ViewBindings.findChildViewById(rootView, id);
      if (channelListView == null) {
        break missingId;
      }

      id = 2131363090;
      SwipeRefreshLayout swipeRefreshChannelListView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshChannelListView == null) {
        break missingId;
      }

      // The root fills this field; the cast throws ClassCastException if the root is not a
      // ConstraintLayout, but only after the four lookups above have succeeded.
      ConstraintLayout themeChannelLayout = (ConstraintLayout) rootView;

      id = 2131363215;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = 2131363216;
      TextView tvBannerTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitleSub == null) {
        break missingId;
      }

      return new ChannelBannerBinding((ConstraintLayout) rootView, bannerList, bannerView,
          channelListView, swipeRefreshChannelListView, themeChannelLayout, tvBannerTitle,
          tvBannerTitleSub);
    }
    // getResourceName turns the failing integer id into its resource name, so the message names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
