package app.screens

import android.app.WallpaperManager
import cute.sweet.wallpapers.screens.DpDetailsScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.AppUtils
import java.net.URL

/**
 * openStream and setStream block, so this belongs off the main thread. Only the dialog calls
 * switch to Main, and every path hides the dialog.
 */
suspend fun DpDetailsScreen.setWall(imageUrl: String, screen: DpDetailsScreen) {
    try {
        val imgInputStream = URL(imageUrl).openStream()
        if (imgInputStream == null) {
            withContext(Dispatchers.Main) {
                AppUtils.hideLoadingDialog()
            }
            return
        }

        WallpaperManager.getInstance(screen).setStream(imgInputStream)

        withContext(Dispatchers.Main) {
            AppUtils.hideLoadingDialog()
            screen.contentView.post(WallpaperSuccessTask(screen))
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            AppUtils.hideLoadingDialog()
        }
    }
}
