/*
 * Builds an animation from an Android XML resource by walking the parser events. Attributes on an
 * animation tag set looping, flipping, frame count and frame time, and each frame tag adds one
 * drawable. A parse error is logged and the partly filled animation is still returned. The finally
 * block closes the parser on both paths.
 */
package EllaLia.utils;

import EllaLia.gert.R;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.branenia.replicaisland.DebugLog;

import edu.jalvafen.samurai.anim.animation;
import edu.jalvafen.samurai.globals.appVars;

public class animationUtils {
	
	/**
	 * Pull animations from XML
	 */
	public static animation pullAnimation(int id) {
	
		XmlResourceParser xPull = appVars.res.getXml(id);
		animation aniBack = new animation();
		try {
			int eventType = xPull.getEventType();
			while (eventType != XmlResourceParser.END_DOCUMENT) {
				if (eventType == XmlResourceParser.START_TAG) {
					if (xPull.getName().equals("animation")) {
						for (int i = 0; i < xPull.getAttributeCount(); i++) {
							if (xPull.getAttributeName(i).equals("loops")) {
								// Each attribute falls back to a default when it cannot be read:
								// loops and flippable true, numframes 1, frametime 0.18.
								aniBack.loops = xPull.getAttributeBooleanValue(
										i, true);
							}
							else if (xPull.getAttributeName(i).equals(
									"flippable")) {
								aniBack.flippable = xPull
										.getAttributeBooleanValue(i, true);
							}
							else if (xPull.getAttributeName(i).equals(
									"numframes")) {
								aniBack.numFrames = xPull
										.getAttributeIntValue(i, 1);
							}
							else if (xPull.getAttributeName(i).equals(
									"frametime")) {
								aniBack.frameTime = xPull
										.getAttributeFloatValue(i, 0.18f);
							}
						}
					}
					
					if (xPull.getName().equals("frame")) {

						// Only the first attribute of a frame tag is read, and its drawable is
						// added only when that attribute is named image; a value that does not
						// resolve gives R.drawable.icon.
						int frame = xPull.getAttributeResourceValue(0,R.drawable.icon);
						if (xPull.getAttributeName(0).equals("image")) {
							aniBack.addBitmap(frame);
						}
					}
				}
				eventType = xPull.next();
			}

		} catch (Exception e) {
			DebugLog.e("animationUtils",Log.getStackTraceString(e));
		} finally {
			xPull.close();
		}
		return aniBack;
	}

}
