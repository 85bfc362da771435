/*
 * A dialog with a text box. Send hands the trimmed text to an email app addressed to the
 * contact_email string, with the app name in the subject; Close only dismisses. newInstance also
 * keeps the new dialog in the static instance field.
 */
package com.valbezo.xoilac.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.valbezo.xoilac.R;

public class FeedbackDialog extends DialogFragment {
    /**
     * The last dialog made by newInstance; it stays set after dismissal.
     */
    public static FeedbackDialog instance;
    private EditText messageText;

    public static FeedbackDialog newInstance() {
        instance = new FeedbackDialog();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_feedback, container, false);
        messageText = (EditText) dialogView.findViewById(R.id.edtfeedback);

        dialogView.findViewById(R.id.btnfeedbacksend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });
        dialogView.findViewById(R.id.btnfeedbackclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return dialogView;
    }

    // opens a mail to the contact address with the message; an empty message only shows a hint
    private void send() {
        String message = messageText.getText().toString().trim();
        if (message.length() == 0) {
            Toast.makeText(getContext(), "Vui lòng nhập nội dung góp ý", Toast.LENGTH_SHORT).show();
            return;
        }
        // ACTION_SENDTO with a mailto: Uri limits the choice to email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " - góp ý");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // With no email app, startActivity throws and a toast is shown; the dialog closes either
        // way.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "Không tìm thấy ứng dụng email", Toast.LENGTH_SHORT).show();
        }
        dismiss();
    }
}
