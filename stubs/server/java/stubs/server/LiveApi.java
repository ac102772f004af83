// Stand-in for the app's server, live rooms: the room lists, setting up, opening and closing a room, entering,
// leaving and the heartbeat that keeps a listener on the room's list, the chat token and freeze, the room's users and
// rankings, and the saved settings (room presets, quick replies, roulette presets). Rooms come from the seed
// (live_rooms) and from the rooms users set up.
package stubs.server;

import com.amazonaws.ivs.chat.messaging.ChatRoom;
import stubs.server.Store.Row;
import stubs.server.StubServer.Handler;
import stubs.server.StubServer.Part;
import stubs.server.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.stream.Collectors;

import static stubs.server.Api.fail;
import static stubs.server.Api.ok;

final class LiveApi {
    /** A listener whose heartbeat is older than this is off the room's list. */
    static final long VIEWER_TIMEOUT_MS = 90_000;

    private final Store st;
    private final Map<String, Handler> h = new HashMap<>();

    private LiveApi(Store st) { this.st = st; }

    static Map<String, Handler> handlers(Store st) {
        LiveApi a = new LiveApi(st);
        a.lists();
        a.rooms();
        a.users();
        a.config();
        return a.h;
    }

    private void on(String name, Handler handler) { h.put(name, handler); }

    private int me(Req r) { return r.num("customer_num"); }

    private Row room(Req r) { return st.find("live_rooms", "room_num", r.num("room_num")); }

    private boolean host(Row room, int me) { return me > 0 && room.i("customer_num") == me; }

    private boolean manager(Row room, int me) {
        return st.first("live_managers", m -> m.i("owner") == room.i("customer_num") && m.i("manager") == me) != null;
    }

    private List<Row> viewers(Row room) {
        long now = System.currentTimeMillis();
        st.all("live_viewers").removeIf(v -> now - ((Number) v.get("seen")).longValue() > VIEWER_TIMEOUT_MS);
        return st.where("live_viewers", v -> v.i("room_num") == room.i("room_num"));
    }

    /** LiveInfo of a room. */
    private Row info(Row room) {
        Row u = st.user(room.i("customer_num"));
        Row o = new Row();
        for (String k : new String[]{"room_num", "customer_num", "recommend_y", "cash_amount", "play_count", "last_user", "follow_user"})
            o.put(k, room.i(k));
        for (String k : new String[]{"room_title", "room_desc", "public_range", "live_yn", "publish_yn", "running_time", "start_date",
                "reservation_date"})
            o.put(k, room.s(k));
        o.put("room_tag", room.list("room_tag"));
        o.put("type", room.list("type"));
        o.put("nickname", u == null ? "" : u.s("nickname"));
        o.put("img_src", st.img(u));
        o.put("bg_src", st.server.url(room.s("bg_src")));
        o.put("thumbnail_src", st.server.url(room.s("thumbnail_src")));
        o.put("now_user", room.yes("live_yn") ? viewers(room).size() : 0);
        return o;
    }

    /** LiveRoomResponse: the room, its stream and the user's part in it. */
    private Row roomAnswer(Row room, int me, String msg) {
        return ok(msg).with("data", info(room)).with("stream_url", st.server.url("files/live/" + room.i("room_num") + ".wav"))
                .with("customer_type", host(room, me) ? "master" : manager(room, me) ? "manager" : "")
                .with("chatting_yn", room.yes("chatting_n") ? "n" : "y");
    }

