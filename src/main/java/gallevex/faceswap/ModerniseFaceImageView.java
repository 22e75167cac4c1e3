package gallevex.faceswap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class ModerniseFaceImageView extends ImageView implements View.OnClickListener {
	
	private String marketUrl;
	Context context;
	public ModerniseFaceImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		 setOnClickListener(this);
	}
	
	public void setAnimation(int resourceID){
		
		Animation animation	= AnimationUtils.loadAnimation(context, resourceID);
		this.startAnimation(animation);
	}
	
	public void setPackageName(String name)
	{
		marketUrl = "market://details?id="+name;
	}

	@Override
	public int getBaseline() {
		return super.getBaseline();
	}

	@Override
	public boolean getCropToPadding() {
		return super.getCropToPadding();
	}

	@Override
	public Matrix getImageMatrix() {
		return super.getImageMatrix();
	}

	public ModerniseFaceImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOnClickListener(this);
	}

	public ModerniseFaceImageView(Context context) {
		super(context);
		this.context = context;
		setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Log.d("check","clicked");
		// The ACTION_VIEW intent is started from the context passed to the constructor.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
	}

}
