/*
 * Builds the side menu screen: it inflates a layout, binds many views into static fields, styles
 * them with two fonts from the assets, and wires click handlers that open store listings, dialogs,
 * other activities and settings kept in preferences. Because the views live in static fields, the
 * static loadFacebookName and code in other classes can reach them, but only after onCreateView
 * has bound them. Two stored preferences drive the look: "list" picks which of two check marks
 * shows, and "color" picks night or day colors. listtheme and applyNightColors apply those
 * settings, and the night switch saves "color" before running both again and asking FirstActivity
 * to redraw. runHeartTask hides a given view and shows it again through a short AsyncTask, but
 * only when the device is connected.
 */
package com.valbezo.xoilac.menu;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbezo.xoilac.AppUtils;
import com.valbezo.xoilac.FirstActivity;
import com.valbezo.xoilac.ImageDialogFragment;
import com.valbezo.xoilac.Main;
import com.valbezo.xoilac.R;
import com.valbezo.xoilac.StartActivity;
import com.valbezo.xoilac.app;

/**
 * Lint's fragment check is turned off here. Views and the context are kept in static fields, so
 * every static reference sees the views of whichever instance ran onCreateView last.
 */
@SuppressLint("ValidFragment")
public class MenuFragment extends Fragment {

    /**
     * Loaded from the assets on every onCreateView and shared statically so other classes can
     * reuse the same typeface.
     */
    public static Typeface agencyFont;
    /**
     * The icon typeface given to every glyph label. It is assigned at the top of onCreateView,
     * before any of those labels are styled.
     */
    Typeface iconFont;
    /**
     * These labels are public so other classes can update them. They stay null until onCreateView
     * binds them.
     */
    public static TextView heartCount, fbUserText, optionText, savedTitle, shareText;
    /**
     * Divider views whose background applyNightColors switches between the dark and light shades.
     */
    static View v33, v44, v55, v66, v88, v99, v100, v110, view44334, v11, v22, v111, vcs, vlienhe;
    String list = "list1";
    /**
     * Set from getActivity() in onCreate and used later by listeners, listtheme and HeartTask.
     * Because it is static, it points at the activity of the most recently created fragment.
     */
    static Context context;
    public static TextView listIcon1, listIcon2, icondadoc, nightIcon, versionLabel, tidadoc, userIcon, feedbackText, voteText;
    public static TextView promoAppText, versionText, nightTitle, title1, title2, loveIcon, checkList1, checkList2;
    static TextView promoAppIcon, feedbackIcon, karaIcon, voteIcon, copyrightText, karaText, shareIcon;
    static TextView coinText, coinGiftIcon, contactText, contactIcon;
    static String drr = "";
    /**
     * Holds the "fname" preference as loadFacebookName last read it.
     */
    public static String facebookName = "";
    static ImageView image02;
    static RelativeLayout optionLayout;
    static RelativeLayout reshare;
    /**
     * Root of the inflated menu layout. applyNightColors paints its background black or white.
     */
    static View v;
    static RelativeLayout reviewcopy;
    static RelativeLayout contactLayout;
    static ImageView img3;
    static ImageView img4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The context is stored before super.onCreate so it is ready when onCreateView loads fonts
        // from its assets.
        context = getActivity();
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs fbUserText and coinText to be bound, so it must run after onCreateView, which calls it
     * as its last step. A stored name of two or more characters is shown and made clickable, and
     * the coin label is emptied and made transparent. Anything shorter just clears the label. For
     * example, "An" is shown, while "A" clears it.
     */
    public static void loadFacebookName() {
        facebookName = AppUtils.getPreference(FirstActivity.activity, "fname");
        if (facebookName != null & facebookName.length() > 1) {
            fbUserText.setText(facebookName);
            // The click listener is installed only when a name is shown. Calling the method again
            // replaces it.
            fbUserText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // open the Facebook app
                    try {
                        // Launches a fixed activity in another installed package, named explicitly
                        // by package and class.
                        Intent intent = new Intent(Intent.CATEGORY_LAUNCHER);
                        intent.setClassName("com.facebook.katana", "com.facebook.katana.LoginActivity");
                        FirstActivity.activity.startActivity(intent);
                    } catch (Exception e) {
                        // Any exception from the launch, including ActivityNotFoundException when
                        // that package is not installed, falls back to AppUtils.openLink with an
                        // empty string.
                        AppUtils.openLink(FirstActivity.activity, "");
                    }

                }
            });
            coinText.setText("");
            coinText.setTextColor(Color.TRANSPARENT);
        } else {
            fbUserText.setText("");
        }
    }

    /**
     * Binds every field, sets fonts and listeners, then applies the stored list and night settings
     * and loads the name. applyNightColors and loadFacebookName touch static views without
     * checking them, so they run only after every findViewById call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        agencyFont = Typeface.createFromAsset(context.getAssets(), "agency.ttf");
        iconFont = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");

        // Stays null if the package lookup below fails.
        PackageInfo packageInfo = null;
        // Inflated with no parent, so no parent layout params are applied. The fragment manager
        // attaches the returned view.
        v = inflater.inflate(R.layout.menu_layout, null);
        v33 = v.findViewById(R.id.v33);
        v44 = v.findViewById(R.id.v44);
        v55 = v.findViewById(R.id.v55);
        v66 = v.findViewById(R.id.v66);

        v88 = v.findViewById(R.id.v88);
        v99 = v.findViewById(R.id.v99);
        v100 = v.findViewById(R.id.v100);
        v110 = v.findViewById(R.id.v110);

        view44334 = v.findViewById(R.id.view44334);


        v11 = v.findViewById(R.id.v11);
        v22 = v.findViewById(R.id.v22);
        v111 = v.findViewById(R.id.v111);
        vlienhe = v.findViewById(R.id.vlienhe);

        coinText = (TextView) v.findViewById(R.id.txtxu);
        // Starts black. loadFacebookName later empties it and makes it transparent when a name is
        // stored.
        coinText.setTextColor(Color.BLACK);
        coinGiftIcon = (TextView) v.findViewById(R.id.txtquaxu);
        // Each icon label gets its glyph text and then iconFont, so the characters are drawn from
        // the icon font. The same pair of calls repeats for every icon below.
        coinGiftIcon.setText(new String(new char[]{}));
        coinGiftIcon.setTypeface(iconFont);
        coinGiftIcon.setTextColor(Color.RED);
        contactText = (TextView) v.findViewById(R.id.txtlienhe);
        contactText.setTypeface(agencyFont);
        contactIcon = (TextView) v.findViewById(R.id.iclienhe);
        contactIcon.setText(new String(new char[]{}));
        contactIcon.setTypeface(iconFont);
        contactLayout = (RelativeLayout) v.findViewById(R.id.Relienhe);
        // The contact row hands off to FirstActivity.showContact.
        contactLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FirstActivity.showContact();
            }
        });
        promoAppIcon = (TextView) v.findViewById(R.id.icdieukhoang);
        promoAppIcon.setText(new String(new char[]{}));
        promoAppIcon.setTypeface(iconFont);
        feedbackIcon = (TextView) v.findViewById(R.id.icmailgopy);
        feedbackIcon.setText(new String(new char[]{}));
        feedbackIcon.setTypeface(iconFont);
        voteIcon = (TextView) v.findViewById(R.id.icbinhchon);
        karaIcon = (TextView) v.findViewById(R.id.ickara);
        karaIcon.setText(new String(new char[]{}));
        karaIcon.setTypeface(iconFont);
        reviewcopy = (RelativeLayout) v.findViewById(R.id.rehat);
        // Shows ImageDialogFragment full screen with the translucent, untitled theme. It uses
        // FirstActivity's shared fragment manager rather than this fragment's own.
        reviewcopy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageDialogFragment e = ImageDialogFragment.newInstance();
                e.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
                e.show(FirstActivity.fragmentManager, "");

            }
        });

        karaText = (TextView) v.findViewById(R.id.txtkara);
        karaText.setTypeface(agencyFont);

        fbUserText = (TextView) v.findViewById(R.id.txtusrfb);
        fbUserText.setTypeface(agencyFont);
        copyrightText = (TextView) v.findViewById(R.id.txtcopyright);
        copyrightText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HomeDialog e = HomeDialog.newInstance("", "", "home");
                e.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
                e.show(FirstActivity.fragmentManager, "");
            }
        });
        optionText = (TextView) v.findViewById(R.id.txttuychon);
        optionText.setText("");
        optionLayout = (RelativeLayout) v.findViewById(R.id.Retuychon);
        // Read once per view creation and captured as final by three row listeners and by the
        // promo label setup. Values above 5 choose the first of two store listings and anything
        // else chooses the second. For example, 6 picks the first and 5 picks the second.
        final int promoChoice = AppUtils.getVersion(15, 2);
        // The option row tries the store app first and falls back to a web URL.
        optionLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                try {

                    if (promoChoice > 5) {
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                        Uri.Builder uriBuilder = Uri.parse("market://details").buildUpon()
                                .appendQueryParameter("", "com.example.net.baomobile")
                                .appendQueryParameter("launch", "true");
                        String referrer = "exampleCampaignId";
                        uriBuilder.appendQueryParameter("referrer", referrer);
                        goToMarket.setData(uriBuilder.build());
                        startActivity(goToMarket);
                    } else {
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                        Uri.Builder uriBuilder = Uri.parse("market://details").buildUpon()
                                .appendQueryParameter("", "com.example.list.karaoke")
                                .appendQueryParameter("launch", "true");
                        String referrer = "exampleCampaignId";
                        uriBuilder.appendQueryParameter("referrer", referrer);
                        goToMarket.setData(uriBuilder.build());
                        startActivity(goToMarket);
                    }

                } catch (android.content.ActivityNotFoundException anfe1) {
                    if (promoChoice > 5) {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.net.baomobile")));
                    } else {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.list.karaoke")));
                    }

                }

            }
        });

        userIcon = (TextView) v.findViewById(R.id.txtimguser);
        userIcon.setText(new String(new char[]{}));
        userIcon.setTypeface(iconFont);

        feedbackText = (TextView) v.findViewById(R.id.txtgopy);
        feedbackText.setTypeface(agencyFont);
        listIcon1 = (TextView) v.findViewById(R.id.ic1);
        listIcon1.setText(new String(new char[]{}));

        listIcon1.setTypeface(iconFont);
        listIcon2 = (TextView) v.findViewById(R.id.ic2);
        listIcon2.setText(new String(new char[]{}));
        listIcon2.setTypeface(iconFont);
        icondadoc = (TextView) v.findViewById(R.id.icdadoc);
        icondadoc.setText(new String(new char[]{}));
        icondadoc.setTypeface(iconFont);

        nightIcon = (TextView) v.findViewById(R.id.icnight);
        nightIcon.setText(new String(new char[]{}));
        nightIcon.setTypeface(iconFont);

        heartCount = (TextView) v.findViewById(R.id.txtcoutheart);
        heartCount.setTypeface(agencyFont);
        tidadoc = (TextView) v.findViewById(R.id.tidadoc);
        tidadoc.setTypeface(agencyFont);
        savedTitle = (TextView) v.findViewById(R.id.titlove);
        savedTitle.setTypeface(agencyFont);

        loveIcon = (TextView) v.findViewById(R.id.iclove);
        loveIcon.setText(new String(new char[]{}));
        loveIcon.setTypeface(iconFont);
        versionLabel = (TextView) v.findViewById(R.id.txtversion);
        versionLabel.setTypeface(agencyFont);
        promoAppText = (TextView) v.findViewById(R.id.txtdieukhoan);
        promoAppText.setTypeface(agencyFont);
        voteText = (TextView) v.findViewById(R.id.txtbinhchon);
        voteText.setTypeface(agencyFont);
        versionText = (TextView) v.findViewById(R.id.txtnumversion);
        versionText.setTypeface(agencyFont);
        nightTitle = (TextView) v.findViewById(R.id.titnight);
        nightTitle.setTypeface(agencyFont);

        shareText = (TextView) v.findViewById(R.id.txtchiase);
        shareText.setTypeface(agencyFont);
        shareIcon = (TextView) v.findViewById(R.id.icchiase);
        reshare = (RelativeLayout) v.findViewById(R.id.Rechiase);
        // The share row runs the same store-opening logic as the option row and the promo row. A
        // change to one of these three copies has to be made in all of them.
        reshare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View vw) {


                try {

                    if (promoChoice > 5) {
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                        Uri.Builder uriBuilder = Uri.parse("market://details").buildUpon()
                                .appendQueryParameter("", "com.example.net.baomobile")
                                .appendQueryParameter("launch", "true");
                        String referrer = "exampleCampaignId";
                        uriBuilder.appendQueryParameter("referrer", referrer);
                        goToMarket.setData(uriBuilder.build());
                        startActivity(goToMarket);
                    } else {
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                        Uri.Builder uriBuilder = Uri.parse("market://details").buildUpon()
                                .appendQueryParameter("", "com.example.list.karaoke")
                                .appendQueryParameter("launch", "true");
                        String referrer = "exampleCampaignId";
                        uriBuilder.appendQueryParameter("referrer", referrer);
                        goToMarket.setData(uriBuilder.build());
                        startActivity(goToMarket);
                    }

                } catch (android.content.ActivityNotFoundException anfe1) {
                    if (promoChoice > 5) {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.net.baomobile")));
                    } else {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.list.karaoke")));
                    }

                }
            }
        });
        vcs = v.findViewById(R.id.vcs);

        try {
            // Looks up this app's own package to read its versionName for versionText.
            packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        versionText.setText(packageInfo.versionName);
        title1 = (TextView) v.findViewById(R.id.tit1);
        title1.setTypeface(agencyFont);

        title2 = (TextView) v.findViewById(R.id.tit2);
        title2.setTypeface(agencyFont);

        checkList1 = (TextView) v.findViewById(R.id.cb1);
        checkList1.setText(new String(new char[]{}));
        checkList1.setTypeface(iconFont);
        checkList2 = (TextView) v.findViewById(R.id.cb2);
        checkList2.setText(new String(new char[]{}));
        checkList2.setTypeface(iconFont);
        // On narrow screens, judged by FirstActivity.screenWidth of 500 or less, the two list
        // icons shrink to 14sp. For example, 480 gives 14sp, while 720 keeps the size from the
        // layout.
        if (FirstActivity.screenWidth <= 500) {
            listIcon1.setTextSize(14);
            listIcon2.setTextSize(14);
        }
        // The promo row's label and icon follow promoChoice, so they match the listing its
        // listener opens.
        if (promoChoice > 5) {
            promoAppText.setText("");
            promoAppIcon.setText(new String(new char[]{}));
            promoAppIcon.setTypeface(iconFont);
        } else {
            promoAppText.setText("Karaoke - ZingStar");
            promoAppIcon.setText(new String(new char[]{}));
            promoAppIcon.setTypeface(iconFont);

        }


        RelativeLayout promoAppLayout = (RelativeLayout) v.findViewById(R.id.Redieukhoang);
        // Third copy of the store-opening handler, again switched on promoChoice.
        promoAppLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                try {

                    if (promoChoice > 5) {
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                        Uri.Builder uriBuilder = Uri.parse("market://details").buildUpon()
                                .appendQueryParameter("", "com.example.net.baomobile")
                                .appendQueryParameter("launch", "true");
                        String referrer = "exampleCampaignId";
                        uriBuilder.appendQueryParameter("referrer", referrer);
                        goToMarket.setData(uriBuilder.build());
                        startActivity(goToMarket);
                    } else {
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                        Uri.Builder uriBuilder = Uri.parse("market://details").buildUpon()
                                .appendQueryParameter("", "com.example.list.karaoke")
                                .appendQueryParameter("launch", "true");
                        String referrer = "exampleCampaignId";
                        uriBuilder.appendQueryParameter("referrer", referrer);
                        goToMarket.setData(uriBuilder.build());
                        startActivity(goToMarket);
                    }

                } catch (android.content.ActivityNotFoundException anfe1) {
                    if (promoChoice > 5) {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.net.baomobile")));
                    } else {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.list.karaoke")));
                    }

                }


            }
        });

        RelativeLayout feedbackLayout = (RelativeLayout) v.findViewById(R.id.Rebinhchongopy);
        // The feedback row opens FeedbackDialog in the translucent, untitled style through
        // FirstActivity's fragment manager.
        feedbackLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                FeedbackDialog a = FeedbackDialog.newInstance();
                a.setStyle(DialogFragment.STYLE_NORMAL,
                        android.R.style.Theme_Translucent_NoTitleBar);
                a.show(FirstActivity.fragmentManager, "");


            }
        });


        // --------------------------------------------
        img3 = (ImageView) v.findViewById(R.id.imgad1);
        img4 = (ImageView) v.findViewById(R.id.imgad2);
        // Each fixed image opens its own listing: market: first, then https if no app handles it.
        // No referrer is added.
        img3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example.tinmois")));

                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.tinmois")));
                }
            }
        });
        img4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example.list.karaoke")));

                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.list.karaoke")));
                }
            }
        });
        RelativeLayout Re3 = (RelativeLayout) v.findViewById(R.id.Re3);
        // Starts Main from FirstActivity.activity. Any exception is swallowed, so a launch that
        // fails leaves the menu as it was.
        Re3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(FirstActivity.activity, Main.class);
                    FirstActivity.activity.startActivity(intent);

                } catch (Exception e) {
                }
            }
        });
        RelativeLayout fanpageLayout = (RelativeLayout) v.findViewById(R.id.Ref);
        // The fanpage row hands off to FirstActivity.openFacebook.
        fanpageLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FirstActivity.openFacebook();
            }
        });
        RelativeLayout Re7 = (RelativeLayout) v.findViewById(R.id.Reee);
        Re7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String appName = context.getPackageName();//your application package name i.e play store application url
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + appName)));

                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id="
                                    + appName)));
                }

            }
        });
        final RelativeLayout reg1Layout = (RelativeLayout) v.findViewById(R.id.Re1);
        final RelativeLayout reg2Layout = (RelativeLayout) v.findViewById(R.id.Re2);
        // The same variable is reused for a second row with an identical handler. The first row
        // keeps its listener, because the listener belongs to that view and not to the variable.
        Re7 = (RelativeLayout) v.findViewById(R.id.Reede);
        Re7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String appName = context.getPackageName();//your application package name i.e play store application url
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + appName)));

                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id="
                                    + appName)));
                }

            }
        });
        // ---------------------------------
        RelativeLayout voteLayout = (RelativeLayout) v.findViewById(R.id.Rebinhchon);
        // The rate row opens this app's store page and, if the store app opens, rewards the user
        // with points.
        voteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // rate on store
                final String appName = context.getPackageName();//your application package name i.e play store application url
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + appName)));
                    // add 10 points
                    StartActivity.points += 10;
                    // This runs only when the market: intent started without throwing; the https
                    // fallback gives no points. The total is saved as a decimal string under
                    // "diem", so 40 becomes 50 and is stored as "50". Every successful tap adds
                    // another 10.
                    AppUtils.savePreference(context, "diem", "" + StartActivity.points);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id="
                                    + appName)));

                }
            }
        });

        // Applies the stored list mode's check mark. Only "1" and "2" change anything; any other
        // value leaves both marks as they are.
        String listMode = AppUtils.getPreference(context, "list");
        listtheme(checkList1, checkList2, listMode);
        // Picking list 1 updates the marks right away and saves "1". FirstActivity then reloads
        // the list and shows the current item with a second argument of 0. Picking list 2 below
        // mirrors this with "2".
        reg1Layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                listtheme(checkList1, checkList2, "1");
                AppUtils.savePreference(context, "list", "1");
                FirstActivity.reloadList();
                FirstActivity.listController.showItem(FirstActivity.currentItem, 0);
            }
        });
        reg2Layout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                listtheme(checkList1, checkList2, "2");
                AppUtils.savePreference(context, "list", "2");
                FirstActivity.reloadList();
                FirstActivity.listController.showItem(FirstActivity.currentItem, 0);
            }
        });
        // ----------------------------------------------
        {
            // night mode

            final SwitchCompat nightSwitch = (SwitchCompat) v
                    .findViewById(R.id.cbnight);


            // Night mode is on only when the stored "color" equals "1", ignoring case; any other
            // value gives day colors. setChecked runs before the listener is attached, so setting
            // it here triggers no save or reload.
            String color = AppUtils.getPreference(context, "color");
            if (color.equalsIgnoreCase("1")) {
                nightSwitch.setChecked(true);
                applyNightColors(true);


            } else {
                nightSwitch.setChecked(false);

                applyNightColors(false);

            }

            nightSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        // The flag is cleared again so FirstActivity applies the theme anew.
                        FirstActivity.themeApplied = false;
                        if (nightSwitch.isChecked()) {
                            // "color" is saved before listtheme runs, because listtheme reads it
                            // back to choose the check mark color. For example, turning night on
                            // with list "2" makes checkList2 white and checkList1 transparent.
                            AppUtils.savePreference(context, "color", "1");
                            nightSwitch.setDrawingCacheBackgroundColor(Color.WHITE);
                        } else {
                            AppUtils.savePreference(context, "color", "0");
                            nightSwitch.setDrawingCacheBackgroundColor(Color.BLACK);
                        }
                        String listMode = AppUtils.getPreference(context, "list");
                        listtheme(checkList1, checkList2, listMode);
                        applyNightColors(isChecked);
                        // After the menu recolors itself, FirstActivity reapplies its color theme,
                        // resets the pager adapter, reloads the list and shows the current item
                        // again.
                        FirstActivity.applyColorTheme();
                        FirstActivity.resetPagerAdapter();
                        FirstActivity.reloadList();
                        FirstActivity.listController.showItem(FirstActivity.currentItem, 0);
                    } catch (Exception e) {
                        // Any exception anywhere in this sequence ends in
                        // FirstActivity.restartApp.
                        FirstActivity.restartApp();
                    }
                }


            });
            // The stored list mode is applied again after the night setup. applyNightColors never
            // touches checkList1 or checkList2, so their colors come only from listtheme.
            listMode = AppUtils.getPreference(context, "list");
            listtheme(checkList1, checkList2, listMode);
        }
        // Runs last because it needs fbUserText and coinText bound, and it may override coinText's
        // initial black.
        loadFacebookName();
        // ----------------------------------------------

        return v;
    }

    /**
     * Shows one check mark and hides the other by giving it transparent text. The visible mark is
     * white in night mode and black otherwise. For example, color "1" with mode "1" gives txt1
     * white and txt2 transparent; color "0" with mode "2" gives txt2 black and txt1 transparent;
     * mode "3" changes neither. It clears FirstActivity.themeApplied first and calls
     * app.applyTheme at the end.
     */
    public void listtheme(TextView txt1, TextView txt2, String listMode) {
        FirstActivity.themeApplied = false;
        String color = AppUtils.getPreference(context, "color");
        if (color.equalsIgnoreCase("1")) {
            if (listMode.equalsIgnoreCase("1")) {
                txt1.setTextColor(Color.WHITE);
                txt2.setTextColor(Color.TRANSPARENT);
            }
            if (listMode.equalsIgnoreCase("2")) {
                txt2.setTextColor(Color.WHITE);
                txt1.setTextColor(Color.TRANSPARENT);

            }
        } else {
            if (listMode.equalsIgnoreCase("1")) {
                txt1.setTextColor(Color.BLACK);
                txt2.setTextColor(Color.TRANSPARENT);
            }
            if (listMode.equalsIgnoreCase("2")) {
                txt2.setTextColor(Color.BLACK);
                txt1.setTextColor(Color.TRANSPARENT);

            }
        }
        app.applyTheme();
    }


    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // true switches the menu to the dark colors
    public void applyNightColors(boolean b) {

        // Every view field must already be bound; the callers are onCreateView and the night
        // switch. The dark branch paints the root black and the dividers #333333. Most labels turn
        // white, but voteIcon, feedbackIcon, heartCount and shareIcon are set black, and the
        // option row background becomes #FF222222.
        if (b) {

            v.setBackgroundColor(Color.BLACK);
            {
                listIcon1.setTextColor(Color.WHITE);
                listIcon2.setTextColor(Color.WHITE);
                voteIcon.setTextColor(Color.BLACK);
                promoAppIcon.setTextColor(Color.WHITE);
                feedbackIcon.setTextColor(Color.BLACK);
                nightIcon.setTextColor(Color.WHITE);
                heartCount.setTextColor(Color.BLACK);
                versionLabel.setTextColor(Color.WHITE);
                feedbackText.setTextColor(Color.WHITE);
                promoAppText.setTextColor(Color.WHITE);
                voteText.setTextColor(Color.WHITE);
                versionText.setTextColor(Color.WHITE);
                nightTitle.setTextColor(Color.WHITE);
                savedTitle.setTextColor(Color.WHITE);
                title1.setTextColor(Color.WHITE);
                title2.setTextColor(Color.WHITE);
                userIcon.setTextColor(Color.WHITE);
                icondadoc.setTextColor(Color.WHITE);
                fbUserText.setTextColor(Color.WHITE);
                tidadoc.setTextColor(Color.WHITE);
                loveIcon.setTextColor(Color.WHITE);
                optionText.setTextColor(Color.WHITE);
                optionLayout.setBackgroundColor(Color.parseColor("#FF222222"));
                copyrightText.setTextColor(Color.WHITE);


                shareText.setTextColor(Color.WHITE);
                shareIcon.setTextColor(Color.BLACK);
                vcs.setBackgroundColor(Color.parseColor("#333333"));
                v11.setBackgroundColor(Color.parseColor("#333333"));
                v22.setBackgroundColor(Color.parseColor("#333333"));
                v33.setBackgroundColor(Color.parseColor("#333333"));
                v44.setBackgroundColor(Color.parseColor("#333333"));
                v55.setBackgroundColor(Color.parseColor("#333333"));
                v66.setBackgroundColor(Color.parseColor("#333333"));
                v88.setBackgroundColor(Color.parseColor("#333333"));
                v99.setBackgroundColor(Color.parseColor("#333333"));
                v100.setBackgroundColor(Color.parseColor("#333333"));
                v110.setBackgroundColor(Color.parseColor("#333333"));
                v111.setBackgroundColor(Color.parseColor("#333333"));
                view44334.setBackgroundColor(Color.parseColor("#333333"));
                vlienhe.setBackgroundColor(Color.parseColor("#333333"));

                contactText.setTextColor(Color.WHITE);
                contactIcon.setTextColor(Color.WHITE);
                karaText.setTextColor(Color.WHITE);
                karaIcon.setTextColor(Color.WHITE);

            }


        } else {

            // The light branch paints the dividers #dadedd and the root white, and makes the
            // labels black. The exception is optionText, which stays white on a #006618
            // background. Every view the dark branch touches is reset here, so switching back
            // leaves no dark color behind.
            v11.setBackgroundColor(Color.parseColor("#dadedd"));
            v22.setBackgroundColor(Color.parseColor("#dadedd"));
            v33.setBackgroundColor(Color.parseColor("#dadedd"));
            v44.setBackgroundColor(Color.parseColor("#dadedd"));
            v55.setBackgroundColor(Color.parseColor("#dadedd"));
            v66.setBackgroundColor(Color.parseColor("#dadedd"));
            v88.setBackgroundColor(Color.parseColor("#dadedd"));
            v99.setBackgroundColor(Color.parseColor("#dadedd"));
            v100.setBackgroundColor(Color.parseColor("#dadedd"));
            v110.setBackgroundColor(Color.parseColor("#dadedd"));
            v111.setBackgroundColor(Color.parseColor("#dadedd"));
            view44334.setBackgroundColor(Color.parseColor("#dadedd"));
            vlienhe.setBackgroundColor(Color.parseColor("#dadedd"));
            heartCount.setTextColor(Color.BLACK);
            v.setBackgroundColor(Color.WHITE);
            feedbackText.setTextColor(Color.BLACK);
            voteIcon.setTextColor(Color.BLACK);
            promoAppIcon.setTextColor(Color.BLACK);
            feedbackIcon.setTextColor(Color.BLACK);
            listIcon1.setTextColor(Color.BLACK);
            listIcon2.setTextColor(Color.BLACK);

            copyrightText.setTextColor(Color.BLACK);
            icondadoc.setTextColor(Color.BLACK);
            fbUserText.setTextColor(Color.BLACK);
            tidadoc.setTextColor(Color.BLACK);
            nightIcon.setTextColor(Color.BLACK);
            contactText.setTextColor(Color.BLACK);
            contactIcon.setTextColor(Color.BLACK);
            shareText.setTextColor(Color.BLACK);
            shareIcon.setTextColor(Color.BLACK);
            vcs.setBackgroundColor(Color.parseColor("#dadedd"));
            karaText.setTextColor(Color.BLACK);
            karaIcon.setTextColor(Color.BLACK);
            versionLabel.setTextColor(Color.BLACK);
            userIcon.setTextColor(Color.BLACK);
            optionText.setTextColor(Color.WHITE);
            optionLayout.setBackgroundColor(Color.parseColor("#006618"));
            savedTitle.setTextColor(Color.BLACK);
            promoAppText.setTextColor(Color.BLACK);
            voteText.setTextColor(Color.BLACK);
            versionText.setTextColor(Color.BLACK);
            nightTitle.setTextColor(Color.BLACK);
            loveIcon.setTextColor(Color.BLACK);
            title1.setTextColor(Color.BLACK);
            title2.setTextColor(Color.BLACK);
        }


    }

    /**
     * Does nothing when AppUtils.isConnected reports no connection, so the view stays as it is.
     * From API 11 up, the task runs on the shared thread pool instead of the default serial
     * executor; older versions use execute(). The NewApi suppression covers that guarded call.
     */
    @SuppressLint("NewApi")
    public void runHeartTask(int diemheart, View heartView) {
// Run Heart backgroungTask

        if (AppUtils.isConnected(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

                new HeartTask(diemheart, heartView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {

                new HeartTask(diemheart, heartView).execute();
            }
        }
    }

    /**
     * A non-static inner class, so each task holds a reference to this fragment. Both constructor
     * arguments are stored for the callbacks.
     */
    public class HeartTask extends AsyncTask<Void, Void, Void> {
        int diemheart;
        View heartView;

        public HeartTask(int diemheart, View heartView) {
            this.diemheart = diemheart;
            this.heartView = heartView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background step: writes the "heart" preference,
            // then hides the view.
            AppUtils.savePreference(context, "heart", "fasle");
            heartView.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Returns at once, so onPostExecute follows almost immediately. The visible effect is
            // a brief hide.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Makes the view visible again after onPreExecute set it to GONE.
            heartView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only delegates. Nothing here clears the static view fields, so they keep these views until
     * the next onCreateView replaces them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
