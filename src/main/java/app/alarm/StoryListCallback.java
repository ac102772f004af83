/*
 * Handles the reply to one page request made by StoryShopFragment.loadStories, writing straight
 * into that fragment's package-visible fields. A successful body fills the fragment's adapter,
 * then sets loadedCount from the adapter size and totalCount from the body. Every outcome,
 * including failure, clears the fragment's loading flag so the next page can be requested.
 */
package app.alarm;

import java.util.List;

import app.adapter.StoryAdapter3;
import app.model.StoryItem;
import app.model.StoryListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StoryListCallback implements Callback<StoryListResponse> {
   /**
    * Offset the page was requested at; zero marks a fresh first page.
    */
   final int offset;
   final StoryShopFragment fragment;

   StoryListCallback(int offset, StoryShopFragment fragment) {
      this.offset = offset;
      this.fragment = fragment;
   }

   @Override
   public void onFailure(Call<StoryListResponse> call, Throwable t) {
      t.printStackTrace();
      this.fragment.loading = false;
   }

   @Override
   public void onResponse(Call<StoryListResponse> call, Response<StoryListResponse> response) {
      if (response.isSuccessful()) {
         StoryListResponse body = response.body();
         if (body != null) {
            // A first page replaces the list rather than appending to it, as after refresh.
            if (this.offset == 0) {
               StoryAdapter3 clearedAdapter = this.fragment.adapter;
               if (clearedAdapter != null) {
                  clearedAdapter.clear();
               }
            }

            List<StoryItem> data = body.getData();
            if (data != null) {
               StoryAdapter3 filledAdapter = this.fragment.adapter;
               if (filledAdapter != null) {
                  filledAdapter.addAll(data);
               }
            }

            StoryShopFragment target = this.fragment;
            StoryAdapter3 storyAdapter = target.adapter;
            int itemCount;
            if (storyAdapter != null) {
               itemCount = storyAdapter.getItemCount();
            } else {
               itemCount = 0;
            }

            // Counted from the adapter, so it becomes the next request's offset.
            target.loadedCount = itemCount;
            this.fragment.totalCount = body.getTotalCount();
         }
      }

      this.fragment.loading = false;
   }
}
