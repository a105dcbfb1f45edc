/*
 * Plays view animations for testing. Two buttons play the zoom-in and zoom-out animations on one
 * image, and tapping a second image plays a rotation. The activity registers itself as listener
 * for the zoom-in animation only, and all its callbacks are empty.
 */
package love.picture.frames.prirovia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

public class TestZoom extends Activity implements Animation.AnimationListener {
	ImageView imageview;
	ImageView iv_rotato;
	Button button1;
	Button button2;
	Animation animation, animation2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_zoom);
		imageview = (ImageView) findViewById(R.id.imageVIEW);
		iv_rotato = (ImageView) findViewById(R.id.imageRotato);
		button1 = (Button) findViewById(R.id.btnZoom_In);
		button2 = (Button) findViewById(R.id.btn_Zoom_out);
		// Both zoom animations are loaded once and reused; each click restarts the animation on
		// the image.
		animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.zoom_in);
		animation2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.zoom_out);
		// Only zoom-in reports to this listener; zoom-out has none.
		animation.setAnimationListener(this);

		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				imageview.startAnimation(animation);
			}
		});

		button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				imageview.startAnimation(animation2);
			}
		});
		
		iv_rotato.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The rotation is loaded again on every tap, so each tap plays a fresh Animation
				// object.
				Animation myRotation = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.rotator);
				iv_rotato.startAnimation(myRotation);
				
			}
		});

	}

	/**
	 * This method takes a TestZoom, so it is an overload rather than an AnimationListener
	 * callback; the framework calls the Animation versions below.
	 */
	public void onAnimationStart(TestZoom animation) {

	}

	public void onAnimationEnd(TestZoom animation) {

	}

	public void onAnimationRepeat(TestZoom animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
