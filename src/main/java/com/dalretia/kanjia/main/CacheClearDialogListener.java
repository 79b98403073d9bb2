/*
 * Button handler for a MeFragment CustomDialog that always dismisses the dialog first and then
 * acts on the action code. Action 3 clears the external cache through DataCleanManager and shows a
 * finished toast. Every other action opens the fragment's addressUrl with ACTION_VIEW.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.tool.DataCleanManager;
import com.dalretia.kanjia.ui.CustomDialog;

class CacheClearDialogListener implements View.OnClickListener {
    final MeFragment fragment;
    private final CustomDialog dialog;
    private final int action;

    CacheClearDialogListener(MeFragment fragment, CustomDialog dialog, int action) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (action == 3)
        {
            DataCleanManager.cleanExternalCache(fragment.context);
            Toast.makeText(fragment.context, fragment.getString(R.string.clear_finish), Toast.LENGTH_SHORT).show();
        }
        else{
            Uri uri = Uri.parse(fragment.addressUrl);
            // startActivity throws ActivityNotFoundException when no installed app can view this
            // URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            fragment.startActivity(intent);
        }

    }
}
