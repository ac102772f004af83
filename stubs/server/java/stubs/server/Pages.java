// Stand-in for the app's server: the web pages the app opens in WebViews (member/terms, privacy,
// youth, help; pay/pop_charge; event/view/<n>) as plain HTML, and mailbox/<e-mail> with the join codes it "sent".
package stubs.server;

import stubs.server.Store.Row;

import java.util.Map;

final class Pages {
    private Pages() { }

    static String page(Store st, String path, Map<String, String> q) {
        synchronized (st) {
            String[] seg = path.split("/");
            if (path.startsWith("member/") && seg.length == 2) {
                Row text = st.setting("pages");
                if (!text.containsKey(seg[1])) return null;
                String body = esc(text.s(seg[1]));
                if (seg[1].equals("help")) {
                    Row u = st.first("users", x -> !x.s("token").isEmpty() && x.s("token").equals(q.get("token")));
                    body += u == null ? "" : "<p>Signed in as " + esc(u.s("nickname")) + ".</p>";
                }
                return html(seg[1], "<p>" + body.replace("\n", "</p><p>") + "</p><p>country: " + esc(q.getOrDefault("country", "")) + "</p>");
            }
            if (path.startsWith("pay/pop_charge/") && seg.length == 4) {
                Row u = st.first("users", x -> !x.s("token").isEmpty() && x.s("token").equals(q.get("token")));
                Row p = st.find("products", "product_num", StubServer.num(seg[2]));
                if (u == null) return html("Charge", "<p>Please sign in again.</p>" + close("login"));
                if (p == null) return html("Charge", "<p>No such product.</p>" + close("no product"));
                String body = "<p>" + esc(u.s("nickname")) + ": " + u.i("cash") + " honey</p><p>" + p.i("cash") + " honey"
                        + (p.i("point") > 0 ? " + " + p.i("point") + " points" : "") + " for " + p.s("price") + "</p>";
                // Google Play products are paid through the app's billing; other pay types are not offered here.
                if (seg[3].equals("google") || seg[3].equals(q.get("container")) || seg[3].startsWith("android"))
                    return html("Charge", body + "<button onclick=\"snailvoice.onPurchase('" + esc(p.s("item_id")) + "')\">Buy</button>" + close("cancel"));
                return html("Charge", body + "<p>This pay type (" + esc(seg[3]) + ") is not available here.</p>" + close("unavailable"));
            }
            if (path.startsWith("event/view/") && seg.length == 3) {
                Row e = st.find("events", "event_num", StubServer.num(seg[2]));
                return e == null ? null : html(e.s("title"), "<p>" + esc(e.s("content")) + "</p>" + close(""));
            }
            if (path.startsWith("mailbox/") && seg.length == 2) {
                StringBuilder b = new StringBuilder();
                for (Row c : st.where("confirms", c -> c.s("user_email").equalsIgnoreCase(java.net.URLDecoder.decode(seg[1], java.nio.charset.StandardCharsets.UTF_8))))
                    b.append("<p>").append(c.i("confirm_num")).append(": <code>").append(c.s("code")).append("</code></p>");
                return html("Mailbox", b.toString());
            }
            return null;
        }
    }

    private static String close(String msg) {
        return "<button onclick=\"snailvoice.onFinish('" + msg + "')\">Close</button>";
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
