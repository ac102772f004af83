// Stand-in for the app's server: the lists the app's list screens ask for (board posts, free-charge ads,
// blocked users, channels with galleries) and adding a story to a playlist group, from the in-memory Store.
package stubs.server;

import stubs.server.Store.Row;
import stubs.server.StubServer.Handler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ListsApi {
    private ListsApi() { }

    static void add(Api a, Store st, Map<String, Handler> h) {
        h.put("boardLists", r -> {
            List<Row> l = st.where("boards", b -> r.get("type").isEmpty() || b.s("type").equals(r.get("type")));
            l.sort(Api.newest("board_num"));
            return a.page(l, r);
        });
        h.put("adPlaceLists", r -> {
            List<Row> out = new ArrayList<>();
            for (Row ad : st.all("ads")) {
                Row done = st.first("ad_answers", x -> x.i("ad_num") == ad.i("ad_num") && x.i("customer_num") == a.me(r));
                out.add(new Row().with("ad_num", ad.i("ad_num")).with("ad_title", ad.s("ad_title"))
                        .with("pay_price", ad.i("point")).with("search_word", ad.s("search_word"))
                        .with("search_url", st.server.url(ad.s("search_url"))).with("check_url", st.server.url(ad.s("search_url")))
                        .with("ad_history_num", done == null ? 0 : done.i("ad_answer_num")));
            }
            return a.page(out, r);
        });
        Handler follows = h.get("userFollowList");
        h.put("userFollowList", r -> {
            if (!r.segment.startsWith("block")) return follows.handle(r);
            List<Row> out = new ArrayList<>();
            for (Row b : st.where("blocks", b -> b.i("owner") == a.me(r)))
                if (st.user(b.i("target")) != null) out.add(st.channelItem(st.user(b.i("target")), a.me(r)));
            return a.page(out, r);
        });
        // type "gallery": the creators' channels that hold a gallery post, followed ones with following=y.
        Handler channels = h.get("storyChannelLists");
        h.put("storyChannelLists", r -> {
            if (!r.get("type").equals("gallery")) return channels.handle(r);
            List<Row> out = new ArrayList<>();
            for (Row u : st.where("users", u -> !u.yes("signed_out") && !st.blocks(a.me(r), u.i("customer_num"))
                    && (!r.get("following").equals("y") || st.follows(a.me(r), u.i("customer_num"))))) {
                Row o = st.channelItem(u, a.me(r));
                if (!o.list("gallery").isEmpty()) out.add(o);
            }
            return a.page(out, r);
        });
        h.put("playlistAdd", r -> {
            Row g = st.find("groups", "playlist_group_num", r.num("playlist_group_num"));
            if (a.meRow(r) == null || g == null || g.i("customer_num") != a.me(r)) return Api.fail("No such playlist.");
            if (st.find("stories", "story_num", r.num("story_num")) == null) return Api.fail("No such story.");
            if (st.first("playlists", p -> p.i("playlist_group_num") == g.i("playlist_group_num") && p.i("story_num") == r.num("story_num")) != null)
                return Api.fail("The story is already in this playlist.");
            int order = st.where("playlists", p -> p.i("playlist_group_num") == g.i("playlist_group_num")).stream()
                    .map(p -> p.i("order")).max(Comparator.naturalOrder()).orElse(0) + 1;
            st.insert("playlists", "playlist_num", new Row().with("customer_num", a.me(r)).with("playlist_group_num", g.i("playlist_group_num"))
                    .with("story_num", r.num("story_num")).with("order", order));
            return Api.ok("Added to " + g.s("group_name") + ".");
        });
    }
}
