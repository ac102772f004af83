/*
 * Shows a fixed set of chart pages, each a row with a two-digit number, a heading, a "more" link
 * and a nested list of stories. Binding a page makes or reuses that page's StoryAdapter4 in
 * adapters, indexed by position, and requests stories only while that adapter is empty.
 * loadStories picks the request's filters by position. The reply fills the page's adapter, and
 * notifyItemChanged rebinds the row, which then finds the adapter non-empty and sends no new
 * request. Taps on "more" and on stories go out through the DalvoiceCallback set by
 * setAdaptCallback.
 */
package app.adapter;

import app.api.AppUtils;
import app.api.AppUtils.DalvoiceCallback;
import app.api.ApiClient;
import app.api.CryptoUtil;
import app.api.PrefsHelper;
import app.binding.ItemChartRowBinding;
import app.model.StoryListResponse;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kr.co.rendarix.dalvoice.R;

public final class ChartAdapter extends RecyclerView.Adapter<ChartAdapter.PageHolder> {

    private final Activity activity;
    /**
     * One story adapter per page, indexed by page position. Gaps are filled with null until that
     * page is bound, so the list can be shorter than the page count or hold nulls.
     */
    final ArrayList<StoryAdapter4> adapters;

    /**
     * Handed to each StoryAdapter4 only when setItem creates it, so it must be set before pages
     * bind if their stories are to reach it. The "more" link reads it at click time instead.
     */
    private DalvoiceCallback adaptCallback;
    /**
     * Sent as the request's limit, so each page asks for at most five stories, starting at offset
     * 0.
     */
    private final int pageLimit = 5;

    public ChartAdapter(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        adapters = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        prefsHelper.get(activity, "PREF_ADULT", "n");
        // Always four pages, so only positions 0 to 3 are bound.
        return 4;
    }

