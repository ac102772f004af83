// Stand-in for the app's server: the live room's tools (story messages and whispers to the host, honey sent to
// the room, roulettes, votes, the host's managers and emoticons), each answer computed from the in-memory Store and
// the request. The rooms, their viewers, rankings and saved settings are LiveApi's.
package stubs.server;

import stubs.server.Store.Row;
import stubs.server.StubServer.Handler;
import stubs.server.StubServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class LiveToolsApi {
    private final Store st;
    private final Api api;
    private final Map<String, Handler> h;
    private final Random random = new Random();

    private LiveToolsApi(Store st, Api api, Map<String, Handler> h) { this.st = st; this.api = api; this.h = h; }

    static void register(Store st, Api api, Map<String, Handler> h) {
        LiveToolsApi a = new LiveToolsApi(st, api, h);
        a.messages(); a.roulettes(); a.surveys(); a.managers(); a.emoticons();
    }

    private void on(String name, Handler handler) { h.put(name, handler); }

    /** The host of a room (the rooms the live calls keep), 0 when there is no such room. */
    private int host(int roomNum) {
        Row room = st.find("live_rooms", "room_num", roomNum);
        return room == null ? 0 : room.i("customer_num");
    }

    /** Whether a user is in a room now: its host while it is live, or one of its viewers. */
    private boolean inRoom(int customer, int roomNum) {
        Row room = st.find("live_rooms", "room_num", roomNum);
        if (room == null) return false;
        if (room.i("customer_num") == customer) return room.yes("live_yn");
        return st.first("live_viewers", v -> v.i("room_num") == roomNum && v.i("customer_num") == customer) != null;
    }

    /** Moves honey from one user to another, with both sides in the honey history; false when short. */
    private boolean pay(Row from, int to, int amount, String desc) {
        if (from.i("cash") < amount) return false;
        from.put("cash", from.i("cash") - amount);
        Row target = st.user(to);
        if (target != null) target.put("cash", target.i("cash") + amount);
        st.honey(from.i("customer_num"), "spend", "cash_70", "", desc, amount, 0, to, 0);
        st.honey(to, "receive", "cash_70", "", desc, amount, 0, from.i("customer_num"), 0);
        return true;
    }

    /** CashRankItem: a user's nick and picture with a message's fields. */
    private Row rankItem(int customer, Row m) {
        Row o = new Row(m);
        Row u = st.user(customer);
        boolean anonymous = m.yes("anonymity");
        o.put("customer_num", customer);
        o.put("nickname", anonymous ? "Anonymous" : u == null ? "" : u.s("nickname"));
        o.put("img_src", anonymous ? "" : st.img(u));
        return o;
    }

    // ---------------------------------------------------------------- messages to the host

    private void messages() {
        on("liveMessageStory", r -> send(r, "story", r.get("message_title")));
        on("liveMessageWhisper", r -> send(r, "whisper", ""));
        // Honey sent from inside a room goes to its host; from elsewhere room_num names the user who gets it.
        Handler toUser = h.get("liveMessageSendcash");
        on("liveMessageSendcash", r -> {
            Row u = api.meRow(r);
            int room = r.num("room_num"), to = host(room), cash = r.num("cash");
            if (toUser != null && (u == null || !inRoom(u.i("customer_num"), room))) return toUser.handle(r);
            if (u == null) return Api.fail("Please log in.");
            if (to == 0) return Api.fail("This room is closed.");
            if (cash <= 0) return Api.fail("Please enter the honey to send.");
            if (!pay(u, to, cash, "Live honey")) return Api.fail("Not enough honey.");
            // The room's cash ranking (liveUserCashLists) sums the live_cash rows.
            st.insert("live_cash", "cash_num", new Row().with("room_num", room).with("customer_num", u.i("customer_num"))
                    .with("cash", cash).with("message_text", r.get("message_text")));
            Row roomRow = st.find("live_rooms", "room_num", room);
            roomRow.put("cash_amount", roomRow.i("cash_amount") + cash);
            return Api.ok(cash + " honey sent.");
        });
        on("liveMessageLists", r -> {
            int me = api.me(r), room = r.num("room_num");
            boolean host = me > 0 && host(room) == me;
            String type = r.get("type");
            List<Row> out = new ArrayList<>();
            for (Row m : st.where("live_messages", m -> m.i("room_num") == room && shown(m, type, me, host)))
                out.add(rankItem(m.i("customer_num"), m).with("message_date", m.s("regist_date")));
            out.sort(Api.newest("message_num"));
            return api.page(out, r);
        });
        on("liveMessageUpdate", r -> {
            Row m = st.find("live_messages", "message_num", r.num("message_num"));
            if (m == null || host(m.i("room_num")) != api.me(r)) return Api.fail("Only the host can open a message.");
            m.put("public_yn", r.get("public").equals("y") ? "y" : "n");
            return Api.ok("");
        });
        on("liveMessageDel", r -> {
            int me = api.me(r);
            boolean gone = st.all("live_messages").removeIf(m -> m.i("message_num") == r.num("message_num")
                    && (m.i("customer_num") == me || host(m.i("room_num")) == me));
            return gone ? Api.ok("") : Api.fail("No such message.");
        });
        on("liveMessageDelAll", r -> {
            int me = api.me(r), room = r.num("room_num");
            boolean host = me > 0 && host(room) == me;
            String type = r.get("target");
            st.all("live_messages").removeIf(m -> m.i("room_num") == room && shown(m, type, me, host)
                    && (host || m.i("customer_num") == me));
            return Api.ok("");
        });
    }

    /** A message paid for by the sender (the price in the live_prices setting) to the room's host. */
    private Row send(Req r, String type, String title) {
        Row u = api.meRow(r);
        int room = r.num("room_num"), to = host(room), price = st.setting("live_prices").i(type);
        if (u == null) return Api.fail("Please log in.");
        if (to == 0) return Api.fail("This room is closed.");
        if (r.get("message_text").trim().isEmpty()) return Api.fail("Please write a message.");
        if (price > 0 && !pay(u, to, price, type.equals("story") ? "Live story" : "Live whisper"))
            return Api.fail("Not enough honey: a " + type + " costs " + price + ".");
        st.insert("live_messages", "message_num", new Row().with("room_num", room).with("customer_num", u.i("customer_num"))
                .with("type", type).with("message_title", title).with("message_text", r.get("message_text"))
                .with("anonymity", r.get("anonymity").equals("y") ? "y" : "n").with("public_yn", "n").with("cash_amount", price));
        // The room's feed ranking (liveUserFeedLists) counts the live_feeds rows.
        if (type.equals("story")) st.insert("live_feeds", "feed_num", new Row().with("room_num", room).with("customer_num", u.i("customer_num")));
        return Api.ok("Sent to the host.");
    }

    /** story_a: the stories the host opened; story and whisper: all of them for the host, one's own for a guest. */
    private static boolean shown(Row m, String type, int me, boolean host) {
        if (type.equals("story_a")) return m.s("type").equals("story") && m.yes("public_yn");
        return m.s("type").equals(type) && (host || m.i("customer_num") == me);
    }

    // ---------------------------------------------------------------- roulettes

    private Row rouletteData(Row ro) {
        Row o = new Row();
        for (String k : new String[]{"roulette_num", "customer_num", "roulette_desc", "roulette_price", "roulette_state"})
            o.put(k, ro == null ? (k.equals("roulette_desc") ? new ArrayList<>() : k.equals("roulette_state") ? "" : 0) : ro.get(k));
        return o;
    }

    private Row latestRoulette(int room) {
        Row last = null;
        for (Row ro : st.where("live_roulettes", x -> x.i("room_num") == room)) last = ro;
        return last;
    }

    private void roulettes() {
        on("liveRouletteUpdate", r -> {
            int me = api.me(r), room = r.num("room_num"), price = r.num("roulette_price");
            List<String> desc = r.all("roulette_desc[]"), percent = r.all("roulette_percent[]");
            if (me == 0 || host(room) != me) return Api.fail("Only the host can start a roulette.");
            Row last = latestRoulette(room);
            if (last != null && !last.s("roulette_state").equals("end")) return Api.fail("A roulette is already running.");
            if (price <= 0) return Api.fail("Please enter the price of a turn.");
            double total = 0;
            for (int i = 0; i < desc.size(); i++) {
                if (desc.get(i).trim().isEmpty() || desc.get(i).equals("null")) return Api.fail("Please fill in every prize.");
                double p;
                try { p = Double.parseDouble(percent.get(i)); } catch (RuntimeException e) { p = 0; }
                if (p <= 0) return Api.fail("Every prize needs a percent above 0.");
                total += p;
            }
            if (desc.isEmpty() || Math.abs(total - 100) > 0.001) return Api.fail("The percents must add up to 100 (now " + total + ").");
            if (!r.get("live_setting").isEmpty()) {
                st.all("live_roulette_presets").removeIf(x -> x.i("customer_num") == me && x.s("live_setting").equals(r.get("live_setting")));
                st.insert("live_roulette_presets", "preset_num", new Row().with("customer_num", me).with("live_setting", r.get("live_setting"))
                        .with("roulette_desc", desc).with("roulette_percent", percent).with("roulette_price", price));
            }
            st.insert("live_roulettes", "roulette_num", new Row().with("room_num", room).with("customer_num", me)
                    .with("roulette_desc", desc).with("roulette_percent", percent).with("roulette_price", price).with("roulette_state", "ing"));
            return Api.ok("The roulette has started.");
        });
        on("liveRouletteOngoing", r -> Api.ok("").with("data", rouletteData(latestRoulette(r.num("room_num")))));
        on("liveRouletteGet", r -> {
            Row ro = st.find("live_roulettes", "roulette_num", r.num("roulette_num"));
            return ro == null ? Api.fail("No such roulette.") : Api.ok("").with("data", rouletteData(ro));
        });
        on("liveRouletteRun", r -> {
            Row u = api.meRow(r), ro = st.find("live_roulettes", "roulette_num", r.num("roulette_num"));
            if (u == null) return Api.fail("Please log in.");
            if (ro == null || ro.s("roulette_state").equals("end")) return Api.fail("This roulette has ended.");
            if (ro.i("customer_num") == u.i("customer_num")) return Api.fail("You cannot turn your own roulette.");
            if (!pay(u, ro.i("customer_num"), ro.i("roulette_price"), "Live roulette")) return Api.fail("Not enough honey.");
            List<Object> desc = ro.list("roulette_desc"), percent = ro.list("roulette_percent");
            double pick = random.nextDouble() * 100, sum = 0;
            int slot = desc.size() - 1;
            for (int i = 0; i < desc.size(); i++) {
                sum += Double.parseDouble(String.valueOf(percent.get(i)));
                if (pick < sum) { slot = i; break; }
            }
            String prize = String.valueOf(desc.get(slot));
            st.insert("live_roulette_runs", "run_num", new Row().with("roulette_num", ro.i("roulette_num"))
                    .with("customer_num", u.i("customer_num")).with("message_text", prize));
            return Api.ok("").with("roulette_result", String.valueOf(slot + 1)).with("roulette_desc", prize);
        });
        on("liveRouletteRunLists", r -> {
            List<Row> out = new ArrayList<>();
            for (Row run : st.where("live_roulette_runs", x -> x.i("roulette_num") == r.num("roulette_num")))
                out.add(rankItem(run.i("customer_num"), run).with("message_date", run.s("regist_date")));
            out.sort(Api.newest("run_num"));
            return Api.ok("").with("data", out);
        });
        on("liveRouletteUpdateStateEnd", r -> {
            Row ro = latestRoulette(r.num("room_num"));
            if (ro == null || ro.i("customer_num") != api.me(r)) return Api.fail("Only the roulette's owner can end it.");
            ro.put("roulette_state", "end");
            return Api.ok("The roulette has ended.");
        });
    }

    // ---------------------------------------------------------------- votes

    private Row latestSurvey(int room) {
        Row last = null;
        for (Row s : st.where("live_surveys", x -> x.i("room_num") == room)) last = s;
        return last;
    }

    private static boolean voted(Row s, int me) {
        for (Object v : s.list("votes")) if (v instanceof Map && ((Number) ((Map<?, ?>) v).get("customer_num")).intValue() == me) return true;
        return false;
    }

    /** SurveyData: page "vote" while this user may still vote, "result" otherwise. */
    private Row surveyData(Row s, int me) {
        if (s == null) return new Row().with("survey_num", 0).with("page", "").with("customer_num", 0).with("survey_count", 0)
                .with("survey_desc", new ArrayList<>());
        boolean open = !s.s("survey_state").equals("end") && s.i("customer_num") != me && !voted(s, me);
        return new Row().with("survey_num", s.i("survey_num")).with("page", open ? "vote" : "result").with("multiple_yn", s.s("multiple_yn"))
                .with("customer_num", s.i("customer_num")).with("survey_count", voters(s)).with("survey_desc", s.get("survey_desc"))
                .with("survey_title", s.s("survey_title"));
    }

    private static int voters(Row s) { return s.list("votes").size(); }

    private void surveys() {
        on("liveSurveyUpdate", r -> {
            int me = api.me(r), room = r.num("room_num");
            List<String> desc = new ArrayList<>();
            for (String d : r.all("survey_desc[]")) if (!d.trim().isEmpty()) desc.add(d.trim());
            if (me == 0 || host(room) != me) return Api.fail("Only the host can start a vote.");
            Row last = latestSurvey(room);
            if (last != null && !last.s("survey_state").equals("end")) return Api.fail("A vote is already running.");
            if (r.get("survey_title").trim().isEmpty()) return Api.fail("Please enter the vote's title.");
            if (desc.size() < 2) return Api.fail("A vote needs at least two options.");
            Row s = new Row().with("room_num", room).with("customer_num", me).with("survey_title", r.get("survey_title").trim())
                    .with("survey_desc", desc).with("survey_state", "ing").with("votes", new ArrayList<>());
            for (String k : new String[]{"multiple_yn", "anonymity_yn", "survey_report_sort", "survey_end_type", "survey_end_time",
                    "survey_end_count", "survey_report_type"}) s.put(k, r.get(k));
            st.insert("live_surveys", "survey_num", s);
            return Api.ok("The vote has started.");
        });
        on("liveSurveyOngoing", r -> Api.ok("").with("data", surveyData(latestSurvey(r.num("room_num")), api.me(r))));
        on("liveSurveyGet", r -> {
            Row s = st.find("live_surveys", "survey_num", r.num("survey_num"));
            return s == null ? Api.fail("No such vote.") : Api.ok("").with("data", surveyData(s, api.me(r)));
        });
        on("liveSurveyVote", r -> {
            int me = api.me(r);
            Row s = st.find("live_surveys", "survey_num", r.num("survey_num"));
            List<String> votes = r.all("vote[]");
            if (me == 0) return Api.fail("Please log in.");
            if (s == null || s.s("survey_state").equals("end")) return Api.fail("This vote has ended.");
            if (voted(s, me)) return Api.fail("You have already voted.");
            if (votes.isEmpty() || votes.size() > 1 && !s.yes("multiple_yn")) return Api.fail("Please choose one option.");
            List<Integer> picks = new ArrayList<>();
            for (String v : votes) {
                int i = StubServer.num(v) - 1; // options are numbered from 1
                if (i < 0 || i >= s.list("survey_desc").size()) return Api.fail("No such option.");
                picks.add(i);
            }
            s.list("votes").add(new Row().with("customer_num", me).with("picks", picks));
            if (s.i("survey_end_count") > 0 && s.s("survey_end_type").equals("count") && voters(s) >= s.i("survey_end_count"))
                s.put("survey_state", "end");
            return Api.ok("Thank you for voting.");
        });
        on("liveSurveyVoteLists", r -> {
            Row s = st.find("live_surveys", "survey_num", r.num("survey_num"));
            if (s == null) return Api.fail("No such vote.");
            List<Row> result = new ArrayList<>();
            List<Object> desc = s.list("survey_desc");
            for (int i = 0; i < desc.size(); i++) {
                List<Row> who = new ArrayList<>();
                for (Object v : s.list("votes")) {
                    Map<?, ?> vote = (Map<?, ?>) v;
                    for (Object p : (List<?>) vote.get("picks"))
                        if (((Number) p).intValue() == i && !s.yes("anonymity_yn")) {
                            Row u = st.user(((Number) vote.get("customer_num")).intValue());
                            who.add(new Row().with("nickname", u == null ? "" : u.s("nickname")).with("img_src", st.img(u)));
                        }
                }
                int count = 0;
                for (Object v : s.list("votes")) for (Object p : (List<?>) ((Map<?, ?>) v).get("picks")) if (((Number) p).intValue() == i) count++;
                result.add(new Row().with("data", String.valueOf(desc.get(i))).with("cnt", count).with("list", who));
            }
            if (s.s("survey_report_sort").equals("count")) result.sort(Comparator.comparing((Row x) -> x.i("cnt")).reversed());
            Row data = new Row().with("customer_num", s.i("customer_num")).with("survey_count", voters(s))
                    .with("survey_state", s.s("survey_state")).with("survey_title", s.s("survey_title")).with("survey_result", result);
            return Api.ok("").with("page", r.get("type")).with("data", data);
        });
        on("liveSurveyUpdateStateEnd", r -> {
            Row s = latestSurvey(r.num("room_num"));
            if (s == null || s.i("customer_num") != api.me(r)) return Api.fail("Only the vote's owner can end it.");
            s.put("survey_state", "end");
            return Api.ok("The vote has ended.");
        });
    }

    // ---------------------------------------------------------------- the host's managers

    private boolean manager(int owner, int target) {
        return st.first("live_managers", m -> m.i("owner") == owner && m.i("manager") == target) != null;
    }

    private Row liveUser(Row u, int owner) {
        return new Row().with("customer_num", u.i("customer_num")).with("nickname", u.s("nickname")).with("img_src", st.img(u))
                .with("isManager", st.yn(manager(owner, u.i("customer_num"))));
    }

    private void managers() {
        on("liveManagerAdd", r -> {
            int me = api.me(r), target = r.num("target_customer_num");
            if (me == 0) return Api.fail("Please log in.");
            if (st.user(target) == null || target == me) return Api.fail("No such user.");
            if (!manager(me, target)) st.insert("live_managers", "manager_num", new Row().with("owner", me).with("manager", target));
            return Api.ok("Added as a manager.");
        });
        on("liveManagerDel", r -> {
            int me = api.me(r), target = r.num("target_customer_num");
            return st.all("live_managers").removeIf(m -> m.i("owner") == me && m.i("manager") == target)
                    ? Api.ok("No longer a manager.") : Api.fail("Not a manager.");
        });
        on("liveManagerLists", r -> {
            int me = api.me(r);
            List<Row> out = new ArrayList<>();
            for (Row m : st.where("live_managers", m -> m.i("owner") == me)) {
                Row u = st.user(m.i("manager"));
                if (u != null) out.add(liveUser(u, me));
            }
            return api.page(out, r);
        });
        on("liveManagerSearch", r -> {
            int me = api.me(r);
            List<Row> out = new ArrayList<>();
            if (!r.get("search_word").trim().isEmpty())
                for (Row u : st.where("users", u -> !u.yes("signed_out") && u.i("customer_num") != me && api.matches(r, u.s("nickname"))))
                    out.add(liveUser(u, me));
            return Api.ok("").with("data", out);
        });
    }

    // ---------------------------------------------------------------- emoticons

    private void emoticons() {
        on("liveEmoticonLists", r -> {
            List<Row> out = new ArrayList<>();
            // The message the chat shows: an <img> whose srcset's second url is the picture.
            for (Row e : st.all("live_emoticons")) {
                String src = st.server.url(e.s("thumbnail_src"));
                out.add(new Row(e).with("thumbnail_src", src).with("message", "<img src=\"" + src + "\" srcset=\"" + src + " 1x, " + src + " 2x\">"));
            }
            return Api.ok("").with("data", out);
        });
    }
}
