/*
 * Acts on the item chosen in a photo-source dialog of the return-request screen. Item 1 starts a
 * camera app that saves its picture to a new file. Item 0, or any other index, opens the in-app
 * SelectPhotoActivity. Each branch uses its own index as the request code (1 for camera, 0 for
 * picker), so the host activity's result handling must match these codes.
 */
package com.dalretia.kanjia.main;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.photo.SelectPhotoActivity;
import com.dalretia.kanjia.util.PictureUtil;

import java.io.File;

class AskForReturnPhotoPickListener implements DialogInterface.OnClickListener {
    final AskForReturnActivity2 activity;

    AskForReturnPhotoPickListener(AskForReturnActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 1:
                try {
                    // The name ends with SystemClock.currentThreadTimeMillis, the running time of
                    // the calling thread in milliseconds. It is stored on the activity so later
                    // steps can find the same file.
                    activity.localTempImgFileName = "upload_img_" + SystemClock.currentThreadTimeMillis();
                    File f = PictureUtil.createImageFile(
                            activity.localTempImgDir,
                            activity.localTempImgFileName);
                    activity.mCurrentPhotoPath = f.getAbsolutePath();
                    // Both path fields end up holding the same absolute path of the new file.
                    activity.photoPath = activity.mCurrentPhotoPath;
                    Uri cameraUri = Uri.fromFile(f);

                    Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT, the camera app writes the full-size picture into this
                    // file instead of returning only a small bitmap.
                    it.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    it.putExtra("orientation", 0);
                    activity.startActivityForResult(it, 1);
                } catch (ActivityNotFoundException e) {
                    // Reached when no installed app can handle ACTION_IMAGE_CAPTURE.
                    Toast.makeText(activity,activity.getString(R.string.not_found_memory_dir), Toast.LENGTH_LONG).show();
                }
                break;

            case 0:
            default:
                // MainApp.topPicNum is set to 4 on every picker launch, before SelectPhotoActivity
                // starts.
                MainApp.topPicNum = 4;
                Intent intent = new Intent(activity.context, SelectPhotoActivity.class);
                activity.startActivityForResult(intent, 0);
                break;
        }
        // Runs after either branch, even after a failed camera launch. startActivityForResult
        // returns at once, so this records the list size from before any new photo arrives.
        MainApp.getAppInstance().setPhotoNum(activity.pathBitmapList.size());
    }
}
