/*
 * Keeps GUI elements in draw order and places them along the screen edges by their attributes. add
 * puts high-priority elements at the front, medium ones right after the high block counted by
 * numHigh, and the rest at the end, re-running setPositions only for that last case; draw then
 * paints in list order.
 */
package gui;

import android.graphics.Canvas;

import edu.jalvafen.samurai.globals.appVars;

import java.util.ArrayList;

//holds gui elements, positions them by their attributes and draws them

public class abstractGUI {

	private ArrayList<abstractGUIelement> list;
	//for drawing at the appropriate z index
	private int numHigh;
	
	private int left, right, top, bottom;
	
	public abstractGUI() {
		list = new ArrayList<abstractGUIelement>();
		numHigh = 0;
		left = 0;
		right = appVars.appWidth;
		top = 0;
		bottom = appVars.guiHeight;
	}
	
	public void add(abstractGUIelement element) {
		if(element.attributes.contains(attribute.HIGHPRIORITY)) {
			list.add(0, element);
			numHigh ++;
		}else if(element.attributes.contains(attribute.MEDIUMPRIORITY)) {
			list.add(numHigh, element);
		}else {
			list.add(element);
			setPositions();
		}
	}
	
	//lays out all elements from the screen edges
	public void setPositions() {
		// Only left and right reset here, so horizontal stacking restarts from the screen edges on
		// each pass; top and bottom keep their constructor values.
		left = 0;
		right = appVars.appWidth;
		for(int i = 0; i < list.size(); i ++) {
			abstractGUIelement tmp = list.get(i);
			for(int j =  0; j < tmp.attributes.size(); j ++) {
				switch(list.get(i).attributes.get(j)) {
					case LEFT:
						// LEFT elements stack rightward: with xBuffer 10 and widths 50 then 30,
						// they get x 10 and 70, leaving left at 100.
						tmp.position.x = left + tmp.xBuffer;
						left += tmp.dim.width + tmp.xBuffer;
						break;

					case RIGHT:
						// RIGHT stacks leftward with the buffer on the element's right: width 50
						// on a width-480 screen lands at x 420.
						right -= tmp.dim.width + tmp.xBuffer;
						tmp.position.x = right;
						break;

					case CENTER:
						tmp.position.x = (appVars.appWidth - tmp.dim.width) / 2;
						break;

					case BOTTOM:
						// Vertical placement does not accumulate, so several BOTTOM or TOP
						// elements share one y.
						tmp.position.y = bottom - (tmp.dim.height + tmp.yBuffer);
						break;

					case TOP:
						tmp.position.y = top + tmp.yBuffer;
						break;

					default:
						break;
				}
			}
		}
	}
	
	public void draw(Canvas canvas) {
		for(int i = 0; i < list.size(); i ++) {
			list.get(i).draw(canvas);
		}
	}

	public void clearList() {
		list.clear();
	}
	
	public enum attribute {
		LEFT, RIGHT, CENTER, BOTTOM, TOP, HIGHPRIORITY, LOWPRIORITY,
		MEDIUMPRIORITY
	}

}
