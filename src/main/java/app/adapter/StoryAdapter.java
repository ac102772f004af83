/*
 * Shows a list of GalleryImage entries as story rows in a RecyclerView and turns taps on each row
 * into callback events or purchase checks. The adapter owns the list, which grows through addAll
 * and empties through clear, each with a matching range notification. onCreateViewHolder inflates
 * an ItemStoryBinding2 and onBindViewHolder hands the position to StoryViewHolder.setItem. setItem
 * loads the images with Glide, sets text and visibility, and attaches click listeners chosen by
 * the state of the image list. The event handlers read the shared callback field when a view is
 * tapped, so a callback set through setAdaptCallback after binding is still used, and a null
 * callback makes them do nothing.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.api.AppUtils;

import app.binding.ItemStoryBinding2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.model.GalleryImage;

public final class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.StoryViewHolder> {

  private final Activity activity;
  /**
   * The only data source for the rows; positions passed to setItem and getItem index into this
   * list.
   */
  private final List<GalleryImage> items = new ArrayList<>();
  /**
   * May stay null; each event handler checks it at click time rather than at bind time.
   */
  private AppUtils.DalvoiceCallback callback;

  /**
   * Inner rather than static so setItem can read the adapter's items list and callback directly;
   * the views are looked up once per holder and reused across binds.
   */
  public final class StoryViewHolder extends RecyclerView.ViewHolder {

    private ImageView profileImage;
    private TextView titleView;
    private ImageView priceIcon;
    private TextView priceView;
    private TextView descView;
    private ImageView creatorIcon;
    private ImageView layerThumbnail;
    private View layerView;
    private TextView layerCountView;

    public StoryViewHolder(@NonNull ItemStoryBinding2 binding) {
      super(binding.getRoot());

      profileImage = binding.ivProfile;
      titleView = binding.tvTitle;
      priceIcon = binding.ivPrice;
      priceView = binding.tvPrice;
      descView = binding.tvDesc;
      creatorIcon = binding.ivCreator;
      layerThumbnail = binding.ivLayerThumbnail;
      layerView = binding.viewLayer;
      layerCountView = binding.tvLayerCount;
    }

    /**
     * Title tap sends a move-gallery event whose map holds only gallery_num as a string, e.g. a
     * gallery number of 42 becomes "42". Returns early when no callback is set.
     */
    private static void openGallery(final StoryAdapter adapter, final GalleryImage data, final View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(data, "$data");
      if (adapter.callback == null) {
        return;
      }
      final HashMap map = new HashMap<String, String>();
      map.put("gallery_num", String.valueOf(data.getGallery_num()));
      final AppUtils.DalvoiceCallback callBack = adapter.callback;
      if (callBack != null) {
        callBack.dalvoiceCallBack("callback_type_move_gallery", map);
      }
    }

    private static void openProfile(final StoryAdapter adapter, final GalleryImage data, final View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(data, "$data");
      if (adapter.callback == null) {
        return;
      }
      final HashMap map = new HashMap<String, String>();
      map.put("customer_num", String.valueOf(data.getCustomer_num()));
      // The view key is only added for a positive gallery number, so a value of 0 or below sends
      // customer_num and channel_type alone.
      if (data.getGallery_num() > 0) {
        map.put("view", "gallery");
      }
      map.put("channel_type", data.getChannel_type());
      final AppUtils.DalvoiceCallback callBack = adapter.callback;
      if (callBack != null) {
        callBack.dalvoiceCallBack("callback_type_move_profile", map);
      }
    }

    /**
     * Thumbnail tap in the price state; the two methods below do the same for the layer view and
     * the count. Each passes the current callback, which may be null, on to the purchase check.
     */
    private static void buyFromThumbnail(final StoryAdapter adapter, final GalleryImage data, final View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(data, "$data");
      AppUtils.galleryBuyCheck(adapter.activity, data.getGallery_num(), adapter.callback);
    }

    private static void buyFromLayer(final StoryAdapter adapter, final GalleryImage data, final View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(data, "$data");
      AppUtils.galleryBuyCheck(adapter.activity, data.getGallery_num(), adapter.callback);
    }

    private static void buyFromCount(final StoryAdapter adapter, final GalleryImage data, final View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(data, "$data");
      AppUtils.galleryBuyCheck(adapter.activity, data.getGallery_num(), adapter.callback);
    }

    /**
     * Each of these three forwards to reportImageView, differing only in which view was tapped.
     */
    private static void viewImageFromProfile(final StoryViewHolder adapter, final GalleryImage data, final View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(data, "$data");
      adapter.reportImageView(data);
    }

    private static void viewImageFromLayer(final StoryViewHolder adapter, final GalleryImage data, final View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(data, "$data");
      adapter.reportImageView(data);
    }

    private static void viewImageFromCount(final StoryViewHolder adapter, final GalleryImage data, final View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(data, "$data");
      adapter.reportImageView(data);
    }

    /**
     * Builds the image event map. The URL under img_src prefers a non-empty thumbnail, then
     * img_src, then an empty string, so the key is always present. With a non-empty image list,
     * the list is serialized to JSON with Gson and sent with view_type and gallery_num as a
     * view-image event. Otherwise only img_src goes out as a story-image event, which is also the
     * path for a null list.
     */
    private final void reportImageView(GalleryImage data) {
      if (callback == null) {
        return;
      }
      HashMap map = new HashMap<String, String>();
      CharSequence imgSrc = data.getImg_src();
      if (imgSrc == null) {
        imgSrc = "";
      }
      CharSequence thumbnailSrc = data.getThumbnail_src();
      if (thumbnailSrc != null && thumbnailSrc.length() > 0) {
        imgSrc = thumbnailSrc;
      }
      map.put("img_src", imgSrc);

      Collection imageList = data.getImage_list();
      if (imageList != null && !imageList.isEmpty()) {
        map.put("image_list", new Gson().toJson(data.getImage_list()));
        map.put("view_type", data.getView_type());
        map.put("gallery_num", String.valueOf(data.getGallery_num()));

        if (callback != null) {
          callback.dalvoiceCallBack("callback_type_view_image_view", map);
        }
      } else {
        if (callback != null) {
          callback.dalvoiceCallBack("callback_type_view_story_image", map);
        }
      }
    }

    /**
     * position must be a valid index into items, since get is called without the range check that
     * getItem uses.
     */
    public final void setItem(int position) {
      GalleryImage data = items.get(position);
      String displayImageUrl = data.getImg_src();
      String thumbnailUrl = data.getThumbnail_src();
      // Same thumbnail-over-img_src choice as reportImageView, e.g. img_src "a" and thumbnail "b"
      // loads "b", while an empty thumbnail keeps "a".
      if (thumbnailUrl != null && thumbnailUrl.length() > 0) {
        displayImageUrl = thumbnailUrl;
      }

      // 2131231658 is the placeholder drawable
      Glide.with(itemView.getContext())
          .load(displayImageUrl)
          .apply(new RequestOptions().placeholder(2131231658).error(2131231658))
          .apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(itemView.getContext(), 3.3f))))
          .into(profileImage);

      // Layer views appear only for a positive content length; at 0 or below all three are hidden.
      // Both branches set visibility because recycled holders keep the state of their previous
      // row.
      int contentLength = data.getContent_length();
      if (contentLength > 0) {
        if (data.getImage_list() == null || data.getImage_list().isEmpty() || (data.getImage_list() != null && data.getImage_list().size() <= 0)) {
        } else {
          // The layer thumbnail uses the first image list entry's thumbnail when it is non-empty;
          // otherwise it falls back to the same URL the main image used.
          boolean hasFirstThumbnail = data.getImage_list() != null && (data.getImage_list().get(0) != null)
              && data.getImage_list().get(0).getThumbnail_src() != null
              && data.getImage_list().get(0).getThumbnail_src().length() > 0;
          if (data.getImage_list() != null && hasFirstThumbnail) {
            displayImageUrl = data.getImage_list().get(0) != null ? data.getImage_list().get(0).getThumbnail_src() : null;
          }
        }

        // The corner radius here is 6.7 dp against 3.3 dp for the main image, each converted to
        // pixels for the current context.
        Glide.with(itemView.getContext())
            .load(displayImageUrl)
            .apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(itemView.getContext(), 6.7f))))
            .apply(new RequestOptions().placeholder(2131231658).error(2131231658))
            .into(layerThumbnail);

        layerThumbnail.setVisibility(View.VISIBLE);
        layerView.setVisibility(View.VISIBLE);
        layerCountView.setVisibility(View.VISIBLE);
        // The count text comes from content_length, not from the image list size, so the two can
        // differ.
        layerCountView.setText(String.valueOf(data.getContent_length()));

      } else {
        layerThumbnail.setVisibility(View.GONE);
        layerView.setVisibility(View.GONE);
        layerCountView.setVisibility(View.GONE);
      }

      // Listeners are reassigned on every bind so a recycled holder never fires with the data of
      // the row it showed before.
      titleView.setText(data.getStory_title());
      titleView.setOnClickListener(view -> openGallery(StoryAdapter.this, data, view));
      descView.setText(data.getChannel_name());
      descView.setOnClickListener(view -> openProfile(StoryAdapter.this, data, view));
      // Only the exact string "y" shows the creator icon; any other value, including null, hides
      // it.
      if (Intrinsics.areEqual(data.isCreator(), "y")) {
        creatorIcon.setVisibility(View.VISIBLE);
      } else {
        creatorIcon.setVisibility(View.GONE);
      }

      // An empty (non-null) image list shows the price and routes clicks to the purchase check
      boolean imageListEmpty = data.getImage_list() != null && data.getImage_list().isEmpty();
      // A null image list is not treated as empty here. It falls to the else branch, and its taps
      // report a story image instead of starting a purchase check.
      if (imageListEmpty) {
        priceIcon.setVisibility(View.VISIBLE);
        priceView.setVisibility(View.VISIBLE);
        priceView.setText(String.valueOf(data.getSale_price()));

        profileImage.setOnClickListener(view -> buyFromThumbnail(StoryAdapter.this, data, view));
        layerView.setOnClickListener(view -> buyFromLayer(StoryAdapter.this, data, view));
        layerCountView.setOnClickListener(view -> buyFromCount(StoryAdapter.this, data, view));
      } else {
        priceIcon.setVisibility(View.GONE);
        priceView.setVisibility(View.GONE);

        // These lambdas capture the holder rather than the adapter because reportImageView is a
        // holder method.
        profileImage.setOnClickListener(view -> viewImageFromProfile(StoryViewHolder.this, data, view));
        layerView.setOnClickListener(view -> viewImageFromLayer(StoryViewHolder.this, data, view));
        layerCountView.setOnClickListener(view -> viewImageFromCount(StoryViewHolder.this, data, view));
      }
    }
  }

  public StoryAdapter(@NonNull final Activity activity) {
    this.activity = activity;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public StoryViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
    // attachToRoot is false because the RecyclerView attaches the row itself; the parent is still
    // passed so layout parameters come from it.
    final ItemStoryBinding2 binding = ItemStoryBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);

    return new StoryViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull final StoryViewHolder holder, int position) {
    holder.setItem(position);
  }

  /**
   * A null list is ignored with no notification. Otherwise the new entries go after the existing
   * ones, so with 5 items and 3 added the insert is reported at start 5 with count 3.
   */
  public final void addAll(@Nullable final List<? extends GalleryImage> items) {
    final int start = this.items.size();
    if (items != null) {
      this.items.addAll(items);
      notifyItemRangeInserted(start, items.size());
    }
  }

  /**
   * The size is read before clearing so the removal notice covers every former row; an already
   * empty list reports a range of 0.
   */
  public final void clear() {
    final int size = this.items.size();
    this.items.clear();
    notifyItemRangeRemoved(0, size);
  }

  /**
   * Only notifies; the row is rebound from whatever entry now sits at that position.
   */
  public final void updateItem(int position) {
    notifyItemChanged(position);
  }

  /**
   * Takes effect for rows already bound, since the handlers read the field when tapped.
   */
  public final void setAdaptCallback(@Nullable final AppUtils.DalvoiceCallback callback) {
    this.callback = callback;
  }

  /**
   * Returns null instead of throwing for out-of-range positions, e.g. -1 or, with 3 items, 3.
   */
  @Nullable
  public final GalleryImage getItem(int position) {
    return (position > -1 && position < this.items.size()) ? this.items.get(position) : null;
  }

}
