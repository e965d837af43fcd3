/*
 * Answers a WebView file-chooser request with a system chooser that offers a camera capture plus
 * picking any openable file. It first prepares an image file and a content URI for the camera to
 * write into. It then hands the URI, the WebView's result callback and the chooser to the
 * subclass's startChooserIntent, whose boolean becomes this method's result.
 */
package app.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import app.util.FileUtils;

import java.io.File;
import java.io.IOException;

public abstract class ImageFileChooserClient extends WebChromeClient {

    public final Context mContext;

    public ImageFileChooserClient(Context context) {
        mContext = context;
    }

    @SuppressLint("QueryPermissionsNeeded")
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = null;
        File file = null;

        // If creating the file throws, the error is only printed and file stays null. The camera
        // intent then goes out without an output URI.
        try {
            file = FileUtils.createImageFile(mContext);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (file != null){
            imageUri = FileProvider.getUriForFile(mContext, "com.cytavex.androidside.fileprovider",file);
        }

        // Continue only if the File was successfully created
        if(imageUri != null) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
        }

            // Filesystem.
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("*/*");

        // Chooser for the camera intent.
        final Intent chooserIntent = Intent.createChooser(takePictureIntent, "");

        // Add the filesystem option.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{galleryIntent});

        // imageUri is null here when no file could be made. Under the WebChromeClient contract,
        // returning true obliges the subclass to call filePathCallback later.
        return startChooserIntent(imageUri, filePathCallback, chooserIntent);
    }

    public abstract boolean startChooserIntent(Uri imageUri, ValueCallback<Uri[]> filePathCallback, Intent chooserIntent);
}
