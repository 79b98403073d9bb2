/*
 * Handles the choice made in ReleaseSingleActivity2's image-source dialog. Choice 1 creates a
 * timestamped file in localTempImgDir, records its path on the activity, and starts the camera
 * with that file as output under request code 1. Any other choice sets topPicNum to 7 and opens
 * SelectPhotoActivity under request code 0. In both cases the app-wide photo count is then set to
 * the size of pathList.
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

class ReleaseSingleActivity2ImageDialogListener implements
		DialogInterface.OnClickListener {

	private final ReleaseSingleActivity2 activity;

	ReleaseSingleActivity2ImageDialogListener(ReleaseSingleActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 1) {
			// 存放照片的文件夹
			try {
				activity.localTempImgFileName = "upload_img_"
						+ SystemClock.currentThreadTimeMillis();
				File f = PictureUtil.createImageFile(activity.localTempImgDir,
						activity.localTempImgFileName);
				// The camera writes its picture into this file, so the path has to be known by the
				// time the result arrives.
				activity.mCurrentPhotoPath = f.getAbsolutePath();
				activity.photoPath = activity.mCurrentPhotoPath;
				Uri u = Uri.fromFile(f);
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
				intent.putExtra("orientation", 0);
				activity.startActivityForResult(intent,
						1);
			} catch (ActivityNotFoundException anf) {
				Toast.makeText(activity,
						activity.getString(R.string.not_found_memory_dir),
						Toast.LENGTH_LONG).show();
			}
		} else {
			// 设置可选图片的数量

			MainApp.getAppInstance().topPicNum =  7 ;
			Intent intent = new Intent(activity.context,
					SelectPhotoActivity.class);
			activity.startActivityForResult(intent, 0);
		}
		// Runs even when the camera could not start, so the count reflects only the photos already
		// chosen.
		MainApp.getAppInstance().setPhotoNum(activity.pathList.size());
	}

}
