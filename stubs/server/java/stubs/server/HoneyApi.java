// Stand-in for the app's server: honey sent to a user (liveMessageSendcash; outside a live room its room_num names
// the user who gets the honey), taken from the sender's honey, with a history row on each side.
package stubs.server;

import stubs.server.Store.Row;
import stubs.server.StubServer.Handler;

import java.util.Map;

final class HoneyApi {
    private HoneyApi() { }

    static void add(Map<String, Handler> h, Store st) {
        h.put("liveMessageSendcash", r -> {
            Row u = st.user(r.num("customer_num")), to = st.user(r.num("room_num"));
            int cash = r.num("cash");
            if (u == null) return Api.fail("Please log in.");
            if (to == null || to == u) return Api.fail("Please choose who gets the honey.");
            if (r.get("message_text").isEmpty()) return Api.fail("Please write a message.");
            if (cash <= 0 || cash > u.i("cash")) return Api.fail("Not enough honey.");
            u.put("cash", u.i("cash") - cash);
            to.put("cash", to.i("cash") + cash);
            st.honey(u.i("customer_num"), "spend", "cash_20", "", r.get("message_text"), cash, 0, to.i("customer_num"), 0);
            st.honey(to.i("customer_num"), "receive", "cash_20", "", r.get("message_text"), cash, 0, u.i("customer_num"), 0);
            return Api.ok(cash + " honey was sent.");
        });
    }
}
