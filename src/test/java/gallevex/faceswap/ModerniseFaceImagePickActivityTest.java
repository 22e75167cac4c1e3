package gallevex.faceswap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModerniseFaceImagePickActivityTest {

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
		assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("show_interstitial", false));
		Robolectric.buildActivity(ModerniseFaceImagePickActivity.class).create();
		assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("show_interstitial", true));
	}
}
