/*
 * Runs the app's main screen: a five-page view pager driven by a horizontal tab bar, a sliding
 * side menu, a bottom tab bar that stays hidden until article screens need it, and a content frame
 * that detail fragments are laid over. Views, the fragment managers and the activity itself are
 * published through static fields so that fragments and dialogs can call the static helpers here,
 * which means those helpers work only after onCreate has assigned them. onCreate's order matters:
 * the layout and static references come first, then image-loader setup, the tab bars and the
 * theme, and finally dispatch of any pending launch request left in StartActivity. onBackPressed
 * unwinds overlays page by page, while the lifecycle callbacks forward pause, resume and destroy
 * to the web view and ad objects and start or end app-indexing actions for articleInfo.
 */
package com.valbezo.xoilac;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ShareCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialmenu.MaterialMenuView;
import com.valbezo.xoilac.fragment.ArcDetailFragment;
import com.valbezo.xoilac.fragment.HistoryListFragment;
import com.valbezo.xoilac.fragment.HomeFragment;
import com.valbezo.xoilac.fragment.SavedListFragment;
import com.valbezo.xoilac.fragment.VideoListFragment;
import com.valbezo.xoilac.fragment.VideoPlayerFragment;
import com.valbezo.xoilac.fragment.ViewArcFragment;
import com.valbezo.xoilac.fragment.WebLinkFragment;
import com.valbezo.xoilac.menu.FeedbackDialog;
import com.valbezo.xoilac.menu.LoginDialog;
import com.valbezo.xoilac.menu.SettingsDialog;
import com.valbezo.xoilac.menu.extMenu;
import com.valbezo.xoilac.ranking.RankingFragment;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.gc.materialdesign.widgets.SnackBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.AndroidAppUri;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Also a rewarded-video listener. Of its callbacks only onRewardedVideoAdLoaded does anything: it
 * shows the ad as soon as loading finishes, so calling loadRewardedAd amounts to load-and-show.
 */
public class FirstActivity extends extMenu implements RewardedVideoAdListener{

	public static ImageView homeIcon;
	public static TextView logoText;
	public static TextView refreshIcon;
	public static TextView refreshText;
	public static TextView categoryTitle;
	public static FrameLayout contentFrame;
	/**
	 * Set in onCreate. Static helpers such as showHomeHeader, applyStatusBarTint, restartApp and
	 * showProgress reach resources, the window and intents through it.
	 */
	public static Activity activity;
	public static View mainTapView;
	/**
	 * Assigned by ArticlePagerAdapter.getItem to whichever page fragment it created last, which is
	 * not necessarily the page on screen.
	 */
	public static Fragment currentFragment;
	public static SlidingMenu slidingMenu;
	public static LockableViewPager contentPager;
	public static NavigationTabBar horizontalTabBar;
	public static NavigationTabBar bottomTabBar;
	public static RelativeLayout.LayoutParams emptyRelativeParams = new RelativeLayout.LayoutParams(
			0, 0);
	public static RelativeLayout.LayoutParams relativeParams;
	/**
	 * Armed by the first back press on page 0. It is cleared after 30 seconds or whenever an
	 * overlay is closed, and a second press while it is true ends the app.
	 */
	private boolean exitPending = false;
	public static Context appContext;
	public static FragmentManager fragmentManager;
	public static ArticlePagerAdapter pagerAdapter;
	public static FragmentManager supportFragmentManager;
	/**
	 * bottomTabParams and horizontalTabParams hold each bar's layout params as inflated. A bar is
	 * hidden by swapping in hiddenTabParams (0 by 0) and shown again by restoring its saved
	 * params.
	 */
	public static FrameLayout.LayoutParams bottomTabParams;
	public static FrameLayout.LayoutParams horizontalTabParams;
	public static FrameLayout.LayoutParams hiddenTabParams;
	public static String savedText = "";
	public static String userName = "";
	static Toolbar toolbar;
	static com.balysv.materialmenu.MaterialMenuDrawable menuIcon;
	public static InterstitialAd interstitialAd;
	public static RewardedVideoAd rewardedVideoAd;
	public static Boolean isNavigating = false;
	/**
	 * Set by openHistory and openSavedArticles. The fallback branch of onBackPressed reads it to
	 * return the pager to page 0 instead of page 1, then clears it.
	 */
	public static boolean returnToHistory;
	public static TextView menuText;
	public static Typeface iconTypeface;
	public static ImageLoadingListener imageListener;
	/**
	 * Fades in a loaded bitmap only the first time its URI completes in this process; later
	 * completions for the same URI display without animation. The static list is never trimmed, so
	 * it grows by one entry per distinct URI, and contains() scans it linearly.
	 */
	private static final class ImageFadeListener extends
			SimpleImageLoadingListener {
		static final List<String> loadedImageUris = Collections
				.synchronizedList(new LinkedList<String>());
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {

			if (loadedBitmap != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !loadedImageUris.contains(imageUri);
				if (firstDisplay) {
					try {
						// A 500 ms fade. An exception from the animation is ignored and the URI is
						// still recorded, so that image will not fade again.
						FadeInBitmapDisplayer.animate(imageView, 500);
					} catch (Exception e) {
					}
					loadedImageUris.add(imageUri);
				}
			}
		}
	}

	/**
	 * Read once from the system display metrics when the class loads, so neither width nor height
	 * follows later rotation or resizing.
	 */
	public static int screenWidth = Resources.getSystem()
			.getDisplayMetrics().widthPixels;

	public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

	private String logTag = "mainActivity";

	/**
	 * When non-null, onStart adds it to the app index and starts a view action built from its
	 * title and URL, and onStop ends the matching action.
	 */
	public static Recipe articleInfo;

	public static WebView webView;

	/**
	 * Has no loading placeholder. placeholderOptions and nightOptions below differ from each other
	 * only in the drawable shown while loading. All three share the fail and empty-URI drawable,
	 * memory and disc caching, EXIF orientation and RGB_565 bitmaps.
	 */
	public static DisplayImageOptions defaultOptions;

	public static DisplayImageOptions placeholderOptions;

