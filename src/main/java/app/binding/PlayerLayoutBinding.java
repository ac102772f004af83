/*
 * Gives typed access to the views of player_layout, whose root is a ConstraintLayout. The fields
 * cover playback controls with exo-prefixed ids, an image list shown through a pager, a recycler
 * and tabs, two language spinners, a subtitle area and a set of text labels. inflate builds the
 * tree and passes it to bind. bind resolves each child field except playerLayout one id at a time,
 * takes playerLayout from the root itself, then calls the private constructor with every view and
 * the root. Binding stops at the first absent id and reports it by resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout player_layout.
 */
public final class PlayerLayoutBinding implements ViewBinding {
  /**
   * Same object as playerLayout; both fields hold the view handed to bind.
   */
  private final ConstraintLayout rootView;

  public final ImageButton btnCc;

  public final ImageButton exoFfwd;

  public final ImageButton exoNext;

  /**
   * exoPlay and exoRepeatToggle are declared as ImageView while the neighbouring controls are
   * ImageButton, so callers get only ImageView methods on these two.
   */
  public final ImageView exoPlay;

  public final ImageButton exoPrev;

  public final SeekBar exoProgress;

  public final ImageView exoRepeatToggle;

  public final ImageButton exoRew;

  /**
   * imgList is a ViewPager2 and imgListView a RecyclerView; the names differ only by suffix, so
   * check the type before using either.
   */
  public final ViewPager2 imgList;

  public final RecyclerView imgListView;

  public final ImageView ivClose;

  public final ImageView ivImgList;

  public final ImageView ivPlayList;

  public final ImageView ivPlayerMenu;

  public final ImageView ivScroll;

  public final LinearLayout playerImgListView;

  /**
   * Not looked up by id: bind takes it from the root, so it is always the same object that getRoot
   * returns.
   */
  public final ConstraintLayout playerLayout;

  public final Spinner selectLanguage;

  public final Spinner selectLanguage2;

  public final ImageButton subClose;

  public final TabLayout tabLayoutImg;

  public final TextView tfSubtitle;

  public final TextView tvCommentMsg;

  public final TextView tvDesc;

  public final TextView tvImgList;

  public final TextView tvLikeCount;

  public final TextView tvNick;

  public final TextView tvPlaytime;

  public final TextView tvSendHoney;

  public final TextView tvSubs;

  public final TextView tvTag;

  public final TextView tvTime;

  public final TextView tvTitle;

  public final LinearLayout viewSub;

  /**
   * The parameter order matches the lookup order in bind. Many neighbouring arguments share a
   * type, such as the TextView run from tfSubtitle to tvTitle, so swapping two of them would still
   * compile but bind the wrong views.
   */
  private PlayerLayoutBinding(ConstraintLayout rootView, ImageButton btnCc, ImageButton exoFfwd,
      ImageButton exoNext, ImageView exoPlay, ImageButton exoPrev, SeekBar exoProgress,
      ImageView exoRepeatToggle, ImageButton exoRew, ViewPager2 imgList, RecyclerView imgListView,
      ImageView ivClose, ImageView ivImgList, ImageView ivPlayList, ImageView ivPlayerMenu,
      ImageView ivScroll, LinearLayout playerImgListView, ConstraintLayout playerLayout,
      Spinner selectLanguage, Spinner selectLanguage2, ImageButton subClose, TabLayout tabLayoutImg,
      TextView tfSubtitle, TextView tvCommentMsg, TextView tvDesc, TextView tvImgList,
      TextView tvLikeCount, TextView tvNick, TextView tvPlaytime, TextView tvSendHoney,
      TextView tvSubs, TextView tvTag, TextView tvTime, TextView tvTitle, LinearLayout viewSub) {
    this.rootView = rootView;
    this.btnCc = btnCc;
    this.exoFfwd = exoFfwd;
    this.exoNext = exoNext;
    this.exoPlay = exoPlay;
    this.exoPrev = exoPrev;
    this.exoProgress = exoProgress;
    this.exoRepeatToggle = exoRepeatToggle;
    this.exoRew = exoRew;
    this.imgList = imgList;
    this.imgListView = imgListView;
    this.ivClose = ivClose;
    this.ivImgList = ivImgList;
    this.ivPlayList = ivPlayList;
    this.ivPlayerMenu = ivPlayerMenu;
    this.ivScroll = ivScroll;
    this.playerImgListView = playerImgListView;
    this.playerLayout = playerLayout;
    this.selectLanguage = selectLanguage;
    this.selectLanguage2 = selectLanguage2;
    this.subClose = subClose;
    this.tabLayoutImg = tabLayoutImg;
    this.tfSubtitle = tfSubtitle;
    this.tvCommentMsg = tvCommentMsg;
    this.tvDesc = tvDesc;
    this.tvImgList = tvImgList;
    this.tvLikeCount = tvLikeCount;
    this.tvNick = tvNick;
    this.tvPlaytime = tvPlaytime;
    this.tvSendHoney = tvSendHoney;
    this.tvSubs = tvSubs;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewSub = viewSub;
  }

