package com.example.heartofindustry;

import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import app.ui.handlers.ClearCacheClickListener;
import app.ui.handlers.FinishActivityClickListener;
import app.ui.handlers.HelpClickListener;
import app.ui.handlers.LogoutClickListener;
import app.ui.handlers.PictureQualityClickListener;
import app.ui.handlers.ProfileBindClickListener;
import app.ui.handlers.SoundToggleListener;

/**
 * The player's settings: account binding, picture quality, sound, cache, help and log-out.
 */
public class ProfileActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        findViewById(R.id.iv_back).setOnClickListener(new FinishActivityClickListener(this));
        findViewById(R.id.row_bind).setOnClickListener(new ProfileBindClickListener(this));
        findViewById(R.id.row_quality).setOnClickListener(new PictureQualityClickListener(this));
        ((CompoundButton) findViewById(R.id.switch_sound)).setOnCheckedChangeListener(new SoundToggleListener(this));
        findViewById(R.id.row_clear_cache).setOnClickListener(new ClearCacheClickListener(this));
        findViewById(R.id.row_help).setOnClickListener(new HelpClickListener(this));
        findViewById(R.id.btn_logout).setOnClickListener(new LogoutClickListener(this));
        updateCacheSize();
    }

    /** Deletes a file or a folder with everything in it; null (no external cache) does nothing. */
    public final void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public final void updateCacheSize() {
        long size = sizeOf(getCacheDir()) + sizeOf(getExternalCacheDir());
        ((TextView) findViewById(R.id.tv_cache_size)).setText(Formatter.formatFileSize(this, size));
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