    private static Row paged(List<Row> rows, Req r) {
        int off = Math.max(0, r.num("offset")), lim = r.num("limit") <= 0 ? 20 : r.num("limit");
        List<Row> data = off >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(off, Math.min(rows.size(), off + lim)));
        return ok("").with("data", data).with("totalCount", rows.size());
    }

    // ---------------------------------------------------------------- lists

    private void lists() {
        on("liveLists", r -> {
            boolean liveOnly = r.get("type").equals("live");
            String word = r.get("search_word").trim().toLowerCase();
            List<Row> rooms = st.where("live_rooms", x -> (x.yes("live_yn") || !liveOnly) && !x.s("publish_yn").isEmpty()
                    && (word.isEmpty() || x.s("room_title").toLowerCase().contains(word)));
            List<Row> rows = rooms.stream().map(this::info).collect(Collectors.toList());
            if (r.get("sort").equals("best")) rows.sort(Comparator.comparing((Row x) -> x.i("now_user")).reversed());
            else rows.sort(Comparator.comparing((Row x) -> x.s("live_yn")).thenComparing(x -> x.s("start_date")).reversed());
            return paged(rows, r).with("isLiveRoomMakeAble", st.user(me(r)) != null ? "y" : "n");
        });
        on("livePickLists", r -> {
            List<Row> data = new ArrayList<>();
            for (Row pick : st.all("live_picks")) {
                Row u = st.user(pick.i("customer_num"));
                if (u != null) data.add(st.channelItem(u, me(r)));
            }
            return ok("").with("data", data).with("totalCount", data.size());
        });
    }

    // ---------------------------------------------------------------- rooms

    private void rooms() {
        Handler update = r -> {
            Row u = st.user(me(r));
            if (u == null) return fail("Please log in.");
            Row room = r.num("room_num") > 0 ? room(r) : null;
            if (r.num("room_num") > 0 && (room == null || !host(room, me(r)))) return fail("No such room.");
            // The app sends "all" for a public room; the server calls it "public".
            String range = r.get("public_range").isEmpty() || r.get("public_range").equals("all") ? "public" : r.get("public_range");
            if (room == null && r.get("room_title").trim().isEmpty()) return fail("Please enter a title.");
            if (room == null && range.equals("private") && r.get("password").isEmpty()) return fail("Please enter a password.");
            if (room == null) {
                room = st.insert("live_rooms", "room_num", new Row().with("customer_num", u.i("customer_num")).with("live_yn", "n")
                        .with("publish_yn", "y").with("start_date", Store.now()));
            }
            if (!r.get("room_title").trim().isEmpty()) room.put("room_title", r.get("room_title").trim());
            if (r.p.containsKey("room_desc")) room.put("room_desc", r.get("room_desc"));
            room.put("public_range", range);
            if (!r.get("password").isEmpty()) room.put("password", r.get("password"));
            List<Object> tags = new ArrayList<>(), types = new ArrayList<>();
            for (int i = 1; i <= 3; i++) if (!r.get("room_tag_" + i).isEmpty()) tags.add(r.get("room_tag_" + i));
            for (int i = 1; !r.get("type_" + i).isEmpty(); i++) types.add(r.get("type_" + i));
            room.put("room_tag", tags);
            room.put("type", types);
            if (!r.get("target_cash_title").isEmpty()) room.put("target_cash_title", r.get("target_cash_title"));
            if (!r.get("target_cash_amount").isEmpty()) room.put("target_cash_amount", r.num("target_cash_amount"));
            if (!r.get("reservation_day").isEmpty())
                room.put("reservation_date", r.get("reservation_day") + " " + r.get("reservation_hour") + ":" + r.get("reservation_minute"));
            image(r, room, "bg");
            image(r, room, "list");
            room.put("thumbnail_src", room.s("list_src"));
            if (!r.get("live_setting").isEmpty()) {
                Row preset = st.first("live_presets", p -> p.i("customer_num") == u.i("customer_num") && p.s("live_setting").equals(r.get("live_setting")));
                if (preset == null) preset = st.insert("live_presets", "preset_num", new Row().with("customer_num", u.i("customer_num")));
                for (String k : new String[]{"room_title", "room_desc", "public_range", "password", "room_tag", "type", "target_cash_title",
                        "target_cash_amount", "bg_src", "list_src"})
                    if (room.containsKey(k)) preset.put(k, room.get(k));
                preset.put("live_setting", r.get("live_setting"));
            }
            return ok("Saved.").with("room_num", room.i("room_num"));
        };
        on("liveRoomUpdate", update);
        on("liveRoomBgupdate", update);
        on("liveRoomOn", r -> {
            Row room = room(r);
            if (room == null || !host(room, me(r))) return fail("No such room.");
            if (!room.yes("live_yn")) {
                room.put("live_yn", "y");
                room.put("publish_yn", "y");
                room.put("start_date", Store.now());
                room.put("started", System.currentTimeMillis());
                st.all("live_viewers").removeIf(v -> v.i("room_num") == room.i("room_num"));
            }
            return roomAnswer(room, me(r), "");
        });
        on("liveRoomOff", r -> {
            Row room = room(r);
            if (room == null || !host(room, me(r))) return fail("No such room.");
            if (room.yes("live_yn")) {
                long secs = (System.currentTimeMillis() - ((Number) room.getOrDefault("started", System.currentTimeMillis())).longValue()) / 1000;
                room.put("running_time", String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60));
                room.put("last_user", viewers(room).size());
                room.put("follow_user", st.followers(room.i("customer_num")));
                room.put("live_yn", "n");
                room.put("publish_yn", "n");
                st.all("live_viewers").removeIf(v -> v.i("room_num") == room.i("room_num"));
            }
            return roomAnswer(room, me(r), "The live has ended.");
        });
        on("liveRoomIn", r -> {
            Row room = room(r), u = st.user(me(r));
            if (u == null) return fail("Please log in.");
            if (room == null || !room.yes("live_yn")) return fail("This live is not on air.");
            if (host(room, me(r))) return roomAnswer(room, me(r), "");
            if (st.blocks(room.i("customer_num"), me(r))) return fail("You cannot enter this room.");
            if (room.s("public_range").equals("follower") && !st.follows(me(r), room.i("customer_num")))
                return fail("This room is open to the host's followers.").with("data", info(room));
            if (room.s("public_range").equals("private") && !room.s("password").equals(r.get("password")))
                return fail(r.get("password").isEmpty() ? "This room is private. Please enter its password." : "The password is wrong.")
                        .with("data", info(room));
            Row v = st.first("live_viewers", x -> x.i("room_num") == room.i("room_num") && x.i("customer_num") == me(r));
            if (v == null) v = st.insert("live_viewers", "viewer_num", new Row().with("room_num", room.i("room_num")).with("customer_num", me(r)));
            v.put("seen", System.currentTimeMillis());
            room.put("play_count", Math.max(room.i("play_count"), viewers(room).size()));
            return roomAnswer(room, me(r), "");
        });
        on("liveRoomOut", r -> {
            Row room = room(r);
            if (room == null) return fail("No such room.");
            st.all("live_viewers").removeIf(v -> v.i("room_num") == room.i("room_num") && v.i("customer_num") == me(r));
            return roomAnswer(room, me(r), "");
        });
        on("liveRoomHeartbeat", r -> {
            Row room = room(r);
            if (room == null || !room.yes("live_yn")) return fail("The live has ended.");
            if (!host(room, me(r))) {
                Row v = st.first("live_viewers", x -> x.i("room_num") == room.i("room_num") && x.i("customer_num") == me(r));
                if (v == null || System.currentTimeMillis() - ((Number) v.get("seen")).longValue() > VIEWER_TIMEOUT_MS)
                    return fail("You are no longer in this room.");
                v.put("seen", System.currentTimeMillis());
            }
            return roomAnswer(room, me(r), "");
        });
        on("liveRoomChattingUpdate", r -> {
            Row room = room(r);
            if (room == null || !host(room, me(r))) return fail("No such room.");
            room.put("chatting_n", r.get("chatting_yn").equals("n") ? "y" : "n");
            // The room's chat hears of it (the chat service's own event); a guest's new token carries the new right to send.
            // A server on its own (no app, so no Android classes, in its process) has no room chat to tell.
            try {
                ChatRoom.sendServerEvent("live-" + room.i("room_num"), room.yes("chatting_n") ? "CHANGE_CHATTING_N" : "CHANGE_CHATTING_Y");
            } catch (LinkageError e) { /* no chat in this process */ }
            return ok("");
        });
        on("liveChatToken", r -> {
            Row room = room(r), u = st.user(me(r));
            if (u == null || room == null || !room.yes("live_yn")) return fail("This live is not on air.");
            boolean host = host(room, me(r)), manager = manager(room, me(r));
            if (!host && st.first("live_viewers", v -> v.i("room_num") == room.i("room_num") && v.i("customer_num") == me(r)) == null)
                return fail("Please enter the room first.");
            List<String> caps = new ArrayList<>();
            if (host || !room.yes("chatting_n")) caps.add("SEND_MESSAGE");
            if (host || manager) { caps.add("DISCONNECT_USER"); caps.add("DELETE_MESSAGE"); }
            Row attributes = new Row().with("displayName", u.s("nickname")).with("img_src", st.img(u))
                    .with("customer_type", host ? "master" : manager ? "manager" : "");
            Row token = new Row().with("room", "live-" + room.i("room_num")).with("userId", String.valueOf(me(r)))
                    .with("attributes", attributes).with("capabilities", caps);
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            long now = System.currentTimeMillis();
            // The token here is only the Base64 of this JSON, so the room, user id, attributes and
            // capabilities can be read straight out of it; the Amazon IVS Chat CreateChatToken
            // operation instead returns an opaque token string, with a session and a token
            // expiration time beside it.
            return ok("").with("token", Base64.getEncoder().encodeToString(StubServer.GSON.toJson(token).getBytes(StandardCharsets.UTF_8)))
                    .with("session_expiration_time", iso.format(new Date(now + 3 * 3600_000L)))
                    .with("token_expiration_time", iso.format(new Date(now + 3600_000L)));
        });
    }

    /** A new image part (<kind>_image), a hosted one (<kind>_src) or a deletion (<kind>_image_delete). */
    private void image(Req r, Row room, String kind) {
        Part f = r.file(kind + "_image");
        if (f != null) room.put(kind + "_src", st.keep(f));
        else if (!r.get(kind + "_src").isEmpty()) room.put(kind + "_src", r.get(kind + "_src"));
        if (r.get(kind + "_image_delete").equals("y")) room.put(kind + "_src", "");
    }

    // ---------------------------------------------------------------- the room's users

    private void users() {
        on("liveUserLists", r -> {
            Row room = room(r);
            if (room == null) return fail("No such room.");
            List<Row> data = new ArrayList<>();
            for (Row v : viewers(room)) {
                Row u = st.user(v.i("customer_num"));
                if (u == null) continue;
                data.add(new Row().with("customer_num", u.i("customer_num")).with("nickname", u.s("nickname")).with("img_src", st.img(u))
                        .with("channel_name", u.s("channel_name")).with("following_yn", st.yn(st.follows(me(r), u.i("customer_num"))))
                        .with("customer_type", manager(room, u.i("customer_num")) ? "manager" : ""));
            }
            return ok("").with("data", data).with("length", data.size());
        });
        on("liveUserCashLists", r -> ranking(r, "live_cash", x -> x.i("cash")));
        on("liveUserRecommendLists", r -> ranking(r, "live_likes", x -> 1));
        on("liveUserFeedLists", r -> ranking(r, "live_feeds", x -> 1));
    }

    /** The room's users ranked by the sum of their rows' amounts in one table (gifts, likes, story messages). */
    private Row ranking(Req r, String table, Function<Row, Integer> amount) {
        Row room = room(r);
        if (room == null) return fail("No such room.");
        Map<Integer, Integer> sums = new HashMap<>();
        for (Row x : st.where(table, x -> x.i("room_num") == room.i("room_num"))) sums.merge(x.i("customer_num"), amount.apply(x), Integer::sum);
        List<Row> rows = new ArrayList<>();
        sums.forEach((num, sum) -> {
            Row u = st.user(num);
            if (u != null) rows.add(new Row().with("customer_num", num).with("nickname", u.s("nickname")).with("img_src", st.img(u))
                    .with("cash_amount", sum));
        });
        rows.sort(Comparator.comparing((Row x) -> x.i("cash_amount")).reversed());
        return paged(rows, r);
    }

    // ---------------------------------------------------------------- saved settings

    private void config() {
        on("liveConfigRoomGet", r -> {
            Row p = st.first("live_presets", x -> x.i("customer_num") == me(r) && x.s("live_setting").equals(r.get("live_setting")));
            if (p == null) return fail("");
            Row data = new Row(p);
            data.put("bg_src", st.server.url(p.s("bg_src")));
            data.put("list_src", st.server.url(p.s("list_src")));
            return ok("").with("data", data);
        });
        on("liveConfigQuickGet", r -> {
            Row q = st.first("live_quick", x -> x.i("customer_num") == me(r));
            Row o = ok("");
            for (int i = 1; i <= 3; i++) {
                o.put("title_" + i, q == null ? "" : q.s("title_" + i));
                o.put("msg_" + i, q == null ? "" : q.s("msg_" + i));
            }
            return o;
        });
        on("liveConfigQuickSet", r -> {
            if (st.user(me(r)) == null) return fail("Please log in.");
            Row q = st.first("live_quick", x -> x.i("customer_num") == me(r));
            if (q == null) q = st.insert("live_quick", "quick_num", new Row().with("customer_num", me(r)));
            for (int i = 1; i <= 3; i++) {
                q.put("title_" + i, r.get("title_" + i));
                q.put("msg_" + i, r.get("msg_" + i));
            }
            return ok("Saved.");
        });
        on("liveConfigRouletteGet", r -> {
            Row p = st.first("live_roulette_presets", x -> x.i("customer_num") == me(r) && x.s("live_setting").equals(r.get("live_setting")));
            if (p == null) p = st.setting("live_roulette");
            return ok("").with("roulette_desc", p.list("roulette_desc")).with("roulette_percent", p.list("roulette_percent"))
                    .with("roulette_price", p.i("roulette_price"));
        });
    }
}
