package edu.jalvafen.samurai.anim;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import edu.jalvafen.samurai.globals.appVars;

import java.util.ArrayList;

/**
 * Frames for one sprite animation. When flipped is set, the frame at the same index is taken from
 * the mirrored list.
 */
public class animation 
{
	public String name;
	
	public int numFrames = 0;
	public boolean loops = true;
	public float frameTime = 0;
		
	public boolean flippable = true;
	public boolean flipped = false;
	
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private ArrayList<Bitmap> fBitmaps = new ArrayList<Bitmap>();
	
	private int curFrameIndex = 0; 
	private float curFrameTime = 0;
	
	public Bitmap getCurFrame()
	{
		// The mirrored list is only filled by addBitmap(int) while flippable is true. It must hold
		// as many frames as the normal list before flipped is set.
		if(!flipped)
		{
			return bitmaps.get(curFrameIndex);
		}
		else {
			return fBitmaps.get(curFrameIndex);
			
		}
	}
	
	//We add bitmaps in an index manner
	public void addBitmap(Bitmap bit)
	{
		bitmaps.add(bit);
		// numFrames counts normal frames only, and it bounds the index used for both lists.
		numFrames++;
	}
	public void addFlippedBitmap(Bitmap bit)
	{
		fBitmaps.add(bit);
	}
	
	public void addBitmap(int id) 
	{
		Bitmap b = BitmapFactory.decodeResource(appVars.res, id);
		
		if(b == null)
		{
			Log.d("animation", "bitmap is null");
		}
		
		//add the normal positioned sprite to list of animations
		addBitmap(b);
		
		//make sure we can flip
		if(flippable)
		{
	        // Create a matrix for the manipulation
	        Matrix matrix = new Matrix();
	        // Mirror the bitmap horizontally
	        matrix.preScale(-1, 1);    
	        //Create the flipped sprite
	        Bitmap fSprite = Bitmap.createBitmap(b,  0,  0,  b.getWidth(), b.getHeight(), matrix, false);
	        
	        addFlippedBitmap(fSprite);
		}
	}
	
	public void update(float dt)
	{
		curFrameTime += dt;
		
		//Go to next sprite 
		if(curFrameTime > frameTime)
		{
			// Leftover time is dropped. With frameTime 0.1 and dt 0.06, the frame advances on the
			// second update and the extra 0.02 is lost.
			curFrameTime = 0;
			
			curFrameIndex++;

		
			//If go over index...
			if(curFrameIndex >= numFrames)
			{
				//if suppose to loop then go back to first sprite
				if(loops)
				{
					//reset the index back 
					curFrameIndex = 0;
				}
				else 
				{
					//move back the index, stay on last sprite
					curFrameIndex--;
				}
			}
		}
		
		
	}
	
	//Reset the cycle...back at the beginning
	public void reset()
	{
		curFrameIndex = 0;
		curFrameTime = 0;
	}
}
