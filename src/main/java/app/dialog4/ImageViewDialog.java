/*
 * Shows a full-screen dialog for browsing a set of images, either as a horizontal pager with a
 * thumbnail strip and an "n/total" label, or as a vertical scrolling list when the view type is
 * "webtoon". onCreate builds one ordered list of image URLs, gives that same list to three
 * adapters, and wires all three to a single callback object. That callback toggles the strip and
 * label, moves the pager to a position an adapter reports along with the widths used for centring,
 * and passes any other key on to the static global callback if one is set. The page transformer
 * keeps the label, the strip's scroll offset and the strip's highlighted item in step with the
 * pager. setViewType must be called before the dialog is first shown, because onCreate reads the
 * view type only then.
 */
package app.dialog4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.PhotoAdapter2;
import app.adapter.ThumbnailAdapter;
import app.adapter.ThumbnailAdapter2;

import app.api.AppUtils;

import app.binding.DialogImageViewBinding;

import app.story.StoryImage;
import kr.co.rendarix.dalvoice.R;

public final class ImageViewDialog extends Dialog {
   /**
    * Holder for static members; it has no members of its own apart from its constructors.
    */
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   /**
    * Static, so it is shared by every instance of the dialog. The instance callback forwards to it
    * any key that it does not handle itself, but only while this field is non-null.
    */
   private static AppUtils.DalvoiceCallback globalCallback;
   private final Activity activity;
   /**
    * Assigned only in onCreate; every read before that throws
    * UninitializedPropertyAccessException, so setPosition and the callback must not run before the
    * dialog is shown.
    */
   private DialogImageViewBinding binding;
   /**
    * Ordered list of the URLs being shown; its indices are the positions used by the pager, the
    * vertical list and the strip alike.
    */
   private ArrayList<String> imageUrls;
   /**
    * Starts false, which matches the strip being hidden once the opening fade ends; the callback
    * flips it each time it toggles the strip.
    */
   private boolean fullListVisible;
   /**
    * Both this width and itemWidth stay 0 until a "callback_get_position" message arrives, so
    * until then the strip is scrolled with a centring offset of 0.
    */
   private int screenWidth;
   private int itemWidth;
   private final StoryImage[] images;
   private final String firstImage;
   /**
    * Defaults to the empty string, which selects the horizontal pager layout; only the exact value
    * "webtoon" selects the vertical list.
    */
   private String viewType;
   private ThumbnailAdapter2 verticalListAdapter;
   private PhotoAdapter2 pagerAdapter;
   private ThumbnailAdapter fullListAdapter;
   /**
    * One object shared by all three adapters; a message from any of them ends up in this callback.
    */
   private final AppUtils.DalvoiceCallback callback;

