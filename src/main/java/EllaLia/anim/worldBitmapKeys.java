package EllaLia.anim;

import EllaLia.gert.R;
import EllaLia.globals.gameGlobals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import edu.jalvafen.samurai.globals.appVars;

import java.util.ArrayList;

/**
 * Tile bitmaps for the current style; indices 0 to 2 are the left, middle and right tiles, and 3
 * to 18 are the built strips that match the short keys in IworldStyle.
 */
public class worldBitmapKeys
{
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
		
		
		// Only the top-left 16x16 of each tile is read, 256 ints; a tile smaller than 16x16 makes
		// getPixels throw.
		int[] leftPix = new int[256];
		int[] rightPix = new int[256];
		int[] midPix = new int[256];
		
		// Order follows the adds above: left is 0, middle 1, right 2.
		Bitmap left = list.get(0);
		Bitmap right = list.get(2);
		Bitmap mid = list.get(1);
		
		left.getPixels(leftPix, 0, 16, 0, 0, 16, 16);
		right.getPixels(rightPix, 0, 16, 0, 0, 16, 16);
		mid.getPixels(midPix, 0, 16, 0, 0, 16, 16);
		
		// Strips are 16 high with one tile per 16 px. Each width adds four in a fixed order, open
		// left, open right, double open, double closed, and that order is what makes the key
		// values line up.
		Bitmap Bit =  Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_4444);
		Bit.setPixels(midPix, 0, 16, 0, 0, 16, 16);
		Bit.setPixels(rightPix, 0, 16, 16, 0, 16, 16);
		list.add(Bit);
		
        // Open right: a left cap followed by middles.
        Bitmap Bit1 =  Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_4444);
        Bit1.setPixels(leftPix, 0, 16, 0, 0, 16, 16);
        Bit1.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        list.add(Bit1);
        
        // Double open: middles only, with no caps.
        Bitmap Bit2 =  Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_4444);
        Bit2.setPixels(midPix, 0, 16, 0, 0, 16, 16);
        Bit2.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        list.add(Bit2);
        
        // Double closed: at width 32 this is both caps with no middle between them.
        Bitmap Bit3 =  Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_4444);
        Bit3.setPixels(leftPix, 0, 16, 0, 0, 16, 16);
        Bit3.setPixels(rightPix, 0, 16, 16, 0, 16, 16);
        list.add(Bit3);
        
        // Width 48 starts at key 7: mid, mid, right at x 0, 16 and 32.
        Bitmap Bit4 =  Bitmap.createBitmap(48, 16, Bitmap.Config.ARGB_4444);
        Bit4.setPixels(midPix, 0, 16, 0, 0, 16, 16);
        Bit4.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        Bit4.setPixels(rightPix, 0, 16, 32, 0, 16, 16);
        list.add(Bit4);
        
        Bitmap Bit5 =  Bitmap.createBitmap(48, 16, Bitmap.Config.ARGB_4444);
        Bit5.setPixels(leftPix, 0, 16, 0, 0, 16, 16);
        Bit5.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        Bit5.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        list.add(Bit5);
        
        Bitmap Bit6 =  Bitmap.createBitmap(48, 16, Bitmap.Config.ARGB_4444);
        Bit6.setPixels(midPix, 0, 16, 0, 0, 16, 16);
        Bit6.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        Bit6.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        list.add(Bit6);
        
        Bitmap Bit7 =  Bitmap.createBitmap(48, 16, Bitmap.Config.ARGB_4444);
        Bit7.setPixels(leftPix, 0, 16, 0, 0, 16, 16);
        Bit7.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        Bit7.setPixels(rightPix, 0, 16, 32, 0, 16, 16);
        list.add(Bit7);
        
        // Width 64 starts at key 11, four tiles at x 0, 16, 32 and 48.
        Bitmap Bit8 =  Bitmap.createBitmap(64, 16, Bitmap.Config.ARGB_4444);
        Bit8.setPixels(midPix, 0, 16, 0, 0, 16, 16);
        Bit8.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        Bit8.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        Bit8.setPixels(rightPix, 0, 16, 48, 0, 16, 16);
        list.add(Bit8);
        
        Bitmap Bit9 =  Bitmap.createBitmap(64, 16, Bitmap.Config.ARGB_4444);
        Bit9.setPixels(leftPix, 0, 16, 0, 0, 16, 16);
        Bit9.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        Bit9.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        Bit9.setPixels(midPix, 0, 16, 48, 0, 16, 16);
        list.add(Bit9);
        
        Bitmap Bit10 =  Bitmap.createBitmap(64, 16, Bitmap.Config.ARGB_4444);
        Bit10.setPixels(midPix, 0, 16, 0, 0, 16, 16);
        Bit10.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        Bit10.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        Bit10.setPixels(midPix, 0, 16, 48, 0, 16, 16);
        list.add(Bit10);
        
        Bitmap Bit11 =  Bitmap.createBitmap(64, 16, Bitmap.Config.ARGB_4444);
        Bit11.setPixels(leftPix, 0, 16, 0, 0, 16, 16);
        Bit11.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        Bit11.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        Bit11.setPixels(rightPix, 0, 16, 48, 0, 16, 16);
        list.add(Bit11);
        
        // Width 80 starts at key 15; the last strip here is key 18.
        Bitmap Bit12 =  Bitmap.createBitmap(80, 16, Bitmap.Config.ARGB_4444);
        Bit12.setPixels(midPix, 0, 16, 0, 0, 16, 16);
        Bit12.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        Bit12.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        Bit12.setPixels(midPix, 0, 16, 48, 0, 16, 16);
        Bit12.setPixels(rightPix, 0, 16, 64, 0, 16, 16);
        list.add(Bit12);
        
        Bitmap Bit13 =  Bitmap.createBitmap(80, 16, Bitmap.Config.ARGB_4444);
        Bit13.setPixels(leftPix, 0, 16, 0, 0, 16, 16);
        Bit13.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        Bit13.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        Bit13.setPixels(midPix, 0, 16, 48, 0, 16, 16);
        Bit13.setPixels(midPix, 0, 16, 64, 0, 16, 16);
        list.add(Bit13);
        
        Bitmap Bit14 =  Bitmap.createBitmap(80, 16, Bitmap.Config.ARGB_4444);
        Bit14.setPixels(midPix, 0, 16, 0, 0, 16, 16);
        Bit14.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        Bit14.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        Bit14.setPixels(midPix, 0, 16, 48, 0, 16, 16);
        Bit14.setPixels(midPix, 0, 16, 64, 0, 16, 16);
        list.add(Bit14);
        
        Bitmap Bit15 =  Bitmap.createBitmap(80, 16, Bitmap.Config.ARGB_4444);
        Bit15.setPixels(leftPix, 0, 16, 0, 0, 16, 16);
        Bit15.setPixels(midPix, 0, 16, 16, 0, 16, 16);
        Bit15.setPixels(midPix, 0, 16, 32, 0, 16, 16);
        Bit15.setPixels(midPix, 0, 16, 48, 0, 16, 16);
        Bit15.setPixels(rightPix, 0, 16, 64, 0, 16, 16);
        list.add(Bit15);
        
	}
	
	private static worldBitmapKeys instance;
	
	/**
	 * Built from curStyle on first use; when the style changes, clearList must be called first or
	 * the old tiles stay.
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
	 * Empties the list and drops the instance, so the next getInstance rebuilds for the current
	 * curStyle.
	 */
	public void clearList()
	{
		list.clear();
		instance = null;
	}
	
	/**
	 * The key is a list index from 0 to 18; anything else throws IndexOutOfBoundsException.
	 */
	public Bitmap getBitmapByKey(short key)
	{
		return list.get(key);
	}
}
