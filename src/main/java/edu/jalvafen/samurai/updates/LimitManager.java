/*
 * Singleton list of limiters; each update calls testIntervals on every limiter stored in the
 * manager itself (its inherited ArrayList, not the private list field), while the static
 * testIntervals reports how far one interval sticks out past another.
 */
package edu.jalvafen.samurai.updates;

import edu.jalvafen.samurai.interfaces.Iupdate;
import edu.jalvafen.samurai.math.interval;
import edu.jalvafen.samurai.physics.interfaces.Ilimit;

import java.util.ArrayList;
import java.util.List;

//tests intervals on all limiters each update
public class LimitManager extends ArrayList<Ilimit> implements Iupdate {

	private static final long serialVersionUID = 1L;

	private static LimitManager instance;		//singleton
	private List<Ilimit> list;

	public LimitManager() {
		list = new ArrayList<Ilimit>();
	}
	
	public static LimitManager getInstance() {
		if(instance == null) {
			instance = new LimitManager();
		}
		return instance;
	}
	
	@Override
	public void update(float delta) {
		for(int i = 0; i < size(); i ++) {
			get(i).testIntervals();
		}
	}
	
	/**
	 * Signed overshoot, with the max end checked first: v1 [3,12] against v2 [5,10] gives 12-10=2,
	 * v1 [3,8] gives 3-5=-2, inside gives 0.
	 */
	public static float testIntervals(interval v1, interval v2) {
		//if off to right or front
		if(v1.max > v2.max) {
			return v1.max - v2.max;
		}
		//if back to left
		if(v1.min < v2.min) {
			return v1.min - v2.min;
		}
		return 0;
	}

	public void clearLists() {
		list.clear();
		instance=null;
	}

}
