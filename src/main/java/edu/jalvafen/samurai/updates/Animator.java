package edu.jalvafen.samurai.updates;

import android.graphics.Canvas;

import edu.jalvafen.samurai.interfaces.Ianimate;
import edu.jalvafen.samurai.math.interval;

import java.util.ArrayList;
import java.util.List;

//keeps list of Ianimate, drawn in layer order
public class Animator{
	
	private static Animator instance;						//singleton
	private List<Ianimate> list;			//list of Ianimate; ensures class user is implementing animate

	public interval intervalX, intervalY;
	public Animator() {
		list = new ArrayList<Ianimate>();
	}
	
	//adds to list; delegates to bubbleSort() to keep layer order
	public void add(Ianimate obj) {
		list.add(obj);
		// Every add re-sorts the whole list, so each insert costs O(n²) in list size.
		bubbleSort();
	}
	
	//returns singleton; keep in mind only module users can manage lists so this class will never hold null list
	public static Animator getInstance() {
		return (instance != null) ? instance : (instance = new Animator());
	}

	public boolean remove(Ianimate obj) {
		boolean ans = false;
		if(list.contains(obj)) {
			list.remove(list.indexOf(obj));
			ans = true;
		}
		return ans;
	}
	
	public void update(Canvas canvas) {
			for(int i = 0; i < list.size(); i ++) {
				// Index 0 holds the highest layer, so it is drawn first and lower layers paint
				// over it.
				list.get(i).animate(canvas);
			}
			
	}

	//sorts by layer, highest layer first
	public void bubbleSort() {
	    int n = list.size();
	    Ianimate temp = null;
	        for(int i=1; i < n; i++){
	            for(int j=0; j < n-i; j++){
	                // The strict < never swaps equal layers, so objects on the same layer keep the
	                // order they were added in.
	                if(list.get(j).getLayer() < list.get(j+1).getLayer()){
	                	temp = list.get(j);
	                	list.set(j, list.get(j+1));
	                	list.set(j+1, temp);
	                }
	            }
	        }
	}
	
	public void clearList() {
		list.clear();
		// Dropping the singleton makes the next getInstance() build a fresh, empty Animator.
		instance=null;
	}

}
