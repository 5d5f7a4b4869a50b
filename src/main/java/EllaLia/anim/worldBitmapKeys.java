/*
 * Builds a lazily created singleton list of terrain tile bitmaps for the current world style: the
 * style's left, middle and right tiles at indices 0 to 2, then sixteen strips composed from them
 * at indices 3 to 18. Each strip joins two to five 16×16 tiles side by side, and its index matches
 * a short key in IworldStyle, so getBitmapByKey with those keys returns that strip. clearList
 * drops the singleton, so the next getInstance rebuilds the list from whatever style is current
 * then.
 */
package EllaLia.anim;

import EllaLia.gert.R;
import EllaLia.globals.gameGlobals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import edu.jalvafen.samurai.globals.appVars;

import java.util.ArrayList;

public class worldBitmapKeys
{
	/**
	 * Order is the key mapping: entries must be added exactly in the sequence of the IworldStyle
	 * short constants.
	 */
	private ArrayList<Bitmap> list = new ArrayList<Bitmap>();

	/**
	 * Loads the left, middle and right tiles of the current style and
	 * builds the combined tile strips from them.
	 */
	public worldBitmapKeys()
	{
		
		// No default case: a style outside 0 to 4 leaves the list empty, and list.get(0) below
		// throws IndexOutOfBoundsException.
		switch (gameGlobals.curStyle)
		{
			case IworldStyle.GRASS:
				list.add(BitmapFactory.decodeResource(appVars.res, R.drawable.grass_left));
				list.add(BitmapFactory.decodeResource(appVars.res, R.drawable.grass_middle));
				list.add(BitmapFactory.decodeResource(appVars.res, R.drawable.grass_right));
				break;
			case IworldStyle.ICE:
				list.add(BitmapFactory.decodeResource(appVars.res, R.drawable.ice2_left));
				list.add(BitmapFactory.decodeResource(appVars.res, R.drawable.ice2_center));
				list.add(BitmapFactory.decodeResource(appVars.res, R.drawable.ice2_right));
                break;
			case IworldStyle.ISLAND:
				list.add(BitmapFactory.decodeResource(appVars.res, R.drawable.island_left));
				list.add(BitmapFactory.decodeResource(appVars.res, R.drawable.island_middle));
				list.add(BitmapFactory.decodeResource(appVars.res, R.drawable.island_right));
				break;
			case IworldStyle.HILLS:
				list.add(BitmapFactory.decodeResource(appVars.res, R.drawable.space_left));
				list.add(BitmapFactory.decodeResource(appVars.res, R.drawable.space_middle));
				list.add(BitmapFactory.decodeResource(appVars.res, R.drawable.space_right));
				break;
			case IworldStyle.MOUNTAINS:
				list.add(BitmapFactory.decodeResource(appVars.res, R.drawable.adventure_left));
				list.add(BitmapFactory.decodeResource(appVars.res, R.drawable.adventure_middle));
				list.add(BitmapFactory.decodeResource(appVars.res, R.drawable.adventure_right));
				break;
		}
		
		
		// Each buffer holds one 16×16 tile row by row, 256 pixels with a stride of 16.
		int[] leftPix = new int[256];
		int[] rightPix = new int[256];
		int[] midPix = new int[256];
		
		// Index 0 is the left cap, 1 the middle fill and 2 the right cap.
		Bitmap left = list.get(0);
		Bitmap right = list.get(2);
		Bitmap mid = list.get(1);
		
		// Only the top-left 16×16 region of each source tile is copied, so tiles must be at least
		// that size or getPixels throws.
		left.getPixels(leftPix, 0, 16, 0, 0, 16, 16);
		right.getPixels(rightPix, 0, 16, 0, 0, 16, 16);
		mid.getPixels(midPix, 0, 16, 0, 0, 16, 16);
		
		// An open-left strip starts with fill and ends with the right cap, leaving no cap on its
		// left end; openLeft2 is 32 pixels wide with mid at x 0 and right at x 16, stored as
		// ARGB_4444 with 4 bits per channel.
		Bitmap openLeft2 =  Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_4444);
		openLeft2.setPixels(midPix, 0, 16, 0, 0, 16, 16);
		openLeft2.setPixels(rightPix, 0, 16, 16, 0, 16, 16);
		list.add(openLeft2);
		
