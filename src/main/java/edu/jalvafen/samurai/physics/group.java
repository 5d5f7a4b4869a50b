package edu.jalvafen.samurai.physics;

import edu.jalvafen.samurai.physics.collisionSpecifics.collisionDetector;
import edu.jalvafen.samurai.physics.interfaces.IcollisionTypes;

import java.util.ArrayList;
import java.util.List;

/**
 *The group class is used to hold a list of colliders sorted by x positions, used for collisions
 *@see abstractCollider
 */

public class group{

	/**
	 * Fields */
	public IcollisionTypes.objType type;

	/*list of colliders*/
	private List<abstractCollider> list = new ArrayList<abstractCollider>();
	
	/**
	 * Re-sorts by cur.x after every append, so the order reflects positions at the last add only.
	 */
	public void add(abstractCollider obj){
		
		list.add(obj);
	
		bubbleSort();
	}
	
	/**
	 * Always runs every pass with no early exit, O(n^2) per add.
	 */
	public void bubbleSort() {
	    int out, in, n;    
	    n=list.size();
	    for(out=1; out<n; out++) //out is dividing line
	    {
	    	for(in=0; in<n-out; in++)
	        {
	           if(list.get(in).cur.x > list.get(in + 1).cur.x)
	           {
	                abstractCollider temp = list.get(in);
	                list.set(in, list.get(in + 1)); // bubble it
	                list.set(in +1 , temp);
	           }
	        }
	      }
	   }
	
	public boolean remove(abstractCollider collider){
		boolean removed = false;
		
		// Removes the first occurrence only; returns false when the collider is absent.
		if(list.contains(collider)){
			list.remove(list.indexOf(collider));
			removed = true;
		}
		
		
		return removed;
	}
	
	public void test(abstractCollider col){
		// Tests col against every member, including col itself if it is in the list.
		for(int i =0; i < list.size(); i++){
			collisionDetector.test(col, list.get(i));
		}
	}
	
}
