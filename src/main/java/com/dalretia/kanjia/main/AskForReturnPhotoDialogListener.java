/*
 * Handles the photo-source dialog of the return-request screen: choice 1 opens the camera with a
 * fixed output file, and any other choice opens the in-app photo picker. Before the camera starts,
 * the target path is written into the activity, so the file can be found when the camera result
 * arrives with request code 1. The picker result arrives with request code 0. Either way, the
 * current photo count is then pushed to the app singleton.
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

/**
	 * 图片dialog选择事件
	 */
	class AskForReturnPhotoDialogListener implements DialogInterface.OnClickListener {

		/**
		 * Activity that owns the temp-image fields and receives both activity results.
		 */
		final AskForReturnActivity activity;
		
		AskForReturnPhotoDialogListener(AskForReturnActivity a) {
			activity = a;
		}
		
		@Override
		public void onClick(DialogInterface Dialog, int which) {
			if (which == 1) {
				try {
					Intent takePictureIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// The timestamp suffix gives each capture its own file name; the name must be
					// set before createImageFile, which reads it.
					activity.localTempImgFileName = "upload_img_"
							+ SystemClock.currentThreadTimeMillis();
					File f = PictureUtil.createImageFile(
							activity.localTempImgDir, activity.localTempImgFileName); 
					activity.mCurrentPhotoPath = f.getAbsolutePath();
					// Both fields get the same absolute path, so either one can locate the
					// captured image later.
					activity.photoPath=activity.mCurrentPhotoPath;
					 Uri savedUri = Uri.fromFile(f);
					 takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,savedUri);
					 takePictureIntent.putExtra("orientation", 0);
					// Request code 1 marks a camera result, as opposed to 0 for the picker.
					activity.startActivityForResult(takePictureIntent, 1);
				} catch (ActivityNotFoundException e) {
					// Raised when no app can handle the capture intent; a toast is shown and
					// nothing is started.
					Toast.makeText(activity,
							activity.getString(R.string.not_found_memory_dir),
							Toast.LENGTH_LONG).show();
				}
			} else {
				// Sets a shared limit that the picker can read; it is set before the picker is
				// launched.
				MainApp.topPicNum = 4;
				Intent intent = new Intent(activity.context,
						SelectPhotoActivity.class);
				activity.startActivityForResult(intent, 0);
			}
			// Runs on both branches and on the failure path, using the list size as it is before
			// any new photo is added.
			MainApp.getAppInstance().setPhotoNum(activity.pathList.size());
		}
	}
