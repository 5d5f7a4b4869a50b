package edu.jalvafen.samurai.updates;

import android.util.Log;

import edu.jalvafen.samurai.components.abstractComponent;
import edu.jalvafen.samurai.interfaces.Icomplete;

import java.util.ArrayList;
import java.util.List;

public class moveManager{
	
	private static moveManager instance;						//singleton
	private List<Icomplete> list;			//list of any objects having movement; these objects are free to have motion called multiple times...
	
	private long lastTime;
	
	/**
	 * Stays 20 until the first update, then 1/deltaTime. Example: 50 ms gives 20. The 0.12 cap
	 * keeps it at or above about 8.3; a zero delta makes it infinite.
	 */
	public static float deltaInverse=20;
	
	private int numHigh;
	
	public moveManager() {
		list = new ArrayList<Icomplete>();
		this.lastTime = 0;
		this.numHigh = 0;
		
		// getInstance() only builds when instance is null, so this warning means the constructor
		// was called directly.
		if (instance!=null)
			Log.d("moveManager","**WARNING CREATING SECOND moveManager SINGLETON, WARNING**");

	}
	
	//adds to list; high priority first, medium after the high ones, the rest at the end
	public void add(Icomplete obj) {
		if(obj instanceof abstractComponent) {
			abstractComponent tmp = (abstractComponent)obj;
			if(tmp.priority == abstractComponent.Priority.HIGH) {
				list.add(0, obj);
				numHigh ++;
				return;
			}else if(tmp.priority == abstractComponent.Priority.MEDIUM) {
				list.add(numHigh, obj);
				return;
			}
		}
		list.add(obj);
	}
	
	//returns singleton; keep in mind only module users can manage lists so this class will never hold null list
	public static moveManager getInstance() {
		return (instance == null) ? (instance = new moveManager()): instance;
	}

	//returns true if the list contained and removed the given object; returns false if the list did not contain the given object
	public boolean remove(Icomplete obj) {
		boolean ans = false;
		if(list.contains(obj)) {
			// the high priority ones fill the front of the list
			if(list.indexOf(obj) < numHigh)
				numHigh --;
			list.remove(list.indexOf(obj));
			ans = true;
		}
		return ans;
	}
	
	//calls update on every item in the list with the elapsed time in seconds
	public void update(long now) {
		//time interval since last update now passed in
		float deltaTime = (now - lastTime) / 1000f;
		//correction for idle time
		if(deltaTime > 1f) {
			// Unlike Updater, a gap over 1 s uses 0.1 instead of 0, so movement still advances
			// after a pause.
			deltaTime = 0.1f;
		}else if(deltaTime > 0.12f) {
			deltaTime = 0.12f;
		}
		for(int i = 0; i < list.size(); i ++) {
			list.get(i).update(deltaTime);
		}
		deltaInverse = 1f/deltaTime;
		lastTime = now;
	}
	
	/**
	 * A separate pass from update; the caller decides when it runs relative to update.
	 */
	public void complete() {
		for(int i=0;i<list.size();++i)
			list.get(i).complete();
	}
	
	public void clearList() {
		list.clear();
		instance = null;
	}

}
