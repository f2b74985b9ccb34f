/*
 * Shows the shared MainActivity.allItems list as a swipeable pager of wallpapers and lets the user
 * download, share or set the current one from the options menu. onCreate binds the layout, builds
 * the pager with two stacked page transformers, keeps the bound title in step with the selected
 * page and attaches the shared banner. Download and share both check the network and the write
 * permission first. When the permission is missing they request it with a code that
 * onRequestPermissionsResult maps back to the same action on the current page. Both actions load
 * the image as a Glide bitmap from base_url plus url_suffix plus "images/" plus the item's
 * fileName, and they show the progress bar until a target callback hides it.
 */
package dp.girly.wallpapers.screens;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.screens.AboutActivity;
import dp.girly.wallpapers.adapters.WallpaperPagerAdapter;
import app.ads.AdManager;
import dp.girly.wallpapers.databinding.ItemDetailsBinding;
import dp.girly.wallpapers.dialogs.CancelClickListener;
import dp.girly.wallpapers.dialogs.DialogHelper;
import dp.girly.wallpapers.dialogs.DoneClickListener;
import dp.girly.wallpapers.dialogs.WallpaperClickListener;
import wallpaper.common.core.listeners.AdRefreshRunnable;
import dp.girly.wallpapers.tasks.HintRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import king.lion.wallpapers.R;

public class ItemDetails extends AboutActivity {

    /**
     * Set in onCreate; the page callback and both Glide targets read it, so it must be bound
     * before any of them run.
     */
    public ItemDetailsBinding binding;

