// Honey: the honey box's history, the charge flow through the billing stand-in, refunds, honey sent to a user and
// stories bought with honey, each from the app's start, signed in as a seeded user, against the stand-in server.
package kr.co.rendarix.dalvoice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.tabs.TabLayout;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.ApiClient;
import app.api.CryptoUtil;
import app.api.PrefsHelper;
import app.binding.StoryItemBinding2;
import app.dialog3.PaymentDialog;
import app.model.UserStateResponse;
import kr.co.rendarix.dalvoice.common.DalvoiceApplication;
import kr.co.rendarix.dalvoice.honey.HoneyBoxActivity;
import kr.co.rendarix.dalvoice.honey.PayActivity;
import kr.co.rendarix.dalvoice.honey.RefundHoneyActivity;
import kr.co.rendarix.dalvoice.main.MainActivity;
import kr.co.rendarix.dalvoice.main.UserProfileFragment;
import kr.co.rendarix.dalvoice.player.DalvoicePlayerService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static kr.co.rendarix.dalvoice.StartTest.launch;
import static kr.co.rendarix.dalvoice.StartTest.settle;
import static kr.co.rendarix.dalvoice.StartTest.tabScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the honey screens end to end under Robolectric and checks each step twice: in the views,
 * and in the balance the server reports through cash. Each test first picks a customer, either by
 * logging in through the API with signIn or by storing a customer number in the preferences, and
 * then launches MainActivity through StartTest.launch. It reaches each screen by firing a named
 * event on main.callback or by clicking views, and every wait on a network reply goes through
 * settle with a bound such as 10000. An activity started for a result is built by hand from the
 * intent the shadow recorded, and its result is handed back with receiveResult. The numbers
 * asserted below imply these starting balances: customer 1 has 120 honey, customer 2 has 30,
 * customer 3 has 0 and customer 5 has 2000.
 */
