/*
 * Draws a line of gem, coin and package counts as red text that scrolls left one character at a
 * time. Each draw call advances a timer, moves the window of at most 16 characters once a quarter
 * second has built up, and rebuilds the text from playerInventory.
 */
package EllaLia.gui;

import EllaLia.player.playerInventory;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import edu.jalvafen.samurai.globals.appVars;

import gui.abstractGUI;
import gui.abstractGUIelement;

public class statScroller extends abstractGUIelement
{
	private int fontPositionOffset = 30;
	private int	scrollPosition = 0;
	private float totalElapsed = 0;
	private int subDefault = 16;
	private float timePerChar = 0.25f;
	private long lastTime = System.currentTimeMillis();
	/**
	 * Replaced by the longer setStats text on the first draw.
	 */
	String stats = "GEMS: " + playerInventory.numGems + "  COINS: " + playerInventory.numCoins;
	private int length = stats.length();
	Paint paint;
	
	public statScroller()
	{
		attributes.add( abstractGUI.attribute.LEFT );
		
		xBuffer = 15;
		
		paint = new Paint();
		paint.setColor(Color.argb(255, 255, 0, 0));
		paint.setTextSize(36);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		Typeface fontFace = Typeface.createFromAsset(appVars.activity.getAssets(),"TIMES_SQ.TTF");
		paint.setTypeface(fontFace);
	}

	@Override
	public void draw(Canvas canvas) 
	{
		
		long now = System.currentTimeMillis();
		// Gaps longer than 0.25 s, and negative gaps from a clock moving back, count as exactly
		// 0.25 s, so a stall advances the text by at most one character.
		float elapsed = (now - lastTime) / 1000.0f;
		if( (elapsed > timePerChar) || (elapsed < 0) )
			elapsed = timePerChar;
		
		lastTime = now;
		totalElapsed += elapsed;
		
		if( totalElapsed > timePerChar )
		{
			totalElapsed = 0f;
			scrollPosition++;
			
			// Wraps to the start one character before the end and rebuilds the text at that point.
			if( scrollPosition >= stats.length() - 1 )
			{
				scrollPosition = 0;
				setStats();
			}
		}

		int subLength = subDefault;

		// Near the end the window shrinks; for example, with length 40 and scrollPosition 30 it
		// shows only 10 characters.
		if(length - scrollPosition < subDefault)
			subLength = length - scrollPosition;
		
		String myString = stats.subSequence( scrollPosition, scrollPosition + subLength ).toString();
		
		canvas.drawText(myString, position.x, position.y + fontPositionOffset, this.paint);
		
		setStats();
		
	}
	
	//Rebuilds the stats string from the player's gem, coin and package counts
	private void setStats()
	{
		
		
		// A one-digit count gets a leading space so the field keeps two characters: 5 becomes "
		// 5", while 12 stays "12".
		String gems = " ";
		gems += playerInventory.numGems;
		
		//Drop the leading space once the number has two or more digits
		if(gems.length() > 2)
			gems = gems.substring(1);
		
		String coins = " ";
		coins += playerInventory.numCoins;
		
		//Drop the leading space once the number has two or more digits
		if(coins.length() > 2)
			coins = coins.substring(1);
		
		String packages = " ";
		packages += playerInventory.numPackages;
		
		//Drop the leading space once the number has two or more digits
		if(packages.length() > 2)
			packages = packages.substring(1);
		
		// The ten leading spaces let the counts scroll in from a blank start.
		stats = "          GEMS: " + gems + "  COINS: " + coins + "  PACKAGES: " + packages;
		length = stats.length();
		
		
		
	}

}
