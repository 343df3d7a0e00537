/*
 * Shows a grid of gift items, taking them from GiftHelper's cache or, when that returns null, from
 * a GiftCacheTask started behind a loading spinner that onGiftsLoaded later hides. The handler
 * field shows or hides the loading image according to the message code it receives. onCreate sets
 * window flags, calls GiftHelper.setupGifts and then initViews. initViews builds the toolbar,
 * adapter and grid, and registers a one-shot bus observer that toggles the tips text. onDestroy
 * detaches that observer in case it is still registered.
 */
package app.util.billing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import common.FeatureConfig;
import event.bus.MessageBus;
import net.fenvaro.promotionsdk.R;

@SuppressLint("NewApi")
public class GiftActivity extends AppCompatActivity implements GiftListCallback {
    public GridView gridView;
    public GiftAdapter adapter;

    /**
     * Message codes for handler: 0 makes the loading image visible and starts its animation, 1
     * hides it and clears the animation.
     */
    public static final int MSG_SHOW_LOADING = 0;
    public static final int MSG_HIDE_LOADING = 1;
    /**
     * Intent extra read in initViews and passed to GiftHelper.bindGiftGrid; it is false when the
     * intent lacks it.
     */
    public static final String EXTRA_IS_RANDOM = "is_random";
    public static final int GRID_SPAN_COUNT = 7;

    public ImageView loadingView;

    public Map<String, String> params;

    /**
     * Built without a Looper argument, so it is tied to the looper of the thread that creates the
     * activity, and each message is handled later on that thread's queue rather than inside the
     * sending call.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_LOADING:
                    getLoadingView(GiftActivity.this).setVisibility(View.VISIBLE);
                    loadingView.startAnimation(AnimationUtils.loadAnimation(GiftActivity.this,
                            R.anim.loading));
                    break;
                case MSG_HIDE_LOADING:
                    getLoadingView(GiftActivity.this).setVisibility(View.GONE);
                    loadingView.clearAnimation();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    public Observer<Boolean> gameVisibleObserver;

    /**
     * Lets the handler reach loadingView; it returns null until initViews has assigned the field.
     */
    public static ImageView getLoadingView(GiftActivity giftActivity) {
        return giftActivity.loadingView;
    }

    public Toolbar toolbar;

    public final void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        loadingView = (ImageView) findViewById(R.id.iv_gift_loading);
        gridView = (GridView) findViewById(R.id.lvGift);

        final TextView tips = (TextView) findViewById(R.id.tips);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // A null result means nothing is cached yet. The adapter still receives the null list,
        // which GiftAdapter.setGifts turns into an empty one, so the grid starts empty until
        // onGiftsLoaded supplies data.
        ArrayList<GiftItem> gifts = GiftHelper.loadCachedGifts();

        if (gifts == null) {
            // The spinner is shown before the task starts, and onGiftsLoaded hides it. The
            // download URL joins GiftHelper.currentUrl with the file name; GiftCacheTask switches
            // currentUrl to defaultUrl after its first failed load.
            handler.sendEmptyMessage(MSG_SHOW_LOADING);
            new GiftCacheTask(getApplication(), GiftHelper.baseUrl, GiftHelper.giftFileName, 0, this).execute(GiftHelper.currentUrl
                    + GiftHelper.giftFileName);
        }
        adapter = new GiftAdapter(this, gifts, gridView);
        gridView.setAdapter(adapter);

        boolean isRandom = getIntent().getBooleanExtra(EXTRA_IS_RANDOM, false);
        GiftHelper.bindGiftGrid(this, gridView, adapter, isRandom);

        this.params = new HashMap<>();
        params.put("from", "gift_activity");
        // Handles a single value: it removes itself after its first call, even when that value is
        // null, so later posts on the same bus key do not touch the tips view.
        gameVisibleObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Intent i = new Intent();
                // The tips view changes only if an activity with this class name resolves in the
                // app's own package. In that case true hides the tips and false shows them.
                i.setClassName(getPackageName(), "com.fenvaro.promotiongame.ui.GameListActivity");
                if (aBoolean != null) {
                    PackageManager packageManager = getPackageManager();
                    //判断是否有游戏列表页面
                    if (packageManager.resolveActivity(i, 0) != null) {
                        tips.setVisibility(aBoolean ? View.GONE : View.VISIBLE);
                    }
                }
                MessageBus.get().with("fenvaro_game_visible", Boolean.class).removeObserver(this);

            }
        };
        MessageBus.get().with("fenvaro_game_visible", Boolean.class).observeForever(gameVisibleObserver);
    }

    /**
     * Called from GiftCacheTask.onPostExecute on the main thread, always with a non-null list. It
     * replaces the adapter data and hides the spinner; the returned value is not read by that
     * task.
     */
    @Override
    public boolean onGiftsLoaded(ArrayList<GiftItem> gifts) {
        adapter.updateGifts(gifts);
        handler.sendEmptyMessage(MSG_HIDE_LOADING);
        return true;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gift);
        FeatureConfig.apply(this);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(0x4d212121);
        GiftHelper.setupGifts(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null only if initViews never ran. This call also runs when the observer has
        // already removed itself after receiving its first value.
        if (gameVisibleObserver != null) {
            MessageBus.get().with("fenvaro_game_visible", Boolean.class).removeObserver(gameVisibleObserver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow arrives as android.R.id.home and closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