@RunWith(RobolectricTestRunner.class)
public class HoneyTest extends WithStubServer {
    /** Logs in as LoginActivity does and keeps what it saves that these screens read. */
    private static void signIn(String email, String password) throws Exception {
        HashMap<String, String> p = new HashMap<>();
        p.put("user_email", email);
        // The password is sent AES-encrypted with CryptoUtil's key and Base64-encoded, under
        // user_password_enc, along with the email and the login type.
        p.put("user_password_enc", CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, password));
        p.put("type", "login_type_email");
        // execute() runs the call synchronously on the test thread; a failed login gives a null
        // body, and the next use of it throws, which fails the test at once.
        UserStateResponse me = ApiClient.INSTANCE.getApiService().userLogin(p).execute().body();
        Context app = RuntimeEnvironment.getApplication();
        // The customer number and token are stored in the same preferences the screens read, which
        // is why the tests call signIn before launch.
        PrefsHelper.put(app, "PREF_CUSTOMER_NUM", me.getCustomer_num());
        PrefsHelper.put(app, "PREF_TOKEN", me.getToken());
    }

    /** The user's honey on the server. */
    private static int cash(int customerNum) throws Exception {
        // Reads the balance straight from the server rather than from a view, so an assertion sees
        // what was actually stored; for example, after customer 1 sends 7 of 120 honey this
        // returns 113.
        HashMap<String, String> p = new HashMap<>();
        p.put("customer_num", String.valueOf(customerNum));
        return ApiClient.INSTANCE.getApiService().userState(p).execute().body().getCash();
    }

    /**
     * Depth-first search: it returns the view itself if it has a click listener, otherwise the
     * first such descendant in child order, or null if there is none; a row's listener may sit on
     * an inner view, so the tests click whatever this finds.
     */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    private static RecyclerView list(View v) {
        // Returns the view the inherited find gives for RecyclerView, cast; callers rely on the
        // first list under the view being the one they want.
        return (RecyclerView) find(v, RecyclerView.class);
    }

    private static HoneyBoxActivity openHoneyBox(MainActivity main) {
        // Fires the event name exactly as the app spells it; MainActivity answers by starting the
        // honey box for a result, which Robolectric records instead of launching.
        main.callback.dalvoiceCallBack("callback_type_move_boneybox", null);
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(HoneyBoxActivity.class.getName(), next.getComponent().getClassName());
        // The box is built and set up from that same recorded intent, so it runs with the extras
        // MainActivity gave it.
        return Robolectric.buildActivity(HoneyBoxActivity.class, next).setup().get();
    }

    @Test
    public void theHoneyBoxShowsTheBalanceAndBothHistoryTabsAndItsRowsOpenTheirScreens() throws Exception {
        signIn("mina@test.example", "mina1234");
        MainActivity main = launch(null).get();
        HoneyBoxActivity box = openHoneyBox(main);
        RecyclerView rows = box.findViewById(R.id.honey_list_view);
        TextView honey = box.findViewById(R.id.honey_count), points = box.findViewById(R.id.point_count);
        // The balance and points come from the server; for this user they read 120 and 50, and the
        // first history tab starts with no rows.
        assertTrue(settle(() -> "120".contentEquals(honey.getText()) && "50".contentEquals(points.getText()), 10000));
        assertEquals(0, rows.getAdapter().getItemCount());

        ((TabLayout) box.findViewById(R.id.tabs)).getTabAt(1).select();
        // After the second tab is selected, its one row must be both in the adapter and attached
        // as a child, because a detached row could not be clicked.
        assertTrue(settle(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1, 10000));
        clickable(rows.getChildAt(0)).performClick();
        // Clicking the row finishes the box instead of opening a screen; the choice travels back
        // only through its result.
        assertTrue(box.isFinishing());
        // Hands the box's result code and intent to MainActivity, as the system would on return;
        // this is what moves the main screen to the row's profile, here customer 3.
        shadowOf(main).receiveResult(new Intent(main, HoneyBoxActivity.class), shadowOf(box).getResultCode(), shadowOf(box).getResultIntent());
        settle(null, 300);
        assertTrue(tabScreen(main) instanceof UserProfileFragment);
        assertEquals(3, tabScreen(main).requireArguments().getInt("customer_num"));
    }

    private PayActivity payActivity(Intent intent) throws Exception {
        // Builds and sets up PayActivity from the charge intent, then waits briefly so its page
        // load can start before the caller reads the WebView.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        settle(null, 200);
        return pay;
    }

    /** The charge page the activity loaded (from the stand-in server) is read and its Buy button pressed. */
    private static void buyOnChargePage(PayActivity pay) throws Exception {
        WebView web = pay.findViewById(R.id.webview);
        String page;
        // Fetches the page again from the URL the WebView last loaded, because Robolectric's
        // WebView does not run the page or its script.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Finds the page's call to onPurchase on its snailvoice object and captures the quoted
        // argument, everything up to the next single quote; if there is no such call, the
        // assertion fails with the page text as its message.
        Matcher m = Pattern.compile("snailvoice\\.onPurchase\\('([^']+)'\\)").matcher(page);
        assertTrue(page, m.find());
        // Calls the object the activity registered under that name through reflection, with the
        // captured argument, just as the page's script would; setAccessible lets the call through
        // even if the bridge class is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("snailvoice");
        java.lang.reflect.Method onPurchase = bridge.getClass().getMethod("onPurchase", String.class);
        onPurchase.setAccessible(true);
        onPurchase.invoke(bridge, m.group(1));
    }

    @Test
    public void aChargeTheBillingStandInLeavesUnpaidCreditsNothingAndAPaidOneCreditsTheProductOnce() throws Exception {
        signIn("mina@test.example", "mina1234");
        MainActivity main = launch(null).get();
        // The honey shop opens as a PaymentDialog, not as an activity, so it is picked out of all
        // shown dialogs by its type.
        main.callback.dalvoiceCallBack("callback_type_view_honey_shop", null);
        Dialog shop = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PaymentDialog).findFirst().get();
        RecyclerView products = shop.findViewById(R.id.product_list_view);
        assertTrue(settle(() -> products.getChildCount() > 0, 10000));
        settle(null, 500); // the pay types, asked for with the products
        clickable(products.getChildAt(0)).performClick();
        shop.findViewById(R.id.btn_ok).performClick();
        // Choosing the first product and confirming brings up the pay-type chooser as an alert
        // dialog; its first item's label is checked before that item is clicked.
        AlertDialog payTypes = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Google Play", shadowOf(payTypes).getItems()[0].toString());
        shadowOf(payTypes).clickOnItem(0);
        settle(null, 100);
        // The chosen pay type makes MainActivity start PayActivity (not for a result), and this
        // one intent is reused for all three PayActivity instances below.
        Intent charge = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), charge.getComponent().getClassName());
        // Maps the itemNum extra to the honey it should add, using this table: itemNum 2 gives 50,
        // so the paid balance must reach 120 + 50 = 170; a missing extra reads 0 and expects no
        // change.
        int honey = new int[]{0, 10, 50, 100}[charge.getIntExtra("itemNum", 0)];

        PayActivity unpaid = payActivity(charge);
        WebView web = unpaid.findViewById(R.id.webview);
        // The page must come from the pay/pop_charge/ path under base; the URL itself is the
        // failure message.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(base + "pay/pop_charge/"));
        buyOnChargePage(unpaid);
        // Before payNextPurchase is called, the activity finishes with the balance still at 120,
        // so an unpaid charge credits nothing.
        assertTrue(settle(unpaid::isFinishing, 5000));
        assertEquals(120, cash(1));

        // Once this is called, the same charge intent, run again, credits the product's honey.
        BillingClient.payNextPurchase();
        PayActivity paid = payActivity(charge);
        buyOnChargePage(paid);
        assertTrue(settle(paid::isFinishing, 10000));
        assertEquals(120 + honey, cash(1));
        // Started again, the charge page finds no purchase left to credit.
        payActivity(charge);
        settle(null, 500);
        assertEquals(120 + honey, cash(1));
    }

    @Test
    public void aRefundBelowTheMinimumIsRefusedAndAValidOneIsSent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Customer 1 holds 120 honey, which is under the refund minimum, so the first press is
        // refused with a toast before any bank dialog appears.
        PrefsHelper.put(app, "PREF_CUSTOMER_NUM", 1);
        HoneyBoxActivity box = openHoneyBox(launch(null).get());
        // Opens the refund screen through the options-menu item with id 1; the intent it starts is
        // reused for both RefundHoneyActivity instances.
        shadowOf(box).clickMenuItem(1);
        Intent refund = shadowOf(box).getNextStartedActivity();
        assertEquals(RefundHoneyActivity.class.getName(), refund.getComponent().getClassName());
        RefundHoneyActivity low = Robolectric.buildActivity(RefundHoneyActivity.class, refund).setup().get();
        // The amount Spinner gets its adapter only when the server's reply arrives, so this waits
        // for it before refund is pressed.
        assertTrue(settle(() -> ((Spinner) low.findViewById(R.id.select_cash)).getAdapter() != null, 10000));
        low.findViewById(R.id.btn_refund).performClick();
        assertEquals(app.getString(R.string.not_enough_honey), ShadowToast.getTextOfLatestToast());

        // Bora has 2,000 honey: 1,000 of it, once the bank text is long enough.
        PrefsHelper.put(app, "PREF_CUSTOMER_NUM", 5);
        // Built from the same intent, but the preferences now name customer 5, so this instance
        // loads a balance of 2000.
        RefundHoneyActivity ok = Robolectric.buildActivity(RefundHoneyActivity.class, refund).setup().get();
        assertTrue(settle(() -> ((Spinner) ok.findViewById(R.id.select_cash)).getAdapter() != null, 10000));
        // The first account text has 2 characters, fails the check for at least 4, and leaves the
        // balance at 2000; the second has 15 characters, is accepted, and sends the request.
        for (String account : new String[]{"KB", "KB 123-456 Bora"}) {
            ok.findViewById(R.id.btn_refund).performClick();
            // The bank-account prompt is the newest dialog after each press; its positive button
            // is reached through the androidx AlertDialog type, which is what this dialog is.
            Dialog bank = ShadowDialog.getLatestDialog();
            ((EditText) bank.findViewById(R.id.et_refund_ext)).setText(account);
            ((androidx.appcompat.app.AlertDialog) bank).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle(null, 100);
            if (account.length() < 4) {
                assertEquals(app.getString(R.string.refund_account_info_invalid), ShadowToast.getTextOfLatestToast());
                assertEquals(2000, cash(5));
            }
        }
        // The server's reply appears as the latest toast, and 2000 minus the 1000 refunded leaves
        // 1000 on the server.
        assertTrue(settle(() -> "Your refund request was received.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(1000, cash(5));
    }

    @Test
    public void honeySentToAUserLeavesTheSendersBalanceOnTheServer() throws Exception {
        // Customer 1 sends with 120 honey; the event's map names customer 2 as the recipient, with
        // story number 0.
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "PREF_CUSTOMER_NUM", 1);
        MainActivity main = launch(null).get();
        main.callback.dalvoiceCallBack("callback_type_view_honey_send",
                map("customer_num", "2", "story_num", "0", "nickname", "Joon", "img_src", ""));
        // The send dialog loads the sender's balance from the server, so the check waits until the
        // text begins with 120.
        Dialog send = ShadowDialog.getLatestDialog();
        TextView balance = send.findViewById(R.id.sendto_userhoney);
        assertTrue(settle(() -> balance.getText().toString().startsWith("120"), 10000));
        ((EditText) send.findViewById(R.id.sendto_et_send_honey)).setText("7");
        ((EditText) send.findViewById(R.id.et_send_msg)).setText("Thank you");
        // Sending 7 honey closes the dialog once the server accepts it: the sender goes from 120
        // to 113, and the recipient from 30 to 37.
        send.findViewById(R.id.sendto_tv_send).performClick();
        assertTrue(settle(() -> !send.isShowing(), 10000));
        assertEquals(113, cash(1));
        assertEquals(37, cash(2));
    }

    /** Story 7 (10 honey, not bought) on the audio drama chart, found by its title. */
    private static StoryItemBinding2 paidStoryRow(MainActivity main) throws Exception {
        // Searches the audio drama chart for words from the title; the list must settle at exactly
        // one row, story 7.
        main.callback.dalvoiceCallBack("callback_type_move_audio_drama", map("search_word", "lost key"));
        settle(null, 300);
        RecyclerView rows = list(tabScreen(main).requireView());
        assertTrue(settle(() -> rows.getChildCount() == 1, 10000));
        // Binds the row's generated binding to the attached view so tests can read and click its
        // fields; a visible price of 10 means the story has not been bought yet.
        StoryItemBinding2 row = StoryItemBinding2.bind(rows.getChildAt(0));
        assertEquals("10", row.tvHoneyMoney.getText().toString());
        assertEquals(View.VISIBLE, row.tvHoneyMoney.getVisibility());
        return row;
    }

    @Test
    public void aStoryBoughtShowsAsBoughtAndTheBalanceDropsOnce() throws Exception {
        // Customer 1 starts with 120 honey, and the story costs 10.
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "PREF_CUSTOMER_NUM", 1);
        StoryItemBinding2 row = paidStoryRow(launch(null).get());
        // Clicking the row buys the story; the price disappearing marks a finished purchase, and
        // the balance drops from 120 to 110.
        row.linear.performClick();
        assertTrue(settle(() -> row.tvHoneyMoney.getVisibility() == View.GONE, 10000));
        assertEquals(110, cash(1));
        // A second click on the bought row must not charge again, so the balance is still 110
        // after half a second.
        row.linear.performClick();
        settle(null, 500);
        assertEquals(110, cash(1));
    }

    @Test
    public void playingAPaidStoryNotBoughtYetBuysItFirstThenPlaysIt() throws Exception {
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "PREF_CUSTOMER_NUM", 1);
        MainActivity main = launch(null).get();
        // The player service is fetched before play is pressed, so the test can watch which story
        // it holds and whether it is still playing.
        DalvoicePlayerService service = DalvoiceApplication.Companion.getGlobalApplicationContext().getServiceInterface().getService();
        // Opens story 7's detail screen; its title appearing shows the page has loaded.
        main.callback.dalvoiceCallBack("callback_type_move_story", map("story_num", "7"));
        assertTrue(settle(() -> StartTest.texts(main).contains("Radio play: the lost key"), 10000));
        View play = tabScreen(main).requireView().findViewById(R.id.iv_play);
        // Pressing play on this unbought paid story starts the buy-then-play path that the
        // condition below waits for.
        play.performClick();
        // It is bought and plays (to its end: the stand-in's tone is short).
        assertTrue(settle(() -> service.getStoryNum() == 7 && playsStarted() == 1 && !service.isPlaying(), 10000));
        assertEquals(110, cash(1));
        // Played again from the same screen (which still holds no voice): it plays, and nothing more is charged.
        play.performClick();
        // playsStarted counts every play broadcast since the test began, so the second play brings
        // it to 2 while the balance stays at 110.
        assertTrue(settle(() -> playsStarted() == 2, 10000));
        assertEquals(110, cash(1));
    }

    /** How often the player service has told the screens that a story started playing. */
    private static long playsStarted() {
        // Robolectric keeps every broadcast the application has sent, so this is a running total
        // that only grows during a test.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "BROADCAST_PLAY_STATE_PLAY".equals(i.getAction())).count();
    }

    @Test
    public void aStoryIsNotBoughtOnAShortBalanceAndTheServersMessageShows() throws Exception {
        // Customer 3 holds 0 honey, less than the 10 the story costs.
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "PREF_CUSTOMER_NUM", 3);
        StoryItemBinding2 row = paidStoryRow(launch(null).get());
        row.linear.performClick();
        // The toast shows the message the server returned; the price stays visible and the balance
        // stays at 0, so nothing was bought.
        assertTrue(settle(() -> "Not enough honey.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(View.VISIBLE, row.tvHoneyMoney.getVisibility());
        assertEquals(0, cash(3));
    }
}
