package edu.jalvafen.samurai.physics;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import edu.jalvafen.samurai.components.abstractComponent;
import edu.jalvafen.samurai.components.interfaces.Icomponent;
import edu.jalvafen.samurai.interfaces.Ianimate;
import edu.jalvafen.samurai.interfaces.Icomplete;
import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.math.interval;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.abstractSprite;
import edu.jalvafen.samurai.physics.collisionSpecifics.collision;
import edu.jalvafen.samurai.physics.interfaces.Icollision;
import edu.jalvafen.samurai.physics.interfaces.IcollisionTypes;
import edu.jalvafen.samurai.updates.CollisionManager;
import edu.jalvafen.samurai.updates.moveManager;

import java.util.ArrayList;

/**
 *The collider class determines collisions based by shapes, circles, squares, etc...this controls the definition 
 *of a heiarchy of rectangles - on a tiered shape
 */
public abstract class abstractCollider extends abstractComponent implements Icollision, Icomponent, Icomplete, Ianimate  {

	/*Internally store a pointer to the base sprite*/
	public abstractSprite obj;
	
	protected boolean registered = false;
	
	public CollisionManager.primative primative;
	
	public interval intervalX = new interval(0.0f, 0.0f);
	public interval intervalY = new interval(0.0f, 0.0f);

	public Vector2 velocity = new Vector2(0,0);
	/* Previous position of object. */
	public Vector2 prev = new Vector2(0,0);	
	/* Current position of object. */
	public Vector2 cur = new Vector2(0,0);
	/* Temp position holder for resolving collision. */
	public Vector2 temp = new Vector2(0,0);

	/** the depth of collision*/
	public float depth = 0.0f;

	/*
	 * The collider type*/
	public IcollisionTypes.objType type = IcollisionTypes.objType.WORLD;
	
	public ArrayList<IcollisionTypes.objType> collidesWith = new ArrayList<IcollisionTypes.objType>();

	//used when this collider violates another
	public boolean isColliding = false;

	private collision _collision = new collision(new Vector2(), new Vector2());

	/** meant for super huge colliders that dont move*/
	public boolean fixed = false;
	
	
	/**
	 * Velocity is implied by the last step, cur minus prev, not read from the velocity field.
	 */
	public Vector2 getVelocity(){
		return cur.difference(prev);
	}

	public void setVelocity(Vector2 v){
		// Sets prev = cur - v so getVelocity returns v; e.g. cur (10,5) and v (2,0) give prev
		// (8,5).
		this.prev = cur.difference(v);
		// The velocity field holds v scaled by moveManager.deltaInverse, not v itself.
		this.velocity.copy(v.scaledInstance(moveManager.deltaInverse));
	}

	public float getpx(){ return cur.x;	}
	/**
	 * Setting cur and prev together zeroes the implied velocity on that axis, so a teleport is not
	 * read as motion.
	 */
	public void setpx(float x){
		this.cur.x = x;
		this.prev.x = x;
	}

	public float getpy(){ return cur.y;	}
	public void setpy(float y){
		this.cur.y = y;
		this.prev.y = y;
	}

	public boolean getCollides(){ return false; }
	public boolean setCollides(){ return false; }


	public boolean destroy(){
		return true;
	}


	/**
	 * Will return the gradient(perpendicular in actuality) Vector and the vertical or tangental Vector
	 */
	public collision getComponents(Vector2 collisionNormal) {
		// Splits the velocity into a part along the normal and a part along the surface.
		Vector2 vel = this.getVelocity();

		//the signed magnitude of the gradient vector
		float vdotn = collisionNormal.dot( vel );
		//the gradient Vector
		this._collision.vn = collisionNormal.scaledInstance( vdotn );
		//the tangental vector is the vector element after it has been pulled off the slope of the axis
		this._collision.vt = vel.difference( this._collision.vn );

		// Returns the same shared instance each call, so a second call overwrites the first
		// result. The normal must be unit length; e.g. n (0,1) and v (3,4) give vn (0,4) and vt
		// (3,0).
		return _collision;
	}

	/*Collision object to push both*/
	public void resolveCollision(Vector2 mtd, Vector2 vel){
		// cur must move before setVelocity, because setVelocity derives prev from the updated cur.
		this.cur.add(mtd);
		this.setVelocity(vel);
	}


	public boolean isRegistered(){
		return registered;
	}

	public Vector2 getPosition(){
		return cur;
	}

	
	public void animate(Canvas c, long l){}
	
	
	
	@Override
	public boolean register(abstractBase obj) {
		// Throws ClassCastException if obj is not an abstractSprite.
		this.obj = (abstractSprite)obj;
		this.registered = true;
				
		return this.registered;
	}


	/** base test, only logs and reports no collision */
	@Override
	public boolean test(Icollision a) {
		Log.d("collisionDetector", "testing Collision in the BASE class, not a good idea");
		return false;
	}


	/** returns the type of this object*/
	@Override
	public IcollisionTypes.objType getType(){
		return type;
	}
	
	/**
	 * Defines the seconds scaled by total velocity as the update call*/
	public void update(float seconds){
		this.setPositionByScaledVelocity(seconds);
	}
	
	public void setPositionByScaledVelocity(float sec){
		// temp holds the old cur so prev ends up as the position before this step; e.g. velocity
		// (10,0) and sec 0.5 move cur from (0,0) to (5,0).
		this.temp.copy(cur);
		this.cur.add(velocity.scaledInstance(sec));
		this.prev.copy(temp);
		
	}
	
	/**
	 * when completed we set this Collider to move the Sprite parent to this value*/
	public void complete(){
		// After a step the collider position is what counts, and it is copied onto the sprite.
		this.obj.position.copy(cur);
	}

	public void resolve(abstractCollider you){
		Log.d("collider", "collided in base of class: " + this.getClass());
	}

	@Override
	public boolean unRegister() {
		CollisionManager.getInstance().remove(this);
		moveManager.getInstance().remove(this);
		registered = false;
		// Returns true once unregistered, unlike abstractBase.unRegister.
		return !registered;
	}
	
	
	/*For Debugging*/
	public Rect getRect(){
		return new Rect();
	}

	public void setRect( Rect r ){}

	public boolean debug = false;

	/**
	 * If we are colliding what was the object 
	 */
	public abstractCollider collisionObj = null;

}
