/*
 * Main screen after sign-in. It fills the top bar from intent extras, falling back to UserSession
 * values. It creates the home fragment with a player_id argument, binds the bottom navigation and
 * header buttons to listener classes, and shows the home tab first. Every onResume starts two
 * background loaders. showFragment swaps the fragment in the container and recolours every nav
 * icon and label, so only the chosen tab stands out.
 */
package com.example.heartofindustry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import app.ads.PermissionHelper;
import app.core.concurrent.AppExecutors;
import app.ui.handlers.AdPermissionCallback;
import app.ui.handlers.MainAllianceNavigator;
import app.ui.handlers.MainDiamondRateLoader;
import app.ui.handlers.MainHomeNavClickListener;
import app.ui.handlers.MainInsetsListener;
import app.ui.handlers.MainRefreshLoader;
import app.ui.handlers.OpenFactoryClickListener;
import app.ui.handlers.OpenProfileClickListener;
import app.ui.handlers.OpenOrderTabClick;
import app.ui.handlers.ProductionHomeFragment;
import app.ui.handlers.TradeNavListener;
import app.ui.handlers.UserSession;

/**
 * The main screen: the top bar (gold, tech points, energy, warehouse fill), the tab content and
 * the bottom navigation.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Icon and label ids of the four tabs in pairs. showFragment recolours every id listed here,
     * so a tab missing from this array would never be reset to grey.
     */
    private static final int[] TAB_TEXT_IDS = {
            R.id.nav_home_icon, R.id.nav_home_label, R.id.nav_alliance_icon, R.id.nav_alliance_label,
            R.id.nav_trade_icon, R.id.nav_trade_label, R.id.nav_order_icon, R.id.nav_order_label};

    /**
     * Handed to MainRefreshLoader; it is bound to the main looper, so posts run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Fragment homeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Window insets for main_root are handled by MainInsetsListener.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_root), new MainInsetsListener(this));

        // Login puts every value; the register path only the id and names, so the session fills in.
        UserSession session = UserSession.getInstance();
        Intent intent = getIntent();
        // When an extra is absent, the getter returns the session value. With no "gold" extra and
        // session.gold = 1234567, the label reads "1,234,567".
        setTextById(R.id.tv_gold, formatGold(intent.getLongExtra("gold", session.gold)));
        // Tech points are shown in the tv_steel view.
        setTextById(R.id.tv_steel, formatThousands(intent.getIntExtra("tech_points", session.techPoints)));
        // Energy reads as current over maximum, for example 40/100, each taken from its extra or
        // the session.
        setTextById(R.id.tv_energy, intent.getIntExtra("energy", session.energy) + "/"
                + intent.getIntExtra("max_energy", session.maxEnergy));

        homeFragment = new ProductionHomeFragment();
        Bundle args = new Bundle();
        // The fragment gets the player id from the intent, or from the session when the extra is
        // missing.
        args.putLong("player_id", intent.getLongExtra("player_id", session.playerId));
        homeFragment.setArguments(args);

        findViewById(R.id.nav_home).setOnClickListener(new MainHomeNavClickListener(this));
        findViewById(R.id.nav_trade).setOnClickListener(new TradeNavListener(this));
        findViewById(R.id.nav_alliance).setOnClickListener(new MainAllianceNavigator(this));
        findViewById(R.id.btn_profile).setOnClickListener(new OpenProfileClickListener(this));
        findViewById(R.id.nav_order).setOnClickListener(new OpenOrderTabClick(this));
        findViewById(R.id.btn_factory_manage).setOnClickListener(new OpenFactoryClickListener(this));
        // Home is shown once at creation under the tag "HOME".
        showFragment(homeFragment, R.id.nav_home_icon, R.id.nav_home_label, "HOME");
    }

    /** The top bar is refilled each time the player comes back, as the other screens reload. */
    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the first display is refreshed too.
        AppExecutors.backgroundExecutor().execute(new MainRefreshLoader(this, mainHandler));
        AppExecutors.backgroundExecutor().execute(new MainDiamondRateLoader(this));
    }

    /**
     * Shows the fragment in the content area and highlights its tab's icon and label.
     */
    public final void showFragment(Fragment fragment, int iconId, int labelId, String tag) {
        // replace drops whatever fragment the container held. commit schedules the change rather
        // than running it at once.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .commit();
        for (int id : TAB_TEXT_IDS) {
            // An id turns orange only when it is the given icon or the given label; all others go
            // grey.
            int color = id == iconId || id == labelId ? R.color.orange_primary : R.color.text_gray;
            ((TextView) findViewById(id)).setTextColor(ContextCompat.getColor(this, color));
        }
    }

    public final void setTextById(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public final String formatGold(long gold) {
        // %,d uses the default locale's grouping separator: 1234567 gives "1,234,567" in English
        // locales.
        return String.format("%,d", gold);
    }

    /**
     * Same grouping format as formatGold, for int values.
     */
    public final String formatThousands(int value) {
        return String.format("%,d", value);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes to PermissionHelper together with an AdPermissionCallback bound to this
        // activity.
        PermissionHelper.handlePermissionResult(this, requestCode, permissions, grantResults, new AdPermissionCallback(this));
    }
}
