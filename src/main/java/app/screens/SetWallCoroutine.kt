/*
 * Downloads an image from a URL and sets it as the wallpaper. The loading dialog is hidden on
 * every path, and WallpaperSuccessTask is posted to the content view only on success.
 */
package app.screens

import android.app.WallpaperManager
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.AppUtils
import java.net.URL

suspend fun AboutActivity.setWall(imageUrl: String, screen: AboutActivity) {
    try {
        // The download and setStream run on the caller's dispatcher, and only dialog and view work
        // switches to Main.
        val imgInputStream = URL(imageUrl).openStream()
        if (imgInputStream == null) {
            withContext(Dispatchers.Main) {
                AppUtils.hideLoadingDialog()
            }
            return
        }

        imgInputStream.use { WallpaperManager.getInstance(screen).setStream(it) }

        withContext(Dispatchers.Main) {
            AppUtils.hideLoadingDialog()
            screen.findViewById<View>(android.R.id.content)!!.post(WallpaperSuccessTask(screen))
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            AppUtils.hideLoadingDialog()
        }
    }
}
