/*
 * Hosts a screen whose content is inflated from activity_test222 through data binding. The
 * companion start helper launches it with an explicit Intent from any Context.
 */
package filemanager.tools.fenvaro.net.filemanager.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ui.binding3.ActivityTest222Binding
import filemanager.tools.fenvaro.net.filemanager.R

class TestActivity : AppCompatActivity() {

    companion object{
        fun start(context: Context) {
            context.startActivity(Intent(context, TestActivity::class.java))

        }
    }
    /**
     * Assigned in onCreate, so any access before then throws.
     */
    private lateinit var binding: ActivityTest222Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_test222)
    }


}
