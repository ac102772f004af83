// Stand-in for the app's server: its in-memory state, seeded from stubs/server/seed.json, and the
// views that turn stored rows into the JSON shapes the app's model classes read.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
    /** One stored row: field name to value (String, Number, List, Map). */
    static final class Row extends LinkedHashMap<String, Object> {
        Row() { }
        Row(Map<String, Object> m) { super(m); }
        Row with(String k, Object v) { put(k, v); return this; }
        int i(String k) { Object v = get(k); return v instanceof Number ? ((Number) v).intValue() : StubServer.num((String) v); }
        String s(String k) { Object v = get(k); return v == null ? "" : v instanceof Number ? String.valueOf(((Number) v).longValue()) : v.toString(); }
        boolean yes(String k) { return "y".equals(get(k)); }
        @SuppressWarnings("unchecked") List<Object> list(String k) {
            Object v = get(k);
            if (!(v instanceof List)) { v = new ArrayList<>(); put(k, v); }
            return (List<Object>) v;
        }
    }

    final Map<String, List<Row>> t = new HashMap<>();
    final Row settings;
    final Map<String, StubServer.Part> uploads = new HashMap<>();
    final StubServer server;

    static String seedPath() {
        String p = System.getProperty("stubs.server.seed");
        if (p != null) return p;
        for (Path dir = Path.of("").toAbsolutePath(); dir != null; dir = dir.getParent())
            if (Files.exists(dir.resolve("stubs/server/seed.json"))) return dir.resolve("stubs/server/seed.json").toString();
        return "stubs/server/seed.json";
    }

    Store(String seedFile, StubServer server) {
        this.server = server;
        JsonObject seed;
        try {
            seed = StubServer.GSON.fromJson(Files.readString(Path.of(seedFile)), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("seed file " + seedFile, e);
        }
        Row set = new Row();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray())
                t.put(e.getKey(), StubServer.GSON.fromJson(e.getValue(), new TypeToken<List<Row>>() { }.getType()));
            else set.put(e.getKey(), StubServer.GSON.fromJson(e.getValue(), e.getValue().isJsonObject() ? Row.class : Object.class));
        }
        settings = set;
    }

    // ---------------------------------------------------------------- tables

    List<Row> all(String table) { return t.computeIfAbsent(table, k -> new ArrayList<>()); }

    List<Row> where(String table, Predicate<Row> p) { return all(table).stream().filter(p).collect(Collectors.toList()); }

    Row find(String table, String key, int v) {
        for (Row r : all(table)) if (r.i(key) == v) return r;
        return null;
    }

    Row first(String table, Predicate<Row> p) {
        for (Row r : all(table)) if (p.test(r)) return r;
        return null;
    }

    /** Adds a row with the next number in idKey and today's date in dateKey (when given). */
    Row insert(String table, String idKey, Row r) {
        int max = 0;
        for (Row o : all(table)) max = Math.max(max, o.i(idKey));
        r.put(idKey, max + 1);
        if (!r.containsKey("regist_date")) r.put("regist_date", now());
        all(table).add(r);
        return r;
    }

    Row setting(String name) { Object o = settings.get(name); return o instanceof Row ? (Row) o : new Row(); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String today() { return now().substring(0, 10); }

    /** "mm:ss" or "hh:mm:ss" or plain seconds to seconds. */
    static int seconds(String playtime) {
        int total = 0;
        for (String p : playtime.split(":")) try { total = total * 60 + Integer.parseInt(p.trim()); } catch (NumberFormatException e) { return 2; }
        return total;
    }

    /** Stores an uploaded file and returns its relative path. */
    String keep(StubServer.Part f) {
        String name = (uploads.size() + 1) + "_" + f.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, f);
        return "files/up/" + name;
    }

    // ---------------------------------------------------------------- users

    Row user(int num) { Row u = find("users", "customer_num", num); return u == null || u.yes("signed_out") ? null : u; }

    boolean follows(int owner, int target) { return first("follows", f -> f.i("owner") == owner && f.i("target") == target) != null; }

    boolean blocks(int owner, int target) { return first("blocks", f -> f.i("owner") == owner && f.i("target") == target) != null; }

    int followers(int num) { return where("follows", f -> f.i("target") == num).size(); }

    String yn(boolean b) { return b ? "y" : "n"; }

    String img(Row u) { return server.url(u == null ? "" : u.s("img_src")); }

    /** Author fields shared by stories, galleries, comments and channel items. */
    void author(Row out, Row u) {
        out.put("customer_num", u == null ? 0 : u.i("customer_num"));
        out.put("nickname", u == null ? "" : u.s("nickname"));
        out.put("nick", u == null ? "" : u.s("nickname"));
        out.put("channel_name", u == null ? "" : u.s("channel_name"));
        out.put("channel_type", u == null ? "" : u.s("channel_type"));
        out.put("img_src", img(u));
        out.put("isCreator", u == null ? "n" : yn(u.yes("creator")));
        out.put("profile_info", u == null ? "" : u.s("profile_info"));
    }

    /** UserStateResponse: the user's own account. */
    Row state(Row u, String msg) {
        Row o = new Row().with("result", true).with("msg", msg);
        author(o, u);
        for (String k : new String[]{"cash", "point", "story_channel_num"}) o.put(k, u.i(k));
        for (String k : new String[]{"adult", "token", "first_charge_event_target", "gender", "birthday", "user_email"}) o.put(k, u.s(k));
        o.put("follower_count", followers(u.i("customer_num")));
        o.put("following_count", where("follows", f -> f.i("owner") == u.i("customer_num")).size());
        return o;
    }

    /** ChannelItem / ChannelItem2 / ChannelItem3 / FollowListItemData. */
    Row channelItem(Row u, int me) {
        Row o = new Row();
        author(o, u);
        int num = u.i("customer_num");
        Row ch = find("channels", "customer_num", num);
        o.put("story_channel_num", u.i("story_channel_num"));
        o.put("regist_date", u.s("regist_date"));
        o.put("thumbnail_src", server.url(ch == null ? u.s("img_src") : ch.s("thumbnail_src")));
        o.put("follower_count", followers(num));
        o.put("is_following", yn(follows(me, num)));
        o.put("following_yn", yn(follows(me, num)));
        List<Row> gallery = new ArrayList<>();
        for (Row g : where("galleries", g -> g.i("customer_num") == num))
            gallery.add(new Row().with("thumbnail_src", server.url(g.s("list_image"))));
        o.put("gallery", gallery);
        return o;
    }

    // ---------------------------------------------------------------- stories and galleries

    boolean visible(Row item, int me) {
        return item.i("customer_num") == me || !"private".equals(item.s("public_range"))
                && !(item.s("public_range").equals("follower") && !follows(me, item.i("customer_num")));
    }

    Row buyOf(int me, String key, int num) {
        return first("buys", b -> b.i("customer_num") == me && b.i(key) == num);
    }

    /** StoryItem (also ScrapItem, StoryItem2 fields). */
    Row story(Row s, int me) {
        Row o = new Row(s);
        o.remove("recommenders");
        int num = s.i("story_num");
        author(o, user(s.i("customer_num")));
        o.put("story_channel_num", s.i("story_channel_num"));
        // A paid story's voice is withheld until bought (the app then shows its price); shop stories are previewed.
        boolean locked = s.i("sale_price") > 0 && s.i("customer_num") != me && s.s("shop").isEmpty() && buyOf(me, "story_num", num) == null;
        o.put("voice_src", locked ? "" : server.url(s.get("voice_file") != null ? s.s("voice_file") : "files/voice/" + num + ".wav"));
        o.remove("voice_file");
        o.put("thumbnail_src", server.url(s.s("thumbnail_src")));
        o.put("subtitles_src", server.url("files/subtitles/" + num + ".json"));
        List<Row> images = new ArrayList<>();
        for (Object im : s.list("images")) images.add(new Row().with("thumbnail_src", server.url(String.valueOf(im))));
        o.remove("images");
        o.put("image_list", images);
        o.put("content_length", images.size());
        List<Row> comments = comments("story_num", num, me);
        o.put("comment_count", comments.size());
        o.put("comment", comments.isEmpty() ? new ArrayList<>() : comments.subList(0, 1));
        o.put("recommend_y", s.list("recommenders").size());
        o.put("recommend_yn", yn(has(s.list("recommenders"), me)));
        o.put("scrap_yn", yn(first("scraps", x -> x.i("customer_num") == me && x.i("story_num") == num) != null));
        Row buy = buyOf(me, "story_num", num);
        o.put("buy_date", buy == null ? null : buy.s("regist_date"));
        return o;
    }

    /** GalleryImage / GalleryData. */
    Row gallery(Row g, int me) {
        Row o = new Row(g);
        int num = g.i("gallery_num");
        author(o, user(g.i("customer_num")));
        o.put("story_title", g.s("title"));
        o.put("story_desc", g.s("desc"));
        o.put("story_tag", g.s("tag"));
        o.put("thumbnail_src", server.url(g.s("list_image")));
        List<Row> images = new ArrayList<>();
        for (Object im : g.list("images")) images.add(new Row().with("thumbnail_src", server.url(String.valueOf(im))));
        o.put("image_list", images);
        o.remove("images");
        o.put("content_length", images.size());
        o.put("comment_count", comments("gallery_num", num, me).size());
        o.put("recommend_y", g.list("recommenders").size());
        o.put("recommend_yn", yn(has(g.list("recommenders"), me)));
        o.remove("recommenders");
        o.put("scrap_yn", yn(first("gallery_scraps", x -> x.i("customer_num") == me && x.i("gallery_num") == num) != null));
        Row buy = buyOf(me, "gallery_num", num);
        o.put("buy_date", buy == null ? null : buy.s("regist_date"));
        return o;
    }

    /** Comments of a story or gallery, each top comment followed by its replies. */
    List<Row> comments(String key, int num, int me) {
        List<Row> out = new ArrayList<>();
        for (Row c : where("comments", c -> c.i(key) == num && c.i("org_comment_num") == 0)) {
            out.add(comment(c, me));
            for (Row r : where("comments", r -> r.i("org_comment_num") == c.i("comment_num"))) out.add(comment(r, me));
        }
        return out;
    }

    Row comment(Row c, int me) {
        Row o = new Row(c);
        Row u = user(c.i("customer_num"));
        author(o, u);
        o.put("profile_image", img(u));
        o.put("depth", c.i("org_comment_num") == 0 ? 0 : 1);
        o.put("recommend_y", c.list("recommenders").size());
        o.put("recommend_yn", yn(has(c.list("recommenders"), me)));
        o.remove("recommenders");
        return o;
    }

    /** Adds or removes me in a row's recommenders list. */
    static boolean has(List<Object> l, int me) {
        return l.stream().anyMatch(x -> x instanceof Number && ((Number) x).intValue() == me);
    }

    static void recommend(Row r, int me, boolean on) {
        List<Object> l = r.list("recommenders");
        l.removeIf(x -> x instanceof Number && ((Number) x).intValue() == me);
        if (on) l.add(me);
    }

    // ---------------------------------------------------------------- honey

    /** Records one honey movement on the customer's "spend" or "receive" side; amounts are positive. The type
     *  codes are the ones the history adapters show: cash_1 charge, cash_10 refund, cash_50 voice message,
     *  cash_60 purchase, point_5 attendance, point_24 event answer. */
    void honey(int customer, String side, String type, String pg, String desc, int cash, int point, int target, int story) {
        Row o = new Row().with("customer_num", customer).with("side", side).with("type", type).with("payment_type_code", pg)
                .with("code_desc", desc).with("cash_amount", cash).with("point_amount", point)
                .with("target_customer_num", target).with("story_num", story).with("date", now());
        insert("honey", "honey_num", o);
    }

    Row historyItem(Row h) {
        Row o = new Row(h);
        Row t = user(h.i("target_customer_num"));
        o.put("target_nickname", t == null ? "" : t.s("nickname"));
        o.put("target_channel_type", t == null ? "" : t.s("channel_type"));
        o.put("target_img_src", img(t));
        Row s = find("stories", "story_num", h.i("story_num"));
        o.put("story_title", s == null ? "" : s.s("story_title"));
        Row a = s == null ? null : user(s.i("customer_num"));
        o.put("story_channel_type", a == null ? "" : a.s("channel_type"));
        return o;
    }

    static <T> List<T> list(Collection<T> c) { return new ArrayList<>(c); }
}