  /**
   * The covariant return gives ConstraintLayout, the type bind casts the root to.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlayerLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlayerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false; a non-null parent only provides layout parameters, and
    // attachment happens through addView.
    View root = inflater.inflate(R.layout.player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only below the root, so every id looked up here must belong to a
   * descendant; the root is handled by a cast.
   */
  public static PlayerLayoutBinding bind(View rootView) {
    int id;
    // If tv_nick is missing, the lookups from btn_cc through tv_like_count succeed, id is set to
    // R.id.tv_nick, the null check breaks out, and the message names tv_nick; later ids such as
    // tv_title are never checked.
    missingId: {
      id = R.id.btn_cc;
      ImageButton btnCc = ViewBindings.findChildViewById(rootView, id);
      if (btnCc == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_next;
      ImageButton exoNext = ViewBindings.findChildViewById(rootView, id);
      if (exoNext == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_prev;
      ImageButton exoPrev = ViewBindings.findChildViewById(rootView, id);
      if (exoPrev == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // The SeekBar type is enforced when assigning; a different view class under exo_progress
      // throws ClassCastException instead of counting as missing.
      SeekBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_repeat_toggle;
      ImageView exoRepeatToggle = ViewBindings.findChildViewById(rootView, id);
      if (exoRepeatToggle == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.img_list;
      ViewPager2 imgList = ViewBindings.findChildViewById(rootView, id);
      if (imgList == null) {
        break missingId;
      }

      id = R.id.img_list_view;
      RecyclerView imgListView = ViewBindings.findChildViewById(rootView, id);
      if (imgListView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_img_list;
      ImageView ivImgList = ViewBindings.findChildViewById(rootView, id);
      if (ivImgList == null) {
        break missingId;
      }

      id = R.id.iv_play_list;
      ImageView ivPlayList = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayList == null) {
        break missingId;
      }

      id = R.id.iv_player_menu;
      ImageView ivPlayerMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerMenu == null) {
        break missingId;
      }

      id = R.id.iv_scroll;
      ImageView ivScroll = ViewBindings.findChildViewById(rootView, id);
      if (ivScroll == null) {
        break missingId;
      }

      id = R.id.player_img_list_view;
      LinearLayout playerImgListView = ViewBindings.findChildViewById(rootView, id);
      if (playerImgListView == null) {
        break missingId;
      }

      // Taken from the root directly because findChildViewById never returns the root itself; no
      // null check is needed. A root that is not a ConstraintLayout throws ClassCastException
      // here, before the remaining lookups run.
      ConstraintLayout playerLayout = (ConstraintLayout) rootView;

      id = R.id.select_language;
      Spinner selectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguage == null) {
        break missingId;
      }

      id = R.id.select_language2;
      // select_language2 is a separate id from select_language, and both spinners are required;
      // either one missing is enough to fail binding.
      Spinner selectLanguage2 = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguage2 == null) {
        break missingId;
      }

      id = R.id.sub_close;
      ImageButton subClose = ViewBindings.findChildViewById(rootView, id);
      if (subClose == null) {
        break missingId;
      }

      id = R.id.tab_layout_img;
      // TabLayout from the Material Components library; this class only finds it and does not
      // connect it to imgList.
      TabLayout tabLayoutImg = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutImg == null) {
        break missingId;
      }

      id = R.id.tf_subtitle;
      TextView tfSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tfSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_comment_msg;
      TextView tvCommentMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentMsg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_img_list;
      TextView tvImgList = ViewBindings.findChildViewById(rootView, id);
      if (tvImgList == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_playtime;
      TextView tvPlaytime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaytime == null) {
        break missingId;
      }

      id = R.id.tv_send_honey;
      TextView tvSendHoney = ViewBindings.findChildViewById(rootView, id);
      if (tvSendHoney == null) {
        break missingId;
      }

      id = R.id.tv_subs;
      TextView tvSubs = ViewBindings.findChildViewById(rootView, id);
      if (tvSubs == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_sub;
      LinearLayout viewSub = ViewBindings.findChildViewById(rootView, id);
      if (viewSub == null) {
        break missingId;
      }

      // This cast repeats the one made for playerLayout, so the first argument and the
      // playerLayout argument are the same object.
      return new PlayerLayoutBinding((ConstraintLayout) rootView, btnCc, exoFfwd, exoNext, exoPlay,
          exoPrev, exoProgress, exoRepeatToggle, exoRew, imgList, imgListView, ivClose, ivImgList,
          ivPlayList, ivPlayerMenu, ivScroll, playerImgListView, playerLayout, selectLanguage,
          selectLanguage2, subClose, tabLayoutImg, tfSubtitle, tvCommentMsg, tvDesc, tvImgList,
          tvLikeCount, tvNick, tvPlaytime, tvSendHoney, tvSubs, tvTag, tvTime, tvTitle, viewSub);
    }
    // Only a failed lookup reaches this point, with id holding that view's id; getResourceName
    // converts it to a package:type/entry string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
