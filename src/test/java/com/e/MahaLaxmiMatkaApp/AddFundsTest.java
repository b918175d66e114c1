/*
 * Robolectric tests of the add-funds screen against MockApi's stub server. send drives one click
 * and waits for the answer, and each test checks either the request body or the message shown. The
 * second test builds a fresh activity for a refusal, a 500, a 502 and a dropped connection,
 * replacing the stub before each send.
 */
package com.e.MahaLaxmiMatkaApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class AddFundsTest extends MockApi {

    /**
     * A fresh activity is built for each call, so every send reads the "MyPrf" user id anew. It
     * also checks that the dialog opens on the click and closes once Host.settle has let the
     * callback run.
     */
    private AddFunds send(String amount) throws InterruptedException {
        AddFunds funds = Robolectric.buildActivity(AddFunds.class).setup().get();
        funds.amountField.setText(amount);
        funds.findViewById(R.id.btnaddfunds).performClick();
        assertTrue(funds.getProgressDialog().isShowing());
        Host.settle();
        assertFalse(funds.getProgressDialog().isShowing());
        return funds;
    }

    @Test
    public void addFundsSendsTheAmountAndClosesTheDialog() throws Exception {
        // Stored before the activity is built, because AddFunds reads user_id only in onCreate.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrf", 0).edit().putString("user_id", "7").commit();
        answer("add_funds", 200, "{\"status\":\"true\",\"msg\":\"Received\"}");
        send("500");
        String body = server.takeRequest().getBody().readUtf8();
        // The exact string also fixes the property order: app_key, user_id, then amount, the order
        // of the addProperty calls.
        assertEquals("{\"app_key\":\"YOUR_APP_KEY\",\"user_id\":\"7\",\"amount\":\"500\"}", body);
    }

    @Test
    public void addFundsRefusalsAndErrorsAreTold() throws Exception {
        answer("add_funds", 200, "{\"status\":\"false\",\"msg\":\"Enter an amount\"}");
        AddFunds funds = send("");
        // The refusal message is looked for among the screen's visible texts, not among toasts.
        assertTrue(Host.shownTexts(funds.getWindow().getDecorView()).contains("Enter an amount"));

        answer("add_funds", 500, "");
        send("500");
        assertEquals("Internal server error", ShadowToast.getTextOfLatestToast());
        answer("add_funds", 502, "");
        send("500");
        assertEquals("Server has encountered a problem and needs to close. We are sorry for the inconvenience.", ShadowToast.getTextOfLatestToast());
        // The connection is dropped at start, so the call fails with no HTTP answer. The toast
        // text comes from the exception, so the test only checks that it is not empty.
        answers.put("/add_funds", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        send("500");
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }
}
