/*
 * Binds the information_list_layout, exposing a tab strip, two LinearLayout containers and four
 * TextViews for counts and a title. inflate builds the tree and delegates to bind, which checks
 * seven children in ID-name order and throws naming the first one absent. A returned object
 * therefore has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout information_list_layout,
     the include FragmentUserProfileBinding.informationListLayout.
 */
public final class InformationListLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it already typed as LinearLayout.
   */
  private final LinearLayout rootView;

  public final LinearLayout followCount;

  public final LinearLayout informationList;

  public final TabLayout informationTabs;

  public final TextView tvFollowCount;

  public final TextView tvFollowTitle;

  public final TextView tvPlayCount;

  public final TextView tvStoryCount;

  /**
   * tvFollowCount, tvFollowTitle, tvPlayCount and tvStoryCount are four TextViews in a row, so two
   * swapped arguments here would compile and silently bind one label to another's field.
   */
  private InformationListLayoutBinding(LinearLayout rootView, LinearLayout followCount,
      LinearLayout informationList, TabLayout informationTabs, TextView tvFollowCount,
      TextView tvFollowTitle, TextView tvPlayCount, TextView tvStoryCount) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The null parent leaves the root's layout_ attributes unresolved and the result detached from
   * any container.
   */
  public static InformationListLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InformationListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is what comes back and what bind casts to
    // LinearLayout; addView attaches it only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.information_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InformationListLayoutBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first child not found; if both
    // tv_follow_count and tv_story_count are absent, the error names tv_follow_count because it is
    // checked first.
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

      // The cast comes after all seven lookups, so a root that is not a LinearLayout fails here
      // with a ClassCastException only once every child has been found.
      return new InformationListLayoutBinding((LinearLayout) rootView, followCount, informationList,
          informationTabs, tvFollowCount, tvFollowTitle, tvPlayCount, tvStoryCount);
    }
    // getResourceName gives the readable package:type/entry form of the failing ID for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
