/* Stand-in for the chat UI kit: a plain image picker screen. */
package com.netease.nim.uikit.common.media.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nim.uikit.common.media.model.GLImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the images in the app's external pictures folder; a tap answers RESULT_OK with that image
 * as a one-element {@code ArrayList<GLImage>} in {@link #EXTRA_RESULT_ITEMS}. When the folder holds
 * no image, a plain one is written there first so that there is one to pick.
 */
public class ImagePickerActivity extends Activity {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    static final String EXTRA_TITLE = "title";

    private final List<File> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int title = getIntent().getIntExtra(EXTRA_TITLE, 0);
        if (title != 0) {
            setTitle(title);
        }
        File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = getFilesDir();
        }
        findImages(folder);
        if (images.isEmpty()) {
            writePlainImage(new File(folder, "image.png"));
            findImages(folder);
        }
        List<String> names = new ArrayList<>();
        for (File image : images) {
            names.add(image.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<GLImage> picked = new ArrayList<>();
            picked.add(new GLImage(images.get(position).getAbsolutePath()));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_ITEMS, picked));
            finish();
        });
        setContentView(list);
    }

    private void findImages(File folder) {
        images.clear();
        File[] files = folder.listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(png|jpe?g|gif|webp|bmp)"));
        if (files != null) {
            Arrays.sort(files);
            images.addAll(Arrays.asList(files));
        }
    }

    private static void writePlainImage(File file) {
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x32, 0x85, 0xFF));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Nothing to offer then: the list stays empty.
        }
    }
}
