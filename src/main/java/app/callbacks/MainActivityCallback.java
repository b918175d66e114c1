/*
 * Applies the home-screen reply to MainActivity. On HTTP success it copies account and app flags
 * from the JSON into the activity and wires the transfer and withdraw rows to NavClickListener
 * actions by their status. A blocked account is then logged out to the login screen; otherwise the
 * values are saved to the "MyPrf" preferences, maintenance and betting flags are applied, and a
 * "true" status fills gameList and attaches it to the games list. HTTP errors and transport
 * failures dismiss the progress dialog and show a toast.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.data.callbacks.models.GameResult;

import com.app.ui.adapter.GameResultAdapter;

import com.e.MahaLaxmiMatkaApp.MainActivity;
import com.e.MahaLaxmiMatkaApp.R;
import com.e.MahaLaxmiMatkaApp.login;
import com.e.MahaLaxmiMatkaApp.maintenancescreen;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class MainActivityCallback implements Callback<JsonObject> {
    /**
     * The screen that receives every parsed value, view change and preference write.
     * NavClickListener reaches it through this field, so the field must stay accessible to that
     * class.
     */
    public final MainActivity activity;


    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            // The dialog is dismissed here, before parsing, and again after the visibility changes
            // below.
            activity.getProgressDialog().dismiss();
            // The starline button is shown first, and a betting status of "0" hides it again
            // further down.
            activity.getStarlineButton().setVisibility(View.VISIBLE);
            JsonObject jsonObject = response.body();
            Intrinsics.checkNotNull(jsonObject);
            String jsObject = jsonObject.toString();
            JSONObject jsob = null;
            try {
                // Values are assigned field by field, so if a key near the end is missing, the
                // JSONException leaves the earlier fields already set.
                jsob = new JSONObject(jsObject);
                Log.e("ttttt", String.valueOf(jsob));
                String withdraw_status = jsob.getString("withdraw_status");
                Intrinsics.checkNotNullExpressionValue(withdraw_status, "jsob.getString(\"withdraw_status\")");
                Intrinsics.checkNotNullParameter(withdraw_status, "<set-?>");
                activity.withdrawStatus = withdraw_status;
                activity.maintenanceStatus = jsob.getString("maintainence_msg_status");
                activity.appMaintenanceMsg = jsob.getString("app_maintainence_msg");
                activity.shareText = jsob.getString("share_msg");
                activity.walletAmount = jsob.getString("wallet_amt");
                activity.mobileNo = jsob.getString("mobile_no");
                activity.bettingStatus = jsob.getString("betting_status");
                String transfer_point_status = jsob.getString("transfer_point_status");
                Intrinsics.checkNotNullExpressionValue(transfer_point_status, "jsob.getString(\"transfer_point_status\")");
                Intrinsics.checkNotNullParameter(transfer_point_status, "<set-?>");
                activity.transferPointStatus = transfer_point_status;
                activity.loginStatus = jsob.getString("account_block_status");

                activity.whatsappText.setText(activity.mobileNo);
                activity.callText.setText(activity.mobileNo);
                // A transfer status of "0" gives listener type 0, which only refuses by toast. Any
                // other value, such as "1", gives type 1, which opens the transfer screen.
                if (Intrinsics.areEqual(activity.transferPointStatus, "0")) {
                    activity.transferRelay.setOnClickListener(new NavClickListener(0, this));
                } else {
                    activity.transferRelay.setOnClickListener(new NavClickListener(1, this));
                }
                // A withdraw status of "0" gives type 2, which only shows the time-window toast.
                // Any other value gives type 3, which opens the withdraw screen.
                if (Intrinsics.areEqual(activity.withdrawStatus, "0")) {
                    activity.withdrawRelay.setOnClickListener(new NavClickListener(2, this));
                } else {
                    activity.withdrawRelay.setOnClickListener(new NavClickListener(3, this));
                }
                // An account block status of "0" removes the stored user_id and mobile and returns
                // to login, and nothing else of the answer is applied.
                if ((Intrinsics.areEqual(activity.loginStatus, "0"))) {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "getSharedPreferences(\"My\u2026text.MODE_PRIVATE).edit()");

                    editor.remove("user_id");
                    editor.remove("mobile");
                    // commit writes synchronously, so user_id and mobile are already removed from
                    // storage when the login screen starts.
                    editor.commit();

                    Intent intent = new Intent(activity, login.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, if a login activity is already in the task,
                    // the activities above it are closed instead of stacking a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    activity.finish();
                    // Returning here skips the preference save, the visibility changes and the
                    // game list; only the row listeners set above remain.
                    return;
                }


                SharedPreferences.Editor editor = activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit();
                Intrinsics.checkNotNullExpressionValue(editor, "this@MainActivity.getSha\u2026                 ).edit()");
                editor.putString("withdrawstatus", activity.withdrawStatus);
                // The wallet amount is written twice, under "wallet_amt" and under "walletamount".
                editor.putString("wallet_amt", activity.walletAmount);
                editor.putString("whatappnumber", activity.mobileNo);
                editor.putString("maintenancemsg", activity.appMaintenanceMsg);
                editor.putString("transfer_point_status", activity.transferPointStatus);
                editor.putString("share_msg", activity.shareText);
                editor.putString("walletamount", activity.walletAmount);
                editor.apply();
                editor.commit();
                // Only "1" starts the maintenance screen. Because there is no return here, the
                // betting visibility and game list steps below still run on the finishing
                // activity.
                if (Intrinsics.areEqual(activity.maintenanceStatus, "1")) {
                    Intent intent = new Intent(activity, maintenancescreen.class);
                    activity.startActivity(intent);
                    activity.finish();
                }

                // A betting status of "0" removes the betting sections with GONE, while the
                // starline button becomes INVISIBLE and keeps its space. Any other value shows all
                // of them.
                if (Intrinsics.areEqual(activity.bettingStatus, "0")) {
                    activity.winHisRelay.setVisibility(View.GONE);
                    activity.walletLayout.setVisibility(View.GONE);
                    activity.gameRatesLayout.setVisibility(View.GONE);
                    activity.howToPlayLayout.setVisibility(View.GONE);
                    activity.bidHistoryLayout.setVisibility(View.GONE);
                    activity.allRelay.setVisibility(View.GONE);
                    activity.mainGamesButton.setVisibility(View.GONE);
                    activity.getStarlineButton().setVisibility(View.INVISIBLE);

                } else {

                    activity.allRelay.setVisibility(View.VISIBLE);
                    activity.mainGamesButton.setVisibility(View.VISIBLE);
                    activity.getStarlineButton().setVisibility(View.VISIBLE);
                    activity.winHisRelay.setVisibility(View.VISIBLE);
                    activity.walletLayout.setVisibility(View.VISIBLE);
                    activity.gameRatesLayout.setVisibility(View.VISIBLE);
                    activity.howToPlayLayout.setVisibility(View.VISIBLE);
                    activity.bidHistoryLayout.setVisibility(View.VISIBLE);
                }
                activity.getProgressDialog().dismiss();
                // Only a status of exactly "true" loads the app link and the game list. An HTTP
                // error toasts by its code (500 or another) below.
                if (jsob.getString("status").equals("true")) {
                    activity.playUrl = jsob.getString("app_link");
                    String user_current_version = jsob.getString("user_current_version");
                    Intrinsics.checkNotNullExpressionValue(user_current_version, "jsob.getString(\"user_current_version\")");
                    Intrinsics.checkNotNullParameter(user_current_version, "<set-?>");
                    String user_minimum_version = jsob.getString("user_minimum_version");
                    Intrinsics.checkNotNullExpressionValue(user_minimum_version, "jsob.getString(\"user_minimum_version\")");
                    Intrinsics.checkNotNullParameter(user_minimum_version, "<set-?>");
                    String pop_status = jsob.getString("pop_status");
                    Intrinsics.checkNotNullExpressionValue(pop_status, "jsob.getString(\"pop_status\")");
                    Intrinsics.checkNotNullParameter(pop_status, "<set-?>");
                    String message = jsob.getString("message");
                    Intrinsics.checkNotNullExpressionValue(message, "jsob.getString(\"message\")");
                    Intrinsics.checkNotNullParameter(message, "<set-?>");
                    String link1 = jsob.getString("link");
                    Intrinsics.checkNotNullExpressionValue(link1, "jsob.getString(\"link\")");
                    Intrinsics.checkNotNullParameter(link1, "<set-?>");
                    String link_btn_text = jsob.getString("link_btn_text");
                    Intrinsics.checkNotNullExpressionValue(link_btn_text, "jsob.getString(\"link_btn_text\")");
                    Intrinsics.checkNotNullParameter(link_btn_text, "<set-?>");
                    String action_type = jsob.getString("action_type");
                    Intrinsics.checkNotNullExpressionValue(action_type, "jsob.getString(\"action_type\")");
                    Intrinsics.checkNotNullParameter(action_type, "<set-?>");
                    String action_btn_text = jsob.getString("action_btn_text");
                    Intrinsics.checkNotNullExpressionValue(action_btn_text, "jsob.getString(\"action_btn_text\")");
                    Intrinsics.checkNotNullParameter(action_btn_text, "<set-?>");
                    String app_date = jsob.getString("app_date");
                    Intrinsics.checkNotNullExpressionValue(app_date, "jsob.getString(\"app_date\")");
                    Intrinsics.checkNotNullParameter(app_date, "<set-?>");
                    SharedPreferences.Editor editor1 = activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit();
                    Intrinsics.checkNotNullExpressionValue(editor1, "this@MainActivity.getSha\u2026                 ).edit()");
                    // The app link and maintenance message are saved again in a separate editor,
                    // after the earlier batch has been written.
                    editor1.putString("app_link", activity.playUrl);
                    editor1.putString("maintenancemsg", activity.appMaintenanceMsg);
                    editor1.apply();
                    editor1.commit();
                    Log.e("mmaa", String.valueOf(editor1));
                    // This is a case-sensitive match on "0", and a null countdown does not match.
                    // On a match, "1" is stored in preferences and in the field, so the switch
                    // happens once per stored value.
                    if (StringsKt.equals(activity.countdown, "0", false)) {
                        SharedPreferences.Editor editor2 = activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit();
                        Intrinsics.checkNotNullExpressionValue(editor2, "this@MainActivity.getSha\u2026                 ).edit()");
                        editor2.putString("countdown", "1");
                        editor2.apply();
                        editor2.commit();
                        activity.countdown = "1";
                    }
                    // gameList is not cleared first, so each successful reply appends its entries
                    // to whatever the list already holds; a second reply with 3 games adds 3 more.
                    JSONArray jsonArray = jsob.getJSONArray("result");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jobject = jsonArray.getJSONObject(i);
                        ArrayList<GameResult> gameList = activity.gameList;
                        String closeResult = jobject.getString("close_result");
                        Intrinsics.checkNotNullExpressionValue(closeResult, "jobject.getString(\"close_result\")");
                        String closeTime = jobject.getString("close_time");
                        Intrinsics.checkNotNullExpressionValue(closeTime, "jobject.getString(\"close_time\")");
                        String gameId = jobject.getString("game_id");
                        Intrinsics.checkNotNullExpressionValue(gameId, "jobject.getString(\"game_id\")");
                        String gameName = jobject.getString("game_name");
                        Intrinsics.checkNotNullExpressionValue(gameName, "jobject.getString(\"game_name\")");
                        String gameNameHindi = jobject.getString("game_name_hindi");
                        Intrinsics.checkNotNullExpressionValue(gameNameHindi, "jobject.getString(\"game_name_hindi\")");
                        String gameNameLetter = jobject.getString("game_name_letter");
                        Intrinsics.checkNotNullExpressionValue(gameNameLetter, "jobject.getString(\"game_name_letter\")");
                        String msg = jobject.getString("msg");
                        Intrinsics.checkNotNullExpressionValue(msg, "jobject.getString(\"msg\")");
                        // msg_status must be an integer (getInt), and the open and chart values
                        // are read without the null checks used for the other fields.
                        GameResult result = new GameResult(closeResult, closeTime, gameId, gameName, gameNameHindi, gameNameLetter, msg, jobject.getInt("msg_status"), jobject.getString("open_result"), jobject.getString("open_time"), jobject.getString("open_time_sort"), jobject.getString("web_chart_url"));
                        gameList.add(result);
                    }

                    // Home list adapter setup, attached to the games list of the home screen.
                    ArrayList<GameResult> results = activity.gameList;
                    // The betting status is passed on to the adapter with the list, and the
                    // earlier null check makes a missing value fail here, not inside the adapter.
                    String rvStatus = activity.bettingStatus;
                    Intrinsics.checkNotNull(rvStatus);
                    Intrinsics.checkNotNullParameter(activity, "context");
                    Intrinsics.checkNotNullParameter(results, "result");
                    Intrinsics.checkNotNullParameter(rvStatus, "rvstatus");
                    ((RecyclerView) activity.findViewById(R.id.rvgames)).setAdapter(new GameResultAdapter(activity, results, rvStatus));
                }

            } catch (JSONException e) {
                // onResponse declares no checked exceptions, so JSONException is rethrown unchecked rather
                // than caught.
                throw sneakyThrow(e);
            }
        } else {
            // A 500 shows its own toast, and every other HTTP error shows the generic one; both
            // dismiss the dialog first.
            if (response.code() == 500) {
                activity.getProgressDialog().dismiss();
                Toast.makeText(activity, "Internal server error", Toast.LENGTH_SHORT).show();
            } else {
                activity.getProgressDialog().dismiss();
                Toast.makeText(activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // A transport failure, such as no connection, dismisses the dialog and shows the
        // exception's own message.
        activity.getProgressDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }


    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
