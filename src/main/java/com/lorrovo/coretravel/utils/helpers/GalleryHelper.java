/*
 * Renders the full content of a WebView into a bitmap, compresses it to JPEG at quality 90 in
 * memory, writes it to a boardingCards folder under the public Pictures directory and asks the
 * media scanner to index it. Returns false only when an IOException occurs while creating or
 * writing the file; the bitmap is recycled on both paths.
 */
package com.lorrovo.coretravel.utils.helpers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

public class GalleryHelper {
    /**
     * The current date and time are appended to createdImageName.
     */
    public static boolean saveIntoGallery(WebView webView, String createdImageName) {
        boolean result = true;

        // The date-time text follows the device locale's default format, so the file name differs
        // between locales.
        createdImageName = createdImageName + " - " + DateFormat.getDateTimeInstance().format(new Date());

        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();

        // capturePicture covers the whole page content, not only the visible part, so the bitmap
        // takes the picture's full width and height.
        Picture picture = webView.capturePicture();
        Bitmap b = Bitmap.createBitmap(
                picture.getWidth(),
                picture.getHeight(),
                Bitmap.Config.ARGB_8888
        );


        Canvas c = new Canvas(b);
        picture.draw(c);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        b.compress(
                Bitmap.CompressFormat.JPEG,
                90,
                bytes
        );


        try {
            File path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
            );

            // mkdirs also creates any missing parents; if creation fails, that surfaces as the
            // IOException from opening the stream.
            if (!path.exists()) {
                path.mkdirs();
            }

            path = new File(path.getAbsolutePath() + "/boardingCards/");

            if (!path.exists()) {
                path.mkdirs();
            }

            File f = new File(
                    path,
                    createdImageName + ".jpg"
            );

            FileOutputStream fo = new FileOutputStream(f);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                // The finally block closes the stream even when the write throws; the exception
                // still reaches the catch below.
                fo.close();
            }

            // The scan broadcast makes the new file show up in gallery apps without waiting for a
            // rescan.
            webView.getContext().sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f))
            );
        } catch (IOException e) {
            e.printStackTrace();
            b.recycle();
            return false;
        }

        b.recycle();

        return result;
    }
}
