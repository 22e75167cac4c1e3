/*
 * Shows a swipeable help screen and records that it has been shown. onCreate sets "called" in the
 * "iconadpref" preferences, then builds a horizontal scroll view with four help images and one
 * blank page, each as wide as the screen. When the scroll view reports its end, the activity
 * finishes. The image-pick screen reads the same flag to decide whether to start this one.
 * getSdkVersion guards the over-scroll setting, and the other overrides only delegate to Activity.
 */
package gallevex.faceswap;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ModerniseFaceHelpScreenActivity extends Activity{
	
	private LinearLayout layerView;
	private ModerniseFaceCustomHorizontalScrollView scrollView;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_help);
		// The flag is written as soon as the screen is created, before any page is viewed, so
		// leaving early still counts as shown; commit() writes it synchronously.
		SharedPreferences prefs = getSharedPreferences("iconadpref",Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		ed.putBoolean("called", true);
		ed.commit();
		// length counts the image pages; the scroll view is told length+1 = 5 pages so that the
		// blank page is included.
		int length=4;
		
		// The display width in pixels sizes every page, so one page fills the screen; for example,
		// a width of 720 gives 5 × 720 = 3600 pixels of content.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		scrollView=new ModerniseFaceCustomHorizontalScrollView(this, length+1,width);
		// setOverScrollMode exists from Gingerbread (API 9) onward, so older devices skip the
		// call; OVER_SCROLL_NEVER removes the edge glow and bounce.
		if (this.getSdkVersion() >= Build.VERSION_CODES.GINGERBREAD) {
			scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.setVerticalScrollBarEnabled(false);
		// The callback closes the help screen, which returns the user to whatever started this
		// activity.
		scrollView.setEndAction(new ModerniseFaceCustomHorizontalScrollView.ScrollEndListener() {
			
			@Override
			public void onScrollEnd() {
				
				 Log.i("check","onend");
				 finish();
			}
		});
		// The "layer" container from face_help hosts the scroll view.
		layerView=findViewById(R.id.layer);
		layerView.addView(scrollView);
		
		// All pages go into this one LinearLayout, which is horizontal by default, so the pages
		// sit side by side; the row is added to scrollView only after all five pages are in.
		LinearLayout xfaceLayout=new LinearLayout(this);
		xfaceLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		ImageView view=new ImageView(this);
		view.setLayoutParams(new ViewGroup.LayoutParams(width,ViewGroup.LayoutParams.FILL_PARENT));
		view.setImageResource(R.drawable.inno_help1);
		// FIT_XY stretches each picture to exactly width × full height and ignores its aspect
		// ratio.
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		xfaceLayout.addView(view);
		
    	view=new ImageView(this);
		view.setLayoutParams(new ViewGroup.LayoutParams(width,ViewGroup.LayoutParams.FILL_PARENT));
		view.setImageResource(R.drawable.inno_help2);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		xfaceLayout.addView(view);
		
    	view=new ImageView(this);
		view.setLayoutParams(new ViewGroup.LayoutParams(width,ViewGroup.LayoutParams.FILL_PARENT));
		view.setImageResource(R.drawable.inno_help3);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		xfaceLayout.addView(view);
		
    	view=new ImageView(this);
		view.setLayoutParams(new ViewGroup.LayoutParams(width,ViewGroup.LayoutParams.FILL_PARENT));
		view.setImageResource(R.drawable.inno_help4);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		xfaceLayout.addView(view);
		
		// empty trailing page: scrolling onto it ends the help screen
    	view=new ImageView(this);
		view.setLayoutParams(new ViewGroup.LayoutParams(width,ViewGroup.LayoutParams.FILL_PARENT));
		
		xfaceLayout.addView(view);
		scrollView.addView(xfaceLayout);
    	
	}

	/**
	 * These overrides only call the superclass and change no behaviour.
	 */
	@Override
	public void closeContextMenu() {
		super.closeContextMenu();
	}

	@Override
	public void closeOptionsMenu() {
		super.closeOptionsMenu();
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
		return super.dispatchKeyShortcutEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public PendingIntent createPendingResult(int requestCode, Intent data,
			int flags) {
		return super.createPendingResult(requestCode, data, flags);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public WindowManager getWindowManager() {
		return super.getWindowManager();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	 
	 // reads the SDK level by reflection, falling back to the old string field, else 0
	 public int getSdkVersion() {
			int ver = 0;
			try {
				ver = Class.forName("android.os.Build$VERSION").getField("SDK_INT").getInt(null);
			} catch (Exception e) {
				try {
					// The older SDK field holds the level as a decimal string, such as "3", which
					// is why it is parsed.
					ver = Integer.parseInt((String) Class.forName("android.os.Build$VERSION")
							.getField("SDK").get(null));

				} catch (Exception e1) {
					// 0 means unknown. The API check then fails and over-scroll mode keeps its
					// default.
					ver = 0;
				}
			}
			return ver;
	 
	 }
	 

}
