/*
 * Runs the home screen shown after login. onCreate binds the drawer header and home-screen views,
 * gives each clickable one an ActionClickListener holding a fixed index, and asks the server for
 * app details through AppDetailsCallback. onResume, which Android calls after onCreate and again
 * whenever the screen returns to the front, posts the stored user id and playerId to
 * getUserDetails with a MainActivityCallback. Both callbacks receive the activity itself. The
 * click handlers read the @JvmField values (share text, play URL, contact number) at click time.
 * Both requests reuse the single progressDialog built in onCreate.
 */
package com.e.MahaLaxmiMatkaApp

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar

import app.data.callbacks.AppDetailsCallback
import app.callbacks.MainActivityCallback
import app.data.callbacks.models.GameResult
import com.app.data.api.ApiClient

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject

import java.util.ArrayList

import ss.com.bannerslider.Slider

class MainActivity : AppCompatActivity() {
    var temp: String = ""
    @JvmField var loginStatus: String = ""
    var pendingText: String = ""
    var amountText: String = ""
    var betText: String = ""
    var gameName: String = ""

    lateinit var progressDialog: ProgressDialog
    lateinit var drawerButton: ImageView
    lateinit var drawerLayout: DrawerLayout
    lateinit var navHeader: View


    lateinit var walletLayout: LinearLayout
    lateinit var logoutLayout: LinearLayout
    lateinit var nameText: TextView
    lateinit var mobileText: TextView
    lateinit var changePasswordLayout: LinearLayout
    lateinit var howToPlayLayout: LinearLayout
    lateinit var gameRatesLayout: LinearLayout
    lateinit var contactUsLayout: LinearLayout
    lateinit var myProfileText: TextView
    lateinit var winHistoryLayout: LinearLayout
    lateinit var shareLayout: LinearLayout
    lateinit var rateLayout: LinearLayout
    lateinit var bidHistoryLayout: LinearLayout
    lateinit var allRelay: RelativeLayout
    lateinit var walletRelay: RelativeLayout
    lateinit var addFundsRelay: RelativeLayout
    lateinit var transferRelay: RelativeLayout
    lateinit var withdrawRelay: RelativeLayout
    lateinit var winHisRelay: RelativeLayout
    lateinit var bidHistoryRelay: RelativeLayout
    lateinit var starlineButton: RelativeLayout
    lateinit var mainGamesButton: RelativeLayout
    /**
     * Starts as "0", but onResume overwrites it with the stored countdown preference, which is
     * null when that key has never been written.
     */
    @JvmField var countdown: String? = "0"
    var userId: String? = ""
    /**
     * Logged in onCreate and sent as player_id in each user-details request.
     */
    var playerId: String = ""
    var userName: String? = ""
    lateinit var imageList: ArrayList<String>
    lateinit var userNameText: TextView
    lateinit var callText: TextView
    lateinit var whatsappText: TextView
    lateinit var callRelay: RelativeLayout
    lateinit var whatsappRelay2: RelativeLayout
    lateinit var mainRelay: RelativeLayout
    lateinit var whatsappRelay: RelativeLayout
    lateinit var callMeRelay: RelativeLayout
    lateinit var bannerSlider : Slider

    /**
     * These fields are read when a click happens, not copied when listeners are wired. A value set
     * after onCreate still reaches the share, rate, WhatsApp and dial actions.
     */
    @JvmField var shareText: String = ""
    @JvmField var playUrl: String = ""
    @JvmField var mobileNo: String? = ""
    @JvmField var withdrawStatus: String = ""
    @JvmField var maintenanceStatus: String = ""
    @JvmField var appMaintenanceMsg: String = ""
    @JvmField var walletAmount: String = ""
    @JvmField var bettingStatus: String = ""
    @JvmField var transferPointStatus: String = ""
    /**
     * A val, so holders of this reference keep the same list object. onResume empties it each time
     * the screen comes back.
     */
    @JvmField val gameList = ArrayList<GameResult>()

    var resultText : String = ""