   /**
    * Only stores its arguments; no views exist yet, because binding and the adapters are created
    * in onCreate. firstImage may be null, in which case onCreate adds no leading entry for it.
    */
   public ImageViewDialog(Activity activity, StoryImage[] images, String firstImage) {
      super(activity);
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(images, "imgSrc");
      this.activity = activity;
      this.images = images;
      this.firstImage = firstImage;
      this.imageUrls = new ArrayList();
      this.viewType = "";
      this.callback = (AppUtils.DalvoiceCallback)(new AppUtils.DalvoiceCallback() {
         public void dalvoiceCallBack(String key, HashMap data) {
            // A null key is ignored completely, so it is never forwarded to the global callback.
            if (key != null) {
               DialogImageViewBinding currentBinding;
               // A "callback_view_imglist" message shows the strip and label if they are hidden
               // and hides them if they are shown.
               if (Intrinsics.areEqual(key, "callback_view_imglist")) {
                  currentBinding = ImageViewDialog.this.binding;
                  if (currentBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     currentBinding = null;
                  }

                  // Stops any fade still running on the strip and the label before their
                  // visibility is set directly.
                  currentBinding.imgFullListView.clearAnimation();
                  currentBinding = ImageViewDialog.this.binding;
                  if (currentBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     currentBinding = null;
                  }

                  currentBinding.tvPosion.clearAnimation();
                  // toggle the thumbnail strip and position label
                  if (!ImageViewDialog.this.fullListVisible) {
                     currentBinding = ImageViewDialog.this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding = null;
                     }

                     currentBinding.imgFullListView.setVisibility(View.VISIBLE);
                     currentBinding = ImageViewDialog.this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding = null;
                     }

                     currentBinding.tvPosion.setVisibility(View.VISIBLE);
                     ImageViewDialog.this.fullListVisible = true;
                  } else {
                     currentBinding = ImageViewDialog.this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding = null;
                     }

                     currentBinding.imgFullListView.setVisibility(View.GONE);
                     currentBinding = ImageViewDialog.this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding = null;
                     }

                     currentBinding.tvPosion.setVisibility(View.GONE);
                     ImageViewDialog.this.fullListVisible = false;
                  }
               } else {
                  int pos;
                  // An adapter reports its tapped position and the measured widths as strings in
                  // the map; if the map is null, the message is dropped.
                  if (Intrinsics.areEqual(key, "callback_get_position")) {
                     if (data != null) {
                        AppUtils appUtil = AppUtils.INSTANCE;
                        // The widths are saved before setPosition runs, so the page transformer
                        // that fires when the pager moves already centres the strip with the new
                        // values.
                        pos = appUtil.stringToInt((String)data.get("position"));
                        ImageViewDialog.this.itemWidth = appUtil.stringToInt((String)data.get("itemWidth"));
                        ImageViewDialog.this.screenWidth = appUtil.stringToInt((String)data.get("screenWidth"));
                        ImageViewDialog.this.setPosition(pos);
                     }
                  } else if (ImageViewDialog.globalCallback != null) {
                     AppUtils.DalvoiceCallback forwardCallback = ImageViewDialog.globalCallback;
                     if (forwardCallback != null) {
                        forwardCallback.dalvoiceCallBack(key, data);
                     }
                  }
               }
            }

         }
      });
   }

   /**
    * Must run after the adapters exist, which onCreate ensures. Every adapter gets the same list,
    * so index i means the same image in the pager, the vertical list and the strip.
    */
   private final void setupAdapters() {
      PhotoAdapter2 pager = this.pagerAdapter;
      if (pager != null) {
         pager.addAll(this.imageUrls);
      }

      ThumbnailAdapter2 verticalList = this.verticalListAdapter;
      if (verticalList != null) {
         verticalList.addAll(this.imageUrls);
      }

      ThumbnailAdapter fullList = this.fullListAdapter;
      if (fullList != null) {
         fullList.addAll(this.imageUrls);
      }

      DialogImageViewBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Only the vertical list gets this adapter; it is the view shown in "webtoon" mode.
      currentBinding.imgListView.setAdapter(this.verticalListAdapter);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Keeps one page on each side of the current page in memory.
      currentBinding.imgList.setOffscreenPageLimit(1);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.imgList.setAdapter(this.pagerAdapter);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.imgFullListView.setAdapter(this.fullListAdapter);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // The transformer is called for each attached page on each scroll step, so the label and
      // strip updates below can run many times per swipe.
      currentBinding.imgList.setPageTransformer((view, position) -> transformPage(this, view, position));
   }

   /**
    * Ignores the page view and the offset it receives, and reads the pager's current item instead.
    * Each call therefore gives the same result until the current item changes.
    */
   private static final void transformPage(ImageViewDialog dialog, View view, float position) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
      DialogImageViewBinding currentBinding = dialog.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      TextView positionText = currentBinding.tvPosion;
      DialogImageViewBinding pagerBinding = dialog.binding;
      if (pagerBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         pagerBinding = null;
      }

      // Turns the zero-based current item into a one-based label; for item 2 of 5 URLs, it shows
      // "3/5".
      positionText.setText(pagerBinding.imgList.getCurrentItem() + 1 + "/" + dialog.imageUrls.size());
      currentBinding = dialog.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // The strip is only scrolled if its layout manager is a LinearLayoutManager; onCreate always
      // sets one.
      RecyclerView.LayoutManager layoutManager = currentBinding.imgFullListView.getLayoutManager();
      LinearLayoutManager linearLayoutManager;
      if (layoutManager instanceof LinearLayoutManager) {
         linearLayoutManager = (LinearLayoutManager)layoutManager;
      } else {
         linearLayoutManager = null;
      }

      // offset that centres the current thumbnail on screen
      int centerOffset = dialog.screenWidth / 2 - dialog.itemWidth / 2;
      // Scrolls the current thumbnail so that its left edge sits at half the screen minus half an
      // item, which centres it. With screenWidth 1080 and itemWidth 200, the offset is 540 - 100 =
      // 440. Integer division drops odd halves, so an itemWidth of 201 also gives 100.
      if (linearLayoutManager != null) {
         DialogImageViewBinding scrollBinding = dialog.binding;
         if (scrollBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollBinding = null;
         }

         linearLayoutManager.scrollToPositionWithOffset(scrollBinding.imgList.getCurrentItem(), centerOffset);
      }

      // The strip adapter is told which index to highlight, and then the full refresh redraws all
      // thumbnails so the old highlight is cleared as well.
      ThumbnailAdapter fullList = dialog.fullListAdapter;
      if (fullList != null) {
         DialogImageViewBinding itemBinding = dialog.binding;
         if (itemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemBinding = null;
         }

         fullList.setCurrentItem(itemBinding.imgList.getCurrentItem());
      }

      RecyclerView.Adapter adapter = dialog.fullListAdapter;
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }

   }

   /**
    * Used as the close button's click handler; the view argument is not used.
    */
   private static final void dismissDialog(ImageViewDialog dialog, View v) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      dialog.dismiss();
   }

   public final String getViewType() {
      return this.viewType;
   }

   /**
    * Inflates the layout, fills imageUrls, creates and wires the adapters, picks the layout for
    * the current viewType, and then fades out the overlay controls once.
    */
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.requestWindowFeature(1);
      DialogImageViewBinding currentBinding = DialogImageViewBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(currentBinding, "inflate(...)");
      this.binding = currentBinding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      this.setContentView(currentBinding.getRoot());
      if (this.getWindow() != null) {
         Window window = this.getWindow();
         if (window != null) {
            window.setLayout(-1, -1);
         }

         window = this.getWindow();
         if (window != null) {
            window.addFlags(8192);
         }

         window = this.getWindow();
         if (window != null) {
            window.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
         }
      }

      // Clears adapters left from any earlier creation before they are replaced below, and clears
      // the URL list so it is not filled twice.
      PhotoAdapter2 pager = this.pagerAdapter;
      if (pager != null) {
         pager.clear();
      }

      ThumbnailAdapter2 verticalList = this.verticalListAdapter;
      if (verticalList != null) {
         verticalList.clear();
      }

      ThumbnailAdapter fullList = this.fullListAdapter;
      if (fullList != null) {
         fullList.clear();
      }

      this.imageUrls.clear();
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.ivClose.setOnClickListener((v) -> {
         dismissDialog(this, v);
      });
      // A first image that is non-null and non-empty is placed at index 0, ahead of every story
      // image. With firstImage set and 3 images, there are 4 URLs and the label starts at "1/4".
      if (this.firstImage != null && !Intrinsics.areEqual(this.firstImage, "")) {
         this.imageUrls.add(this.firstImage);
      }

      StoryImage[] storyImages = this.images;
      int index = 0;

      for(int count = storyImages.length; index < count; ++index) {
         StoryImage item = storyImages[index];
         // Only the thumbnail source of each image is used. String.valueOf turns a null thumbnail
         // into the text "null" rather than skipping it, so the count stays equal to the number of
         // images.
         this.imageUrls.add(String.valueOf(item.getThumbnail_src()));
      }

      // New adapters are created on each onCreate, and all three get the same shared callback.
      this.verticalListAdapter = new ThumbnailAdapter2();
      this.verticalListAdapter.setAdaptCallback(this.callback);
      this.pagerAdapter = new PhotoAdapter2();
      this.pagerAdapter.setAdaptCallback(this.callback);
      this.fullListAdapter = new ThumbnailAdapter(this.activity);
      this.fullListAdapter.setAdaptCallback(this.callback);
      LinearLayoutManager linearManager;
      // Webtoon mode shows a vertical list, hides the pager and the strip, and uses a different
      // scroll icon.
      if (Intrinsics.areEqual(this.viewType, "webtoon")) {
         linearManager = new LinearLayoutManager(this.getContext(), 1, false);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.imgListView.setLayoutManager((RecyclerView.LayoutManager)linearManager);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.imgListView.setVisibility(View.VISIBLE);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.imgList.setVisibility(View.GONE);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.imgFullListView.setVisibility(View.GONE);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.ivScroll.setImageResource(2131231719);
      } else {
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         // Otherwise the pager pages horizontally, and both the pager and the strip start visible.
         currentBinding.imgList.setOrientation(0);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.imgListView.setVisibility(View.GONE);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.imgList.setVisibility(View.VISIBLE);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.imgFullListView.setVisibility(View.VISIBLE);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.ivScroll.setImageResource(2131231718);
      }

      // The strip is laid out horizontally in both modes, even though it starts hidden in webtoon
      // mode.
      linearManager = new LinearLayoutManager(this.getContext(), 0, false);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.imgFullListView.setLayoutManager((RecyclerView.LayoutManager)linearManager);
      // Runs only after the adapters and the strip's layout manager have been set, because it
      // fills the adapters and attaches them to the views.
      this.setupAdapters();
      // The same Animation instance is started on three views, and one listener hides all three
      // once it ends.
      Animation fadeAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.anim_view_scroll);
      Animation.AnimationListener hideListener = (Animation.AnimationListener)(new Animation.AnimationListener() {
         public void onAnimationStart(Animation animation) {
            Intrinsics.checkNotNullParameter(animation, "animation");
         }

         // Hides the strip, the label and the scroll icon after the fade, leaving them in the
         // state that fullListVisible = false describes.
         public void onAnimationEnd(Animation animation) {
            Intrinsics.checkNotNullParameter(animation, "animation");
            DialogImageViewBinding endBinding = ImageViewDialog.this.binding;
            if (endBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               endBinding = null;
            }

            endBinding.imgFullListView.setVisibility(View.GONE);
            endBinding = ImageViewDialog.this.binding;
            if (endBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               endBinding = null;
            }

            endBinding.tvPosion.setVisibility(View.GONE);
            endBinding = ImageViewDialog.this.binding;
            if (endBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               endBinding = null;
            }

            endBinding.ivScroll.setVisibility(View.GONE);
         }

         public void onAnimationRepeat(Animation animation) {
            Intrinsics.checkNotNullParameter(animation, "animation");
         }
      });
      // The listener is attached only if the animation loaded; startAnimation below is still
      // passed whatever value was returned.
      if (fadeAnimation != null) {
         fadeAnimation.setAnimationListener(hideListener);
      }

      DialogImageViewBinding animBinding = this.binding;
      if (animBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         animBinding = null;
      }

      animBinding.imgFullListView.startAnimation(fadeAnimation);
      animBinding = this.binding;
      if (animBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         animBinding = null;
      }

      animBinding.tvPosion.startAnimation(fadeAnimation);
      animBinding = this.binding;
      if (animBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         animBinding = null;
      }

      animBinding.ivScroll.startAnimation(fadeAnimation);
   }

   /**
    * Any touch that reaches the dialog itself closes it; returning false reports the event as not
    * consumed.
    */
   public boolean onTouchEvent(MotionEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      this.dismiss();
      return false;
   }

   /**
    * Moves the pager to the given index. This triggers the page transformer, which updates the
    * label and the strip. It throws if called before onCreate has set binding.
    */
   public final void setPosition(int position) {
      DialogImageViewBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.imgList.setCurrentItem(position);
   }

   /**
    * Takes effect only if called before onCreate runs, since the layout choice is made there.
    */
   public final void setViewType(String viewType) {
      Intrinsics.checkNotNullParameter(viewType, "<set-?>");
      this.viewType = viewType;
   }

   /**
    * Declares no methods or fields, only a private constructor and one that takes the marker
    * argument.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
