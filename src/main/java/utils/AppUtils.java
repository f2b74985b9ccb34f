package utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import callbacks.DialogCallback;
import king.lion.wallpapers.R;
import models.WallpaperModel;

public class AppUtils {

    /**
     * The wallpapers DpDetailsScreen pages through.
     */
    public static ArrayList<WallpaperModel> wallpapers = new ArrayList<>();

    public static Dialog loadingDialog;

    /**
     * Opens the store app on the package's page, or its web page when no store app is there.
     */
    public static void openStorePage(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Opens the Instagram page in the Instagram app, or in a browser when the app is missing.
     */
    public static void openInstagram(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.insta_url)));
        intent.setPackage("com.instagram.android");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            activity.startActivity(intent);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Writes the bitmap as a JPEG into the device's pictures, in a folder named after the app, and
     * hands it to the media scanner so the gallery shows it.
     */
    public static File saveImage(Context context, Bitmap bitmap, String fileName) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name_short));
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        return file;
    }

    /**
     * A path in the app's files folder, which FileProvider shares.
     */
    public static String getFilePath(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName).getPath();
    }

    public static void showLoadingDialog(Activity activity) {
        hideLoadingDialog();
        loadingDialog = new Dialog(activity);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(new ProgressBar(activity));
        loadingDialog.show();
    }

    public static void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        loadingDialog = null;
    }

    public static void showRateDialog(Activity activity, String packageName) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, (dialog, which) -> openStorePage(activity, packageName))
                .setNegativeButton(R.string.later, null)
                .show();
    }

    public static void showSuccessDialog(Context context, String title, String message, DialogCallback callback) {
        showDialog(context, title, message, callback);
    }

    public static void showDialog(Context context, String title, String message, DialogCallback callback) {
        showDialog(context, title, message, "OK", null, callback);
    }

    /**
     * A dialog with a positive button and, where negative is given, a negative one; each hands the
     * dialog to the callback.
     */
    public static void showDialog(Context context, String title, String message, String positive,
                                  String negative, DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, (dialog, which) -> callback.onConfirm((Dialog) dialog));
        if (negative != null) builder.setNegativeButton(negative, (dialog, which) -> callback.onCancel((Dialog) dialog));
        builder.show();
    }
}
