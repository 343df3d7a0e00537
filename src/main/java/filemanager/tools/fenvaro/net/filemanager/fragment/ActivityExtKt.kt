/*
 * Adds ensureActivity as an extension callable on any AppCompatActivity.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment

import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.ensureActivity() {

}
