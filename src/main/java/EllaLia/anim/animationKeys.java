/*
 * Lazily created singleton that decodes its bitmaps once and returns them by short key, where each
 * key is the bitmap's index in the list; TRANSPORTER is 0 because the constructor adds only that
 * bitmap.
 */
package EllaLia.anim;

import EllaLia.gert.R;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import edu.jalvafen.samurai.globals.appVars;

import java.util.ArrayList;

public class animationKeys {

	private ArrayList<Bitmap> list = new ArrayList<Bitmap>();
	
	public static final short 	TRANSPORTER = 0;
	
	public animationKeys()
	{
		list.add(BitmapFactory.decodeResource(appVars.res, R.drawable.object_brobot_machine));
	}
	
	private static animationKeys instance;
	
	public static animationKeys getInstance()
	{
		if(instance == null)
		{
			instance = new animationKeys(); 
		}
		return instance;
	}
	
	public Bitmap getBitmapByKey(short key)
	{
		return list.get(key);
	}
	
}
