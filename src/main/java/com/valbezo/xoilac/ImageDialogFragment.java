/*
 * Shows a dialog with three fixed images. Tapping one opens ImageViewActivity with the full list
 * of three links and the tapped link as the starting image. The close icon dismisses the dialog
 * through the static instance that newInstance records.
 */
package com.valbezo.xoilac;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImageDialogFragment extends DialogFragment {
    private ArrayList<String> imageLinks;
    /**
     * Set only by newInstance. The close button dismisses the dialog created last through
     * newInstance, and any exception from dismiss is ignored.
     */
    public static ImageDialogFragment instance;
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;




    public static ImageDialogFragment newInstance() {
        instance = new ImageDialogFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialoglich, container, false);
        ImageView closeButton = (ImageView) dialogView.findViewById(R.id.imgclosef);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    instance.dismiss();
                } catch (Exception ex) {
                }
            }
        });

        firstImage = (ImageView) dialogView.findViewById(R.id.img1);
        secondImage = (ImageView) dialogView.findViewById(R.id.img2);
        thirdImage = (ImageView) dialogView.findViewById(R.id.img3);

        firstImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageViewer(getContext(), "https://image.ibb.co/jpDf58/vong1.png");
            }
        });

        secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageViewer(getContext(), "https://image.ibb.co/cmQUXo/vong2.png");
            }
        });

        thirdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageViewer(getContext(), "https://image.ibb.co/g9cRCo/luot3.png");
            }
        });

        // Filled after the listeners are attached, which is fine because clicks can only arrive
        // once the view is shown. The order of the list matches img1 to img3.
        imageLinks = new ArrayList<>();
        imageLinks.add("https://image.ibb.co/jpDf58/vong1.png");
        imageLinks.add("https://image.ibb.co/cmQUXo/vong2.png");
        imageLinks.add("https://image.ibb.co/g9cRCo/luot3.png");

        return dialogView;
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Sends the whole list under "imagelist" and the chosen link under "startlink", so the viewer
     * gets both the set of images and the one to show first.
     */
    private void openImageViewer(Context context, String imageLink) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putStringArrayListExtra("imagelist", imageLinks);
        intent.putExtra("startlink", imageLink);
        startActivity(intent);
    }
}