	public static DisplayImageOptions nightOptions;
	/**
	 * The library singleton. initImageOptions initializes this same instance, and images can be
	 * displayed through it only after that.
	 */
	public static ImageLoader imageLoader = ImageLoader.getInstance();

	public static String configValue = "";

	/**
	 * Thirteen labels, each set to an empty string in onCreate.
	 */
	public static String[] menuLabels;
	public static ProgressDialog progressDialog;
	/**
	 * reloadList calls reload() on it, so it must be assigned before that call.
	 */
	public static HomeFragment listController;
	public static int currentItem;
	public static boolean themeApplied;

	/**
	 * On API 22 and later the platform supplies the referrer. Earlier versions first check the
	 * EXTRA_REFERRER extra as a Uri, then fall back to parsing the EXTRA_REFERRER_NAME string, and
	 * return null when neither is present.
	 */
	@Override
	public Uri getReferrer() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			return super.getReferrer();
		} else {
			// For previous Android versions, follow the logic below.
			// Return the referrer if valid or return null.

			final Intent intent = getIntent();

			try {
				// getExtras() returns null for an intent without extras, and a non-Uri value makes
				// the cast fail. Both throw here and are caught, so the lookup moves on to the
				// name extra.
				final Bundle extras = intent.getExtras();
				Uri referrerUri = (Uri) extras
						.get(Intent.EXTRA_REFERRER);
				if (referrerUri != null ) {
					return referrerUri;
				}
			} catch (Exception e) {
				// It's OK if we can't retrieve the referrer
			}

			String referrer = intent
					.getStringExtra(Intent.EXTRA_REFERRER_NAME);
			if (referrer != null) {
				try {
					Uri referrerUri = Uri.parse(referrer);
					return referrerUri;
				} catch (Exception e) {
					return null;
				}
			}

			return null;
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobileAds.initialize(this, "");
		Uri urlData;
		try {
			urlData = getReferrer();
			if (urlData != null) {
				if (urlData.getScheme().equals("http")
						|| urlData.getScheme().equals("https")) {
					String host = urlData.getHost();
				} else if (urlData.getScheme().equals("android-app")) {
					AndroidAppUri appUri = AndroidAppUri
							.newAndroidAppUri(urlData);

					// Figure out who called you. referrerPackage is the
					// package name of the caller.
					String referrerPackage = appUri.getPackageName();
					if (!"com.google.android.googlequicksearchbox"
							.equals(referrerPackage)) {
						"com.google.appcrawler".equals(referrerPackage);
					}
				}
			}
		} catch (Exception e) {
		}

		setContentView(R.layout.firt_activity);

		activity = this;
		appContext = getApplicationContext();
		
		configValue = AppUtils.getPref(appContext,
				"config");

		// Created here but not loaded; showInterstitialAd starts a load and shows the ad when it
		// is ready.
		interstitialAd = new InterstitialAd(this,"");

		menuLabels = new String[13];
		for (int i = 0; i < menuLabels.length; i++) {
			menuLabels[i] = "";
		}
		homeIcon = (ImageView) findViewById(R.id.iconhome);
		webView =(WebView) findViewById(R.id.wvloadhinh);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.requestFocus(View.FOCUS_DOWN);
		if (configValue=="") {
			AppUtils.putPref(appContext,
					"config", "false");
			AppUtils.putPref(appContext,
					"list", "1");
		}
		// Overwritten each time this activity is created, so any other stored value does not
		// survive a restart.
		AppUtils.putPref(appContext,
				"poslove", "100");
		
		String sss = menuLabels[11];
		// clearHeader switches refreshIcon to this font so that the header can show icon glyphs.
		iconTypeface = Typeface.createFromAsset(getAssets(),
				"fontawesome-webfont.ttf");

		// Replaces the main thread's StrictMode policy with one that permits everything, so disk
		// and network work done on the UI thread is not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// Must run before setupHorizontalTabs, whose pager adapter creates the fragments that
		// display images.
		initImageOptions();

		mainTapView = findViewById(R.id.maintapview);
		// Zero-size params shared by the hide operations on both tab bars.
		hiddenTabParams = new FrameLayout.LayoutParams(0, 0);
		bottomTabBar = (NavigationTabBar) findViewById(R.id.ntb_content);

		categoryTitle = (TextView) findViewById(R.id.txtcatetit);
		logoText = (TextView) findViewById(R.id.txtlogohome);

		refreshIcon = (TextView) findViewById(R.id.iconrefresh);
		refreshText = (TextView) findViewById(R.id.txtrefresh);
		showHomeHeader();

		// The listener uses supportFragmentManager, which is assigned further down. That works
		// because a click can arrive only after onCreate has finished.
		logoText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedbackDialog newFragment = FeedbackDialog
						.newInstance();
				newFragment.setStyle(DialogFragment.STYLE_NORMAL,
						android.R.style.Theme_Translucent_NoTitleBar);
				newFragment.show(supportFragmentManager, "");

			}
		});

		homeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (categoryTitle.getText() == "") {
					FeedbackDialog newFragment = FeedbackDialog
							.newInstance();
					newFragment.setStyle(DialogFragment.STYLE_NORMAL,
							android.R.style.Theme_Translucent_NoTitleBar);
					newFragment.show(supportFragmentManager, "");
				} else {
					if (categoryTitle.getText() == "") {
						HistoryListFragment.refresh();
					}
					if (categoryTitle.getText() == "") {
						SavedListFragment.refresh();
					}
				}
			}
		});

		imageListener = new ImageFadeListener();

		contentFrame = ((FrameLayout) findViewById(R.id.content_frame));

		// setupHorizontalTabs also stores the same manager in fragmentManager, and the code uses
		// both fields for it.
		supportFragmentManager = getSupportFragmentManager();

		// Created before setupHorizontalTabs, which installs it as the toolbar's navigation icon;
		// setMenuState later animates it.
		menuIcon = new com.balysv.materialmenu.MaterialMenuDrawable(this, Color.WHITE, com.balysv.materialmenu.MaterialMenuDrawable.Stroke.THIN);
		slidingMenu = getSlidingMenu();
		menuText = (TextView) findViewById(R.id.txtmenu);

		applyStatusBarTint();
		
		// If either tab bar fails to set up, a fresh launch of the app is started. onCreate still
		// continues afterwards, so the lines below run as well.
		try {
			setupHorizontalTabs();
			setupBottomTabs();
		} catch (Exception e) {
			
			restartApp();
		}
		
		// setupBottomTabs has already saved the bar's inflated params in bottomTabParams, so
		// hiding the bar here still leaves a way to restore it.
		bottomTabBar.setLayoutParams(hiddenTabParams);

		refreshIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (categoryTitle.getText() == "") {
					HistoryListFragment.refresh();
				}
				if (categoryTitle.getText() == "") {
					SavedListFragment.refresh();
				}
			}
		});
		// Same branch logic as the refresh icon's listener, so the glyph and its label behave
		// alike.
		refreshText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (categoryTitle.getText() == "") {
					HistoryListFragment.refresh();
				}
				if (categoryTitle.getText() == "") {
					SavedListFragment.refresh();
				}
			}
		});

		// Indexes models 0 to 4 of the horizontal bar and 0 to 3 of the bottom bar, so it has to
		// come after both setup methods; called earlier, it would throw.
		applyColorTheme();
		
		userName = AppUtils.getPref(appContext, "fname");

		returnToHistory = false;

		// Dispatches a pending launch request left in StartActivity. "8888" opens intentHtml in
		// WebLinkFragment, "0000" opens the store page for the package named in intentHtml, "1111"
		// plays intentHtml as a video, and "9999" passes intentHtml to
		// ViewArcFragment.setExtraText. Any other id is loaded as an article. Each fragment is
		// added over content_frame under the tag "viewArcFragment" and put on the back stack, and
		// any exception restarts the app. showArticleDialog repeats the same dispatch.
		if (!StartActivity.intentId.equalsIgnoreCase("")) {
			try {
				if (StartActivity.intentId.equalsIgnoreCase("8888")) {
					WebLinkFragment webLinkFragment = new WebLinkFragment();
					categoryTitle.setText("");
					webLinkFragment.setLink(StartActivity.intentHtml);
					AppUtils.log(StartActivity.intentHtml);
					fragmentManager.beginTransaction()
							.add(R.id.content_frame,
									webLinkFragment,
									"viewArcFragment").addToBackStack(null).commit();
				} else if (StartActivity.intentId.equalsIgnoreCase("0000")) {//Truong hop mo Link
					try {
						activity
								.startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("market://details?id="
												+ StartActivity.intentHtml)));
					} catch (ActivityNotFoundException anfe) {
						// Fallback for devices where nothing handles the market scheme: the same
						// package id on the web store page.
						activity
								.startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("https://play.google.com/store/apps/details?id="
												+ StartActivity.intentHtml)));
					}
				} else if (StartActivity.intentId.equalsIgnoreCase("1111")) {
					VideoPlayerFragment videoPlayerFragment = new VideoPlayerFragment();
					categoryTitle.setText("");
					videoPlayerFragment.setVideoUrl(StartActivity.intentHtml);
					VideoPlayerFragment.setTitleText(StartActivity.intentTitle);
					fragmentManager.beginTransaction()
							.add(R.id.content_frame,
									videoPlayerFragment,
									"viewArcFragment").addToBackStack(null).commit();
				} else if (StartActivity.intentId.equalsIgnoreCase("9999")) {
					ViewArcFragment viewArcFragment = new ViewArcFragment();
					viewArcFragment.setExtraText(StartActivity.intentHtml);
					categoryTitle.setText("");

					fragmentManager.beginTransaction()
							.add(R.id.content_frame,
									viewArcFragment,
									"viewArcFragment").addToBackStack(null).commit();
				} else {
					ArcDetailFragment arcDetailFragment = new ArcDetailFragment();
					// The id is appended as the arcid query parameter to the base held in
					// MaterialMenuView.b_3.
					arcDetailFragment.setUrl(MaterialMenuView.b_3+"/get_noi_dung_tin_new?arcid=" + StartActivity.intentId);
					categoryTitle.setText("");

					fragmentManager.beginTransaction()
							.add(R.id.content_frame,
									arcDetailFragment,
									"viewArcFragment").addToBackStack(null).commit();
				}
			} catch (Exception e) {
				restartApp();
			}
		}
	}

	/**
	 * Runs before super.onStart. When articleInfo is null, nothing is indexed or recorded.
	 */
	@Override
	protected void onStart() {
		if (articleInfo != null) {
			indexArticle();
			FirebaseUserActions.getInstance().start(buildViewAction());
		}
		super.onStart();
	}

	/**
	 * build view action for app indexing
	 */
	private Action buildViewAction() {
		return Actions.newView(articleInfo.getTitle(),
				articleInfo.getRecipeUrl());
	}

	@Override
	protected void onStop() {
		if (articleInfo != null)
			FirebaseUserActions.getInstance().end(buildViewAction());
		super.onStop();
	}

	/**
	 * add (or update) the article in the Firebase app index
	 */
	private void indexArticle() {

		// Built from the article's title, URL, photo and description. The update is asynchronous
		// and its outcome is only logged. Both callbacks read articleInfo when they fire, so a
		// later change to the field shows up in the logged title.
		Indexable recipeToIndex = new Indexable.Builder()
				.setName(articleInfo.getTitle())
				.setUrl(articleInfo.getRecipeUrl())
				.setImage(articleInfo.getPhoto())
				.setDescription(articleInfo.getDescription()).build();

		Task<Void> updateTask = FirebaseAppIndex.getInstance().update(
				recipeToIndex);

		updateTask.addOnSuccessListener(new OnSuccessListener<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
				Log.d(logTag, "App Indexing API: Successfully added "
						+ articleInfo.getTitle() + " to index");
			}
		});

		updateTask.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(@NonNull Exception e) {
				Log.e(logTag, "App Indexing API: Failed to add "
						+ articleInfo.getTitle() + " to index. " + e.getMessage());
			}
		});
	}

	/**
	 * Four bottom actions, by index: 0 saves the open article as a favorite, 1 only shows a toast
	 * (its model carries the badge "1"), and 2 and 3 store text size 30 or 20 and redraw the
	 * article.
	 */
	private void setupBottomTabs() {
		bottomTabBar.setBehaviorEnabled(true);

		final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();
		models.add(new NavigationTabBar.Model.Builder(
				getResources().getDrawable(R.drawable.ic_favorite),
				Color.parseColor("#006618")).
				title("").build());
		models.add(new NavigationTabBar.Model.Builder(
				getResources().getDrawable(R.drawable.report),
				Color.parseColor("#006618")).
				title("").badgeTitle("1")
				.build());
		models.add(new NavigationTabBar.Model.Builder(
				getResources().getDrawable(R.drawable.ic_add),
				Color.parseColor("#006618")).
				title("").build());
		models.add(new NavigationTabBar.Model.Builder(
				getResources().getDrawable(R.drawable.ic_remove),
				Color.parseColor("#006618")).
				title("").build());

		bottomTabBar.setModels(models);
		bottomTabBar.setBgColor(Color.parseColor("#006618"));
		bottomTabBar.setInactiveColor(Color.WHITE);
		bottomTabBar.setActiveColor(Color.WHITE);
		bottomTabParams = (FrameLayout.LayoutParams) bottomTabBar
				.getLayoutParams();

		bottomTabBar.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {
			@Override
			public void onStartTabSelected(final NavigationTabBar.Model model,
					final int index) {
				try {
					if (index == 1) {
						Toast.makeText(getApplicationContext(), "",
								Toast.LENGTH_LONG).show();
					} else {

						// Fragments of other classes are also added under this tag. If the one
						// found is not an ArcDetailFragment, the cast throws and the outer catch
						// makes the tap do nothing. With no fragment at all, indexes 2 and 3 still
						// save the size.
						ArcDetailFragment fragment = (ArcDetailFragment) getSupportFragmentManager()
								.findFragmentByTag("viewArcFragment");
						if (index == 0) {
							if (fragment != null) {
								fragment.saveFavorite();
							}
						}
						if (index == 2) {
							// commit() writes synchronously, so the new size is stored before the
							// content is redrawn.
							PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("setting_textsize", 30).commit();
							if (fragment != null) {
								fragment.showContent(fragment.getContent().text);
							}
						}
						if (index == 3) {
							PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("setting_textsize", 20).commit();
							if (fragment != null) {
								fragment.showContent(fragment.getContent().text);
							}
						}
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onEndTabSelected(final NavigationTabBar.Model model,
					final int index) {}
		});
	}

	private void setupHorizontalTabs() {

		contentPager = (LockableViewPager) findViewById(R.id.vp_horizontal_ntb);

		horizontalTabBar = (NavigationTabBar) findViewById(R.id.ntb_horizontal);
		pagerAdapter = new ArticlePagerAdapter(getSupportFragmentManager());
		fragmentManager = getSupportFragmentManager();
		contentPager.setAdapter(pagerAdapter);
		// With five pages and an offscreen limit of 5, the four pages beside the current one are
		// always kept, so swiping never destroys a page.
		contentPager.setOffscreenPageLimit(5);

		horizontalTabBar.setBehaviorEnabled(true);

		final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();
		models.add(new NavigationTabBar.Model.Builder(
				getResources().getDrawable(R.drawable.ic_hot),
				Color.parseColor("#006618")).
				title("").build());
		models.add(new NavigationTabBar.Model.Builder(
				getResources().getDrawable(R.drawable.ballball),
				Color.parseColor("#006618")).
				title("Livescore")
				.build());
		models.add(new NavigationTabBar.Model.Builder(
				getResources().getDrawable(R.drawable.icxem),
				Color.parseColor("#006618")).
				title("Trực tuyến")
				.build());
		models.add(new NavigationTabBar.Model.Builder(
				getResources().getDrawable(R.drawable.bxh),
				Color.parseColor("#006618")).
				title("")
				.build());
		models.add(new NavigationTabBar.Model.Builder(
				getResources().getDrawable(R.drawable.videos),
				Color.parseColor("#006618")).
				title("Videos")
				.build());

		horizontalTabBar.setModels(models);
		horizontalTabBar.setBgColor(Color.parseColor("#006618"));
		horizontalTabBar.setInactiveColor(Color.parseColor("#A5D6A7"));
		horizontalTabBar.setActiveColor(Color.WHITE);
		// Binds the bar to the pager and selects page 0. Elsewhere the code switches pages by
		// calling setViewPager again with a new index.
		horizontalTabBar.setViewPager(contentPager, 0);
		horizontalTabParams = (FrameLayout.LayoutParams) horizontalTabBar
				.getLayoutParams();

		horizontalTabBar.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {
			@Override
			public void onStartTabSelected(final NavigationTabBar.Model model,
					final int index) {
				model.hideBadge();

			}

			@Override
			public void onEndTabSelected(final NavigationTabBar.Model model,
					final int index) {
				model.hideBadge();

			}
		});

		// The side menu can be dragged open only while page 0 is shown.
		horizontalTabBar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				if (arg0 == 0) {
					slidingMenu.setSlidingEnabled(true);
				} else {
					String firstImage = AppUtils.getPref(
							getApplicationContext(), "img0");
					if (firstImage != null) {
						firstImage.length();
					}
					slidingMenu.setSlidingEnabled(false);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// setting up menu
		toolbar = (Toolbar) findViewById(R.id.toolbutton);

		toolbar.setNavigationIcon(menuIcon);

		// Depending on menuText, either acts as back or toggles the side menu. When a page other
		// than 0 is showing, it first returns the pager to page 0.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if ((menuText.getText() == "")) {
						onBackPressed();
					} else {
						if (contentPager.getCurrentItem() == 0) {
							slidingMenu.toggle();
						} else {
							horizontalTabBar.setViewPager(contentPager, 0);
							slidingMenu.toggle();
						}
					}

			}
		});

		// Icon state 0 while the menu is closed and 1 while it is open; the open and close
		// listeners below keep the toolbar icon in step.
		setMenuState(0);


		slidingMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
			@Override
			public void onOpen() {
				setMenuState(1);
			}
		});

		slidingMenu.setOnCloseListener(new SlidingMenu.OnCloseListener() {
			@Override
			public void onClose() {
				setMenuState(0);
			}
		});

  	}

	/**
	 * Ends in the same header state as showHomeHeader: an empty refresh label and glyph, the home
	 * title, and the app icon as the home icon background.
	 */
	public static void resetHeader() {

		refreshText.setText("");
		refreshIcon.setText("");
		logoText.setText("Xoilac TV");
		homeIcon.setBackground(activity.getResources().getDrawable(R.drawable.iconapp));
	}

	public static void showHomeHeader() {
		refreshText.setText("");
		logoText.setText("Xoilac TV");
		refreshText.setText("");
		refreshIcon.setText("");

		homeIcon.setBackground(activity.getResources().getDrawable(R.drawable.iconapp));
	}

	/**
	 * Used when a history or saved list takes over the header. The logo and home icon are blanked,
	 * and refreshIcon switches to the icon font.
	 */
	public static void clearHeader() {
		logoText.setText("");
		refreshText.setText("");
		refreshIcon.setText(new String(new char[]{}));
		refreshIcon.setTypeface(iconTypeface);
		homeIcon.setBackground(null);
	}

	/**
	 * super.onBackPressed is never called, so every back action is handled here. Each press first
	 * hides the bottom bar and re-enables swiping. It then closes overlays by clearing their
	 * container views, choosing the branch by the current pager page and the categoryTitle and
	 * menuText labels; on page 0 it asks for a second press before exiting.
	 */
	@Override
	public void onBackPressed() {

		bottomTabBar.setLayoutParams(hiddenTabParams);
		contentPager.setSwipeable(true);

		if (categoryTitle.getText()!="" && categoryTitle.getText() != "") {
			String adFlag = AppUtils.getPref(appContext, "");
			// A stored flag equal to 1 starts an interstitial load. The ad appears once loaded,
			// while the back handling below continues at once.
			if (adFlag!=null && adFlag.length()>0) {
				if (Integer.parseInt(adFlag)==1) {
					showInterstitialAd();
				}
			}
			if (contentPager.getCurrentItem() == 2) {
				if (menuText.getText() == "") {

					exitPending = false;
					contentFrame.removeAllViews();
					menuText.setText("Menu");
					setMenuState(0);
					horizontalTabBar.setLayoutParams(horizontalTabParams);
					showHomeHeader();

				} else {
					horizontalTabBar.setViewPager(contentPager, 0);
				}

			} else if (contentPager.getCurrentItem() == 1) {
				if (menuText.getText() == "") {

					if (categoryTitle.getText() != "") {
						categoryTitle.setText("");
						CategoryListFragment.contentFrame.removeAllViews();
						exitPending = false;
						menuText.setText("Menu");
						setMenuState(0);
						horizontalTabBar
								.setLayoutParams(horizontalTabParams);

						showHomeHeader();

					} else {
						contentFrame.removeAllViews();
						categoryTitle.setText(CategoryListFragment.liveUrl);
						contentPager.setSwipeable(false);
					}
				} else {
					horizontalTabBar.setViewPager(contentPager, 0);

				}

			} else {

				if (menuText.getText() == "") {

					if (contentPager.getCurrentItem() != 3) {
						contentPager.setSwipeable(true);
						exitPending = false;
						contentFrame.removeAllViews();
						menuText.setText("Menu");
						setMenuState(0);
						slidingMenu.setSlidingEnabled(true);
						horizontalTabBar.setLayoutParams(horizontalTabParams);
						showHomeHeader();
					}
					if (contentPager.getCurrentItem() == 3) {
						if (categoryTitle.getText() != "") {
							categoryTitle.setText("");
							// Resets the ranking selection to its first entry while the ranking
							// overlay is cleared.
							RankingFragment.selectedIndex = 0;
							RankingFragment.contentFrame.removeAllViews();
							exitPending = false;
							menuText.setText("Menu");
							setMenuState(0);
							horizontalTabBar.setLayoutParams(horizontalTabParams);
							showHomeHeader();
						} else {
							contentFrame.removeAllViews();
							categoryTitle
									.setText(RankingFragment.title);
							contentPager.setSwipeable(false);
						}
					}

					if (contentPager.getCurrentItem() == 4) {
						slidingMenu.setSlidingEnabled(false);
					}
				} else {
					if (contentPager.getCurrentItem() > 2) {
						horizontalTabBar.setViewPager(contentPager, 0);
					}

					else {
						// second back press within the delay closes the app
						if (exitPending) {
							moveTaskToBack(true);
							try {
								android.os.Process.killProcess(android.os.Process.myPid());
								System.exit(1);
							}
							catch (Exception e) {
								System.exit(0);
							}
						}
						// The first press arms the flag and shows the confirmation toast.
						exitPending = true;
						showToast(getString(R.string.txt_exitconfirm));
						// The flag drops after 30000 ms. Presses 20 seconds apart exit the app;
						// presses 31 seconds apart only show the toast again.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								exitPending = false;
							}
						}, 30000);
					}
				}
			}

		} else {
			if (CategoryListFragment.liveUrl == "") {
				AppUtils.log("dung");
				contentFrame.removeAllViews();
				categoryTitle.setText("");
				CategoryListFragment.liveUrl = "";
				contentPager.setSwipeable(false);
			} else if (CategoryListFragment.liveUrl == "") {
				AppUtils.log("dung1");
				contentFrame.removeAllViews();
				categoryTitle.setText("");
				CategoryListFragment.liveUrl = "";
				contentPager.setSwipeable(false);
			} else {
				// Restores the main header and the horizontal bar. It then returns the pager to
				// page 0 when a history or saved list was opened, or to page 1 otherwise, and
				// clears the category overlay. An exception silently skips the remaining steps.
				try {
					AppUtils.log("");
					categoryTitle.setText("");
					exitPending = false;
					menuText.setText("Menu");
					setMenuState(0);
					horizontalTabBar
							.setLayoutParams(horizontalTabParams);
					showHomeHeader();
					if(returnToHistory) {
						horizontalTabBar.setViewPager (contentPager,
								0);
						returnToHistory = false;
					} else {
						horizontalTabBar.setViewPager (contentPager,
								1);
					} CategoryListFragment.contentFrame.removeAllViews();
				} catch (Exception e) {

				}

			}

		}

	}

	/**
	 * Animates the toolbar's menu drawable to the given state. Any failure is swallowed, so
	 * callers never see it.
	 */
	public static void setMenuState(int menuState) {
		try {
			AppUtils.getMenuDrawable(toolbar).setIconState(AppUtils.getIconState(menuState));
		} catch (Exception e) {

		}

	}

	/**
	 * Page map: 0 HomeFragment, 1 CategoryListFragment, 2 ViewArcFragment, 3 RankingFragment, 4
	 * VideoListFragment. FragmentPagerAdapter calls getItem only when it holds no fragment for a
	 * position, so each page is normally built once per fragment manager.
	 */
	public static class ArticlePagerAdapter extends FragmentPagerAdapter {

		public ArticlePagerAdapter(FragmentManager fm) {

			super(fm);
		}

		@Override
		public Fragment getItem(int i) {

			if (i == 1) {
				currentFragment = new CategoryListFragment();
			} else if (i == 0) {

				currentFragment = new HomeFragment();
			}
			if (i == 2) {
				currentFragment = new ViewArcFragment();
			}
			if (i == 3) {
				currentFragment = new RankingFragment();
			}
			if (i == 4) {
				currentFragment = new VideoListFragment();
			}

			return currentFragment;
		}

		@Override
		public int getCount() {

			// Must equal the five horizontal tab models and the five branches in getItem.
			return 5;
		}

	}

	/**
	 * WebView.resumeTimers and pauseTimers act on every web view in the process, so this call
	 * pairs with the one in onPause. An exception skips the rest of the block, but super.onResume
	 * still runs.
	 */
	@Override
	public void onResume() {
		try {
			if (rewardedVideoAd != null) {
				rewardedVideoAd.resume(this);
			}
			webView.resumeTimers();
			webView.onResume();
		} catch (Exception e) {
		}
      super.onResume();
  }

	/**
	 * Requires rewardedVideoAd to be non-null. Because onRewardedVideoAdLoaded shows the ad, a
	 * successful load is followed at once by display.
	 */
	public static void loadRewardedAd() {
		rewardedVideoAd.loadAd(
				"",
				new AdRequest.Builder().build());
	}
	/**
	 * show() is called only once the ad reports that it has loaded.
	 */
	private static void showRewardedAd() {
		if (rewardedVideoAd.isLoaded()) {
			rewardedVideoAd.show();
		}
	}

	@Override
	public void onRewardedVideoAdLoaded() {
		showRewardedAd();
	}
	/**
	 * A null rewardedVideoAd throws here and is caught, so super.onDestroy still runs.
	 */
	@Override
	protected void onDestroy() {
		try {
			if (interstitialAd!=null) {
				interstitialAd.destroy();
			}
			rewardedVideoAd.destroy(this);
		} catch (Exception e) {
		}
      super.onDestroy();
  }

	/**
	 * The remaining rewarded-ad callbacks are empty; opening, starting, closing, rewards, leaving
	 * the app and load failures change nothing here.
	 */
	@Override
	public void onRewardedVideoAdOpened() {

	}

	@Override
	public void onRewardedVideoStarted() {

	}


	@Override
	public void onRewardedVideoAdClosed() {

	}

	@Override
	public void onRewarded(RewardItem rewardItem) {


	}

	@Override
	public void onRewardedVideoAdLeftApplication() {

	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int i) {

	}

	/**
	 * Pauses the ad and the web view. Any exception is printed, and super.onPause still runs.
	 */
	@Override
  protected void onPause() {          
      try {
		if (rewardedVideoAd != null) {
			rewardedVideoAd.pause(this);
		}
		webView.pauseTimers();
		webView.onPause();
      Class.forName("android.webkit.WebView")
      .getMethod("onPause", (Class[]) null)
      .invoke(webView, (Object[]) null);
	} catch (Exception e) {
		e.printStackTrace();
	}
      
      
      super.onPause();
  }

	/**
	 * On KitKat and later, makes the status bar translucent and adds a view of the status bar's
	 * height to the window's decor view. The view is black when the "color" preference is "1" and
	 * green otherwise, and each call adds another such view.
	 */
	public static void applyStatusBarTint() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = activity.getWindow();
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			int statusBarHeight = AppUtils.getStatusBarHeight(activity
					.getApplicationContext());

			View statusBarTintView = new View(activity);
			statusBarTintView.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT));
			statusBarTintView.getLayoutParams().height = statusBarHeight;

			((ViewGroup) window.getDecorView()).addView(statusBarTintView);

			String color = AppUtils.getPref(activity, "color");
			if (color.equalsIgnoreCase("1")) {
				statusBarTintView.setBackgroundColor(Color
						.parseColor("#000000"));
			} else {
				statusBarTintView.setBackgroundColor(Color
						.parseColor("#006618"));
			}
		}
	}

	/**
	 * Sets up the three display option sets and initializes the shared loader. Loading threads run
	 * at priority 3 (NORM_PRIORITY 5 minus 2), and the newest request is processed first. Only one
	 * size per image is kept in memory, and disc cache files are named by MD5.
	 */
	private void initImageOptions() {
		// Image display options
		defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.showImageOnFail(R.drawable.phaohoa)
				.showImageForEmptyUri(R.drawable.phaohoa)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		placeholderOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.placeholder)
				.showImageOnFail(R.drawable.phaohoa)
				.showImageForEmptyUri(R.drawable.phaohoa).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		nightOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.place_holder_night)
				.showImageOnFail(R.drawable.phaohoa)
				.showImageForEmptyUri(R.drawable.phaohoa).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();

		ImageLoader.getInstance().init(config);
	}

	/**
	 * Accessors through which other classes reach the shared loader, option sets and listener.
	 */
	public static ImageLoader getImageLoader() {
		return imageLoader;
	}

	public static DisplayImageOptions getPlaceholderOptions() {
		return placeholderOptions;
	}

	public static DisplayImageOptions getNightOptions() {
		return nightOptions;
	}

	public static ImageLoadingListener getImageListener() {
		return imageListener;
	}

	public void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * Clears the pager's page views and attaches the same adapter again, so the pager rebuilds its
	 * pages from it.
	 */
	public static void resetPagerAdapter() {
		contentPager.removeAllViews();
		contentPager.setAdapter(pagerAdapter);
	}

	/**
	 * A "color" preference of "1" selects the dark palette, and any other value the green one.
	 * Both branches paint the main view background, both bars and each tab model, and they need
	 * the model counts set in the setup methods.
	 */
	public static void applyColorTheme() {
		String color = AppUtils.getPref(activity, "color");
		if (color.equalsIgnoreCase("1")) {
			mainTapView.setBackgroundColor(Color.parseColor("#000000"));
			horizontalTabBar.setBgColor(Color.parseColor("#FF222222"));

			horizontalTabBar.setActiveColor(Color.WHITE);
			horizontalTabBar.setInactiveColor(Color
					.parseColor("#888888"));


			horizontalTabBar.getModels().get(0)
					.setColor(Color.parseColor("#FF222222"));
			horizontalTabBar.getModels().get(1)
					.setColor(Color.parseColor("#FF222222"));
			horizontalTabBar.getModels().get(2)
					.setColor(Color.parseColor("#FF222222"));
			horizontalTabBar.getModels().get(3)
					.setColor(Color.parseColor("#FF222222"));
			horizontalTabBar.getModels().get(4)
					.setColor(Color.parseColor("#FF222222"));

			bottomTabBar.getModels().get(0)
					.setColor(Color.parseColor("#FF222222"));
			bottomTabBar.getModels().get(1)
					.setColor(Color.parseColor("#FF222222"));
			bottomTabBar.getModels().get(2)
					.setColor(Color.parseColor("#FF222222"));
			bottomTabBar.getModels().get(3)
					.setColor(Color.parseColor("#FF222222"));

			bottomTabBar.setBgColor(Color.parseColor("#FF222222"));

		} else {

			mainTapView.setBackgroundColor(Color.parseColor("#dadedd"));
			horizontalTabBar.setBgColor(Color.parseColor("#006618"));
			horizontalTabBar.setActiveColor(Color.WHITE);
			horizontalTabBar.setInactiveColor(Color
					.parseColor("#A5D6A7"));

			horizontalTabBar.getModels().get(0)
					.setColor(Color.parseColor("#006618"));
			horizontalTabBar.getModels().get(1)
					.setColor(Color.parseColor("#006618"));
			horizontalTabBar.getModels().get(2)
					.setColor(Color.parseColor("#006618"));
			horizontalTabBar.getModels().get(3)
					.setColor(Color.parseColor("#006618"));
			horizontalTabBar.getModels().get(4)
					.setColor(Color.parseColor("#006618"));

			bottomTabBar.setBgColor(Color.parseColor("#006618"));
			bottomTabBar.getModels().get(0)
					.setColor(Color.parseColor("#006618"));
			bottomTabBar.getModels().get(1)
					.setColor(Color.parseColor("#006618"));
			bottomTabBar.getModels().get(2)
					.setColor(Color.parseColor("#006618"));
			bottomTabBar.getModels().get(3)
					.setColor(Color.parseColor("#006618"));
		}
	}

	public static void reloadList() {
		listController.reload();
	}

	public static void showContact() {
		activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.contact_email))));
	}

	public static void openFacebook() {
		AppUtils.openLink(activity, activity.getString(R.string.facebook_page));
	}

	/**
	 * Switches to page 1 with swiping, the side menu and the horizontal bar disabled. It replaces
	 * content_framecate with a HistoryListFragment on the back stack and blanks the header.
	 * Setting returnToHistory makes the next fallback back press go to page 0.
	 */
	public static void openHistory() {

		horizontalTabBar.setViewPager (contentPager, 1);
		contentPager.setSwipeable(false);
		categoryTitle.setText("");
		menuText.setText("");
		slidingMenu.toggle();
		horizontalTabBar.setLayoutParams(hiddenTabParams);
		contentFrame.removeAllViews();
		HistoryListFragment historyFragment = new HistoryListFragment();

		// Uses content_framecate rather than the content_frame overlay used for articles.
		supportFragmentManager
				.beginTransaction().replace(R.id.content_framecate, historyFragment, "listHistoryArcFragment").addToBackStack(null).commit();

		clearHeader();
		slidingMenu.setSlidingEnabled(false);

		setMenuState(1);
		returnToHistory = true;

	}

	/**
	 * With no saved items, only a toast is shown. Otherwise it follows openHistory's steps with a
	 * SavedListFragment, except that content_frame is not cleared.
	 */
	public static void openSavedArticles() {

		SavedListFragment savedFragment = new SavedListFragment();

		if (SavedListFragment.getSavedCount() > 0) {
			horizontalTabBar.setViewPager (contentPager,
					1);
			returnToHistory = true;
			contentPager.setSwipeable(false);
			categoryTitle.setText("");
			menuText.setText("");
			slidingMenu.toggle();
			slidingMenu.setSlidingEnabled(false);
			// A new 0 by 0 params object hides the bar the same way hiddenTabParams does.
			horizontalTabBar.setLayoutParams(new FrameLayout.LayoutParams(
					0, 0));
			supportFragmentManager.beginTransaction()
					.replace(R.id.content_framecate, savedFragment, "listSavedArcFragment").addToBackStack(null).commit();

			clearHeader();
			setMenuState(1);
		} else {
			Toast.makeText(appContext, "",
					Toast.LENGTH_SHORT).show();

		}


	}

	/**
	 * A stored name longer than one character launches a login activity in another app's package
	 * by class name, showing a toast if that fails. Otherwise the in-app LoginDialog opens with
	 * "home" as its last argument.
	 */
	public static void openAccountPrompt() {
		userName = AppUtils.getPref(appContext, "fname");
		if ((userName != null && userName.length() > 1)) {
			try {
				Intent intent = new Intent(Intent.CATEGORY_LAUNCHER);
				intent.setClassName("com.facebook.katana", "com.facebook.katana.LoginActivity");
	        	activity.startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(appContext, "",
						Toast.LENGTH_SHORT).show();
			}

		} else {
			LoginDialog newFragment = LoginDialog
					.newInstance("", "", "home");
			newFragment.setStyle(DialogFragment.STYLE_NORMAL,
					android.R.style.Theme_Translucent_NoTitleBar);
			newFragment.show(supportFragmentManager, "");
		}

	}
	public static void openSettingsDialog() {
		SettingsDialog newFragment = SettingsDialog
				.newInstance();
		newFragment.setStyle(DialogFragment.STYLE_NORMAL,
				android.R.style.Theme_Translucent_NoTitleBar);
		newFragment.show(supportFragmentManager, "");

	}
	/**
	 * Each call replaces the listener and starts a new load. The ad is shown from onAdLoaded, and
	 * load errors are ignored.
	 */
	public static void showInterstitialAd() {
		InterstitialAdListener adListener = new InterstitialAdListener() {

			@Override
			public void onInterstitialDismissed(Ad ad) {

			}

			@Override
			public void onError(Ad ad, AdError adError) {

			}

			@Override
			public void onAdLoaded(Ad ad) {
				try {
					interstitialAd.show();
				} catch (Exception e) {
				}
			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}


		};

		interstitialAd.setAdListener(adListener);
		interstitialAd.loadAd();
	}
	/**
	 * Starts the package's launch intent without finishing this activity. If that throws, for
	 * example because no launch intent exists, a toast is shown and the process is killed.
	 */
	public static void restartApp() {
		try {
			Intent launchIntent = activity.getBaseContext().getPackageManager()
					.getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
			activity.startActivity(launchIntent);
		} catch (Exception e) {
			Toast.makeText(appContext, "", Toast.LENGTH_LONG).show();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}
	/**
	 * Shows a snackbar with the given text; tapping it opens the content
	 * selected by catcode, using url as its link or id.
	 **/
	public static void showArticleDialog(String title, String catcode, String innerHtml,
            String url) {
		// A null catcode shows nothing. The snackbar is built on the UI thread, so background
		// callers may use this, and its text is innerHtml.
		if (catcode!=null) {
			try {
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						new SnackBar(activity, innerHtml, "", new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								AppUtils.log(url+"++++"+catcode);
								if (catcode.equalsIgnoreCase("8888")) {
									WebLinkFragment webLinkFragment = new WebLinkFragment();
									categoryTitle.setText("");
									webLinkFragment.setLink(url);
									AppUtils.log(url);
									fragmentManager.beginTransaction()
											.add(R.id.content_frame,
													webLinkFragment,
													"viewArcFragment").addToBackStack(null).commit();
								}
								else if (catcode.equalsIgnoreCase("0000")) {
									try {
										activity
												.startActivity(new Intent(
														Intent.ACTION_VIEW,
														Uri.parse("market://details?id="
																+ url)));
									} catch (ActivityNotFoundException anfe) {
										activity
												.startActivity(new Intent(
														Intent.ACTION_VIEW,
														Uri.parse("https://play.google.com/store/apps/details?id="
																+ url)));
									}
								}
								else if (catcode.equalsIgnoreCase("1111")) {
									VideoPlayerFragment videoPlayerFragment = new VideoPlayerFragment();
									categoryTitle.setText("");
									videoPlayerFragment.setVideoUrl(url);
									VideoPlayerFragment.setTitleText("Nhấn nút play để xem videos");
									fragmentManager.beginTransaction()
											.add(R.id.content_frame,
													videoPlayerFragment,
													"viewArcFragment").addToBackStack(null).commit();
								} else if (catcode.equalsIgnoreCase("9999")) {
									ViewArcFragment viewArcFragment = new ViewArcFragment();
									viewArcFragment.setExtraText(url);
									categoryTitle.setText("");

									fragmentManager.beginTransaction()
											.add(R.id.content_frame,
													viewArcFragment,
													"viewArcFragment").addToBackStack(null).commit();
								} else {
									// In this branch the article id is catcode itself, not url.
									ArcDetailFragment arcDetailFragment = new ArcDetailFragment();
									arcDetailFragment.setUrl(MaterialMenuView.b_3+"/get_noi_dung_tin_new?arcid=" + catcode);
									categoryTitle.setText("");

									fragmentManager.beginTransaction()
											.add(R.id.content_frame,
													arcDetailFragment,
													"viewArcFragment").addToBackStack(null).commit();
								}
								
							}
						}).show();
					}
				});
			} catch (Exception e) {
				AppUtils.log("loi run mess : "+e);
			}
			
		}
	}
	/**
	 * Does nothing before activity is set. Each call creates a new dialog and overwrites
	 * progressDialog, so hideProgress dismisses only the most recent one.
	 */
	public static void showProgress(String message) {
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						progressDialog = new ProgressDialog(activity);
						progressDialog.setMessage(message);
						progressDialog.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	public static void hideProgress() {
		if (activity != null) {
			activity.runOnUiThread(new DismissProgressTask());
		}
	}
	/**
	 * Posted to the UI thread by hideProgress. It does nothing when no dialog exists or the dialog
	 * is already hidden.
	 */
	static class DismissProgressTask implements Runnable {
		@Override
		public void run() {
			try {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Shares a plain-text store link for this app's package through the system chooser; failures
	 * are printed.
	 */
	public static void shareApp() {
		try {
			String shareText = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();

			ShareCompat.IntentBuilder.from(activity)
					.setType("text/plain")
					.setChooserTitle("")
					.setText(shareText)
					.startChooser();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
