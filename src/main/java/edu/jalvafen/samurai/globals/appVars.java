/*
 * Process-wide static settings and shared handles: the activity, context, resources, game loop,
 * views and canvas, plus the logical screen size and the game world bounds.
 */
package edu.jalvafen.samurai.globals;

import EllaLia.core.agentGameLoop;
import EllaLia.core.agentView;
import EllaLia.core.guiView;
import EllaLia.gert.ellaLia;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;

import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.math.interval;

public class appVars {
	
	public static ellaLia activity;
	public static Context context;
	public static Resources res;
	
	public static int screenWidth, appWidth, appHeight, guiHeight;
	public static float appWidthF, appHeightF, scaleFactor;
	public static interval gameBoundsX;
	public static interval gameBoundsY;
	public static Vector2 center;
	
	public static agentGameLoop loop;
	public static agentView view; 
	public static guiView gui;
	public static Canvas canvas;
	
	public static boolean drawCollisions;
	public static boolean renderFPS;
	
	/**
	 * Defaults describe a 480 by 280 view whose world spans five screens wide and two tall,
	 * 0..2400 by 0..560, with center at (240, 140); appWidthF and appHeightF are copied from the
	 * ints here, so changing appWidth later does not update them.
	 */
	static
	{
		screenWidth = 480;
		appWidth = 480;
		appHeight = 280;
		guiHeight = 40;
		
		appWidthF = appWidth;
		appHeightF = appHeight;

		scaleFactor = 1.0f;
		gameBoundsX = new interval(0, appWidthF * 5);
		gameBoundsY = new interval(0, appHeightF * 2);
		center = new Vector2(appWidthF/2, appHeightF/2);
		
		drawCollisions = false;
		gui = null;
		
		renderFPS = false;
	}

}
