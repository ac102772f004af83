// Stand-in for the app's server: one handler per ApiService method (the live calls are in LiveApi), each
// computing its answer from the in-memory Store and the request.
package stubs.server;

import stubs.server.Store.Row;
import stubs.server.StubServer.Handler;
import stubs.server.StubServer.Part;
import stubs.server.StubServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Builds the stub server's table of named calls, each a lambda that reads a Req, reads and changes
 * the shared in-memory Store, and returns a Row answer carrying result and msg. handlers() makes
 * one Api over the store, registers its own groups of calls, then lets ListsApi, HoneyApi,
 * AccountsApi, LiveApi and LiveToolsApi add theirs into the same map. Because HashMap.put
 * replaces, a name registered later wins over the same name registered earlier, so the order of
 * those calls decides which handler answers. The shared helpers ok, fail, page, sorted and matches
 * give the handlers one answer shape, one paging rule, one set of sort orders and one search rule.
 * The caller is identified only by the customer_num parameter; handlers that change a user first
 * look that user up and refuse when there is none.
 */
final class Api {
    /**
     * The one piece of state all handlers share; each handler reads and changes rows here and
     * keeps nothing of its own.
     */
    private final Store st;
    /**
     * Call name to handler; filled by on() and by the other API classes, and handed back itself by
     * handlers() rather than as a copy.
     */
    private final Map<String, Handler> h = new HashMap<>();

    private Api(Store st) { this.st = st; }

    static Map<String, Handler> handlers(Store st) {
        Api a = new Api(st);
        a.accounts(); a.stories(); a.comments(); a.playlists(); a.honey(); a.gallery(); a.board(); a.messages(); a.appUtils();
        ListsApi.add(a, st, a.h);
        HoneyApi.add(a.h, st);
        AccountsApi.add(st, a.h);
        // putAll copies every LiveApi handler over any same-named one registered above, and
        // LiveToolsApi, registered last, can replace any of them.
        a.h.putAll(LiveApi.handlers(st));
        LiveToolsApi.register(st, a, a.h);
        return a.h;
    }

    // ---------------------------------------------------------------- answers

    static Row ok(String msg) { return new Row().with("result", true).with("msg", msg); }

    /**
     * A refusal is still an ordinary answer: result false plus the message, the same shape ok
     * gives with true.
     */
    static Row fail(String msg) { return new Row().with("result", false).with("msg", msg); }

