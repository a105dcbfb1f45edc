package love.picture.frames.prirovia;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import prirovia.picture.frames.Utils.AdapterTNT;

/**
 * The built-in frames in two columns; a tap sets the editor's frame and comes back to it.
 */
public class ListFrameActivityTNT extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_list_frame);
		((GridView) findViewById(R.id.gv_frame)).setAdapter(new AdapterTNT(this, this));
	}
}
