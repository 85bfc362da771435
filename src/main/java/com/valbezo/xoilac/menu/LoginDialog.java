/*
 * Asks for a name. A non-empty trimmed name is saved as fname, adds 10 to StartActivity.points,
 * which is then saved as diem, and becomes FirstActivity.userName. It also reaches the menu
 * through MenuFragment.loadFacebookName when the menu's name view exists. newInstance keeps the
 * dialog in the static instance field.
 */
package com.valbezo.xoilac.menu;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valbezo.xoilac.AppUtils;
import com.valbezo.xoilac.FirstActivity;
import com.valbezo.xoilac.R;
import com.valbezo.xoilac.StartActivity;

// Asks for a name to show in the menu (stands in for the old Facebook sign-in).
public class LoginDialog extends DialogFragment {
    /**
     * The last dialog made by newInstance; it is not cleared on dismiss.
     */
    public static LoginDialog instance;
    private String title;
    private String message;
    private EditText nameText;

    public static LoginDialog newInstance(String title, String message, String from) {
        instance = new LoginDialog();
        instance.title = title;
        instance.message = message;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_login, container, false);
        ((TextView) dialogView.findViewById(R.id.txtlogintitle)).setText(title == null ? "" : title);
        ((TextView) dialogView.findViewById(R.id.txtloginmessage)).setText(message == null ? "" : message);
        nameText = (EditText) dialogView.findViewById(R.id.edtloginname);

        dialogView.findViewById(R.id.btnlogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        dialogView.findViewById(R.id.btnloginclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return dialogView;
    }

    private void login() {
        String name = nameText.getText().toString().trim();
        // An empty name only shows a hint and keeps the dialog open.
        if (name.length() == 0) {
            Toast.makeText(getContext(), "Vui lòng nhập tên", Toast.LENGTH_SHORT).show();
            return;
        }
        AppUtils.savePreference(getContext(), "fname", name);
        // signing in earns the 10 points; showing the name in the menu earns none
        StartActivity.points += 10;
        // Points are stored as a decimal string, so 25 is saved as "25". Each successful login
        // adds 10 again, so two logins add 20.
        AppUtils.savePreference(getContext(), "diem", "" + StartActivity.points);
        FirstActivity.userName = name;
        // fbUserText is null while the menu's view is not built, and the menu is updated only when
        // it exists.
        if (MenuFragment.fbUserText != null) {
            MenuFragment.loadFacebookName();
        }
        dismiss();
    }
}
