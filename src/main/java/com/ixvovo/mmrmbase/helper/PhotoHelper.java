package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a photo with the camera (result 100, the photo at getCurrentPhotoPath) or picks one from
 * the gallery (result 200, the picked uri in the result data).
 */
public class PhotoHelper {

    public static final int REQUEST_TAKE_PHOTO = 100;
    public static final int REQUEST_PICK_PHOTO = 200;

    private static volatile PhotoHelper sInstance;

    private String mCurrentPhotoPath = "";

    public static PhotoHelper getInstance() {
        if (sInstance == null) {
            synchronized (PhotoHelper.class) {
                if (sInstance == null) {
                    sInstance = new PhotoHelper();
                }
            }
        }
        return sInstance;
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    public void dispatchTakePictureIntent(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile;
        try {
            photoFile = createImageFile(activity);
        } catch (IOException e) {
            return;
        }
        Uri photoUri;
        try {
            photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
        } catch (IllegalArgumentException e) {
            // No file provider maps the file: only older versions accept the file itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return;
            }
            photoUri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    public void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    private File createImageFile(Activity activity) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            storageDir = activity.getCacheDir();
        }
        File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }
}