    /**
     * Wraps MainActivity.allItems directly, so the pager and the index lookups in this class read
     * the same list.
     */
    public WallpaperPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.item_details);

        Toolbar toolbar = binding.toolbar;
        // The toolbar becomes the action bar only when the layout provides one; the up arrow is
        // then shown.
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        pagerAdapter = new WallpaperPagerAdapter(this, MainActivity.allItems);
        binding.setAdapter(pagerAdapter);


        // The composite calls its transformers in the order they were added for every visible page
        // on each scroll step, so sliding and fading combine.
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new SlidePageTransformer());
        compositePageTransformer.addTransformer(new AlphaPageTransformer());
        binding.viewPager.setPageTransformer(compositePageTransformer);


        // Posts HintRunnable once on handler, 250 ms after onCreate.
        handler.postDelayed(new HintRunnable(this), 250);

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // A null slot gets an empty title, and the adapter is told to rebind its pages.
                if (MainActivity.allItems.get(position) != null) {
                    binding.setTitle(MainActivity.allItems.get(position).fileName);
                } else {
                    binding.setTitle("");
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });
        // opens at the tapped cell, after the callback is registered so the title follows
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("POS", 0), false);

        AdManager.attachBanner(binding.adContainer);
    }

    /**
     * position is the page's offset from centre in page widths. Alpha falls linearly to a floor of
     * 0.2: 0 gives 1, 0.5 gives 0.5, and 1 or -1 gives 0, which is clamped to 0.2 so neighbouring
     * pages stay faintly visible.
     */
    public static class AlphaPageTransformer implements ViewPager2.PageTransformer {

        @Override
        public void transformPage(@NonNull View view, float position) {
            view.setAlpha(Math.max(0.2f, 1 - Math.abs(position)));
        }
    }

    /**
     * Pushes pages down by 500 px per page width of offset, so a page at -0.3 sits 150 px lower;
     * the scales are reset to 1 on every call.
     */
    public static class SlidePageTransformer implements ViewPager2.PageTransformer {

        @Override
        public void transformPage(@NonNull View view, float position) {
            view.setTranslationY(Math.abs(position) * 500);
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled menu id does its work and breaks, and the method returns the superclass
        // result in every case.
        int id = item.getItemId();

        boolean result = false;

        switch (id) {

            case R.id.download:
                try {
                    // When offline, the download stops after a toast, before any permission check.
                    if (!AppUtils.isNetworkAvailable(this)) {
                        Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // If the permission is granted, the page shown now is downloaded; otherwise
                    // request code 1252 tells onRequestPermissionsResult to run downloadImage once
                    // the user answers.
                    int code = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
                    result = (code == PackageManager.PERMISSION_GRANTED);

                    if (result) {
                        downloadImage(binding.viewPager.getCurrentItem());
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, 1252);
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;

            case R.id.set_wallpaper: {
                // DialogHelper.instance is created on first use and then shared; each tap replaces
                // its dialog, which the click listeners reach through the helper.
                if (DialogHelper.instance == null) {
                    DialogHelper.instance = new DialogHelper();
                }
                DialogHelper dialogHelper = DialogHelper.instance;
                dialogHelper.dialog = new Dialog(this);
                dialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogHelper.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // wallpaper_dialog must contain ad_container, btn_wallpaper and btn_cancel, or
                // findViewById returns null and the calls below throw.
                dialogHelper.dialog.setContentView(R.layout.wallpaper_dialog);
                RelativeLayout adContainer = dialogHelper.dialog.findViewById(R.id.ad_container);
                Button wallpaperButton = dialogHelper.dialog.findViewById(R.id.btn_wallpaper);
                Button cancelButton = dialogHelper.dialog.findViewById(R.id.btn_cancel);
                AdManager.attachBanner(adContainer);
                wallpaperButton.setOnClickListener(new WallpaperClickListener(dialogHelper, this));
                cancelButton.setOnClickListener(new CancelClickListener(dialogHelper));
                // The size is set after setContentView so the dialog spans the screen width while
                // its height follows the content.
                dialogHelper.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogHelper.dialog.show();
                break;
            }

            case R.id.share_picture:
                if (!AppUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    break;
                }
                try {
                    // Same pattern as download, with 4567 as the request code that routes back to
                    // shareImage.
                    int code1 = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
                    result = (code1 == PackageManager.PERMISSION_GRANTED);

                    if (result) {
                        shareImage(binding.viewPager.getCurrentItem());
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, 4567);
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Guards pos against a null slot, then shows the progress bar and starts an asynchronous Glide
     * load; saving and the result dialog happen in the target callbacks on the main thread.
     */
    public final void downloadImage(int pos) {
        Log.v("SEL_POS", "CLICKED " + pos);

        // A null slot has no fileName to build a URL from, so the bar is hidden and nothing is
        // loaded.
        if (MainActivity.allItems.get(pos) == null) {
            binding.progressBar.setVisibility(View.GONE);
            return;
        }

        binding.progressBar.setVisibility(View.VISIBLE);

        RequestBuilder<Bitmap> requestBuilder = Glide
                .with(this)
                .asBitmap()
                .load(getString(R.string.base_url) + getString(R.string.url_suffix)
                        + "images/" + MainActivity.allItems.get(pos).fileName);

        requestBuilder.into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // path stays null when saving throws IOException, which selects the failure toast
                // below.
                String path = null;
                try {
                    String timeStamp = null;
                    try {
                        // The pattern yields a 14-digit stamp, so the file is named app_name_short
                        // + "_" + stamp + ".jpg" and saves in different seconds get different
                        // names; if formatting throws, the name contains "null" instead.
                        timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    File file = AppUtils.saveImage(ItemDetails.this, resource, getString(R.string.app_name_short)
                            + "_" + timeStamp + ".jpg");
                    path = file.getPath();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The bar is hidden for success and failure alike before the dialog or the toast
                // is chosen.
                binding.progressBar.setVisibility(View.GONE);
                if (path != null) {

                    if (DialogHelper.instance == null) {
                        DialogHelper.instance = new DialogHelper();
                    }
                    DialogHelper dialogHelper = DialogHelper.instance;
                    dialogHelper.dialog = new Dialog(ItemDetails.this);
                    dialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogHelper.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // done_dialog must contain title, message, ad_container and done, for the same
                    // findViewById reason as the wallpaper dialog.
                    dialogHelper.dialog.setContentView(R.layout.done_dialog);
                    TextView titleView = dialogHelper.dialog.findViewById(R.id.title);
                    TextView messageView = dialogHelper.dialog.findViewById(R.id.message);
                    RelativeLayout adContainer = dialogHelper.dialog.findViewById(R.id.ad_container);
                    Button doneButton = dialogHelper.dialog.findViewById(R.id.done);
                    titleView.setText("Download Success");
                    messageView.setText("The Dp/Wallpaper is successfully downloaded into Your device Gallery/Albums. ");
                    AdManager.attachBanner(adContainer);
                    doneButton.setOnClickListener(new DoneClickListener(dialogHelper));
                    dialogHelper.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialogHelper.dialog.show();
                } else {
                    Toast.makeText(ItemDetails.this, "failed", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(ItemDetails.this, "failed!", Toast.LENGTH_SHORT).show();
            }

            // Glide calls this when it clears the target, for example when the activity is
            // destroyed mid-load; only the bar is reset.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Same guard and load as downloadImage, but the bitmap goes to a fixed temp file and out
     * through a share chooser instead of the gallery.
     */
    public final void shareImage(int pos) {

        if (MainActivity.allItems.get(pos) == null) {
            binding.progressBar.setVisibility(View.GONE);
            return;
        }

        binding.progressBar.setVisibility(View.VISIBLE);

        RequestBuilder<Bitmap> requestBuilder = Glide
                .with(this)
                .asBitmap()
                .load(getString(R.string.base_url) + getString(R.string.url_suffix)
                        + "images/" + MainActivity.allItems.get(pos).fileName);

        requestBuilder.into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                binding.progressBar.setVisibility(View.GONE);

                // The chooser gets a text line naming the app and its store page for this package,
                // plus the image stream added below.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name)
                        + " available here : https://play.google.com/store/apps/details?id="
                        + getPackageName());
                Uri bmpUri = null;
                try {
                    // Every share overwrites the same Temp file. FileProvider turns it into a
                    // content URI under the given authority, which must match a provider the app
                    // declares, as FileProvider requires.
                    File file = new File(AppUtils.getFilePath(ItemDetails.this, "Temp"));
                    FileOutputStream out = new FileOutputStream(file);
                    // JPEG at quality 100, the highest setting, written in full before the stream
                    // is closed and the URI is built.
                    resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    bmpUri = FileProvider.getUriForFile(ItemDetails.this, "king.lion.wallpapers.provider", file);
                } catch (IOException e) {
                    e.printStackTrace();
                    // with no file to share, this fails as a failed load does
                    Toast.makeText(ItemDetails.this, "failed!", Toast.LENGTH_SHORT).show();
                    return;
                }

                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(ItemDetails.this, "failed!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.ids_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean denied = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                denied = true;
            }

        }
        if (denied) {
            Toast.makeText(this, "Write Permissions required", Toast.LENGTH_SHORT).show();
        } else {

            if (requestCode == 1252) {
                downloadImage(binding.viewPager.getCurrentItem());
            } else if (requestCode == 4567) {
                shareImage(binding.viewPager.getCurrentItem());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(new AdRefreshRunnable(this), 1000 * 45);
    }
}