    public final void setAdaptCallback(DalvoiceCallback dalvoiceCallback) {
        this.adaptCallback = dalvoiceCallback;
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemChartRowBinding itemChartRowBinding = ItemChartRowBinding.inflate(LayoutInflater.from(
                parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(itemChartRowBinding, "inflate(...)");
        return new PageHolder(itemChartRowBinding);
    }


    public final class PageHolder extends RecyclerView.ViewHolder {

        private final TextView countView;
        private final TextView titleView;
        private final TextView moreView;
        private final RecyclerView chartList;

        public PageHolder(@NotNull ItemChartRowBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            TextView textView = binding.tvTitleCount;
            Intrinsics.checkNotNullExpressionValue(textView, "tvTitleCount");
            this.countView = textView;
            TextView textView2 = binding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvTitle");
            this.titleView = textView2;
            TextView textView3 = binding.tvMore;
            Intrinsics.checkNotNullExpressionValue(textView3, "tvMore");
            this.moreView = textView3;
            RecyclerView recyclerView = binding.chartListView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "chartListView");
            this.chartList = recyclerView;
        }

        /**
         * Builds the query for page i and fetches its first stories asynchronously. The reply
         * handler relies on setItem having already put an adapter at index i.
         */
        private void loadStories(final int i) {
            PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
            prefsHelper.get(activity, "PREF_ADULT", "n");
            final String type;
            String container = "n";
            String sort = "play";
            String period = "play_day";
            String adult = "y";
            // A customer number of 0 or less leaves out the customer_num, time and mac parameters;
            // 0 is the default passed here.
            int customerNum = prefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0);
            String gender = prefsHelper.get(activity, "PREF_ADULT_TYPE", "");

            // Chooses filters by page. For example, page 2 gives sort "new", channel "y", period
            // "all", adult "n" and shop "", while page 3 gives channel "", period "play_week" and
            // shop "all".
            switch (i) {
                case 0:
                    container = "y";
                    sort = "play";
                    period = "play_day";
                    adult = "n";
                    type = "";
                    break;
                case 1:
                    container = "n";
                    adult = "n";
                    type = "";
                    break;
                case 2:
                    sort = "new";
                    container = "y";
                    period = "all";
                    adult = "n";
                    type = "";
                    break;
                case 3:
                    container = "";
                    sort = "play";
                    period = "play_week";
                    adult = "n";
                    type = "all";
                    break;
                case 4:
                    container = "n";
                    sort = "play";
                    period = "play_month";
                    adult = "y";
                    type = "";
                    break;
                default:
                    container = "y";
                    sort = "play";
                    period = "play_day";
                    adult = "n";
                    type = "";
                    break;
            }

            // The local container value is sent as "channel" and type as "shop". The "container"
            // parameter itself is always "android_google".
            final String channel = container;
            final String shop = type;
            final HashMap<String, String> getParams = new HashMap<>();
            if (customerNum > 0) {
                // Signs the customer number and request time
                long time = System.currentTimeMillis();
                // The same time value goes into the encrypted string and the plain "time"
                // parameter, so it is read once and reused for both.
                String encrypted = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=" + customerNum + "&time=" + time + "&");
                getParams.put("customer_num", String.valueOf(customerNum));
                getParams.put("time", String.valueOf(time));
                getParams.put("mac", encrypted);
            }
            getParams.put("sort", sort);
            getParams.put("channel", channel);
            getParams.put("shop", shop);
            getParams.put("adult", adult);
            getParams.put("gender", gender);
            getParams.put("offset", "0");
            getParams.put("limit", String.valueOf(pageLimit));
            getParams.put("country", AppUtils.getLanguage(activity));
            getParams.put("container", "android_google");
            // period travels as its own argument, not in the parameter map.
            Call<StoryListResponse> call = ApiClient.INSTANCE.getApiService().storyLists(
                    period,
                    getParams
            );

            if (call != null) {
                call.enqueue(new Callback<StoryListResponse>() {
                    @Override
                    public void onResponse(Call<StoryListResponse> call, Response<StoryListResponse> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        // A failed HTTP status or an empty body leaves the page as it was. The
                        // page stays empty, so the next bind of this row requests again.
                        if (response.isSuccessful()) {
                            StoryListResponse results = response.body();
                            if (results != null) {
                                StoryAdapter4 adapter2;
                                adapter2 = adapters.get(i);
                                if (adapter2 != null) {
                                    // Clearing first makes a repeated reply replace the page's
                                    // stories instead of appending to them.
                                    adapter2.clear();
                                }
                                adapter2 = adapters.get(i);
                                if (adapter2 != null) {
                                    adapter2.addAll(results.getData());
                                }
                                // Rebinding row i only when stories arrived avoids a loop: an
                                // empty reply would rebind the row, find the adapter still empty
                                // and fetch again.
                                if (adapter2 != null && adapter2.getItemCount() > 0) {
                                    notifyItemChanged(i);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<StoryListResponse> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        // The failure is only logged. The page stays empty until a later bind
                        // retries.
                        t.printStackTrace();
                    }
                });
            }
        }

        /**
         * Asks the host to open the full list for page i, passing pageIndex as text, e.g. "2".
         * With no callback set, the tap does nothing.
         */
        private static final void onMoreClicked(int i, ChartAdapter chartAdapter, View it) {
            Intrinsics.checkNotNullParameter(chartAdapter, "this$0");
            HashMap<String, String> params = new HashMap<>();
            params.put("pageIndex", String.valueOf(i));
            DalvoiceCallback adaptCallback = chartAdapter.adaptCallback;
            if (adaptCallback != null) {
                adaptCallback.dalvoiceCallBack("callback_type_move_chartstorylist", params);
            }
        }

        /**
         * Fills row i: label i+1 padded to two digits (page 0 shows "01"), a title chosen by
         * position, the "more" click, and the nested list with its adapter.
         */
        public final void setItem(int i) {
            TextView textView = this.countView;
            String format = String.format(Locale.US, "%02d", i + 1);
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            textView.setText(format);
            switch (i) {
                case 0:
                    titleView.setText(R.string.story_today_playing_chart);
                    break;
                case 1:
                    titleView.setText(R.string.story_now_welcome);
                    break;
                case 2:
                    titleView.setText(R.string.story_newstory_chart);
                    break;
                case 3:
                    titleView.setText(R.string.story_week_playing_chart);
                    break;
                case 4:
                    titleView.setText(R.string.story_month_playing_chart);
                    break;
                default:
                    titleView.setText(R.string.story_today_playing_chart);
                    break;
            }
            ChartAdapter eventAdapter = ChartAdapter.this;
            moreView.setOnClickListener(view -> onMoreClicked(i, eventAdapter, view));
            chartList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            StoryAdapter4 adapter22;

            // Pads adapters with null up to index i, so pages can bind in any order. For example,
            // binding page 3 first on an empty list adds four nulls and then fills index 3. An
            // existing adapter is reused, so a recycled row shows stories already loaded without a
            // new request.
            if (adapters.size() <= i || adapters.get(i) == null) {
                adapter22 = new StoryAdapter4(activity);
                while (adapters.size() <= i) {
                    adapters.add(null);
                }
                adapters.set(i, adapter22);
                adapter22.setAdaptCallback(adaptCallback);
            } else {
                adapter22 = adapters.get(i);
            }
            chartList.setAdapter(adapter22);

            // Fetches only when this page's adapter has no items. Loaded pages don't refetch on
            // rebind, while a page whose fetch returned nothing tries again.
            if (((adapters.get(i) != null) ? adapters.get(i).getItemCount() : 0) <= 0) {
                loadStories(i);
            }
        }
    }
}
