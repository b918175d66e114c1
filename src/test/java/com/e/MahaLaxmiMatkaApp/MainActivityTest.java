/*
 * Robolectric tests of the home screen against MockApi's stub server. @Before logs a user in
 * through "MyPrf" and stubs app_details, details stubs user_details with chosen statuses, and home
 * builds MainActivity and settles both calls. Tests then check stored preferences, visibility
 * rules, the screen each view opens, the logout dialog, offline behaviour and error toasts,
 * reading started intents from the activity's shadow.
 */
package com.e.MahaLaxmiMatkaApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends MockApi {
    /**
     * This is the text the callbacks show for any error code other than 500, and the assertions
     * compare it exactly.
     */
    private static final String GENERIC = "Server has encountered a problem and needs to close. We are sorry for the inconvenience.";

    /**
     * The same application "MyPrf" file the activity reads and writes, so what a load stores can
     * be checked here.
     */
    private SharedPreferences prefs;

    @Before
    public void loggedIn() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrf", 0);
        // countdown starts at "0", so a later "1" proves the home load wrote it. security and
        // mobile are seeded so that logout and a block can be seen to remove them.
        prefs.edit().putString("user_id", "7").putString("user_name", "Ravi").putString("countdown", "0")
                .putString("security", "1").putString("mobile", "1").commit();
        // app_details only has to succeed. Each test stubs user_details itself, and some tests
        // override this answer.
        answer("app_details", 200, "{\"status\":\"true\"}");
    }

    // The user-details answer with the given betting, maintenance, block, transfer and withdraw statuses.
    private void details(String betting, String maintenance, String block, String transfer, String withdraw) {
        // Every field except the five statuses is fixed, such as wallet_amt 1500, mobile_no and
        // share_msg "Join us", so assertions can name them. Calling it again replaces the stub for
        // later home() calls in the same test.
        answer("user_details", 200, "{\"status\":\"true\",\"withdraw_status\":\"" + withdraw + "\",\"maintainence_msg_status\":\"" + maintenance
                + "\",\"app_maintainence_msg\":\"\",\"share_msg\":\"Join us\",\"wallet_amt\":\"1500\",\"mobile_no\":\"9876543210\",\"betting_status\":\"" + betting
                + "\",\"transfer_point_status\":\"" + transfer + "\",\"account_block_status\":\"" + block + "\",\"app_link\":\"https://example.com/app\","
                + "\"user_current_version\":\"1\",\"user_minimum_version\":\"1\",\"pop_status\":\"0\",\"message\":\"\",\"link\":\"\",\"link_btn_text\":\"\","
                + "\"action_type\":\"0\",\"action_btn_text\":\"\",\"app_date\":\"2026-12-16\",\"result\":[{\"close_result\":\"456\",\"close_time\":\"11:00\","
                + "\"game_id\":\"1\",\"game_name\":\"Morning Star\",\"game_name_hindi\":\"\",\"game_name_letter\":\"M\",\"msg\":\"Running\",\"msg_status\":1,"
                + "\"open_result\":\"123\",\"open_time\":\"10:00\",\"open_time_sort\":\"1000\",\"web_chart_url\":\"\"}]}");
    }

    private MainActivity home() throws InterruptedException {
        // setup runs the activity through create, start, resume and visible, so both requests are
        // already enqueued when settle waits.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        return activity;
    }

    private String clicked(MainActivity activity, View view) {
        // performClick runs the listener synchronously, so any intent it starts is already
        // recorded when it returns.
        view.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An explicit intent gives its short class name, such as ".Profile". An implicit one gives
        // its action and data, such as an ACTION_DIAL with a tel: number. Both kinds can therefore
        // be compared as one string.
        return next.getComponent() != null ? next.getComponent().getShortClassName() : next.getAction() + " " + next.getDataString();
    }

    @Test
    public void homeLoadShowsAndStoresUserDetails() throws Exception {
        // A fully open account: betting 1, maintenance 0, block 1, transfer 1, withdraw 1.
        details("1", "0", "1", "1", "1");
        MainActivity activity = home();
        assertEquals("Welcome Ravi", activity.userNameText.getText().toString());
        assertEquals("9876543210", activity.whatsappText.getText().toString());
        assertEquals("9876543210", activity.callText.getText().toString());
        assertEquals("1500", prefs.getString("wallet_amt", null));
        assertEquals("Join us", prefs.getString("share_msg", null));
        assertEquals("https://example.com/app", prefs.getString("app_link", null));
        assertEquals("1", prefs.getString("countdown", null));
        assertEquals(View.VISIBLE, activity.allRelay.getVisibility());
        assertFalse(activity.getProgressDialog().isShowing());
        RecyclerView games = activity.findViewById(R.id.rvgames);
        // The row texts are GameResultAdapter's: times and results joined by " - ". msg "Running"
        // is visible here with betting 1; the next test finds it hidden with betting 0.
        assertTrue(Host.shownTexts(games).containsAll(List.of("Morning Star", "10:00 - 11:00", "123 - 456", "Running")));
        // Exactly two requests, app_details and user_details, are sent on load.
        assertEquals(2, server.getRequestCount());
        // Both bodies are joined before the check, because the two enqueued calls do not fix which
        // arrives first.
        assertTrue((server.takeRequest().getBody().readUtf8() + server.takeRequest().getBody().readUtf8()).contains("\"user_id\":\"7\""));
    }

    @Test
    public void homeRulesHideBettingAndOpenMaintenanceAndLogin() throws Exception {
        // Betting 0 hides the betting rows, and maintenance 1 with block 1 is expected to open the
        // maintenance screen and finish home.
        details("0", "1", "1", "1", "1");
        MainActivity activity = home();
        assertEquals(View.GONE, activity.allRelay.getVisibility());
        assertEquals(View.GONE, activity.mainGamesButton.getVisibility());
        assertEquals(View.GONE, activity.walletLayout.getVisibility());
        // The starline button is INVISIBLE, not GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, activity.starlineButton.getVisibility());
        assertFalse(Host.shownTexts(activity.findViewById(R.id.rvgames)).contains("Running"));
        assertEquals(".maintenancescreen", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
        assertTrue(activity.isFinishing());

        // a blocked account goes to login alone, even under maintenance
        details("1", "1", "0", "1", "1");
        activity = home();
        // A block removes user_id and mobile from "MyPrf".
        assertNull(prefs.getString("user_id", null));
        assertNull(prefs.getString("mobile", null));
        assertEquals(".login", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
        // No second intent is recorded, so maintenance is not opened when the account is blocked.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void transferAndWithdrawRowsFollowTheirStatus() throws Exception {
        // Transfer 0 and withdraw 0 make both rows toast instead of opening their screens.
        details("1", "0", "1", "0", "0");
        MainActivity blocked = home();
        blocked.transferRelay.performClick();
        assertEquals("You are not authorised to transfer points, Please contact to Admin", ShadowToast.getTextOfLatestToast());
        blocked.withdrawRelay.performClick();
        assertEquals("You can Withdraw only in Given timme", ShadowToast.getTextOfLatestToast());
        // Both refusals only toast; no intent is recorded.
        assertNull(shadowOf(blocked).getNextStartedActivity());

        // A second activity, with both statuses set to 1, opens the two screens.
        details("1", "0", "1", "1", "1");
        MainActivity open = home();
        assertEquals(".transferpoints", clicked(open, open.transferRelay));
        assertEquals(".Withdrawfund", clicked(open, open.withdrawRelay));
    }

    @Test
    public void drawerAndHomeButtonsOpenTheirScreens() throws Exception {
        details("1", "0", "1", "1", "1");
        MainActivity activity = home();
        // The click only starts the drawer animation. isDrawerOpen becomes true once drawing and
        // looper time have let it run.
        activity.drawerButton.performClick();
        // the drawer slides open as it is drawn
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // 20 frames of 50 ms give the animation about 1 s of drawing and clock time to finish.
        for (int i = 0; i < 20; i++) {
            activity.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Each pair is a view and what clicked returns for it. walletLayout and walletRelay both
        // go to Wallet, and both win-history views go to WinningHistory.
        Object[][] targets = {
                {activity.walletLayout, ".Wallet"}, {activity.winHistoryLayout, ".WinningHistory"}, {activity.myProfileText, ".Profile"},
                {activity.rateLayout, "android.intent.action.VIEW https://example.com/app"}, {activity.contactUsLayout, ".contactus"},
                {activity.gameRatesLayout, ".Gamerates"}, {activity.changePasswordLayout, ".changepasswordinapp"},
                {activity.howToPlayLayout, ".howtoplay"}, {activity.starlineButton, ".starline"}, {activity.mainGamesButton, ".MainGames"},
                {activity.whatsappRelay, "android.intent.action.VIEW https://api.whatsapp.com/send?phone=9876543210"},
                {activity.walletRelay, ".Wallet"}, {activity.addFundsRelay, ".AddFunds"}, {activity.winHisRelay, ".WinningHistory"},
                {activity.bidHistoryRelay, ".Bidhistory"}, {activity.callMeRelay, "android.intent.action.DIAL tel:9876543210"}};
        // One intent is taken per click, so a view that started two would leave the extra intent
        // for the next assertion.
        for (Object[] target : targets) {
            assertEquals(target[1], clicked(activity, (View) target[0]));
        }
        // Kept out of the table because the check here is the "back" extra, "1", not the target.
        activity.bidHistoryLayout.performClick();
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("back"));
        activity.shareLayout.performClick();
        // The share text is the share_msg from the details answer.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Join us", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logoutAsksThenClearsTheLogin() throws Exception {
        details("1", "0", "1", "1", "1");
        MainActivity activity = home();
        // Logout first shows a confirmation dialog, and nothing is cleared until Yes is pressed.
        activity.logoutLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No closes the dialog and leaves user_id "7" stored.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("7", prefs.getString("user_id", null));

        activity.logoutLayout.performClick();
        // Yes removes user_id, security and mobile, opens login and finishes home.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertNull(prefs.getString("user_id", null));
        assertNull(prefs.getString("security", null));
        assertNull(prefs.getString("mobile", null));
        assertEquals(".login", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineHomeSaysSoAndSendsNothing() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ApiClient.Connectivity report offline, so home sends no
        // request.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = home();
        // The offline text is expected both in the layout and as a toast.
        assertTrue(Host.shownTexts(activity.getWindow().getDecorView()).contains("No Internet Connection"));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
        // no app link is known yet, and a phone has nothing to view an empty one with
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.rateLayout.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void httpErrorsAndFailedCallsAreToasted() throws Exception {
        // A 500 on app_details and a 404 on user_details give one toast of each kind.
        answer("app_details", 500, "");
        answer("user_details", 404, "");
        MainActivity activity = home();
        assertTrue(ShadowToast.showedToast("Internal server error"));
        assertTrue(ShadowToast.showedToast(GENERIC));
        assertFalse(activity.getProgressDialog().isShowing());

        // Reset so that showedToast only sees toasts from the next load.
        ShadowToast.reset();
        // The codes are swapped between the two calls, so each callback must map 500 to its own
        // text and any other code to GENERIC.
        answer("app_details", 403, "");
        answer("user_details", 500, "");
        home();
        assertTrue(ShadowToast.showedToast("Internal server error"));
        assertTrue(ShadowToast.showedToast(GENERIC));

        ShadowToast.reset();
        // The stubs are replaced directly with connections dropped at start, so both calls fail
        // without any HTTP answer.
        answers.put("/app_details", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        answers.put("/user_details", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        activity = home();
        // Two toasts are expected, one per failed call. Their texts come from the exceptions, so
        // only non-empty is checked.
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        // The dialog is also expected to close when the calls fail.
        assertFalse(activity.getProgressDialog().isShowing());
    }
}
