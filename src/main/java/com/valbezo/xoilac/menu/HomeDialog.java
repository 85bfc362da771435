/*
 * The title and message given to newInstance are held in fields and read when the view is built,
 * and blank values are replaced there. The close button only dismisses.
 */
package com.valbezo.xoilac.menu;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbezo.xoilac.BuildConfig;
import com.valbezo.xoilac.R;

// A message box; with no title or message it shows the app's name and version.
public class HomeDialog extends DialogFragment {
    private String title;
    private String message;

    public static HomeDialog newInstance(String title, String message, String from) {
        HomeDialog dialog = new HomeDialog();
        dialog.title = title;
        dialog.message = message;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_home, container, false);
        // Blank means null or only spaces. The default is written back into the field, so it stays
        // for later rebuilds of the view.
        if (title == null || title.trim().length() == 0) {
            title = getString(R.string.app_name);
        }
        if (message == null || message.trim().length() == 0) {
            // VERSION_NAME comes from the build configuration.
            message = "Phiên bản " + BuildConfig.VERSION_NAME;
        }
        ((TextView) dialogView.findViewById(R.id.txthometitle)).setText(title);
        ((TextView) dialogView.findViewById(R.id.txthomemessage)).setText(message);

        dialogView.findViewById(R.id.btnhomeclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return dialogView;
    }
}
