// Stand-in server: the account calls the sign-in screens make besides Api.accounts(): the forgotten-password
// request (a temporary password "mailed" to the log) and the adult check (19 or older by the birthday given;
// a birthday saved by userUpdate makes an adult from the year of the 18th birthday, as the app's BirthdayDialog counts).
package stubs.server;

import stubs.server.Store.Row;
import stubs.server.StubServer.Handler;

import java.time.LocalDate;
import java.util.Map;
import java.util.Random;

final class AccountsApi {
    private AccountsApi() { }

    static void add(Store st, Map<String, Handler> h) {
        h.put("userPwSearch", r -> {
            Row u = st.first("users", x -> x.s("user_email").equalsIgnoreCase(r.get("user_email").trim()) && !x.yes("signed_out"));
            if (u == null || u.s("password").isEmpty()) return Api.fail("No account uses this e-mail.");
            String pw = String.format("%08d", new Random().nextInt(100_000_000));
            u.put("password", pw);
            System.out.println("[stub mail] to " + u.s("user_email") + ": temporary password " + pw);
            return Api.ok("A temporary password was sent to " + u.s("user_email") + ".");
        });
        h.put("userAdultAuth", r -> {
            Row u = st.user(r.num("customer_num"));
            if (u == null) return Api.fail("Please log in.");
            LocalDate birthday = date(r.get("birthday"));
            if (birthday == null) return Api.fail("Please enter the birthday as YYYY-MM-DD.");
            if (!ofAge(r.get("birthday"), 19)) return Api.fail("Only users of 19 or older can be verified.");
            u.put("birthday", birthday.toString());
            u.put("adult", "y");
            return st.state(u, "Verified.");
        });
    }

    /** A birthday as y-m-d (month and day with or without a leading zero); null when it is not one. */
    static LocalDate date(String birthday) {
        String[] f = birthday.trim().split("-");
        try {
            return f.length == 3 ? LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2])) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean ofAge(String birthday, int years) {
        LocalDate d = date(birthday);
        return d != null && !d.plusYears(years).isAfter(LocalDate.now());
    }

    /** Counted by year alone: of age from January 1st of the year the user turns that old. */
    static boolean ofAgeByYear(String birthday, int years) {
        LocalDate d = date(birthday);
        return d != null && LocalDate.now().getYear() - d.getYear() >= years;
    }
}
