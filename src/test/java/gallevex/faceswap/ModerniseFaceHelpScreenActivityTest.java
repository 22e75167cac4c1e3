/*
 * Checks three things about the help screen. The picker starts it only until it has run once,
 * which is recorded as "called" in the "iconadpref" preferences. Its page view finishes the
 * activity when the last page is reached. A ModerniseFaceImageView with a package name opens that
 * package's market page when clicked. Robolectric gives each test a fresh application, so every
 * test begins as a first launch.
 */
package gallevex.faceswap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModerniseFaceHelpScreenActivityTest {

	@Test
	public void firstStartShowsHelpAndLaterStartsDoNot() {
		Activity picker = Robolectric.buildActivity(ModerniseFaceImagePickActivity.class).setup().get();
		Intent help = shadowOf(picker).getNextStartedActivity();
		assertEquals(ModerniseFaceHelpScreenActivity.class.getName(), help.getComponent().getClassName());
		// Creating the help activity is enough to set the flag, so the rebuilt picker starts
		// nothing.
		Robolectric.buildActivity(ModerniseFaceHelpScreenActivity.class, help).create();
		picker = Robolectric.buildActivity(ModerniseFaceImagePickActivity.class).setup().get();
		assertNull(shadowOf(picker).getNextStartedActivity());
	}

	@Test
	public void helpRecordsCalledAndEndsOnTheEmptyLastPage() {
		Activity help = Robolectric.buildActivity(ModerniseFaceHelpScreenActivity.class).setup().get();
		assertTrue(help.getSharedPreferences("iconadpref", Context.MODE_PRIVATE).getBoolean("called", false));
		ModerniseFaceCustomHorizontalScrollView pages = (ModerniseFaceCustomHorizontalScrollView)
				((LinearLayout) help.findViewById(R.id.layer)).getChildAt(0);
		int width = pages.getWidth();
		// scrollTo goes straight to onScrollChanged. 3 × width is still short of the last page; 4
		// × width reaches it, and the help activity finishes.
		pages.scrollTo(3 * width, 0);
		assertFalse(help.isFinishing());
		pages.scrollTo(4 * width, 0);
		assertTrue(help.isFinishing());
	}

	@Test
	public void storeImageOpensMarketPage() {
		Activity host = Robolectric.buildActivity(ModerniseFaceHelpScreenActivity.class).create().get();
		ModerniseFaceImageView image = new ModerniseFaceImageView(host);
		image.setPackageName("gallevex.faceswap");
		image.performClick();
		Intent opened = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Uri.parse("market://details?id=gallevex.faceswap"), opened.getData());
		image.setAnimation(android.R.anim.fade_in);
		assertTrue(image.getAnimation() != null);
	}
}
