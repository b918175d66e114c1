/*
 * Robolectric tests that build the starline bid screen against a stubbed starline_bid_details
 * answer and wait with Host.settle for its callback. One test checks where each value of the
 * answer lands; the other checks that a 500 is toasted.
 */
package com.e.MahaLaxmiMatkaApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameBidStarlineTest extends MockApi {

    @Test
    public void bidScreenLoadsLimitsAndDates() throws Exception {
        answer("starline_bid_details", 200, "{\"status\":\"true\",\"wallet_amt\":\"1500\",\"min_bid_amount\":\"10\","
                + "\"max_bid_amount\":\"10000\",\"date\":\"16-12-2026\",\"new_date\":\"2026-12-16\"}");
        gamebidstarline bid = Robolectric.buildActivity(gamebidstarline.class).setup().get();
        Host.settle();
        assertEquals("1500", bid.getWalletView().getText().toString());
        // The limits arrive as JSON strings but land in int fields, so "10" is parsed to 10 on the
        // way.
        assertEquals(10, bid.minBidAmount);
        assertEquals(10000, bid.maxBidAmount);
        assertEquals("16-12-2026", bid.edtdate.getText().toString());
        // The date is shown but is expected to be disabled, so the user cannot edit it.
        assertFalse(bid.edtdate.isEnabled());
        // The stored "datee" value comes from new_date, while the shown text comes from date.
        assertEquals("2026-12-16", RuntimeEnvironment.getApplication().getSharedPreferences("MyPrf", 0).getString("datee", null));
    }

    @Test
    public void bidScreenToastsServerError() throws Exception {
        answer("starline_bid_details", 500, "");
        Robolectric.buildActivity(gamebidstarline.class).setup();
        Host.settle();
        assertEquals("Internal server error", ShadowToast.getTextOfLatestToast());
    }
}
