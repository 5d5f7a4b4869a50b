/*
 * Keeps a rotated rectangle around a sprite for collision: half extents come from the sprite's
 * size, two unit axes from its rotation, and corners plus axis-aligned intervals from cur.
 * register sizes it and adds it to CollisionManager, update moves it and rebuilds axes and
 * corners, and complete does the same before copying cur back to the sprite.
 */
package edu.jalvafen.samurai.physics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.FloatMath;

import edu.jalvafen.samurai.core.camera;
import edu.jalvafen.samurai.globals.appVars;
import edu.jalvafen.samurai.math.Imath;
import edu.jalvafen.samurai.math.Vector2;
import edu.jalvafen.samurai.math.interval;
import edu.jalvafen.samurai.objects.abstractBase;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.physics.collisionSpecifics.collisionDetector;
import edu.jalvafen.samurai.physics.collisionSpecifics.collisionResolver;
import edu.jalvafen.samurai.physics.interfaces.Icollision;
import edu.jalvafen.samurai.updates.CollisionManager;

public class rectangleCollider extends abstractCollider {

	
	/*primarily used to specify the axes of rotation, this rotation*/
	public Vector2 [] _cornerPositions = {new Vector2(), new Vector2(), new Vector2(), new Vector2()};
	public float [] _extents = {0,0};
	/**
	 * Unit axes: [0] is (cos, sin) of the rotation, [1] its perpendicular (-sin, cos).
	 */
	public Vector2 [] _axes = {	new Vector2(), new Vector2() };
	
	
	/*The _sprite's center is unForced i.e it must be between 0,0 and _w and _h the center of the 
	 * Collider should be in the center of the _sprite drawn, as can be modified by 
	 * calling it's center Method*/

	protected sprite _sprite;
	

	public rectangleCollider(){
		super();
		this.paint = new Paint();
		this.paint.setColor(Color.argb(0xFF, 0xFF, 0x00, 0x00));
		this.paint.setStyle(Paint.Style.STROKE);
	}
	
	@Override
	public short getLayer(){
		// Fixed layer 2, not the sprite's layer.
		return 2;
	}

	
	@Override
	public boolean register(abstractBase obj) {
		_sprite = (sprite)obj;
		
		// A zero width or height fails registration before the collider is added to
		// CollisionManager.
		if(_sprite.dim.width == 0 || _sprite.dim.height ==0) return false;
	
		// Width 40 and height 20 give extents 20 and 10.
		this._extents[0] = _sprite.dim.width / 2.0f;
		this._extents[1] = _sprite.dim.height / 2.0f;
		
		// Fills _axes from the sprite's rotation before the corners are computed.
		this.setRotation(this.getRotation());
		
		CollisionManager.getInstance().add(this);
		
		//get a registration boolean from parent so that the subclasses of this class have some base method of registering that care checked
		this.registered = super.register(obj);

		//strategy for switching general to specific
		cur.copy(_sprite.position);
		// Corners need cur copied from the sprite first; otherwise they would surround the origin.
		updateCornerPositions();
		
		return this.registered;
	}

	
	public float getRotation(){
		return _sprite.rotation;
	}
	
	public void setRotation(float t){
		// Rotation lives on the sprite; the collider keeps no copy.
		_sprite.rotation= t;
		setAxes();
	}
	
	@Override
	public boolean test( Icollision a ){
		collisionDetector.test(this,(abstractCollider)a);
		return true;
	}
	
	@Override
	public void update(float dt){
		if(this.isRegistered()){
			super.update(dt);
			// Axes are rebuilt before corners because the corners are derived from them.
			setRotation(_sprite.rotation);
			updateCornerPositions();
		}
	}
	
	public interval getProjection(Vector2 axis) {
        // Each extent is weighted by how closely its box axis lines up with the given axis; an
        // unrotated box with extents 20,10 on axis (1,0) gives radius 20.
        float radius = this._extents[0] * Math.abs(axis.dot(_axes[0])) +
        this._extents[1] * Math.abs(axis.dot(_axes[1]));

        float c = cur.dot(axis);
        return new interval(c - radius, c + radius);
	}
	