    /**
     * Every lateinit view must be bound before a listener can touch it. progressDialog must also
     * be assigned here, because onResume shows it without a check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        drawerLayout = findViewById(R.id.drawer_layout)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        // Drawer items are looked up inside the first header view of the NavigationView, not in
        // the activity layout.
        navHeader = navigationView.getHeaderView(0)

        walletLayout = navHeader.findViewById(R.id.walletll)
        nameText = navHeader.findViewById(R.id.tvname)
        mobileText = navHeader.findViewById(R.id.tvmobile)
        logoutLayout = navHeader.findViewById(R.id.logoutll)
        changePasswordLayout = navHeader.findViewById(R.id.changepasswordll)
        howToPlayLayout = navHeader.findViewById(R.id.howtoplayll)
        gameRatesLayout = navHeader.findViewById(R.id.gameratesll)
        rateLayout = navHeader.findViewById(R.id.ratell)
        shareLayout = navHeader.findViewById(R.id.sharell)
        mobileText = navHeader.findViewById(R.id.tvmobile)
        myProfileText = navHeader.findViewById(R.id.tvmyprofile)
        bidHistoryLayout = navHeader.findViewById(R.id.bidhistoryll)
        contactUsLayout = navHeader.findViewById(R.id.lvcontactus)
        val historyImage: ImageView = navHeader.findViewById(R.id.imgHistory)
        winHistoryLayout = navHeader.findViewById(R.id.winhistoryll)

        drawerButton = findViewById(R.id.drawer)
        callRelay = findViewById(R.id.call2)
        whatsappRelay2 = findViewById(R.id.whatsapp2)


        // Index 10 opens the drawer. Each view below gets its own listener instance, and the index
        // alone selects its branch in ActionClickListener.onClick.
        drawerButton.setOnClickListener(ActionClickListener(10,this))

        allRelay = findViewById(R.id.allrelay)
        walletRelay = findViewById(R.id.walletrelay)
        addFundsRelay = findViewById(R.id.addfundsrelay)
        transferRelay = findViewById(R.id.transferrelay)
        withdrawRelay = findViewById(R.id.withdrawrelay)
        winHisRelay = findViewById(R.id.winhisrelayy)
        bidHistoryRelay = findViewById(R.id.bidhistoryrelayy)
        starlineButton = findViewById(R.id.btnstarline)
        mainGamesButton = findViewById(R.id.maingamesbtn)
        imageList = ArrayList()
        userNameText = findViewById(R.id.tvusername)

        callText = findViewById(R.id.calltext)
        whatsappText = findViewById(R.id.whatsapptext)
        mainRelay = findViewById(R.id.mainrelayapp)

        whatsappRelay = findViewById(R.id.lvwhatsapp)
        callMeRelay = findViewById(R.id.lvcallme)

        callRelay.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slideout))
        whatsappRelay2.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slideinltor))

        mainGamesButton.setOnClickListener(ActionClickListener(12,this))

        mainGamesButton.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce))

        starlineButton.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce))

        whatsappRelay.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slideinltor))
        callMeRelay.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slideinltor))

        whatsappRelay.setOnClickListener(
            ActionClickListener(13,this)
        )

        walletRelay.setOnClickListener(ActionClickListener(14,this))
        addFundsRelay.setOnClickListener(
            ActionClickListener(15,this)
        )
        winHisRelay.setOnClickListener(
            ActionClickListener(16,this)
        )
        bidHistoryRelay.setOnClickListener(
            ActionClickListener(17,this)
        )

        callMeRelay.setOnClickListener(
            ActionClickListener(18,this)
        )

        // Logout asks for confirmation in a bottom sheet, and only the yes button clears the
        // session.
        logoutLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val dialog = BottomSheetDialog(this@MainActivity)
                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val dialogView = inflater.inflate(R.layout.dialoglogout, null, false)
                val window = dialog.window
                // A transparent window background lets the roundalert drawable on the inflated
                // view define the visible shape.
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialogView.background = resources.getDrawable(R.drawable.roundalert)
                dialog.setContentView(dialogView)
                // These lookups work only after setContentView. The !! on yes and no throws if the
                // layout lacks either id.
                val yes = dialog.findViewById<TextView>(R.id.yes)
                val no = dialog.findViewById<TextView>(R.id.no)
                dialog.show()
                yes!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        dialog.dismiss()
                        // Mode 0 is MODE_PRIVATE. apply updates the in-memory values at once and
                        // writes to disk in the background, so the removal of user_id, security
                        // and mobile is already visible to later reads.
                        val editor = getSharedPreferences("MyPrf", 0).edit()


                        editor.remove("user_id")
                        editor.remove("security")
                        editor.remove("mobile")
                        editor.apply()

                        val intent = Intent(this@MainActivity, login::class.java)
                        startActivity(intent)
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                        // finishAffinity closes this activity and those below it in the same task,
                        // so Back from the login screen cannot return here.
                        finishAffinity()
                    }
                })
                no!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        dialog.dismiss()
                    }
                })
            }
        })


        // Drawer items use indices 0 to 9 and the home tiles use 11 to 18. Tiles 14, 16 and 17
        // reach the same screens as drawer items 0, 1 and 9.
        walletLayout.setOnClickListener(ActionClickListener(0,this))

        winHistoryLayout.setOnClickListener(ActionClickListener(1,this))
        myProfileText.setOnClickListener(ActionClickListener(2,this))
        shareLayout.setOnClickListener(ActionClickListener(3,this))
        rateLayout.setOnClickListener(ActionClickListener(4,this))
        contactUsLayout.setOnClickListener(ActionClickListener(5,this))
        gameRatesLayout.setOnClickListener(ActionClickListener(6,this))
        changePasswordLayout.setOnClickListener(ActionClickListener(7,this))
        howToPlayLayout.setOnClickListener(ActionClickListener(8,this))
        bidHistoryLayout.setOnClickListener(ActionClickListener(9,this))

        starlineButton.setOnClickListener(
            ActionClickListener(11,this)
        )


        // The dialog is shown and styled once, then dismissed right after and kept in
        // progressDialog for both network requests. An exception while styling it is swallowed,
        // and the dialog is still kept.
        val pd = ProgressDialog(this@MainActivity)
        try {
            pd.show()
            pd.setCancelable(false)
            pd.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            pd.setContentView(R.layout.layout_progress)
        } catch (e: java.lang.Exception) {
        }
        progressDialog = pd
        progressDialog.dismiss()

        // A missing key gives null, so userId, mobileNo and userName may be null from here on.
        // userId is later sent unchanged in the user-details request.
        val sp = getSharedPreferences("MyPrf", 0)
        userId = sp.getString("user_id", null)
        mobileNo = sp.getString("mobileno", null)
        userName = sp.getString("user_name", null)
        userNameText.text = "Welcome $userName"
        Log.e("player_id", "player_id" + playerId)



        // This branch runs only if loginStatus already holds "0" at this point, before this method
        // sends any request.
        if (loginStatus.equals("0")) {
            val editor = getSharedPreferences("MyPrf", 0).edit()


            editor.remove("user_id")
            editor.remove("mobile")
            // commit writes synchronously, so user_id and mobile are removed before the login
            // screen is started.
            editor.commit()


            // FLAG_ACTIVITY_CLEAR_TOP removes only activities above an existing login instance.
            // This activity is not finished, so execution continues to the app-details request
            // below.
            val intent = Intent(this@MainActivity, login::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
        imageList.clear()
        // When offline, the dialog is dismissed and a Snackbar anchored to mainRelay reports it.
        // No retry is scheduled.
        if (ApiClient.Connectivity.isConnected(this@MainActivity)) {
            progressDialog.show()
            val internalObject = JsonObject()
            // Only the app key is sent here, while the user-details request in onResume also
            // carries user_id and player_id.
            internalObject.addProperty("app_key", "YOUR_APP_KEY")

            // The reply goes to AppDetailsCallback, which is handed this activity so it can reach
            // its fields and views.
            ApiClient.apiService
                .getAppDetails(internalObject)
                .enqueue(
                    AppDetailsCallback(
                        this@MainActivity
                    )
                )
        } else {
            progressDialog.dismiss()
            Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }
    }


    // Handles the clicks of the home screen and drawer items, chosen by index
    class ActionClickListener(val index : Int,val activity: MainActivity) :
        View.OnClickListener {
        /**
         * Indices with no branch fall through the when and do nothing. For example, the drawer
         * button was built with index 10, so a click opens the drawer, and the WhatsApp tile,
         * index 13, builds a link from mobileNo.
         */
        override fun onClick(v: View?) {
            when(index)
            {
                0 ->
                {
                    val intent = Intent(activity, Wallet::class.java)
                    activity.startActivity(intent)
                }
                1 ->
                {
                    val intent = Intent(activity, WinningHistory::class.java)
                    activity.startActivity(intent)
                }
                2 ->
                {
                    val intent = Intent(activity, Profile::class.java)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                }
                // shareText is sent as text/plain through ACTION_SEND, so any app that accepts
                // that type can take it.
                3 ->
                {
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        activity.shareText
                    )
                    sendIntent.type = "text/plain"
                    activity.startActivity(sendIntent)
                }
                4 ->
                {
                    // Opens whatever app handles ACTION_VIEW for playUrl. Until the user details
                    // have set it (or while offline) it is empty, and nothing can open that.
                    if (activity.playUrl.isEmpty()) return
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(activity.playUrl))
                    activity.startActivity(browserIntent)
                }
                5 ->
                {
                    val intent = Intent(activity, contactus::class.java)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                }
                6 ->
                {
                    val intent = Intent(activity, Gamerates::class.java)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                }
                7 ->
                {
                    val intent = Intent(activity, changepasswordinapp::class.java)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                }
                8 ->
                {
                    val intent = Intent(activity, howtoplay::class.java)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                }
                9 ->
                {
                    val intent = Intent(activity, Bidhistory::class.java)
                    // Only the drawer entry passes back = "1". The home tile at index 17 opens the
                    // same screen without that extra.
                    intent.putExtra("back", "1")
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                }
                10 ->
                {
                    activity.drawerLayout.openDrawer(GravityCompat.START)
                }
                11 ->
                {
                    val intent = Intent(activity, starline::class.java)
                    activity.startActivity(intent)
                }
                12 ->
                {
                    val intent = Intent(activity, MainGames::class.java)
                    activity.startActivity(intent)
                }
                13 ->
                {
                    // mobileNo is appended as it stands, so it must already be in the form the
                    // WhatsApp link expects.
                    val url = "https://api.whatsapp.com/send?phone=" + activity.mobileNo
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    activity.startActivity(intent)
                }
                14 ->
                {
                    val intent = Intent(activity, Wallet::class.java)
                    activity.startActivity(intent)
                }
                15 ->
                {
                    val intent = Intent(activity, AddFunds::class.java)
                    activity.startActivity(intent)
                }
                16 ->
                {
                    val intent = Intent(activity, WinningHistory::class.java)
                    activity.startActivity(intent)
                }
                17 ->
                {
                    val intent = Intent(activity, Bidhistory::class.java)
                    activity.startActivity(intent)
                }
                18 ->
                {
                    // ACTION_DIAL only opens the dialer with the number filled in. The user places
                    // the call, so no call permission is needed.
                    val intent2 = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.mobileNo))
                    activity.startActivity(intent2)
                }
            }
        }

    }
    /**
     * Runs after onCreate and each time the screen returns to the front, so user details are
     * fetched again on every return.
     */
    override fun onResume() {
        val sp = getSharedPreferences("MyPrf", 0)
        countdown = sp.getString("countdown", null)
        if (ApiClient.Connectivity.isConnected(this@MainActivity)) {
            progressDialog.show()
            val internalObject = JsonObject()
            internalObject.addProperty("app_key", "YOUR_APP_KEY")
            // userId comes from the preferences read in onCreate and is not re-read here. A change
            // stored elsewhere shows only after the activity is created again.
            internalObject.addProperty("user_id", userId)
            internalObject.addProperty("player_id", playerId)
            ApiClient.apiService.getUserDetails(
                    internalObject
                )
                .enqueue(
                    MainActivityCallback(
                        this@MainActivity
                    )
                )
        } else {
            progressDialog.dismiss()
            Toast.makeText(this@MainActivity, "No Internet Connection", Toast.LENGTH_SHORT).show()
        }

        super.onResume()
        // gameList is emptied on every resume, after the request has been queued, so entries from
        // an earlier visit do not carry over.
        gameList.clear()
    }

}
