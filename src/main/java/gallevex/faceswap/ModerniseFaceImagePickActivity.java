/*
 * Entry screen for choosing a face photo. The user taps the gallery or camera button, the result
 * arrives in onActivityResult, and the image's file path and Uri are forwarded to
 * ModerniseFaceSwapAreaActivity with "scale" set to true. onCreate also starts the help screen on
 * first launch, loads a banner and an interstitial, and shows a full-screen ad from one of several
 * sources, with the order chosen by the "show_interstitial" preference. After a photo is
 * forwarded, showAdOnBack turns the next back press into an interstitial.
 */
package gallevex.faceswap;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;

public class ModerniseFaceImagePickActivity extends AppCompatActivity implements
		View.OnClickListener {
	AlertDialog alertDialog = null;
	/**
	 * The last Uri picked from the gallery, set in request case 2; because it is static, it is
	 * held at class level rather than per instance.
	 */
	static Uri pickedImageUri;
	/**
	 * The file Uri the camera writes to: set in openCamera, read in case 1, and restored in
	 * onCreate.
	 */
	private Uri cameraImageUri;

	/**
	 * A fixed file, "Face Swap/temp.jpg", under the external storage root; every capture writes to
	 * this same path.
	 */
	static final String tempImagePath = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator
			+ "Face Swap"
			+ File.separator + "temp.jpg";
	private InterstitialAd interstitialAd;
	private StartAppAd startAppAd;
	/**
	 * Set true after an image is forwarded and cleared by the next onBackPressed.
	 */
	private boolean showAdOnBack=false;
	private AdView bannerAd;
	private Toolbar toolbar;
	private SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_imagepicker);
		// Pairs with onSaveInstanceState; without it, cameraImageUri would be null when the camera
		// result reaches a recreated activity.
		if (savedInstanceState != null) {
			cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
		}
		
		initToolbar();
		// The help screen records "called" once it has been shown, so it opens on the first start only.
		if (!getSharedPreferences("iconadpref", MODE_PRIVATE).getBoolean("called", false)) {
			startActivity(new Intent(this, ModerniseFaceHelpScreenActivity.class));
		}

		bannerAd=findViewById(R.id.adView);
        bannerAd.loadAd(new AdRequest.Builder().build());

		ImageView gallerybtn = findViewById(R.id.imagegallery);
		ImageView camerabtn = findViewById(R.id.imagecamera);
		
		gallerybtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    openGallery();
			}
		});
		
		camerabtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    openCamera();
			}
		});


        // The interstitial is loaded here so that it can be ready when a later back press calls
        // showInterstitialAd.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_id));
        loadInterstitialAd();

        startAppAd=new StartAppAd(this);

        prefs=PreferenceManager.getDefaultSharedPreferences(this);
        // The ad block runs only while "startAppAdShown" is false, which is also the default when
        // the key is unset.
        if(!prefs.getBoolean("startAppAdShown",false)) {
            // alternate the ad source order on each visit
            if (prefs.getBoolean("show_interstitial", false)) {

                // The flag is flipped before anything is shown, so the next onCreate takes the
                // other branch: true leads here (helper, then StartAppAd), and false leads to the
                // branch that tries AppLovin first.
                SharedPreferences.Editor e = prefs.edit();
                e.putBoolean("show_interstitial", false);
                e.commit();

                // Each later source is tried only if the earlier ones have nothing ready; if none
                // is ready, no ad appears.
                if (InterstitialAdHelper.isAdAvailable()) {
                    InterstitialAdHelper.prepareAd();
                    InterstitialAdHelper.showAd(this);
                } else if (startAppAd.isReady()) {
                    startAppAd.loadAd();
                    startAppAd.showAd();
                }
            }
            else {
                SharedPreferences.Editor e = prefs.edit();
                e.putBoolean("show_interstitial", true);
                e.commit();
                if( AppLovinInterstitialAd.isAdReadyToDisplay( this ) )
                {
                    AppLovinInterstitialAd.show( this );
                }
                else if (InterstitialAdHelper.isAdAvailable()) {
                    InterstitialAdHelper.prepareAd();
                    InterstitialAdHelper.showAd(this);
                } else if (startAppAd.isReady()) {
                    startAppAd.loadAd();
                    startAppAd.showAd();
                }

            }
            SharedPreferences.Editor e = prefs.edit();
            e.putBoolean("startAppAdShown",false);
            e.commit();
        }

        AppLovinSdk.initializeSdk(this);
	}

	/**
	 * Must run after setContentView so that the toolbar can be found; getSupportActionBar returns
	 * it only after setSupportActionBar.
	 */
	private void initToolbar() {
		toolbar = findViewById(R.id.toolbar);
		this.setSupportActionBar(toolbar);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setDisplayShowHomeEnabled(true);
		this.getSupportActionBar().setHomeButtonEnabled(true);
	}

	@Override
	public ActionBar getSupportActionBar() {
		return super.getSupportActionBar();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public MenuInflater getMenuInflater() {
		return super.getMenuInflater();
	}

	@Override
	public boolean onPreparePanel(int featureId, View view, Menu menu) {
		return super.onPreparePanel(featureId, view, menu);
	}

	@Override
	public void setSupportProgress(int progress) {
		super.setSupportProgress(progress);
	}


    @Override
    public void onBackPressed() {
        // The first back press after a forwarded image stays on this screen and shows the
        // interstitial if it is loaded, otherwise nothing visible happens; the flag is then
        // cleared, so the following press leaves normally.
        if (showAdOnBack){
            showInterstitialAd();
            showAdOnBack = false;
        }else{
            super.onBackPressed();
        }

    }

    public void loadInterstitialAd(){
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitialAd(){
        // show() is called only when an ad has finished loading.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The system may rebuild this screen while the camera is open; case 1 needs the photo's Uri.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bannerAd.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // bannerAd may be null if onCreate did not get as far as findViewById.
        if (bannerAd != null)
            bannerAd.destroy();
        super.onDestroy();
    }



	@Override
	public boolean supportRequestWindowFeature(int featureId) {
		return super.supportRequestWindowFeature(featureId);
	}

	private void openGallery()
	{
		// Request code 2 routes the result to the gallery branch of onActivityResult.
		Intent  intent =new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		try {
			startActivityForResult(intent, 2);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the DATA column for the Uri and returns the value in the cursor's first row;
	 * managedQuery and startManagingCursor tie the cursor's lifetime to this activity.
	 */
	public String getRealPathFromUri(Uri contentUri) {
		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor=managedQuery(contentUri, proj, null, null, null);
		startManagingCursor(cursor);
		int column_index=cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("check","on activity result "+ requestCode);


        // Request code 1 means camera and 2 means gallery, and any other code is ignored; within
        // each case, every result except RESULT_CANCELED is forwarded.
        switch (requestCode) {
			case 1:

				if (resultCode != RESULT_CANCELED) {
					Intent i = new Intent(this, ModerniseFaceSwapAreaActivity.class);

					// The path is the decoded path of the file Uri, which is the same as
					// tempImagePath.
					i.putExtra("image-path",
							new File(cameraImageUri.getPath()).toString());
					i.putExtra("image-uri", cameraImageUri);
					i.putExtra("scale", true);

					startActivity(i);
					showAdOnBack=true;
				}
				break;
			case 2:

				if (resultCode != RESULT_CANCELED) {
					Intent i = new Intent(this, ModerniseFaceSwapAreaActivity.class);
					// Some pickers return the image as data, while others return it in a "uri"
					// extra, so the extra is the fallback.
					pickedImageUri = data.getData();
					if (pickedImageUri == null) {
						pickedImageUri = data.getParcelableExtra("uri");
					}
					i.putExtra("image-path", getRealPathFromUri(pickedImageUri));
					i.putExtra("image-uri", pickedImageUri);
					i.putExtra("scale", true);

					startActivity(i);
					showAdOnBack=true;
				}
				break;

		}

	}

	/**
	 * The two buttons get their own listeners in onCreate, so they do not call this method.
	 */
	@Override
	public void onClick(View v) {

	}

	private void openCamera() {

		try {
			// When external storage is not mounted, the method does nothing and shows no message.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File folder = new File(tempImagePath).getParentFile();
				// mkdirs creates the "Face Swap" folder and any missing parents before the camera
				// writes to it.
				if (!folder.exists()) {
					folder.mkdirs();
				}
				cameraImageUri = Uri.fromFile(new File(tempImagePath));
				Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// EXTRA_OUTPUT asks the camera app to save the full image at cameraImageUri, which
				// case 1 then reads.
				i.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
				startActivityForResult(i, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, R.string.camera_unavailable, Toast.LENGTH_SHORT).show();
		}
	}

}