        // Open-right strips mirror this: left cap first, then fill, with no cap on the right end.
        Bitmap openRight2 =  Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_4444);
        openRight2.setPixels(leftPix, 0, 16, 0, 0, 16, 16);
        openRight2.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        list.add(openRight2);
        
        // Double-open strips are all fill; double-closed strips put a cap at both ends.
        Bitmap doubleOpen2 =  Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_4444);
        doubleOpen2.setPixels(midPix, 0, 16, 0, 0, 16, 16);
        doubleOpen2.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        list.add(doubleOpen2);
        
        Bitmap doubleClosed2 =  Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_4444);
        doubleClosed2.setPixels(leftPix, 0, 16, 0, 0, 16, 16);
        doubleClosed2.setPixels(rightPix, 0, 16, 16, 0, 16, 16);
        list.add(doubleClosed2);
        
        // A strip of n tiles is 16·n pixels wide with tile k written at x = 16·k; openLeft3 places
        // mid at 0 and 16 and the right cap at 32.
        Bitmap openLeft3 =  Bitmap.createBitmap(48, 16, Bitmap.Config.ARGB_4444);
        openLeft3.setPixels(midPix, 0, 16, 0, 0, 16, 16);
        openLeft3.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        openLeft3.setPixels(rightPix, 0, 16, 32, 0, 16, 16);
        list.add(openLeft3);
        
        Bitmap openRight3 =  Bitmap.createBitmap(48, 16, Bitmap.Config.ARGB_4444);
        openRight3.setPixels(leftPix, 0, 16, 0, 0, 16, 16);
        openRight3.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        openRight3.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        list.add(openRight3);
        
        Bitmap doubleOpen3 =  Bitmap.createBitmap(48, 16, Bitmap.Config.ARGB_4444);
        doubleOpen3.setPixels(midPix, 0, 16, 0, 0, 16, 16);
        doubleOpen3.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        doubleOpen3.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        list.add(doubleOpen3);
        
        // doubleClosed3 keeps left at 0, one fill at 16 and right at 32; longer closed strips only
        // add more fill in the middle.
        Bitmap doubleClosed3 =  Bitmap.createBitmap(48, 16, Bitmap.Config.ARGB_4444);
        doubleClosed3.setPixels(leftPix, 0, 16, 0, 0, 16, 16);
        doubleClosed3.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        doubleClosed3.setPixels(rightPix, 0, 16, 32, 0, 16, 16);
        list.add(doubleClosed3);
        
        Bitmap openLeft4 =  Bitmap.createBitmap(64, 16, Bitmap.Config.ARGB_4444);
        openLeft4.setPixels(midPix, 0, 16, 0, 0, 16, 16);
        openLeft4.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        openLeft4.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        openLeft4.setPixels(rightPix, 0, 16, 48, 0, 16, 16);
        list.add(openLeft4);
        
        Bitmap openRight4 =  Bitmap.createBitmap(64, 16, Bitmap.Config.ARGB_4444);
        openRight4.setPixels(leftPix, 0, 16, 0, 0, 16, 16);
        openRight4.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        openRight4.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        openRight4.setPixels(midPix, 0, 16, 48, 0, 16, 16);
        list.add(openRight4);
        
        Bitmap doubleOpen4 =  Bitmap.createBitmap(64, 16, Bitmap.Config.ARGB_4444);
        doubleOpen4.setPixels(midPix, 0, 16, 0, 0, 16, 16);
        doubleOpen4.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        doubleOpen4.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        doubleOpen4.setPixels(midPix, 0, 16, 48, 0, 16, 16);
        list.add(doubleOpen4);
        
        Bitmap doubleClosed4 =  Bitmap.createBitmap(64, 16, Bitmap.Config.ARGB_4444);
        doubleClosed4.setPixels(leftPix, 0, 16, 0, 0, 16, 16);
        doubleClosed4.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        doubleClosed4.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        doubleClosed4.setPixels(rightPix, 0, 16, 48, 0, 16, 16);
        list.add(doubleClosed4);
        
        // The five-tile strips, 80 pixels wide, end the list at indices 15 to 18.
        Bitmap openLeft5 =  Bitmap.createBitmap(80, 16, Bitmap.Config.ARGB_4444);
        openLeft5.setPixels(midPix, 0, 16, 0, 0, 16, 16);
        openLeft5.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        openLeft5.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        openLeft5.setPixels(midPix, 0, 16, 48, 0, 16, 16);
        openLeft5.setPixels(rightPix, 0, 16, 64, 0, 16, 16);
        list.add(openLeft5);
        
        Bitmap openRight5 =  Bitmap.createBitmap(80, 16, Bitmap.Config.ARGB_4444);
        openRight5.setPixels(leftPix, 0, 16, 0, 0, 16, 16);
        openRight5.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        openRight5.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        openRight5.setPixels(midPix, 0, 16, 48, 0, 16, 16);
        openRight5.setPixels(midPix, 0, 16, 64, 0, 16, 16);
        list.add(openRight5);
        
        Bitmap doubleOpen5 =  Bitmap.createBitmap(80, 16, Bitmap.Config.ARGB_4444);
        doubleOpen5.setPixels(midPix, 0, 16, 0, 0, 16, 16);
        doubleOpen5.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        doubleOpen5.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        doubleOpen5.setPixels(midPix, 0, 16, 48, 0, 16, 16);
        doubleOpen5.setPixels(midPix, 0, 16, 64, 0, 16, 16);
        list.add(doubleOpen5);
        
        Bitmap doubleClosed5 =  Bitmap.createBitmap(80, 16, Bitmap.Config.ARGB_4444);
        doubleClosed5.setPixels(leftPix, 0, 16, 0, 0, 16, 16);
        doubleClosed5.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        doubleClosed5.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        doubleClosed5.setPixels(midPix, 0, 16, 48, 0, 16, 16);
        doubleClosed5.setPixels(rightPix, 0, 16, 64, 0, 16, 16);
        list.add(doubleClosed5);
        
	}
	
	private static worldBitmapKeys instance;
	
	/**
	 * Creates the list on first call, using gameGlobals.curStyle as it is at that moment.
	 */
	public static worldBitmapKeys getInstance()
	{
		if(instance == null)
		{
			instance = new worldBitmapKeys(); 
		}
		return instance;
	}
	
	/**
	 * Setting instance to null makes the next getInstance construct a fresh list, so the tiles and
	 * strips follow a changed curStyle.
	 */
	public void clearList()
	{
		list.clear();
		instance = null;
	}
	
	/**
	 * Keys 0 to 2 return the raw tiles and 3 to 18 the strips; any other key throws
	 * IndexOutOfBoundsException.
	 */
	public Bitmap getBitmapByKey(short key)
	{
		return list.get(key);
	}
}
