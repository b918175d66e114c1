/*
 * Runs Wallet against MockApi answers for wallet_balance and transaction_history with user_id 7
 * stored. It checks the loaded balance and list, pull-to-refresh, the add and back buttons, and
 * how server errors, status-false replies and a missing network are shown. The wallet() helper
 * builds the activity and calls Host.settle(), so both requests have been answered before any
 * assertion.
 */
package com.e.MahaLaxmiMatkaApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends MockApi {

    @Before
    public void loggedIn() {
        // user_id 7 is stored before each test so that Wallet opens as a logged-in user.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrf", 0).edit().putString("user_id", "7").commit();
    }

    private Wallet wallet() throws InterruptedException {
        Wallet wallet = Robolectric.buildActivity(Wallet.class).setup().get();
        Host.settle();
        return wallet;
    }

    @Test
    public void walletListsBalanceAndTransactionsAndRefreshes() throws Exception {
        answer("wallet_balance", 200, "{\"status\":\"true\",\"wallet_amt\":\"1500\",\"transfer_point_status\":\"1\"}");
        answer("transaction_history", 200, "{\"status\":\"true\",\"transaction_history\":[{\"transaction_id\":\"1\",\"amount\":\"250\","
                + "\"transaction_type\":\"1\",\"transaction_note\":\"Deposit\",\"transfer_note\":\"\",\"amount_status\":\"done\","
                + "\"insert_date\":\"2026-12-15\",\"tx_request_number\":\"TX1\"}]}");
        Wallet wallet = wallet();
        assertEquals("1500", wallet.balanceView.getText().toString());
        assertTrue(Host.shownTexts(wallet.transactionList).containsAll(List.of("250", "Deposit", "2026-12-15")));
        assertFalse(wallet.getProgressDialog().isShowing());

        int before = server.getRequestCount();
        // SwipeRefreshLayout offers no public getter for its listener, so the mListener field is
        // read by reflection to trigger the refresh the way a swipe would.
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) field(wallet.swipeRefreshLayout, "mListener");
        refresh.onRefresh();
        Host.settle();
        // One refresh sends two requests, balance and history, so the count rises by exactly 2.
        assertEquals(before + 2, server.getRequestCount());
        // Still one row after reloading the same history shows that the list is replaced, not
        // appended to.
        assertEquals(1, wallet.transactions.size());
        assertFalse(wallet.swipeRefreshLayout.isRefreshing());

        wallet.addButton.performClick();
        assertEquals(AddFunds.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.backButton.performClick();
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void walletErrorsAreToldNotCrashed() throws Exception {
        answer("wallet_balance", 200, "{\"status\":\"false\",\"msg\":\"Account under review\"}");
        // A status false reply with a msg puts the msg text on screen, while HTTP 500 is reported
        // by the toast "Internal server error".
        answer("transaction_history", 500, "");
        Wallet wallet = wallet();
        assertTrue(Host.shownTexts(wallet.getWindow().getDecorView()).contains("Account under review"));
        assertEquals("Internal server error", ShadowToast.getTextOfLatestToast());

        // A 404 on balance gives the longer server-problem toast, and the history msg is still
        // shown.
        answer("wallet_balance", 404, "");
        answer("transaction_history", 200, "{\"status\":\"false\",\"msg\":\"No transactions\"}");
        wallet = wallet();
        assertTrue(Host.shownTexts(wallet.getWindow().getDecorView()).contains("No transactions"));
        assertEquals("Server has encountered a problem and needs to close. We are sorry for the inconvenience.", ShadowToast.getTextOfLatestToast());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Wallet is expected to show "No Internet Connection" and send no
        // request, so the count stays unchanged.
        shadowOf(manager).setActiveNetworkInfo(null);
        int before = server.getRequestCount();
        wallet = wallet();
        assertTrue(Host.shownTexts(wallet.getWindow().getDecorView()).contains("No Internet Connection"));
        assertEquals(before, server.getRequestCount());
    }

    /**
     * getDeclaredField looks only at the runtime class itself, so a field declared in a superclass
     * throws NoSuchFieldException; setAccessible lets it read a field that is not public.
     */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