    /** A list answer paged by offset/limit (limit 0 or missing: the default page size). */
    Row page(List<Row> rows, Req r) {
        // A negative offset is clamped to 0. Example: 45 rows, offset 40, limit 20 gives rows 40
        // to 44 with totalCount 45; offset 50 gives empty data but still totalCount 45.
        int off = Math.max(0, r.num("offset")), lim = r.num("limit");
        // The page_size setting is used only when it holds a Number; anything else falls back to
        // 20.
        if (lim <= 0) lim = st.settings.get("page_size") instanceof Number ? ((Number) st.settings.get("page_size")).intValue() : 20;
        // The sublist is copied into a new ArrayList, so the page doesn't change when the source
        // list does.
        List<Row> data = off >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(off, Math.min(rows.size(), off + lim)));
        // The full row count before paging is sent under both totalCount and total_count.
        return ok("").with("data", data).with("totalCount", rows.size()).with("total_count", rows.size());
    }

    /**
     * Orders by regist_date, then by the id key, and reverses the whole, so the latest date comes
     * first and equal dates put the higher id first; dates compare as text, and an empty date
     * sorts last.
     */
    static Comparator<Row> newest(String key) { return Comparator.comparing((Row x) -> x.s("regist_date")).thenComparing(x -> x.i(key)).reversed(); }

    static List<Row> sorted(List<Row> rows, String sort, String idKey, String countKey) {
        // best, follower and any sort starting with play order by countKey high to low, with ties
        // by idKey low to high; every other value, including empty, gives newest first. The input
        // list is left as it was.
        List<Row> l = new ArrayList<>(rows);
        // The shuffle is seeded with the row count, so the same rows in the same order shuffle the
        // same way on every call.
        if ("random".equals(sort)) Collections.shuffle(l, new Random(l.size()));
        else if ("best".equals(sort) || "follower".equals(sort) || sort.startsWith("play"))
            l.sort(Comparator.comparing((Row x) -> x.i(countKey)).reversed().thenComparing(x -> x.i(idKey)));
        else l.sort(newest(idKey));
        return l;
    }

    /**
     * The caller's number comes straight from customer_num; handlers that need a real user check
     * meRow for null.
     */
    int me(Req r) { return r.num("customer_num"); }

    Row meRow(Req r) { return st.user(me(r)); }

    /**
     * Case-insensitive substring search over the texts given; an empty search_word matches
     * everything. Example: "Rain" matches the title "Night rain".
     */
    boolean matches(Req r, String... texts) {
        String w = r.get("search_word").trim().toLowerCase();
        if (w.isEmpty()) return true;
        for (String t : texts) if (t.toLowerCase().contains(w)) return true;
        return false;
    }

    private void on(String name, Handler handler) { h.put(name, handler); }

    // ---------------------------------------------------------------- accounts and users

    private void accounts() {
        // The answer is ok plus every key of the version setting row.
        on("checkLatestVersion", r -> { Row o = ok(""); o.putAll(st.setting("version")); return o; });
        // The e-mail is taken from the path segment; signed-out accounts are skipped, so a closed
        // account's address can register again.
        on("userIdCheck", r -> st.first("users", u -> u.s("user_email").equalsIgnoreCase(r.segment) && !u.yes("signed_out")) == null
                ? ok("") : fail("This e-mail is already registered."));
        on("userNickNameCheck", r -> nickFree(r.segment, 0) ? ok("") : fail("This nickname is already in use."));
        // Unlike the e-mail and nickname checks, channel names are compared against every user,
        // signed-out ones included.
        on("userChannelNameCheck", r -> st.first("users", u -> u.s("channel_name").equalsIgnoreCase(r.segment)) == null
                ? ok("") : fail("This channel name is already in use."));
        // First step of sign-up: stores the code under a new confirm_num and prints it instead of
        // mailing it; userEmailConfirmCheck and userJoin look it up by that number.
        on("userEmailConfirm", r -> {
            String email = r.get("user_email");
            if (st.first("users", u -> u.s("user_email").equalsIgnoreCase(email) && !u.yes("signed_out")) != null)
                return fail("This e-mail is already registered.");
            // %06d keeps leading zeros, so 4217 becomes "004217", and the entered code must equal
            // that text exactly.
            String code = String.format("%06d", new Random().nextInt(1_000_000));
            Row c = st.insert("confirms", "confirm_num", new Row().with("user_email", email).with("suid", r.get("suid")).with("code", code));
            System.out.println("[stub mail] to " + email + ": code " + code);
            return ok("A code was sent to " + email + ".").with("confirm_num", c.i("confirm_num"));
        });
        on("userEmailConfirmCheck", r -> {
            Row c = st.find("confirms", "confirm_num", r.num("confirm_num"));
            // The code must match after trimming what was entered, and the e-mail must be the one
            // the code was sent to; the confirm row stays, so the same code can be checked again.
            if (c == null || !c.s("user_email").equalsIgnoreCase(r.get("user_email")) || !c.s("code").equals(r.get("email_code").trim()))
                return fail("The code does not match.");
            return ok("");
        });
        // Re-checks the code, then the e-mail, then the nickname, then the password, so the first
        // failing check decides the message.
        on("userJoin", r -> {
            // The password arrives encoded and StubServer.dec decodes it; a null result is treated
            // the same as an empty password.
            String email = r.get("user_email"), pw = StubServer.dec(r.get("user_password_enc")), nick = r.get("nick").trim();
            Row c = st.find("confirms", "confirm_num", r.num("confirm_num"));
            if (c == null || !c.s("user_email").equalsIgnoreCase(email) || !c.s("code").equals(r.get("confirm_code").trim()))
                return fail("Please confirm your e-mail first.");
            if (st.first("users", u -> u.s("user_email").equalsIgnoreCase(email) && !u.yes("signed_out")) != null)
                return fail("This e-mail is already registered.");
            if (!nickFree(nick, 0)) return fail("This nickname is already in use.");
            if (pw == null || pw.isEmpty()) return fail("Please enter a password.");
            // newUser also creates the user's channel; the decoded password is stored as given.
            Row u = newUser(nick).with("user_email", email).with("password", pw);
            return st.state(u, "Welcome!");
        });
        on("userLogin", r -> {
            String type = r.get("type");
            Row u;
            // An empty type or login_type_email means e-mail and password; any other type is a
            // social login.
            if (type.isEmpty() || type.equals("login_type_email")) {
                String pw = StubServer.dec(r.get("user_password_enc"));
                u = st.first("users", x -> x.s("user_email").equalsIgnoreCase(r.get("user_email")) && !x.yes("signed_out"));
                if (u == null || pw == null || !pw.equals(u.s("password"))) return fail("The e-mail or password is wrong.");
            } else {
                // The type names the field set: login_type_line becomes "line", so line_id and
                // line_name are read and users are matched on their line_id field. An unknown id
                // creates a new user on the spot.
                String social = type.replace("login_type_", ""), id = r.get(social + "_id");
                if (id.isEmpty()) return fail("Login failed.");
                u = st.first("users", x -> id.equals(x.s(social + "_id")) && !x.yes("signed_out"));
                if (u == null) {
                    // The nickname defaults to social_id, such as line_U1; underscores are added
                    // until it is free, so a taken "Mia" becomes "Mia_", then "Mia__".
                    String name = r.get(social + "_name").isEmpty() ? social + "_" + id : r.get(social + "_name");
                    while (!nickFree(name, 0)) name += "_";
                    u = newUser(name).with(social + "_id", id).with("user_email", r.get("user_email"));
                }
            }
            // Each successful login issues a new random token, replacing the one stored before.
            u.put("token", UUID.randomUUID().toString());
            return st.state(u, "");
        });
        on("userState", r -> { Row u = meRow(r); return u == null ? fail("Please log in.") : st.state(u, ""); });
        on("userUpdate", r -> {
            Row u = meRow(r);
            if (u == null) return fail("Please log in.");
            if (r.p.containsKey("birthday")) u.put("birthday", r.get("birthday"));
            // This check reads the request's birthday even when it was not sent; an absent or
            // unreadable birthday leaves adult as it was. A readable one counts by year alone, so
            // someone born late in year Y is adult from January 1st of Y+18. adult is only ever
            // set to y here, never back to n.
            if (AccountsApi.ofAgeByYear(r.get("birthday"), 18)) u.put("adult", "y");
            if (r.p.containsKey("gender")) u.put("gender", r.get("gender"));
            return st.state(u, "");
        });
        // One handler serves both profile calls; nick and channel_name change only when non-empty,
        // and both are checked before either is saved, so a refusal leaves the row as it was.
        Handler profile = r -> {
            Row u = meRow(r);
            if (u == null) return fail("Please log in.");
            String nick = r.get("nick").trim(), channel = r.get("channel_name").trim();
            if (!nick.isEmpty() && !nickFree(nick, u.i("customer_num"))) return fail("This nickname is already in use.");
            // x != u compares row identity and excludes the caller's own row; channel names of
            // signed-out users still count as taken.
            if (!channel.isEmpty() && st.first("users", x -> x != u && x.s("channel_name").equalsIgnoreCase(channel)) != null)
                return fail("This channel name is already in use.");
            if (!nick.isEmpty()) u.put("nickname", nick);
            if (!channel.isEmpty()) u.put("channel_name", channel);
            if (r.p.containsKey("profile_info")) u.put("profile_info", r.get("profile_info"));
            // The default image is set first and any uploaded file is applied after it, so an
            // upload in the same request wins; with several files the last one is kept.
            if (r.get("profile_image_delete").equals("y")) u.put("img_src", "files/img/user_default.png");
            for (Part f : r.files) u.put("img_src", st.keep(f));
            return st.state(u, "Saved.");
        };
        on("userProfileUpdate", profile);
        on("userProfileImageUpdate", profile);
        on("userPwChange", r -> {
            Row u = meRow(r);
            if (u == null) return fail("Please log in.");
            String old = StubServer.dec(r.get("password")), pw = StubServer.dec(r.get("new_password"));
            // Both passwords arrive encoded; the decoded old one must equal the stored one.
            if (old == null || !old.equals(u.s("password"))) return fail("The current password is wrong.");
            if (pw == null || pw.isEmpty()) return fail("Please enter a new password.");
            u.put("password", pw);
            return st.state(u, "The password was changed.");
        });
        // The row stays in users, only marked signed_out, so the lookups that skip signed-out rows
        // no longer find it and its e-mail and nickname become free. Follows in both directions
        // are removed; blocks, stories and other rows are kept.
        on("userSignout", r -> {
            Row u = meRow(r);
            if (u == null) return fail("Please log in.");
            u.put("signed_out", "y");
            u.put("token", "");
            st.all("follows").removeIf(f -> f.i("owner") == u.i("customer_num") || f.i("target") == u.i("customer_num"));
            return ok("Your account was closed.");
        });
        on("userInfo", r -> {
            // A target_num of 0 or absent means the caller's own info.
            int me = me(r), target = r.num("target_num") > 0 ? r.num("target_num") : me;
            Row u = st.user(target);
            if (u == null) return fail("No such user.");
            Row o = ok("");
            st.author(o, u);
            // Stories are counted only when the caller may see them, so storyCount and
            // storyPlayCount can differ from one viewer to another.
            Predicate<Row> mine = s -> s.i("customer_num") == target && st.visible(s, me);
            o.put("story_channel_num", u.i("story_channel_num"));
            o.put("profile_url", st.img(u));
            o.put("follower_count", st.followers(target));
            o.put("following_yn", st.yn(st.follows(me, target)));
            o.put("block_yn", st.yn(st.blocks(me, target)));
            // A room counts only while its live_yn is y; otherwise live_yn is n and room_num is 0.
            Row live = st.first("live_rooms", x -> x.i("customer_num") == target && x.yes("live_yn"));
            o.put("live_yn", st.yn(live != null));
            o.put("room_num", live == null ? 0 : live.i("room_num"));
            o.put("storyCount", st.where("stories", mine).size());
            o.put("storyPlayCount", st.where("stories", mine).stream().mapToInt(s -> s.i("play_count")).sum());
            return o;
        });
        Handler follow = r -> {
            int owner = r.num("owner_num"), target = r.num("target_num");
            // Both users must exist and following oneself is refused; a follow that already exists
            // is not added twice, but the answer is still ok.
            if (st.user(owner) == null || st.user(target) == null || owner == target) return fail("No such user.");
            if (!st.follows(owner, target))
                st.insert("follows", "follow_num", new Row().with("owner", owner).with("target", target));
            return ok("You follow " + st.user(target).s("nickname") + ".");
        };
        on("userFollowingAdd", follow);
        // Answers ok whether or not such a follow existed.
        on("userFollowingDel", r -> {
            int owner = r.num("owner_num"), target = r.num("target_num");
            st.all("follows").removeIf(f -> f.i("owner") == owner && f.i("target") == target);
            return ok("Unfollowed.");
        });
        on("userBlockAdd", r -> {
            // owner_num falls back to the caller. Blocking also drops the owner's follow of the
            // target, but the target's follow of the owner is kept.
            int owner = r.num("owner_num") > 0 ? r.num("owner_num") : me(r), target = r.num("target_num");
            if (st.user(target) == null || owner == target) return fail("No such user.");
            if (!st.blocks(owner, target)) st.insert("blocks", "block_num", new Row().with("owner", owner).with("target", target));
            st.all("follows").removeIf(f -> f.i("owner") == owner && f.i("target") == target);
            return ok("Blocked.");
        });
        on("userBlockDel", r -> {
            int owner = r.num("owner_num"), target = r.num("target_num");
            st.all("blocks").removeIf(f -> f.i("owner") == owner && f.i("target") == target);
            return ok("Unblocked.");
        });
        on("userFollowList", r -> {
            int owner = r.num("owner_num") > 0 ? r.num("owner_num") : me(r), me = me(r);
            // A segment starting with follower lists who follows owner; any other segment lists
            // whom owner follows.
            boolean followers = r.segment.startsWith("follower");
            List<Row> out = new ArrayList<>();
            for (Row f : Store.list(st.all("follows"))) {
                if ((followers ? f.i("target") : f.i("owner")) != owner) continue;
                Row u = st.user(followers ? f.i("owner") : f.i("target"));
                if (u != null) out.add(st.channelItem(u, me));
            }
            return page(out, r);
        });
        // Recommends active creators other than the caller whom the caller does not block,
        // filtered by search; the default sort is follower, ranking by the follower_count of the
        // items channelItem builds.
        on("userRecommendLIst", r -> {
            int me = me(r);
            List<Row> out = new ArrayList<>();
            for (Row u : st.where("users", u -> u.yes("creator") && !u.yes("signed_out") && u.i("customer_num") != me
                    && !st.blocks(me, u.i("customer_num")) && matches(r, u.s("nickname"), u.s("channel_name"))))
                out.add(st.channelItem(u, me));
            return page(sorted(out, r.get("sort").isEmpty() ? "follower" : r.get("sort"), "customer_num", "follower_count"), r);
        });
        // Two kinds of entries: one per user following the caller, dated by the follow, and one
        // per visible story of each user the caller follows, dated by the story. All are sorted by
        // feed_date as text, latest first.
        on("userFeedLIst", r -> {
            int me = me(r);
            List<Row> out = new ArrayList<>();
            for (Row f : st.all("follows")) {
                Row sender = st.user(f.i("owner"));
                if (f.i("target") == me && sender != null)
                    out.add(feed(sender, me, "following", "customer", me, "", f.s("regist_date")));
                if (f.i("owner") == me && st.user(f.i("target")) != null)
                    for (Row s : st.where("stories", s -> s.i("customer_num") == f.i("target") && st.visible(s, me)))
                        out.add(feed(st.user(f.i("target")), me, "story", "story", s.i("story_num"), s.s("story_title"), s.s("regist_date")));
            }
            out.sort(Comparator.comparing((Row x) -> x.s("feed_date")).reversed());
            return page(out, r);
        });
        on("userAttendanceInfo", r -> {
            int me = me(r);
            // The first seven characters of Store.today() select this month's rows, which depends
            // on today() starting with year and month.
            String month = Store.today().substring(0, 7);
            List<Row> days = st.where("attendance", a -> a.i("customer_num") == me && a.s("date").startsWith(month));
            return ok("").with("check_count", days.size())
                    .with("today_check", st.yn(days.stream().anyMatch(a -> a.s("date").equals(Store.today()))));
        });
        on("userAttendanceCheck", r -> {
            Row u = meRow(r);
            if (u == null) return fail("Please log in.");
            // One check-in per user per day; the points come from the attendance setting and are
            // written to the honey history as received.
            if (st.first("attendance", a -> a.i("customer_num") == u.i("customer_num") && a.s("date").equals(Store.today())) != null)
                return fail("You have already checked in today.");
            st.insert("attendance", "attendance_num", new Row().with("customer_num", u.i("customer_num")).with("date", Store.today()));
            int point = st.setting("attendance").i("point");
            u.put("point", u.i("point") + point);
            st.honey(u.i("customer_num"), "receive", "point_5", "", "Attendance", 0, point, 0, 0);
            return ok("You got " + point + " points.");
        });
        on("adPlaceCheck", r -> {
            Row u = meRow(r), ad = st.find("ads", "ad_num", r.num("ad_num"));
            if (u == null) return fail("Please log in.");
            if (ad == null) return fail("No such event.");
            // Each user is credited once per ad; the entered answer is trimmed and compared
            // ignoring case.
            if (st.first("ad_answers", a -> a.i("ad_num") == ad.i("ad_num") && a.i("customer_num") == u.i("customer_num")) != null)
                return fail("You have already taken part.");
            if (!ad.s("answer").equalsIgnoreCase(r.get("answer").trim())) return fail("That is not the answer.");
            st.insert("ad_answers", "ad_answer_num", new Row().with("ad_num", ad.i("ad_num")).with("customer_num", u.i("customer_num")));
            u.put("point", u.i("point") + ad.i("point"));
            st.honey(u.i("customer_num"), "receive", "point_24", "", ad.s("ad_title"), 0, ad.i("point"), 0, 0);
            return ok("You got " + ad.i("point") + " points.");
        });
        // One application per user for each event_chasi value; customCheck and customAdd use the
        // same test.
        on("customCheck", r -> st.first("customs", c -> c.i("customer_num") == me(r) && c.s("event_chasi").equals(r.get("event_chasi"))) == null
                ? ok("") : fail("You have already applied."));
        on("customAdd", r -> {
            if (meRow(r) == null) return fail("Please log in.");
            if (st.first("customs", c -> c.i("customer_num") == me(r) && c.s("event_chasi").equals(r.get("event_chasi"))) != null)
                return fail("You have already applied.");
            st.insert("customs", "custom_num", new Row().with("customer_num", me(r)).with("event_chasi", r.get("event_chasi"))
                    .with("target_customer_num", r.num("target_customer_num")).with("custom_msg", r.get("custom_msg")));
            return ok("Your request was sent.");
        });
        on("bannerList", r -> {
            // Lists banners of the type given in the path segment; adult banners are left out
            // unless adult=y, and each thumbnail path is sent as a URL.
            boolean adult = r.get("adult").equals("y");
            return page(st.where("banners", b -> b.s("type").equals(r.segment) && (adult || !b.yes("adult"))).stream()
                    .map(b -> new Row(b).with("thumbnail_src", st.server.url(b.s("thumbnail_src")))).collect(java.util.stream.Collectors.toList()), r);
        });
    }

    private Row feed(Row sender, int me, String type, String target, int targetNum, String name, String date) {
        // customer_num here is the viewer, not the sender; following_yn tells whether the viewer
        // follows the sender.
        return new Row().with("type", type).with("customer_num", me).with("sender_customer_num", sender.i("customer_num"))
                .with("sender_nickname", sender.s("nickname")).with("sender_img_src", st.img(sender))
                .with("channel_type", sender.s("channel_type")).with("target", target).with("target_num", targetNum)
                .with("target_name", name).with("feed_date", date)
                .with("following_yn", st.yn(st.follows(me, sender.i("customer_num"))));
    }

    private boolean nickFree(String nick, int self) {
        // An empty nickname is never free. self is the customer number to ignore, so a user can
        // keep their own nickname; signed-out users never hold a name. Case is ignored, so "mia"
        // clashes with "Mia".
        return !nick.isEmpty() && st.first("users", u -> u.i("customer_num") != self && !u.yes("signed_out")
                && u.s("nickname").equalsIgnoreCase(nick)) == null;
    }

    private Row newUser(String nick) {
        // New users start with no cash or points, not adult, not creators, and as first-charge
        // event targets.
        Row u = st.insert("users", "customer_num", new Row().with("nickname", nick).with("channel_name", nick)
                .with("img_src", "files/img/user_default.png").with("cash", 0).with("point", 0).with("adult", "n")
                .with("channel_type", "user").with("creator", "n").with("profile_info", "").with("first_charge_event_target", "y"));
        // The channel is inserted second because it needs the user's new number, which also names
        // its thumbnail; the user row then gets the channel's number through story_channel_num.
        Row ch = st.insert("channels", "story_channel_num", new Row().with("customer_num", u.i("customer_num"))
                .with("channel_name", nick).with("thumbnail_src", "files/img/channel_" + u.i("customer_num") + ".png"));
        u.put("story_channel_num", ch.i("story_channel_num"));
        return u;
    }

    // ---------------------------------------------------------------- stories, genres, channels, tags

    private void stories() {
        on("storyLists", r -> {
            int me = me(r), target = r.num("target_customer_num");
            String type = r.segment, shop = r.get("shop");
            // The base takes stories the caller may see from users the caller does not block. The
            // path segment replaces it for my (all own stories, any visibility) and private,
            // narrows it for customer (one user's) and feed (followed users'); other segments keep
            // it.
            Predicate<Row> p = s -> st.visible(s, me) && !st.blocks(me, s.i("customer_num"));
            if (type.equals("my")) p = s -> s.i("customer_num") == me;
            else if (type.equals("private")) p = s -> s.i("customer_num") == me && "private".equals(s.s("public_range"));
            else if (type.equals("customer")) p = p.and(s -> s.i("customer_num") == target);
            else if (type.equals("feed")) p = p.and(s -> st.follows(me, s.i("customer_num")));
            // Applied after the segment choice, so even my and private lists leave out adult
            // stories unless adult=y.
            if (!r.get("adult").equals("y")) p = p.and(s -> !s.yes("adult"));
            if (r.num("genre_num") > 0) p = p.and(s -> s.i("genre_num") == r.num("genre_num"));
            if (r.num("story_channel_num") > 0) p = p.and(s -> s.i("story_channel_num") == r.num("story_channel_num"));
            if (!shop.isEmpty() && !shop.equals("all") && !shop.equals("n")) p = p.and(s -> s.s("shop").equals(shop));
            if (r.get("channel").equals("y")) p = p.and(s -> st.user(s.i("customer_num")) != null && st.user(s.i("customer_num")).yes("creator"));
            // category_num is matched against genre_num, the same field the genre_num filter uses.
            if (r.num("category_num") > 0) p = p.and(s -> s.i("genre_num") == r.num("category_num"));
            String word = r.get("search_word").trim();
            // "#word" matches a whole tag in the comma-separated story_tag, case included; any
            // other word searches title, tags and description by substring.
            if (word.startsWith("#")) p = p.and(s -> Arrays.asList(s.s("story_tag").split(",")).contains(word.substring(1)));
            else p = p.and(s -> matches(r, s.s("story_title"), s.s("story_tag"), s.s("story_desc")));
            // With no sort given, a segment starting with play sorts by play count, anything else
            // by newest.
            String sort = r.get("sort").isEmpty() ? (type.startsWith("play") ? type : "new") : r.get("sort");
            List<Row> out = new ArrayList<>();
            for (Row s : sorted(st.where("stories", p), sort, "story_num", "play_count")) out.add(st.story(s, me));
            Row res = page(out, r);
            // One user's lists also carry the genres that user has any story in, as category_num
            // and category_name, judged over all their stories regardless of the filters above.
            if (type.equals("my") || type.equals("customer") || type.equals("channel"))
                res.put("category", st.where("genres", g -> st.first("stories", s -> s.i("genre_num") == g.i("genre_num")
                        && s.i("customer_num") == (target > 0 ? target : me)) != null).stream().map(g -> new Row().with("category_num", g.i("genre_num"))
                        .with("category_name", g.s("genre_name"))).collect(java.util.stream.Collectors.toList()));
            return res;
        });
        on("storyGet", r -> {
            Row s = st.find("stories", "story_num", r.num("story_num"));
            // A hidden story and a missing one get the same answer.
            if (s == null || !st.visible(s, me(r))) return fail("This story is not available.");
            return ok("").with("data", st.story(s, me(r)));
        });
        on("storyUpload", r -> {
            Row u = meRow(r);
            Part voice = r.file("voice");
            if (u == null) return fail("Please log in.");
            if (voice == null) return fail("No voice file.");
            Part img = r.file("list_image");
            int channel = r.num("story_channel_num");
            // Genre starts at 0 and tags empty; the channel defaults to the uploader's own and the
            // list image to a default picture.
            Row s = st.insert("stories", "story_num", new Row().with("customer_num", u.i("customer_num"))
                    .with("story_channel_num", channel > 0 ? channel : u.i("story_channel_num")).with("genre_num", 0)
                    .with("story_title", r.get("title")).with("story_desc", r.get("desc")).with("story_tag", "")
                    .with("voice_playtime", r.get("voice_playtime")).with("public_range", r.get("public_range"))
                    .with("view_type", r.get("view_type")).with("adult", r.get("adult").isEmpty() ? "n" : r.get("adult"))
                    .with("sale_price", 0).with("comment_yn", "y").with("play_count", 0)
                    .with("voice_file", st.keep(voice)).with("thumbnail_src", img == null ? "files/img/story_new.png" : st.keep(img)));
            return ok("Uploaded.").with("story_num", s.i("story_num"));
        });
        on("storyDel", r -> {
            Row s = st.find("stories", "story_num", r.num("story_num"));
            // Only the author may delete; the story's comments, scraps, playlist entries and play
            // history go with it, while buys and honey history are kept.
            if (s == null || s.i("customer_num") != me(r)) return fail("You can only delete your own story.");
            st.all("stories").remove(s);
            int num = s.i("story_num");
            for (String t : new String[]{"comments", "scraps", "playlists", "plays"}) st.all(t).removeIf(x -> x.i("story_num") == num);
            return ok("Deleted.");
        });
        on("storyTagLists", r -> page(st.all("tags"), r));
        on("genreGet", r -> {
            Row g = st.find("genres", "genre_num", r.num("genre_num"));
            return g == null ? fail("No such genre.") : ok("").with("data", g);
        });
        // An empty type lists every genre; otherwise the genre's types list must contain it. Both
        // image paths are sent as URLs.
        on("storyChannelGenreLists", r -> page(st.where("genres", g -> r.get("type").isEmpty() || g.list("types").contains(r.get("type")))
                .stream().map(g -> gfx(new Row(g), "genre_list_image", "genre_main_image")).collect(java.util.stream.Collectors.toList()), r));
        on("storyChannelLists", r -> {
            int me = me(r);
            List<Row> out = new ArrayList<>();
            for (Row ch : st.where("channels", c -> (r.get("type").isEmpty() || c.list("types").contains(r.get("type")))
                    && (r.num("genre_num") == 0 || c.i("genre_num") == r.num("genre_num")))) {
                Row u = st.user(ch.i("customer_num"));
                // A channel is skipped when its owner is gone, blocked by the caller or not a
                // creator.
                if (u == null || st.blocks(me, u.i("customer_num")) || !u.yes("creator")) continue;
                Row o = st.channelItem(u, me);
                o.put("regist_date", ch.s("regist_date"));
                out.add(o);
            }
            return page(sorted(out, r.get("sort"), "customer_num", "follower_count"), r);
        });
        on("storyScrapLists", r -> {
            int me = me(r);
            List<Row> out = new ArrayList<>();
            // Newest first by date, then scrap number; countKey is empty because the new order
            // never reads it. Scraps whose story no longer exists are skipped.
            for (Row x : sorted(st.where("scraps", x -> x.i("customer_num") == me), "new", "story_scrap_num", "")) {
                Row s = st.find("stories", "story_num", x.i("story_num"));
                if (s != null) out.add(st.story(s, me).with("story_scrap_num", x.i("story_scrap_num")));
            }
            return page(out, r);
        });
        on("storyPlayLists", r -> {
            int me = me(r);
            List<Row> out = new ArrayList<>();
            for (Row x : sorted(st.where("plays", x -> x.i("customer_num") == me), "new", "story_play_history_num", "")) {
                Row s = st.find("stories", "story_num", x.i("story_num"));
                if (s != null) out.add(st.story(s, me).with("story_play_history_num", x.i("story_play_history_num")));
            }
            return page(out, r);
        });
        // removeIf reports whether anything went, so an unknown history number or one belonging to
        // someone else fails.
        on("storyPlayDel", r -> st.all("plays").removeIf(x -> x.i("customer_num") == me(r)
                && x.i("story_play_history_num") == r.num("story_play_history_num")) ? ok("Deleted.") : fail("Nothing to delete."));
        on("storyBuyLists", r -> {
            int me = me(r);
            String shop = r.get("shop");
            List<Row> out = new ArrayList<>();
            // Keeps stories the caller bought and, with free=y, free stories that have a shop; a
            // shop value other than empty or all narrows to that shop.
            for (Row s : sorted(st.all("stories"), "new", "story_num", "")) {
                boolean bought = st.buyOf(me, "story_num", s.i("story_num")) != null;
                boolean free = r.get("free").equals("y") && s.i("sale_price") == 0 && !s.s("shop").isEmpty();
                if ((bought || free) && (shop.isEmpty() || shop.equals("all") || s.s("shop").equals(shop))) out.add(st.story(s, me));
            }
            return page(out, r);
        });
    }

    private Row gfx(Row o, String... keys) {
        // Replaces each named stored path with its URL on the row given.
        for (String k : keys) o.put(k, st.server.url(o.s(k)));
        return o;
    }

    // ---------------------------------------------------------------- comments

    private void comments() {
        on("commentLists", r -> {
            // A positive gallery_num makes these the comments of a gallery post; otherwise
            // story_num is used.
            String key = r.num("gallery_num") > 0 ? "gallery_num" : "story_num";
            return page(st.comments(key, r.num(key), me(r)), r);
        });
        on("commentWrite", r -> {
            Row u = meRow(r);
            String key = r.num("gallery_num") > 0 ? "gallery_num" : "story_num";
            Row item = st.find(key.equals("story_num") ? "stories" : "galleries", key, r.num(key));
            if (u == null) return fail("Please log in.");
            // Comments are closed when the item is missing or its comment_yn is n; an item with no
            // comment_yn accepts them.
            if (item == null || "n".equals(item.get("comment_yn"))) return fail("Comments are closed.");
            if (r.get("comment_msg").trim().isEmpty()) return fail("Please enter a comment.");
            Row parent = st.find("comments", "comment_num", r.num("org_comment_num"));
            // Replies stay one level deep: a reply to a reply is attached to that reply's parent.
            // Example: reply 9 to comment 5 gets org 5, and a reply to 9 also gets org 5, not 9.
            st.insert("comments", "comment_num", new Row().with(key, r.num(key)).with("customer_num", u.i("customer_num"))
                    .with("org_comment_num", parent == null ? 0 : parent.i("org_comment_num") > 0 ? parent.i("org_comment_num") : parent.i("comment_num"))
                    .with("comment_msg", r.get("comment_msg")));
            return ok("Your comment was posted.");
        });
        on("commentDelete", r -> {
            Row c = st.find("comments", "comment_num", r.num("comment_num"));
            if (c == null) return fail("No such comment.");
            Row item = c.i("story_num") > 0 ? st.find("stories", "story_num", c.i("story_num")) : st.find("galleries", "gallery_num", c.i("gallery_num"));
            // The comment's author may delete it, and so may the owner of the story or post it
            // sits under.
            if (c.i("customer_num") != me(r) && (item == null || item.i("customer_num") != me(r))) return fail("You can only delete your own comment.");
            // Removing a comment also removes every row whose org_comment_num points at it, which
            // are its replies.
            st.all("comments").removeIf(x -> x == c || x.i("org_comment_num") == c.i("comment_num"));
            return ok("Deleted.");
        });
        on("commentRecommend", r -> {
            Row c = st.find("comments", "comment_num", r.num("comment_num"));
            if (c == null || meRow(r) == null) return fail("No such comment.");
            // recommend_yn=y passes true to Store.recommend and any other value false, so this
            // call can both add and take back a like.
            Store.recommend(c, me(r), r.get("recommend_yn").equals("y"));
            return ok("");
        });
    }

    // ---------------------------------------------------------------- playlists

    private void playlists() {
        on("playlistGroupLists", r -> {
            List<Row> l = st.where("groups", g -> g.i("customer_num") == me(r));
            l.sort(Comparator.comparing(g -> g.i("order")));
            // The caller's groups in their order field; limit 1000 is forced so they come in one
            // page.
            return page(l, r.with("limit", "1000"));
        });
        on("playlistGroupAdd", r -> {
            if (meRow(r) == null) return fail("Please log in.");
            if (r.get("group_name").trim().isEmpty()) return fail("Please enter a name.");
            // A new group goes last: three existing groups give order 4.
            int order = st.where("groups", g -> g.i("customer_num") == me(r)).size() + 1;
            Row g = st.insert("groups", "playlist_group_num", new Row().with("customer_num", me(r)).with("group_name", r.get("group_name").trim()).with("order", order));
            return ok("Added.").with("playlist_group_num", g.i("playlist_group_num"));
        });
        on("playlistGroupUpdate", r -> {
            Row g = myGroup(r, r.num("playlist_group_num"));
            if (g == null) return fail("No such playlist.");
            g.put("group_name", r.get("group_name").trim());
            return ok("Saved.");
        });
        on("playlistGroupDelete", r -> {
            Row g = myGroup(r, r.num("playlist_group_num"));
            if (g == null) return fail("No such playlist.");
            st.all("groups").remove(g);
            st.all("playlists").removeIf(p -> p.i("playlist_group_num") == g.i("playlist_group_num"));
            return ok("Deleted.");
        });
        on("playlistGroupMove", r -> {
            int order = 1;
            // playlist_group_num carries a comma list in the wanted order, and the groups get 1,
            // 2, 3 in that sequence. Numbers that are not the caller's are skipped without taking
            // a place, and groups left out keep their old values.
            for (int n : nums(r.get("playlist_group_num"))) { Row g = myGroup(r, n); if (g != null) g.put("order", order++); }
            return ok("");
        });
        on("playlistLists", r -> {
            int me = me(r), group = r.num("playlist_group_num");
            List<Row> out = new ArrayList<>();
            // Group 0 means every playlist entry of the caller. Entries are sorted by order, and
            // those whose story is gone are dropped.
            for (Row p : st.where("playlists", p -> p.i("customer_num") == me && (group == 0 || p.i("playlist_group_num") == group))
                    .stream().sorted(Comparator.comparing(p -> p.i("order"))).collect(java.util.stream.Collectors.toList())) {
                Row s = st.find("stories", "story_num", p.i("story_num"));
                if (s != null) out.add(st.story(s, me).with("playlist_num", p.i("playlist_num")).with("playlist_group_num", p.i("playlist_group_num")));
            }
            return page(out, r.with("limit", "1000"));
        });
        on("playlistMove", r -> {
            int order = 1;
            for (int n : nums(r.get("playlist_num"))) {
                Row p = st.first("playlists", x -> x.i("playlist_num") == n && x.i("customer_num") == me(r));
                if (p != null) p.put("order", order++);
            }
            return ok("");
        });
        on("playlistDelete", r -> {
            // playlist_num may list several numbers; only the caller's entries are removed.
            List<Integer> del = nums(r.get("playlist_num"));
            return st.all("playlists").removeIf(p -> p.i("customer_num") == me(r) && del.contains(p.i("playlist_num")))
                    ? ok("Deleted.") : fail("Nothing to delete.");
        });
    }

    private Row myGroup(Req r, int num) {
        Row g = st.find("groups", "playlist_group_num", num);
        // Gives null both for a missing group and for someone else's, so handlers refuse both with
        // one message.
        return g == null || g.i("customer_num") != me(r) ? null : g;
    }

    static List<Integer> nums(String csv) {
        List<Integer> l = new ArrayList<>();
        // Blank parts are skipped, so " 3, ,7" gives [3, 7]; each part goes through
        // StubServer.num.
        for (String x : csv.split(",")) if (!x.trim().isEmpty()) l.add(StubServer.num(x.trim()));
        return l;
    }

    // ---------------------------------------------------------------- honey and shop

    private void honey() {
        on("getPayType", r -> {
            List<String> titles = new ArrayList<>(), types = new ArrayList<>();
            // Pay types with no container apply everywhere, others only to the container named in
            // the path segment; titles and types go back as two parallel lists.
            for (Row p : st.where("pay_types", p -> p.s("container").isEmpty() || p.s("container").equals(r.segment))) {
                titles.add(p.s("title"));
                types.add(p.s("type"));
            }
            return ok("").with("title", titles).with("type", types);
        });
        on("shopProductLists", r -> {
            Row u = meRow(r);
            // All products in one page, plus the event setting row.
            Row res = page(st.all("products"), r.with("limit", "1000")).with("event", st.setting("event"));
            // Bonuses are percentages of a product's honey; the app reads both, so both are always sent.
            res.put("first_charge_event", u == null || u.yes("first_charge_event_target") ? st.setting("first_charge_event") : new Row().with("cash", 0).with("point", 0));
            return res;
        });
        on("shopProductBuy", r -> {
            Row u = meRow(r);
            String itemId = StubServer.dec(r.get("item_id")), data = StubServer.dec(r.get("purchase_data"));
            // Order of steps: decode, find the product, parse the purchase report, check it is
            // paid and for this item, refuse a token already credited, then credit.
            if (u == null || itemId == null || data == null) return fail("The purchase could not be read.");
            Row product = st.first("products", p -> p.s("item_id").equals(itemId));
            if (product == null) return fail("No such product.");
            Row purchase;
            try { purchase = StubServer.GSON.fromJson(data, Row.class); } catch (RuntimeException e) { return fail("The purchase could not be read."); }
            // Only the billing stand-in's own report says a purchase is paid (purchaseState 0 = PURCHASED).
            if (purchase == null || purchase.i("purchaseState") != 0 || !purchase.s("productId").equals(itemId))
                return fail("The purchase is not paid.");
            // purchaseToken identifies the purchase, with orderId used when it is empty; the
            // orders row written below lets each token be credited once.
            String token = purchase.s("purchaseToken").isEmpty() ? purchase.s("orderId") : purchase.s("purchaseToken");
            if (token.isEmpty() || st.first("orders", o -> o.s("token").equals(token)) != null) return fail("This purchase was already credited.");
            // A quantity below 1 counts as 1.
            int qty = Math.max(1, StubServer.num(r.get("quantity")));
            int base = product.i("cash") * qty;
            Row ev = st.setting("event"), first = u.yes("first_charge_event_target") ? st.setting("first_charge_event") : new Row();
            // Example: product cash 100, quantity 2, event cash 10 and first-charge cash 20 give
            // base 200 and cash 200 + 20 + 40 = 260. Each bonus is divided separately, so
            // fractions are dropped one by one.
            int cash = base + base * ev.i("cash") / 100 + base * first.i("cash") / 100;
            // Point bonuses are a percent of base times 10: event point 5 on base 200 gives
            // 200*5/100*10 = 100, added to the product's points times quantity.
            int point = product.i("point") * qty + base * ev.i("point") / 100 * 10 + base * first.i("point") / 100 * 10;
            // The first-charge flag is cleared on every credited purchase, whether or not its
            // bonus was above zero.
            u.put("first_charge_event_target", "n");
            st.insert("orders", "order_num", new Row().with("token", token).with("customer_num", u.i("customer_num")).with("item_id", itemId));
            u.put("cash", u.i("cash") + cash);
            u.put("point", u.i("point") + point);
            st.honey(u.i("customer_num"), "receive", "cash_1", "google", "Charge " + itemId, cash, point, 0, 0);
            return ok(cash + " honey was added.");
        });
        on("userCashRefund", r -> {
            Row u = meRow(r);
            int cash = r.num("cash");
            if (u == null) return fail("Please log in.");
            // cash must be from 1 up to the current balance, and the honey is taken off at once.
            if (cash <= 0 || cash > u.i("cash")) return fail("Not enough honey to refund.");
            // Each order_id can be refunded once; requests with an empty order_id all match one
            // another.
            if (st.first("refunds", x -> x.s("order_id").equals(r.get("order_id"))) != null) return fail("This refund was already requested.");
            st.insert("refunds", "refund_num", new Row().with("customer_num", u.i("customer_num")).with("order_id", r.get("order_id"))
                    .with("cash", cash).with("price", r.get("price")).with("ext_data", r.get("ext_data")));
            u.put("cash", u.i("cash") - cash);
            st.honey(u.i("customer_num"), "spend", "cash_10", "", "Refund", cash, 0, 0, 0);
            return ok("Your refund request was received.");
        });
        on("honeyPointLists", r -> {
            // The caller's entries on the side named by type, spend when empty.
            String type = r.get("type").isEmpty() ? "spend" : r.get("type");
            List<Row> out = new ArrayList<>();
            for (Row x : sorted(st.where("honey", x -> x.i("customer_num") == me(r) && x.s("side").equals(type)), "new", "honey_num", ""))
                out.add(st.historyItem(x));
            return page(out, r);
        });
        on("honeyLists", r -> {
            int target = r.num("target_customer_num") > 0 ? r.num("target_customer_num") : me(r);
            boolean live = r.segment.startsWith("live");
            // Gifts made to target: spend entries naming target, live ones only for segments
            // starting with live.
            List<Row> got = st.where("honey", x -> x.i("target_customer_num") == target && x.s("side").equals("spend")
                    && x.s("type").startsWith("live") == live);
            List<Row> out = new ArrayList<>();
            if (r.segment.endsWith("ranking")) {
                Map<Integer, Integer> sums = new HashMap<>();
                // Sums cash and points per giver. Example: giver 5 gave 100 cash then 30 points
                // and giver 8 gave 50, so 5 ranks first with 130 and 8 second with 50; equal sums
                // have no set order.
                for (Row x : got) sums.merge(x.i("customer_num"), x.i("cash_amount") + x.i("point_amount"), Integer::sum);
                sums.entrySet().stream().sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed()).forEach(e -> {
                    Row u = st.user(e.getKey());
                    // The rank is the count of rows added so far plus 1, which follows the sorted
                    // order because this stream runs in sequence.
                    out.add(new Row().with("ranking", out.size() + 1).with("cash_amount", e.getValue()).with("target_customer_num", e.getKey())
                            .with("target_nickname", u == null ? "" : u.s("nickname")).with("target_img_src", st.img(u))
                            .with("target_channel_type", u == null ? "" : u.s("channel_type")));
                });
            } else {
                // Without ranking, each gift is listed newest first, with ranking 0 and cash and
                // points summed into cash_amount.
                for (Row x : sorted(got, "new", "honey_num", "")) {
                    Row u = st.user(x.i("customer_num"));
                    out.add(st.historyItem(x).with("ranking", 0).with("cash_amount", x.i("cash_amount") + x.i("point_amount"))
                            .with("target_customer_num", x.i("customer_num")).with("target_nickname", u == null ? "" : u.s("nickname"))
                            .with("target_img_src", st.img(u)).with("cash_date", x.s("date")).with("message_date", x.s("date"))
                            .with("cash_type_code", x.s("type")).with("message_type_code", x.s("type")));
                }
            }
            return page(out, r);
        });
    }

    // ---------------------------------------------------------------- gallery

    private void gallery() {
        on("galleryLists", r -> {
            // Segment customer with a target shows that user's posts; anything else shows the
            // caller's own. Visibility, adult and search are checked for every viewer.
            int me = me(r), owner = r.segment.equals("customer") && r.num("target_customer_num") > 0 ? r.num("target_customer_num") : me;
            List<Row> out = new ArrayList<>();
            for (Row g : sorted(st.where("galleries", g -> g.i("customer_num") == owner && st.visible(g, me)
                    && (r.get("adult").equals("y") || !g.yes("adult")) && matches(r, g.s("title"), g.s("desc"))), "new", "gallery_num", ""))
                out.add(st.gallery(g, me));
            return page(out, r);
        });
        on("galleryGet", r -> {
            Row g = st.find("galleries", "gallery_num", r.num("gallery_num"));
            return g == null || !st.visible(g, me(r)) ? fail("This post is not available.") : ok("").with("data", st.gallery(g, me(r)));
        });
        on("galleryUpload", r -> {
            Row u = meRow(r);
            if (u == null) return fail("Please log in.");
            List<Object> images = new ArrayList<>();
            // Only parts whose names start with upload_image are post images; list_image is the
            // thumbnail, falling back to the first image.
            for (Part f : r.files) if (f.name.startsWith("upload_image")) images.add(st.keep(f));
            Part list = r.file("list_image");
            // At least one image is needed, from list_image or an upload_image part.
            if (list == null && images.isEmpty()) return fail("Please add an image.");
            if (r.get("title").trim().isEmpty()) return fail("Please enter a title.");
            st.insert("galleries", "gallery_num", new Row().with("customer_num", u.i("customer_num")).with("title", r.get("title"))
                    .with("desc", r.get("desc")).with("tag", "").with("adult", r.get("adult").isEmpty() ? "n" : r.get("adult"))
                    .with("public_range", r.get("public_range")).with("view_type", r.get("view_type"))
                    .with("comment_yn", r.get("comment_yn").isEmpty() ? "y" : r.get("comment_yn")).with("sale_price", r.num("sale_price"))
                    .with("list_image", list == null ? images.get(0) : st.keep(list)).with("images", images));
            return ok("Uploaded.");
        });
        on("galleryDelete", r -> {
            Row g = st.find("galleries", "gallery_num", r.num("gallery_num"));
            // Only the author may delete; the post's comments go with it, while gallery scraps and
            // buys are kept.
            if (g == null || g.i("customer_num") != me(r)) return fail("You can only delete your own post.");
            st.all("galleries").remove(g);
            st.all("comments").removeIf(c -> c.i("gallery_num") == g.i("gallery_num"));
            return ok("Deleted.");
        });
    }

    // ---------------------------------------------------------------- board

    private void board() {
        // All categories in one page, of the type asked for, or of every type when it is empty.
        on("boardCategoryLists", r -> page(st.where("board_categories", c -> r.get("type").isEmpty() || c.s("type").equals(r.get("type"))), r.with("limit", "1000")));
        on("boardGet", r -> {
            Row b = st.find("boards", "board_num", r.num("board_num"));
            return b == null ? fail("No such post.") : ok("").with("data", b);
        });
        on("boardWrite", r -> {
            if (meRow(r) == null) return fail("Please log in.");
            if (r.get("content").trim().isEmpty()) return fail("Please enter your message.");
            st.insert("boards", "board_num", new Row().with("customer_num", me(r)).with("type", r.get("type"))
                    .with("category_num", r.num("category")).with("title", r.get("content").split("\n")[0]).with("content", r.get("content")));
            return ok("Your message was sent.");
        });
    }

    // ---------------------------------------------------------------- voice messages

    private void messages() {
        on("voiceMessageLists", r -> {
            // Messages received by target, the caller by default, newest first.
            int me = me(r), target = r.num("target_customer_num") > 0 ? r.num("target_customer_num") : me;
            List<Row> out = new ArrayList<>();
            for (Row m : sorted(st.where("voice_messages", m -> m.i("target_customer_num") == target), "new", "voice_message_num", "")) {
                Row o = new Row(m), from = st.user(m.i("customer_num")), to = st.user(target);
                // Each answer row carries the sender's author fields, URLs for voice and
                // thumbnail, and a like count with the caller's own like flag in place of the raw
                // recommenders list and the file path.
                st.author(o, from);
                o.put("target_customer_num", target);
                o.put("target_nickname", to == null ? "" : to.s("nickname"));
                o.put("target_img_src", st.img(to));
                o.put("voice_src", st.server.url(m.s("voice_file")));
                o.remove("voice_file");
                o.put("thumbnail_src", st.server.url(m.s("thumbnail_src")));
                o.put("recommend_y", m.list("recommenders").size());
                o.put("recommend_yn", st.yn(Store.has(m.list("recommenders"), me)));
                o.remove("recommenders");
                out.add(o);
            }
            return page(out, r);
        });
        on("voiceMessageSend", r -> {
            Row u = meRow(r), to = st.user(r.num("target_customer_num"));
            Part voice = r.file("voice");
            if (u == null) return fail("Please log in.");
            if (to == null || to == u) return fail("Please choose who gets the message.");
            if (voice == null) return fail("No voice file.");
            Row prices = st.setting("voice_message");
            // Points pay only when point_first=y and the point balance covers the point price;
            // otherwise cash pays. Example: point price 10 with 8 points and point_first=y falls
            // back to cash.
            boolean points = r.get("point_first").equals("y") && u.i("point") >= prices.i("point");
            int price = prices.i(points ? "point" : "cash");
            if (!points && u.i("cash") < price) return fail("Not enough honey.");
            u.put(points ? "point" : "cash", u.i(points ? "point" : "cash") - price);
            // Only cash reaches the recipient; a message paid with points gives them nothing.
            if (!points) to.put("cash", to.i("cash") + price);
            Part img = r.file("list_image");
            st.insert("voice_messages", "voice_message_num", new Row().with("customer_num", u.i("customer_num"))
                    .with("target_customer_num", to.i("customer_num")).with("message_title", r.get("title")).with("message_desc", r.get("desc"))
                    .with("voice_playtime", r.get("voice_playtime")).with("voice_file", st.keep(voice))
                    .with("thumbnail_src", img == null ? "files/img/message.png" : st.keep(img)));
            // The sender's spend entry records whichever currency paid; the recipient's receive
            // entry is written only for cash.
            st.honey(u.i("customer_num"), "spend", "cash_50", "", "Voice message", points ? 0 : price, points ? price : 0, to.i("customer_num"), 0);
            if (!points) st.honey(to.i("customer_num"), "receive", "cash_50", "", "Voice message", price, 0, u.i("customer_num"), 0);
            return ok("Your message was sent.");
        });
    }

    // ---------------------------------------------------------------- calls AppUtils makes

    private void appUtils() {
        on("storyBuy", r -> buy(r, "stories", "story_num"));
        on("galleryBuy", r -> buy(r, "galleries", "gallery_num"));
        on("storyRecommend", r -> like(r, "stories", "story_num"));
        on("galleryRecommend", r -> like(r, "galleries", "gallery_num"));
        on("voiceMessageRecommend", r -> like(r, "voice_messages", "voice_message_num"));
        on("storyScrap", r -> scrap(r, "stories", "story_num", "scraps", "story_scrap_num"));
        on("galleryScrap", r -> scrap(r, "galleries", "gallery_num", "gallery_scraps", "gallery_scrap_num"));
        on("storyScrapDel", r -> unscrap(r, "story_num", "scraps", "story_scrap_num"));
        on("galleryScrapDel", r -> unscrap(r, "gallery_num", "gallery_scraps", "gallery_scrap_num"));
        on("voiceMessageDel", r -> st.all("voice_messages").removeIf(m -> m.i("voice_message_num") == r.num("voice_message_num")
                && (m.i("customer_num") == me(r) || m.i("target_customer_num") == me(r))) ? ok("Deleted.") : fail("You can only delete your own message."));
        // One handler per report kind; k[1] names both the parameter read and the kind stored.
        for (String[] k : new String[][]{{"userReport", "target_customer_num"}, {"storyReport", "story_num"}, {"galleryReport", "gallery_num"}})
            on(k[0], r -> {
                if (meRow(r) == null) return fail("Please log in.");
                st.insert("reports", "report_num", new Row().with("customer_num", me(r)).with("kind", k[1]).with("target", r.num(k[1])));
                return ok("Your report was received.");
            });
        on("storyPlay", r -> {
            Row s = st.find("stories", "story_num", r.num("story_num"));
            if (s == null) return fail("No such story.");
            // Every call counts a play, logged in or not; a history row is added only for a known
            // caller.
            s.put("play_count", s.i("play_count") + 1);
            if (meRow(r) != null) st.insert("plays", "story_play_history_num", new Row().with("customer_num", me(r)).with("story_num", s.i("story_num")));
            return ok("");
        });
        on("userPushIdUpdate", r -> {
            Row u = meRow(r);
            if (u == null) return fail("Please log in.");
            // Stores the push registration id and type the app sends, without checking them.
            u.put("registration_id", r.get("registration_id"));
            u.put("registration_type", r.get("registration_type"));
            return ok("");
        });
    }

    /** Buys a story or gallery post: free ones, one's own and ones bought before pass without a charge. */
    private Row buy(Req r, String table, String key) {
        Row u = meRow(r), item = st.find(table, key, r.num(key));
        if (u == null) return fail("Please log in.");
        if (item == null || !st.visible(item, u.i("customer_num"))) return fail("This item is not available.");
        int price = item.i("sale_price"), me = u.i("customer_num"), owner = item.i("customer_num");
        // Free items, one's own and those bought before answer ok with an empty message and no
        // charge.
        if (price <= 0 || owner == me || st.buyOf(me, key, item.i(key)) != null) return ok("");
        if (u.i("cash") < price) return fail("Not enough honey.");
        u.put("cash", u.i("cash") - price);
        Row seller = st.user(owner);
        // The seller gets the full price; when the seller's row is gone, the buyer is still
        // charged.
        if (seller != null) seller.put("cash", seller.i("cash") + price);
        // A buy row names the story for stories and the gallery post for posts, with the other
        // field 0.
        int story = key.equals("story_num") ? item.i(key) : 0;
        st.insert("buys", "buy_num", new Row().with("customer_num", me).with("story_num", story).with("gallery_num", story == 0 ? item.i(key) : 0));
        st.honey(me, "spend", "cash_60", "", "Purchase", price, 0, owner, story);
        if (seller != null) st.honey(owner, "receive", "cash_60", "", "Sale", price, 0, me, story);
        return ok(price + " honey was used.");
    }

    private Row like(Req r, String table, String key) {
        Row item = st.find(table, key, r.num(key));
        if (item == null || meRow(r) == null) return fail("This item is not available.");
        // A like is added only once; in this class only commentRecommend can take one back.
        if (Store.has(item.list("recommenders"), me(r))) return fail("You already like this.");
        Store.recommend(item, me(r), true);
        return ok("");
    }

    private Row scrap(Req r, String table, String key, String scraps, String scrapKey) {
        Row item = st.find(table, key, r.num(key));
        if (item == null || meRow(r) == null) return fail("This item is not available.");
        // One scrap per user and item; the answer gives the new scrap number for later removal.
        if (st.first(scraps, x -> x.i("customer_num") == me(r) && x.i(key) == item.i(key)) != null) return fail("Already saved.");
        Row x = st.insert(scraps, scrapKey, new Row().with("customer_num", me(r)).with(key, item.i(key)));
        return ok("Saved.").with(scrapKey, x.i(scrapKey));
    }

    private Row unscrap(Req r, String key, String scraps, String scrapKey) {
        // Removes by scrap number when one is given, otherwise by item number, and only among the
        // caller's scraps.
        return st.all(scraps).removeIf(x -> x.i("customer_num") == me(r) && (r.num(scrapKey) > 0 ? x.i(scrapKey) == r.num(scrapKey) : x.i(key) == r.num(key)))
                ? ok("Removed.") : fail("Nothing to remove.");
    }
}
