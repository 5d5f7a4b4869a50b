package edu.jalvafen.samurai.updates;

import edu.jalvafen.samurai.interfaces.Iupdate;
import edu.jalvafen.samurai.physics.abstractCollider;
import edu.jalvafen.samurai.physics.group;

import java.util.ArrayList;
import java.util.List;

public class CollisionManager implements Iupdate{

	public enum primative {
		CIRCLE, SQUARE;
	}
	
	static public short WORLD = 0;
	static public short PLAYER = 1;
	static public short TRIP = 2;
	//These are the short "IDS" of all colliding types, players or other objects, etc, these can be anything you need

	
	static public enum baseCollision {
		CLAMP, BOUNCE
	}
	
	static public enum PlatformType {
		TWOWAY, ONEWAY, SOLID
	}

	
	//singleton
	private static CollisionManager instance;
	
	/*
	 * listCollides holds the colliders that actively test against other types;
	 * list holds every collider grouped by its type
	 */
	private List<abstractCollider> listCollides;
	private List<group> list;

	public CollisionManager() {
		listCollides = new ArrayList<abstractCollider>();
		list = new ArrayList<group>();
	}
	
	//adds to listCollides if the collider tests against any type, and to the group of its type
	public void add(abstractCollider obj) {
		// A collider with an empty collidesWith is only a target: it is put in a group but never
		// starts a test.
		if(obj.collidesWith.size() != 0)
			listCollides.add(obj);
		
		int i;
		for(i = 0; i < list.size(); i ++) {
			// add keeps one group per type, so the first match is the only one.
			if(list.get(i).type.equals(obj.type)) {
				list.get(i).add(obj);
				return;
			}
		}
		//if we haven't found this type yet!  Add new fam.
		group tmp = new group();
		tmp.type = obj.type;
		tmp.add(obj);
		list.add(tmp);
	}
	
	public static CollisionManager getInstance() {
		return (instance == null) ? (instance = new CollisionManager()) : instance;
	}
	
	//returns true if the list contained and removed the given object; returns false if the list did not contain the given object
	public boolean remove(abstractCollider obj) {
		boolean ans = false;
		
		int i;
		for(i = 0; i < list.size(); i ++) {
			// only the group of obj's type can hold it
			if(obj.type.equals(list.get(i).type)) { 
				ans = list.get(i).remove(obj);
				break;
			}
		}

		if(listCollides.contains(obj)) {
			listCollides.remove(obj);
			ans = true;
		}

		return ans;
	}
	
	//tests each collider against the groups of the types it collides with
	@Override
	public void update(float delta) {
		//go through the listCollides
		for(int i = 0; i < listCollides.size(); i ++) {
			abstractCollider collidable = listCollides.get(i);
			// Each active collider tests every group whose type is in its collidesWith; a type
			// listed twice tests that group twice.
			for(int j = 0; j < list.size(); j ++) {
				for(int k = 0; k < collidable.collidesWith.size(); k ++) {
					if(collidable.collidesWith.get(k) == (list.get(j).type)) {
						list.get(j).test(collidable);
					}
				}
			}
		}
		// The ids are shared by every test in one pass and emptied only after all colliders have
		// run, so an id recorded early holds for the rest of this update.
		alreadyCollidedIds.clear();
	}

	static public ArrayList<Short> alreadyCollidedIds = new ArrayList<Short>();		//ids already collided this update; cleared after each update
	
	public void clearList() {
		listCollides.clear();
		list.clear();
		alreadyCollidedIds.clear();
		// Dropping the singleton makes the next getInstance() build a fresh manager.
		instance = null;
	}
}
