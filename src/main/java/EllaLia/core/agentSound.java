/*
 * Plays game sound effects and background music through static MediaPlayer instances, one per
 * sound, each created from a raw resource on first use. Effects play only when Prefs enables them.
 * playMusic releases the music player when music is disabled. Each stop method stops, releases and
 * nulls its player, so the next play call creates a new one.
 */
package EllaLia.core;

import EllaLia.gert.Prefs;
import EllaLia.gert.R;

import android.content.Context;
import android.media.MediaPlayer;

public class agentSound
{
	private static MediaPlayer coinSound;
	private static MediaPlayer gemSound;
	private static MediaPlayer packageSound;
	private static MediaPlayer music;
	
	public static Boolean playingEffect()
	{
		if(coinSound != null && coinSound.isPlaying() == true)
		{
			return true;
		}
		else if(gemSound != null && gemSound.isPlaying() == true)
		{
			return true;
		}
		else if(packageSound != null && packageSound.isPlaying() == true)
		{
			return true;
		}
		else
			return false;
	}

	public static void playCoin(Context context)
	{
		if(Prefs.getEffects(context))
		{
			if (coinSound == null)
			{
				coinSound = MediaPlayer.create(context, R.raw.coin);
			}
			// Rewinding first restarts the coin sound from the beginning even while it is still
			// playing, so rapid pickups cut the previous one short.
			coinSound.seekTo(0);
			coinSound.start();
		}
	}
	public static void playGem(Context context)
	{
		if(Prefs.getEffects(context))
		{
			if(gemSound == null)
			{
				gemSound = MediaPlayer.create(context, R.raw.gemsound);
			}
			gemSound.seekTo(0);
			gemSound.start();
		}
	}
	public static void playPackage(Context context)
	{
		if(Prefs.getEffects(context))
		{
			if(packageSound == null)
			{
				packageSound = MediaPlayer.create(context,R.raw.packagesound);
			}
			packageSound.seekTo(0);
			packageSound.start();
		}
	}
	
	public static void playMusic(Context context)
	{
		if(Prefs.getMusic(context))
		{
			if(music == null)
			{
				music = MediaPlayer.create(context,R.raw.music);
			}
			// The game loop calls this every 20 frames. Because looping is off, finished music
			// starts again from the beginning at the next such call.
			if(music.isPlaying() == false)
			{
				music.setLooping(false);
				music.seekTo(0);
				music.start();
			}
		}
		else
		{
			if(music != null)
			{
				music.stop();
				music.release();
				music=null;
			}
		}
	}
	
	public static void stopAllSound()
	{
		stopGem();
		stopCoin();
		stopMusic();
		stopPackage();
	}

	public static void stopGem()
	{
		if(gemSound != null)
		{
			gemSound.stop();
			gemSound.release();
			gemSound = null;
		}
	}
	public static void stopCoin()
	{
		if(coinSound != null)
		{
			coinSound.stop();
			coinSound.release();
			coinSound = null;
		}
	}
	public static void stopPackage()
	{
		if(packageSound != null)
		{
			packageSound.stop();
			packageSound.release();
			packageSound = null;
		}
	}
	public static void stopMusic()
	{
		if(music != null)
		{
			music.stop();
			music.release();
			music = null;
		}
	}

}
