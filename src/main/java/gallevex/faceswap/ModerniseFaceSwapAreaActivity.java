/*
 * onCreate reads both extras and puts the decoded file into the photo view of face_swaparea. A
 * missing "scale" extra counts as false.
 */
package gallevex.faceswap;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the photo that the picker hands on in "image-path", fitted to the screen when "scale" is
 * true and at its own size otherwise.
 */
public class ModerniseFaceSwapAreaActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_swaparea);
		ImageView photo = findViewById(R.id.photo);
		photo.setScaleType(getIntent().getBooleanExtra("scale", false)
				? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER);
		// decodeFile returns null if the file is missing or cannot be decoded as an image.
		photo.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("image-path")));
	}
}
