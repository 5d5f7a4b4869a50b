package edu.jalvafen.samurai.physics;

import android.graphics.Canvas;
import android.util.Log;

import edu.jalvafen.samurai.core.camera;
import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.math.interval;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.physics.collisionSpecifics.collisionDetector;
import edu.jalvafen.samurai.physics.collisionSpecifics.collisionResolver;
import edu.jalvafen.samurai.physics.interfaces.Icollision;
import edu.jalvafen.samurai.updates.CollisionManager;

public class circleCollider extends abstractCollider {

	/*_sprite's center is unForced i.e it must be between 0,0 and _w and _h 
	 * the center of circle Collider should be in the center of the sprite drawn , as can be modified by 
	 * calling it's center Method*/
	protected sprite _sprite;
	/**
	 *The values for the drawn size*/
	protected float _radius = 0.0f;

	/*The rotation is the Z rotation of the sprites center stored here because it is the safest,
	 * to work with without making changes to the sprite itself*/
	protected float rotation;

	public circleCollider(){
		super();
		this._radius = 1.0f;
	}
	
	@Override
	public short getLayer(){
		return _sprite.layer;
	}

	@Override
	public boolean register(abstractBase obj) {
		this._sprite = (sprite)obj;
		
		// A zero dimension rejects registration before the collider is added to CollisionManager.
		if(_sprite.dim.width == 0 || _sprite.dim.height ==0){
			Log.d("circleCollider", "Dimensions" + _sprite.dim.toString());
			return false;
		} 

		// The radius comes from width only, using integer division: width 25 gives radius 12.
		this._radius = _sprite.dim.width / 2;

		CollisionManager.getInstance().add(this);

		//get a registration boolean from parent so that the subclasses of this class have some base method of registering that care checked
		this.registered = super.register(obj);

		//strategy for switching general to specific
		cur.copy(_sprite.position);


		return this.registered;
	}

	@Override
	public void update(float dt){
		// Unregistered colliders do not move.
		if(this.isRegistered()) super.update(dt);
	}

	@Override
	public boolean test( Icollision a ){
		collisionDetector.test(this, (abstractCollider) a);
		return true;
	}
	
	public float getRadius(){
		return this._radius;
	}

	public void setRadius(float r){
		this._radius = r;
	}

	public interval getProjection(Vector2 axis) {
		// Projects the center onto the axis and widens it by the radius; axis must be unit length.
		float c = cur.dot(axis);
		return new interval( c - this._radius  ,  c + this._radius );
	}

	public interval getIntervalX(){
		float x = getpx();
		return new interval( x - this._radius  ,  x + this._radius );
	}

	public interval getIntervalY(){
		float y = getpy();
		return new interval( y - this._radius  ,  y + this._radius );
	}
	
	
	@Override
	public void animate(Canvas c){
		
		
		if(appVars.drawCollisions){
			Vector2 anim = new Vector2();
			anim.copy(cur);
			// Converts world position to screen position by removing the camera offset.
			anim.subtract(camera.getInstance().offset);
			c.drawCircle(anim.x, anim.y, _radius, CollisionPaint.getInstance().paint);	
		}
		
	}
	
	public void resolve(abstractCollider you){
		collisionResolver.resolveColliderVsCollider(this, you);
	}

}
