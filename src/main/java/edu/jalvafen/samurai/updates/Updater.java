package edu.jalvafen.samurai.updates;

import android.util.Log;

import edu.jalvafen.samurai.components.abstractComponent;
import edu.jalvafen.samurai.interfaces.Iupdate;

import java.util.ArrayList;
import java.util.List;

//keeps track of the list of instances that should have update called

public class Updater{
	
	//singleton
	private static Updater instance;						//singleton
	private List<Iupdate> list;			//list of Iupdate; ensures class user is implementing update
	
	private long lastTime;
	private int numHigh;
	
	public Updater() {
		list = new ArrayList<Iupdate>();
		this.lastTime = 0;
		this.numHigh = 0;
	}
	
	//adds to list; high priority first, medium after the high ones, the rest at the end
	public void add(Iupdate obj) {
		if(obj instanceof abstractComponent) {
			abstractComponent tmp = (abstractComponent)obj;
			if(tmp.priority == abstractComponent.Priority.HIGH) {
				// HIGH goes to the front, so the newest HIGH runs first; numHigh counts that head
				// block so MEDIUM can be put right after it.
				list.add(0, obj);
				Log.d("Updater:", "adding Priority: " + tmp.priority.toString());
				numHigh ++;
				return;
			}else if(tmp.priority == abstractComponent.Priority.MEDIUM) {
				// Inserting at numHigh puts the newest MEDIUM first among the mediums; LOW and
				// non-components are appended.
				list.add(numHigh, obj);
				Log.d("Updater:", "adding Priority: " + tmp.priority.toString());
				return;
			}
		}
		Log.d("Updater:", "adding Priority: Low");
		list.add(obj);
		Log.d("Updater", "Obj Added");
	}
	
	//returns singleton; keep in mind only module users can manage lists so this class will never hold null list
	public static Updater getInstance() {
		return (instance == null) ? (instance = new Updater()): instance;
	}

	
	//returns true if the list contained and removed the given object; returns false if the list did not contain the given object
	public boolean remove(Iupdate obj) {
		if(obj instanceof abstractComponent) {
			abstractComponent tmp = (abstractComponent)obj;
			// numHigh drops only when a HIGH entry was really removed; a priority changed while
			// listed would leave numHigh wrong.
			if(tmp.priority == abstractComponent.Priority.HIGH) {
				boolean ans = list.remove(obj);
				if(ans)
					numHigh --;
				return ans;
			}else {
				return list.remove(obj);
			}
		}else {
			return list.remove(obj);
		}

	}
	
	//calls update on every item in the list with the elapsed time in seconds
	public void update(long now) {
		//time interval since last update now passed in
		float deltaTime = (now - lastTime) / 1000f;
		//correction for idle time
		if(deltaTime > 1f) {
			// A gap over 1 s (the first call with lastTime 0, or after a pause) becomes 0 so
			// objects do not jump.
			deltaTime = 0f;
		}
		//correction of time interval size
		if(deltaTime > 0.25f) {
			// Longer steps are capped, e.g. a 0.5 s gap updates with 0.25. A now earlier than
			// lastTime passes through as a negative delta.
			deltaTime = 0.25f;
		}
		for(int i = 0; i < list.size(); i ++) {
			list.get(i).update(deltaTime);
		}
		lastTime = now;
	}
	
	public void clearList() {
		list.clear();
		// The next getInstance() starts over with numHigh 0 and lastTime 0.
		instance = null;
	}

}
