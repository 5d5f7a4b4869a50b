/*
 * Base for GUI elements: its attributes choose placement and draw order in abstractGUI, and
 * xBuffer and yBuffer set spacing.
 */
package gui;

import android.graphics.Canvas;

import edu.jalvafen.samurai.objects.abstractSprite;

import java.util.ArrayList;

public abstract class abstractGUIelement extends abstractSprite{

	public ArrayList<abstractGUI.attribute> attributes = new ArrayList<>();

	public int xBuffer = 10;
	public int yBuffer = 10;

	public abstractGUIelement() {
	}

	public abstract void draw(Canvas canvas);

}
