/*
 * Tests the picker activity under Robolectric with native graphics, so the test photos are real
 * PNGs that decode to a 7 × 5 bitmap. Each flow clicks a button and takes the intent started for a
 * result, checking its request code: 1 for the camera, 2 for the gallery. It then feeds a result
 * back through the shadow and checks that the swap area opens and shows that photo. startPicker
 * first marks the help as shown, so the help screen's start does not come first in the
 * started-activity queue.
 */
package gallevex.faceswap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModerniseFaceImagePickActivityTest {

	/**
	 * Robolectric builds a new application for each test, so preferences set in one test do not
	 * carry into the next.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void launcherOpensPickerWithToolbarAsActionBar() {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(ModerniseFaceImagePickActivity.class.getName(), launch.getComponent().getClassName());
		ModerniseFaceImagePickActivity picker =
				Robolectric.buildActivity(ModerniseFaceImagePickActivity.class, launch).setup().get();
		ActionBar bar = picker.getSupportActionBar();
		assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		assertNotNull(((Toolbar) picker.findViewById(R.id.toolbar)).getNavigationIcon());
	}

	@Test
	public void eachCreateFlipsTheAdOrder() {
		Robolectric.buildActivity(ModerniseFaceImagePickActivity.class).create();
		// The first create stores true and the second flips it to false. Each read passes the
		// opposite default, which tells a stored value from a missing one.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("show_interstitial", false));
		Robolectric.buildActivity(ModerniseFaceImagePickActivity.class).create();
		assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("show_interstitial", true));
	}

	@Test
	public void pickedGalleryImageOpensInSwapArea() throws Exception {
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
		row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		// Inserts a gallery row and writes a real PNG into it, so the uri handed back to the
		// picker decodes.
		Uri picked = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		writePhoto(context.getContentResolver().openOutputStream(picked));
		ModerniseFaceImagePickActivity picker = startPicker().get();
		Intent pick = clickStartsForResult(picker, R.id.imagegallery, 2);
		ShadowActivity shadow = shadowOf(picker);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		// A cancelled pick starts nothing. An OK result is accepted with the uri either as the
		// intent's data or as a "uri" extra, and both are passed on as "image-uri".
		shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(picked, assertShowsPhoto(shadow.getNextStartedActivity()).getParcelableExtra("image-uri"));
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("uri", picked));
		assertEquals(picked, assertShowsPhoto(shadow.getNextStartedActivity()).getParcelableExtra("image-uri"));
	}

	@Test
	public void cameraPhotoOpensInSwapArea() throws Exception {
		// The camera click starts nothing unless storage is mounted, as
		// cameraWithoutStorageStartsNothing shows.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<ModerniseFaceImagePickActivity> controller = startPicker();
		Intent capture = clickStartsForResult(controller.get(), R.id.imagecamera, 1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// tempImagePath is a static field of the picker, so the test reads the same path the
		// capture intent points at.
		File photo = new File(ModerniseFaceImagePickActivity.tempImagePath);
		assertEquals(Uri.fromFile(photo), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		assertTrue(photo.getParentFile().isDirectory());

		// The system may destroy the picker while the camera is open and build it again on return.
		ShadowActivity shadow = shadowOf(controller.recreate().get());
		// The result goes to the recreated instance, which must still know the photo path. The
		// file is written only after the cancel, so only the OK result finds a photo there.
		shadow.receiveResult(capture, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
		writePhoto(new FileOutputStream(photo));
		shadow.receiveResult(capture, Activity.RESULT_OK, null);
		// The camera result carries no data, so the picker passes on its own file path as
		// "image-path" rather than a uri.
		assertEquals(photo.getPath(), assertShowsPhoto(shadow.getNextStartedActivity()).getStringExtra("image-path"));
	}

	@Test
	public void cameraWithoutStorageStartsNothing() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		ModerniseFaceImagePickActivity picker = startPicker().get();
		picker.findViewById(R.id.imagecamera).performClick();
		assertNull(shadowOf(picker).getNextStartedActivity());
	}

	@Test
	public void firstBackAfterAnEditStaysAndSecondLeaves() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ModerniseFaceImagePickActivity picker = startPicker().get();
		// An OK camera result counts as an edit. After it, the first back press keeps the picker
		// open and the second finishes it.
		shadowOf(picker).receiveResult(clickStartsForResult(picker, R.id.imagecamera, 1), Activity.RESULT_OK, null);
		picker.onBackPressed();
		assertFalse(picker.isFinishing());
		picker.onBackPressed();
		assertTrue(picker.isFinishing());
	}

	/** Starts the picker as on any start after the first, once the help has been shown. */
	private ActivityController<ModerniseFaceImagePickActivity> startPicker() {
		// Without this flag, the picker would start the help screen, and that intent would sit
		// ahead of the one under test.
		context.getSharedPreferences("iconadpref", Context.MODE_PRIVATE).edit().putBoolean("called", true).commit();
		return Robolectric.buildActivity(ModerniseFaceImagePickActivity.class).setup();
	}

	/** Clicks the button and returns the intent that it started for a result, checking its request code. */
	private static Intent clickStartsForResult(Activity picker, int button, int requestCode) {
		picker.findViewById(button).performClick();
		ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
		// Clearing the queue stops a later getNextStartedActivity from returning this intent
		// instead of the swap area's.
		shadowOf(picker).clearNextStartedActivities();
		assertEquals(requestCode, started.requestCode);
		return started.intent;
	}

	private static void writePhoto(OutputStream out) throws Exception {
		// The try closes the given stream once the PNG is written, even if writing fails.
		try (out) {
			// Width 7 is what assertShowsPhoto checks to identify this photo.
			Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Opens the swap area on the started intent and checks that it shows the 7-pixel-wide photo, fitted. */
	private static Intent assertShowsPhoto(Intent started) {
		assertEquals(ModerniseFaceSwapAreaActivity.class.getName(), started.getComponent().getClassName());
		ImageView shown = Robolectric.buildActivity(ModerniseFaceSwapAreaActivity.class, started)
				.setup().get().findViewById(R.id.photo);
		assertEquals(ImageView.ScaleType.FIT_CENTER, shown.getScaleType());
		assertEquals(7, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
		return started;
	}
}