	 public void updateCornerPositions(){
		 float x = this.cur.x;
		 float y = this.cur.y;
		 
		 float ae0_x = this._axes[0].x * this._extents[0];
		 float ae0_y = this._axes[0].y * this._extents[0];
		 
		 float ae1_x = this._axes[1].x * this._extents[1];
		 float ae1_y = this._axes[1].y * this._extents[1];
		 
		 // With no rotation, extents 20,10 and centre (100,50), em is (20,-10) and ep is (20,10),
		 // so the corners are (80,40), (120,40), (120,60), (80,60), going round the box.
		 float emx = ae0_x - ae1_x;
		 float emy = ae0_y - ae1_y;
		 
		 float epx = ae0_x + ae1_x;
		 float epy = ae0_y + ae1_y;
		 
		 
		 Vector2 cornerPosition1 = new Vector2(0,0);
		 
		 cornerPosition1.x = x - epx;
		 cornerPosition1.y = y - epy;
		 this._cornerPositions[0] = cornerPosition1;
		
		 Vector2 cornerPosition2 = new Vector2(0,0);
		 cornerPosition2.x = x + emx;
		 cornerPosition2.y = y + emy;
		 this._cornerPositions[1] = cornerPosition2;
		 
		 Vector2 cornerPosition3 = new Vector2(0,0);
		 cornerPosition3.x = x + epx;
		 cornerPosition3.y = y + epy;
		 this._cornerPositions[2] = cornerPosition3;
		 
		 Vector2 cornerPosition4 = new Vector2(0,0);
		 cornerPosition4.x = x - emx;
		 cornerPosition4.y = y - emy;
		 this._cornerPositions[3] = cornerPosition4;
		 
		 // The intervals bound the four corners, so they must follow the corner update.
		 this.setIntervalX();
		 this.setIntervalY();
	 }
	 
	 private void setIntervalX(){
		 // Starting from opposite extremes lets the first corner set both bounds.
		 intervalX.min = Float.MAX_VALUE;
		 intervalX.max = -Float.MAX_VALUE;
		 
		 float x;
		 for(int i = 0; i < 4; i++){
			 x=_cornerPositions[i].x;
			 if( intervalX.min > x ) intervalX.min = x;
			 if( intervalX.max < x ) intervalX.max = x;
		 }
	 }
	 
	 private void setIntervalY(){
		 intervalY.min = Float.MAX_VALUE;
		 intervalY.max = -Float.MAX_VALUE;
		 
		 float y;
		 for(int i = 0; i < 4; i++){
			 y=_cornerPositions[i].y;
			 if( intervalY.min > y ) intervalY.min = y;
			 if( intervalY.max < y ) intervalY.max = y;
		 }
	 }

	/**
	 * Replaced by the red stroke paint in the constructor, which runs after this initialiser.
	 */
	private Paint paint = new Paint();
	
	@Override
	public void animate(Canvas c){
		if(appVars.drawCollisions){
			Vector2 vec = new Vector2();
			vec.copy(this.cur);
			vec.subtract(camera.getInstance().offset);
			// Canvas.rotate takes degrees about the camera-relative centre; save and restore keep
			// the turn off later drawing.
			float _rot = _sprite.rotation * Imath.oneEightyOverPI;
			
			c.save();  
			c.rotate(_rot , vec.x, vec.y);
			
			// Drawn axis-aligned, then turned by the canvas rotation; the int casts truncate.
			Rect r = new Rect((int) (vec.x - _extents[0]), (int) (vec.y - _extents[1]), (int) (vec.x + _extents[0]),  (int) (vec.y + _extents[1]));
			c.drawRect(r, this.paint);
			
			c.restore();	
		}
		
	}

	private void setAxes(){
		float s = FloatMath.sin(this.getRotation());
		float c = FloatMath.cos(this.getRotation());

		this._axes[0].x = c;
		this._axes[0].y = s;

		this._axes[1].x = -s;
		this._axes[1].y = c;
	}
	
	@Override
	public void complete(){
		// Refreshes axes and corners before the parent copies cur to the sprite.
		this.setAxes();
		this.updateCornerPositions();
		super.complete();
	}

	public void resolve(abstractCollider you){
		collisionResolver.resolveColliderVsCollider(this, you);
	}
	
	
}
