package dp.girly.wallpapers.dialogs

import android.view.View
import app.screens.setWall
import dp.girly.wallpapers.screens.ItemDetails
import dp.girly.wallpapers.screens.MainActivity
import king.lion.wallpapers.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import utils.AppUtils

/**
 * The set-wallpaper dialog's Set button: sets the current page's image as the device wallpaper
 * off the main thread, with the loading dialog up, through the same setWall as DpDetailsScreen.
 */
class WallpaperClickListener(val dialogHelper: DialogHelper, val screen: ItemDetails) : View.OnClickListener {
    override fun onClick(view: View) {
        dialogHelper.dialog.dismiss()
        val item = MainActivity.allItems[screen.binding.viewPager.currentItem] ?: return
        val url = screen.getString(R.string.base_url) + screen.getString(R.string.url_suffix) + "images/" + item.fileName
        AppUtils.showLoadingDialog(screen)
        GlobalScope.launch { screen.setWall(url, screen) }
    }
}
