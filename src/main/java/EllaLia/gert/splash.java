package EllaLia.gert;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import edu.jalvafen.samurai.globals.appVars;

/**
 * <b>class splash</b> handles the splash screens. The first run shows one splash image and then
 * starts itself again to show the second one.
 *
 */
public class splash extends Activity 
{
	/**
	 * Static so the count carries over to the relaunched instance and decides which image each
	 * instance shows.
	 */
	private static int splashNum = 0;
	public final int splashLength = 2000;
	private Handler handler = new Handler();
	
    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) 
    {
	    super.onCreate(savedInstanceState);
		// Incremented before choosing the image, so the first instance sees 1 and the relaunched
		// one sees 2.
		splashNum++;
		setContentView(R.layout.splashscreen);
		
		ImageView image = (ImageView)findViewById(R.id.splash_label);
		
		if(splashNum == 1)
		{
			image.setImageBitmap(BitmapFactory.decodeResource(appVars.res, R.drawable.gg_splash));
		}
		else
		{
			image.setImageBitmap(BitmapFactory.decodeResource(appVars.res, R.drawable.modern_splash));
		}
		
    	handler.postDelayed(
    			new Runnable()
    			{
                    public void run() 
                    {
                        /* After the first splash, start this activity again to show the second one. */
                    	if(splashNum == 1)
                    	{
	                        Intent mainIntent = new Intent(splash.this,splash.class);
	                        splash.this.startActivity(mainIntent);
                    	}
                    	else
                    	{
                    		// Reset after the second splash so a later launch starts again with
                    		// the first image.
                    		splashNum = 0;
                    	}
                        splash.this.finish();
                    }
    			},
    			splashLength
    	);
    }

    /** A splash closed early, by back or a restart, starts no further splash. */
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	handler.removeCallbacksAndMessages(null);
    }
}
