/*
 * Shows a swipeable pager over the shared AppUtils.wallpapers list, starting at the index passed
 * in the intent, and lets the user download, share or set the visible item as wallpaper from the
 * toolbar menu. The page-change callback keeps position in step with the visible page, and every
 * menu action reads that index. Download and share go through runPendingAction, which records the
 * chosen action in pendingAction and either runs it at once or first requests a storage-related
 * permission, whose result goes to PermissionResultHandler. Downloading decodes the image in a
 * background coroutine and writes a JPEG under DCIM, through MediaStore on Android Q and later or
 * as a direct file below it. Sharing caches a JPEG in the cache directory and hands it to other
 * apps through a FileProvider URI.
 */
package cute.sweet.wallpapers.screens

import utils.AppUtils
import android.Manifest
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdManager
import app.screens.AboutActivity
import app.screens.PermissionResultHandler
import app.screens.setWall
import king.lion.wallpapers.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import adapters.DpPagerAdapter
import databinding.DpDetailsScreenBinding
import callbacks.DialogCallback
import models.WallpaperModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.Serializable
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class DpDetailsScreen : AboutActivity() {

    /**
     * Index into AppUtils.wallpapers of the visible page; it comes from the intent extra, then
     * follows onPageSelected, so menu actions always target the page on screen.
     */
    @JvmField var position = DEFAULT_INDEX
    private lateinit var adapter: DpPagerAdapter
    lateinit var binding: DpDetailsScreenBinding
    /**
     * Action code read by runPendingAction: 1 downloads, 2 shares, any other value does nothing;
     * it stays set while a permission request is pending.
     */
    @JvmField var pendingAction = 0
    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * the Activity Result API requires; registering later throws.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        // This block is called after the user interacts with the dialog.
        PermissionResultHandler(this).onActivityResult(isGranted)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DpDetailsScreenBinding.inflate(LayoutInflater.from(this))
        binding.lifecycleOwner = this@DpDetailsScreen
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.app_name)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        intent?.let {
            // A missing extra falls back to DEFAULT_INDEX, so the pager opens on the first item.
            position = it.getIntExtra("Sel Index", DEFAULT_INDEX)
        }

        adapter = DpPagerAdapter(this, AppUtils.wallpapers)
        binding.pager.adapter = adapter
        binding.pager.setCurrentItem(position)

        // Page Transformers
        val compositeTransformer = CompositePageTransformer()
        // Both transforms apply to every page on each scroll frame: the slide offsets it
        // vertically and the fade lowers its opacity, both by distance from centre.
        compositeTransformer.addTransformer(SlideUpPageTransformer())
        compositeTransformer.addTransformer(FadePageTransformer())
        binding.pager.setPageTransformer(compositeTransformer)

        // View Pager Page Change Listener
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // An entry with an empty URL leaves binding.item showing the previous page's data,
                // while position below still moves to the new index.
                if (AppUtils.wallpapers[position].url.isNotEmpty()) {
                    binding.item = AppUtils.wallpapers[position]
                }
                this@DpDetailsScreen.position = position
            }
        })
    }//end of onCreate

    /**
     * Returns before showing the loading dialog when the URL is empty, so no dialog is left open.
     */
    fun downloadDp(dp: WallpaperModel) {
        if (dp.url.isEmpty())
            return

        AppUtils.showLoadingDialog(this)
        val activity = this

        // Decoding Bitmap off of main thread.
        val url = URL(dp.url)
        // Fetching and decoding run on the default dispatcher; an IOException yields null, which
        // skips saving and the success dialog.
        val bitmap = GlobalScope.async {
            try {
                url.openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            }
        }

        // Saving Bitmap to Disk on main thread.
        GlobalScope.launch(Dispatchers.Main) {
            // Suspends on the main thread until decoding finishes; the file writing below
            // therefore runs on the main thread.
            val img: Bitmap? = bitmap.await()
            img?.let { bitmap ->

                var fos: OutputStream? = null
                var image: File? = null

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val resolver = this@DpDetailsScreen.contentResolver

                    // The pattern gives 14 digits, year down to second; on failure timeStamp is
                    // null and string concatenation puts "null" into the name.
                    val timeStamp = try {
                        SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    val filename = getString(R.string.app_name_short) + '_' + timeStamp + ".jpg"

                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        // RELATIVE_PATH places the file in DCIM/<short app name>; MediaStore
                        // indexes the inserted row itself, so no media scan follows in this
                        // branch.
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + getString(R.string.app_name_short))
                    }

                    val imageUri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    // If insert returns null, fos stays null and the write step is skipped.
                    fos = imageUri?.let { resolver.openOutputStream(it) }
                } else {

                    val imagesDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM).toString() + File.separator + getString(R.string.app_name_short)

                    val dir = File(imagesDir)
                    if (!dir.exists())
                        // mkdir creates only the final folder, not missing parents.
                        dir.mkdir()

                    val timeStamp = try {
                        SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // Uses a fixed prefix here, whereas the Q branch uses the short app name.
                    val filename = "Butterfly Wallpaper" + '_' + timeStamp + ".jpg"

                    image = File(dir.absolutePath, filename)
                    fos = FileOutputStream(image)
                }

                // Quality 100 is the highest JPEG setting.
                fos?.let { stream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    stream.flush()
                    stream.close()
                }

                // image is set only in the pre-Q branch, so the scan runs only for direct file
                // writes, letting the gallery pick up the new file.
                image?.let {
                    MediaScannerConnection.scanFile(this@DpDetailsScreen, arrayOf(it.absolutePath), null, null)
                }
            }

            // Runs whether or not the bitmap was decoded; only a decoded bitmap was saved.
            AppUtils.hideLoadingDialog()

            // The dialog is shown only when decoding succeeded; confirming it also reports to
            // AdManager with this activity.
            if (img != null) AppUtils.showSuccessDialog(this@DpDetailsScreen,"Download Success", "The Wallpaper is successfully downloaded into your device Gallery/Albums.",
                object : DialogCallback{
                    override fun onConfirm(_dialog: Dialog) {
                        _dialog.dismiss()
                        AdManager.onScreenShown(activity, true)
                    }
                    override fun onCancel(_dialog: Dialog) {
                        _dialog.dismiss()
                    }
                })
        }
    }//end of downloadDp

     /**
      * Offset grows linearly with distance: a page half swiped (position 0.5) sits 250 px lower, a
      * page one slot away 500 px; scale is reset to 1 on every call.
      */
     class SlideUpPageTransformer : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            page.apply {
                translationY = 500 * abs(position)
                scaleX = 1f
                scaleY = 1f
            }
        }
    }

     class FadePageTransformer : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            page.apply {
                // Opacity is 1 minus distance, floored at 0.2: position 0 gives 1, 0.5 gives 0.5,
                // 0.9 gives 0.2 rather than 0.1.
                alpha = 0.2f.coerceAtLeast(1 - abs(position))
            }
        }
    }

    /**
     * Results delivered through this callback are ignored here.
     */
    override fun onResultReceived(result: Serializable) {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.vp_tb_menu, menu)
        return true
    }

    override fun onResume() {
        super.onResume()
        // Attaches the banner on every resume, including returns from the share chooser or
        // permission dialog.
        AdManager.attachBanner(binding.banner)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.vtm_download -> {
                // Code 1 means download; runPendingAction decides whether a permission request
                // comes first.
                pendingAction = 1
                runPendingAction()
            }
            R.id.vtm_share -> {
                pendingAction = 2
              runPendingAction()
            }
            R.id.vtm_wallpaper -> {
                // set wallpaper
                val url = AppUtils.wallpapers[position].url
                // Setting a wallpaper skips the permission check and runs setWall in GlobalScope
                // once the user confirms.
                if(url.isNotEmpty()) {
                    AppUtils.showDialog(this@DpDetailsScreen, "Set Wallpaper?", "Would you like to set Wallpaper?",
                        "Yes", "No", object : DialogCallback {
                            override fun onConfirm(_dialog: Dialog) {
                                _dialog.dismiss()
                                val ctx = this@DpDetailsScreen
                                AppUtils.showLoadingDialog(ctx)
                                GlobalScope.launch {
                                    setWall(url, ctx)
                                }
                            }
                            override fun onCancel(_dialog: Dialog) {
                                _dialog.dismiss()
                            }
                        })
                }
            }
        }
        // The super result is returned for every item, including those handled above.
        return super.onOptionsItemSelected(item)
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
    fun runPendingAction() {
        // Check if permission is needed and if it is granted
        val notGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_MEDIA_LOCATION) != PackageManager.PERMISSION_GRANTED

        // When a request is launched, the action is not run here; pendingAction keeps its code for
        // when the result arrives.
        if (notGranted) {
            // Request the appropriate permission based on the check
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                // The same cutoff downloadDp uses to pick MediaStore over a direct file path.
                permissionLauncher.launch(Manifest.permission.ACCESS_MEDIA_LOCATION)
            else
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            // Permission is already granted, run the action immediately
            when (pendingAction) {
                // Uses the index kept current by onPageSelected.
                1 -> downloadDp(AppUtils.wallpapers[position])
                2 -> shareDp(AppUtils.wallpapers[position])
            }
        }
    }
    /**
     * Returns quietly on an empty URL; otherwise builds a send intent, caches the image in the
     * background and opens the chooser on the main thread.
     */
    fun shareDp(dp: WallpaperModel) {

        if (dp.url.isEmpty())
            return

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"

        // The text carries a store listing address built from packageName, so it points to
        // whatever package this build runs as.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " at: https://play.google.com/store/apps/details?id=" + packageName)

        GlobalScope.launch {
            // Caching image off of main thread.
            val imagePath = try {
                // The fixed path Temp/temp_img.jpg means each share overwrites the previously
                // cached image.
                val tempDir = File(this@DpDetailsScreen.cacheDir, "Temp")
                if (!tempDir.exists())
                    tempDir.mkdir()
                val file = File(tempDir, "temp_img.jpg")
                FileOutputStream(file).use { stream ->
                    URL(dp.url).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                        .compress(Bitmap.CompressFormat.JPEG, 100, stream)
                }
                file.absolutePath
            } catch (e: Exception) {
                // Nothing was cached, so there is nothing to share.
                return@launch
            }

            // The authority must match a FileProvider declared for this app, and the Temp folder
            // must be among its shared paths, or getUriForFile throws IllegalArgumentException.
            val url = FileProvider.getUriForFile(
                this@DpDetailsScreen,
                "king.lion.wallpapers.fileProvider",
                File(imagePath)
            )

            shareIntent.putExtra(Intent.EXTRA_STREAM, url)

            // Starting the share chooser on main thread.
            withContext(Dispatchers.Main) {
                // startActivity must run on the main thread, hence the switch from the background
                // coroutine.
                startActivity(Intent.createChooser(shareIntent, "Share image"))
            }
        }
    }//end of shareDp


}
