package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout information_list_layout,
     the include FragmentUserProfileBinding.informationListLayout.
 */
public final class InformationListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout followCount;

  @NonNull
  public final LinearLayout informationList;

  @NonNull
  public final TabLayout informationTabs;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvFollowTitle;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvStoryCount;

  private InformationListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout followCount, @NonNull LinearLayout informationList,
      @NonNull TabLayout informationTabs, @NonNull TextView tvFollowCount,
      @NonNull TextView tvFollowTitle, @NonNull TextView tvPlayCount,
      @NonNull TextView tvStoryCount) {
    this.rootView = rootView;
    this.followCount = followCount;
    this.informationList = informationList;
    this.informationTabs = informationTabs;
    this.tvFollowCount = tvFollowCount;
    this.tvFollowTitle = tvFollowTitle;
    this.tvPlayCount = tvPlayCount;
    this.tvStoryCount = tvStoryCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.information_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.follow_count;
      LinearLayout followCount = ViewBindings.findChildViewById(rootView, id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.information_list;
      LinearLayout informationList = ViewBindings.findChildViewById(rootView, id);
      if (informationList == null) {
        break missingId;
      }

      id = R.id.information_tabs;
      TabLayout informationTabs = ViewBindings.findChildViewById(rootView, id);
      if (informationTabs == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_follow_title;
      TextView tvFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTitle == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_story_count;
      TextView tvStoryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryCount == null) {
        break missingId;
      }

      return new InformationListLayoutBinding((LinearLayout) rootView, followCount, informationList,
          informationTabs, tvFollowCount, tvFollowTitle, tvPlayCount, tvStoryCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
