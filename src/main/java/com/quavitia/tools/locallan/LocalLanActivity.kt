package com.quavitia.tools.locallan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.lan.databinding.ActivityLocalLanBinding
import com.quavitia.tools.locallan.utilities.PromotionEventManager

/**
 * The local-network screen: hosts the navigation graph (the LAN home, then a server's folders) and
 * the banner, and hands its lifecycle, back presses and results to the host app's hooks.
 */
class LocalLanActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLocalLanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_local_lan)
        // The graph is an XML resource (local_lan_fragment -> server_detail_fragment); aapt 1 has no
        // navigation resource type, so the host gets it here rather than through app:navGraph.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        navHost.navController.setGraph(R.xml.nav_graph_lan)
        PromotionEventManager.onCreate(this)
        PromotionEventManager.showBanner(this, binding.adLayout)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PromotionEventManager.onActivityResult(this, requestCode, resultCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The fragments' own Back (up a folder, out of select mode, back to the servers) comes first;
        // the host's hook leaves the screen.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) super.onBackPressed()
        else PromotionEventManager.onBackPressed(this)
    }

    override fun onDestroy() {
        PromotionEventManager.hideBanner(this, binding.adLayout)
        PromotionEventManager.onDestroy(this)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LocalLanActivity::class.java)
            context.startActivity(intent)
        }
    }
}
