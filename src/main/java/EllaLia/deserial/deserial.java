/*
 * Builds game sprites from a stream of level attributes. A caller opens an object with startObj,
 * then feeds it attributes through the three addAttr overloads. These set position, size, layer
 * and rotation, attach components such as collision pieces, tripwires, animations, parallax and
 * inventory items, and assign names. endObj then registers the sprite, records its position as the
 * player start, or drops it if it never got a name. The shared state is the current sprite and a
 * counter that suffixes generated names. It lives in the one instance from getInstance, so calls
 * must run in start, attributes, end order.
 */
package EllaLia.deserial;

import EllaLia.anim.IworldStyle;
import EllaLia.anim.animationKeys;
import EllaLia.anim.keyImageAnimation;
import EllaLia.anim.parallaxBackgroundComponent;
import EllaLia.anim.parallaxBackgroundComponentInSpace;
import EllaLia.anim.worldKeyImageAnimation;
import EllaLia.dialogue.tripwire;
import EllaLia.utils.startGameUtils;
import EllaLia.world.Itrip;
import EllaLia.world.inventoryObject;
import EllaLia.world.playerFallBreak;
import EllaLia.world.redButton;
import EllaLia.world.worldPiece;

import android.util.Log;

import edu.jalvafen.samurai.anim.staticAnimComponent;
import edu.jalvafen.samurai.math.Imath;
import edu.jalvafen.samurai.objects.sprite;
import edu.jalvafen.samurai.physics.limits.cameraLimits;
import edu.jalvafen.samurai.updates.CollisionManager;

public class deserial {
	
	/**
	 * Prefix for names given to sprites that receive a world-style animation in addAttr(short,
	 * String).
	 */
	private String worldPieceName = "w";
	/**
	 * Sprite being built between startObj and endObj; every addAttr overload dereferences it, so
	 * calling one before startObj throws NullPointerException.
	 */
	private sprite curObj;
	private static deserial instance;
	worldPiece piece;
	private String tripName = "t";
	/**
	 * Shared suffix counter for generated names, incremented by every prefixed naming case, so a
	 * tripwire named t5 makes the next red button redButton6.
	 */
	private int pieces = 0;
	/**
	 * Scratch value reused by the X, Y and Rotation cases.
	 */
	float myVal;
	
	
	
	
	worldKeyImageAnimation worldAnim;
	staticAnimComponent staticAnim;
	keyImageAnimation anim;
	/**
	 * The placeholder name n marks an object that no attribute has named; endObj discards such
	 * objects.
	 */
	public void startObj(){
		curObj = new sprite();
		curObj.name = "n";
	}
	/**
	 * Closes the current object; it must follow the object's attributes, because the player start
	 * copy reads position here.
	 */
	public void endObj(){
		if (curObj == null){
			Log.d("deserial", "Null object, returning");
			return;
		}
		// An object whose name was never replaced is dropped without registering, so plain
		// positioned sprites need some naming attribute to survive.
		if(curObj.name == "n"){
			curObj = null;
			return;
		}
		// The player sprite is never registered; only its position is kept as the start point.
		if(curObj.name == "player"){
			startGameUtils.startPosition.copy(curObj.position);
			curObj = null;
			return;
		}
		
		curObj.register();
		curObj = null;
		
	}
	public enum attr {
		X,
		Y,
		Rotation,
		SOLID52,
		CRESENT4,
		droppingWorldPiece,
		TwoWay,
		OneWay,
		Solid,
		NAME,
		FIVE1,
		FOUR1,
		THREE1,
		TWO1,
		FIVE2,
		FOUR2,
		THREE2,
		TWO2,
		FIVES,
		FOURS,
		THREES,
		TWOS,
		TRIPWIRE,
		SizeX,
		SizeY,
		Layer,
		RedButton,
		DeathBlock,
		Player,
		Parallax,
		VertParallax,
		CameraLimit,
		Transporter
	}
	/**
	 * Applies one named attribute to curObj; numeric values arrive as strings and a malformed one
	 * throws NumberFormatException from the parse.
	 */
	public void addAttr(attr at, String val){
	
	switch(at){
	
		//Position X,Y
			case X:
				// Floors, then subtracts the remainder mod 2 to snap to an even coordinate: 13.4
				// becomes 13, then 12; -3.5 becomes -4 and stays -4; -3 gives remainder -1 and
				// becomes -2.
				myVal = android.util.FloatMath.floor(Float.parseFloat(val));
				myVal -= myVal%2;
			
					curObj.position.x = myVal;
				break;
			case Y:
				myVal =  android.util.FloatMath.floor(Float.parseFloat(val));
				myVal -= myVal%2;
				curObj.position.y =  myVal;
				break;
			case Rotation:
				// Fractional degrees are dropped before scaling by Imath.PIOverOneEighty, so 45.9
				// and 45.0 give the same rotation.
				myVal = android.util.FloatMath.floor(Float.parseFloat(val));
				myVal *= Imath.PIOverOneEighty;
				curObj.rotation = myVal;
				break;			
			// These attributes are accepted but leave curObj unchanged.
			case SOLID52:
				break;
			case CRESENT4:
				break;
			case droppingWorldPiece:
				break;
			case TwoWay:
				// Each collision attribute creates a fresh worldPiece; the piece field only keeps
				// the latest one.
				piece = new worldPiece();
				piece.colType = CollisionManager.PlatformType.TWOWAY;
				curObj.components.add(piece);
				break;
			case OneWay:
				piece = new worldPiece();
				piece.colType = CollisionManager.PlatformType.ONEWAY;
				curObj.components.add(piece);
				break;
			case Solid:
				piece = new worldPiece();
				piece.colType = CollisionManager.PlatformType.SOLID;
				curObj.components.add(piece);
				break;
			case NAME:
				break;
			case FIVE1:
				break;
			case FOUR1:
				break;
			case THREE1:
				break;
			case TWO1:
				break;
			case FIVE2:
				break;
			case FOUR2:
				break;
			case THREE2:
				break;
			case TWO2:
				break;
			case FIVES:
				break;
			case FOURS:
				break;
			case THREES:
				break;
			case TWOS:
				break;
			case TRIPWIRE:
				tripwire _wire = new tripwire();
				// The id goes through a float parse and truncation, so 3.9 becomes 3.
				_wire.tripId = (int) Float.parseFloat(val);
				curObj.name = tripName + pieces++;
				curObj.components.add(_wire);
				break;
			case SizeX:
				// Sizes are truncated toward zero, so 10.7 becomes 10.
				curObj.dim.width = (int) Float.parseFloat(val);
				break;
			case SizeY:
				curObj.dim.height = (int) Float.parseFloat(val);
				break;
			case Layer:
				// Unlike the other numbers, layer uses an integer parse, so a value like 2.0
				// throws.
				curObj.layer = (short) Integer.parseInt(val);
				break;
			case RedButton:
				redButton button = new redButton();
				
				staticAnim = new staticAnimComponent();
				
				curObj.components.add(staticAnim);
				curObj.components.add(button);
				curObj.name = "redButton" + pieces++;
				break;
			
			case DeathBlock:
				playerFallBreak fallBreaker = new playerFallBreak();
				curObj.components.add(fallBreaker);
				
				curObj.name = "fallBreaker" + pieces++;	
				Log.d("deserial", "addedFallbreaker");
				break;
			case Player:
				// A later naming attribute on the same object would overwrite this, and endObj
				// would then register the object instead of taking the start position.
				curObj.name = "player";
				break;
			case Parallax:
				curObj.name = "parallax" + pieces++;
				parallaxBackgroundComponent para = new parallaxBackgroundComponent();
				curObj.components.add(para);
				break;
			case VertParallax:
				curObj.name = "vParallax" + pieces++;
				parallaxBackgroundComponentInSpace vPara = new parallaxBackgroundComponentInSpace();
				curObj.components.add(vPara);
				Log.d("deserial", "adding vert parallax***********");
				break;
			case CameraLimit:
				// Camera limit and transporter use fixed names without the counter, so several of
				// them share one name.
				curObj.name = "cLimit";
				cameraLimits cLimit = new cameraLimits();
				curObj.components.add(cLimit);
				break;
			case Transporter:	
				curObj.name = "tporter";
				anim = new keyImageAnimation();
				anim.setBitmap(animationKeys.TRANSPORTER);
				curObj.components.add(anim);
				break;
				
		
	
	}
	
}
	/**
	 * Attaches a world-style animation chosen by an IworldStyle code; each listed style gets the
	 * same treatment with its own bitmap.
	 */
	public void addAttr(short at, String Val){
			
		switch(at){
		case IworldStyle.OpenLeft2:
			worldAnim = new worldKeyImageAnimation();
			worldAnim.setBitmap(IworldStyle.OpenLeft2);
			curObj.name = worldPieceName+ pieces++;
			curObj.components.add(worldAnim);
			break;
		case IworldStyle.OpenRight2:
			worldAnim = new worldKeyImageAnimation();
			worldAnim.setBitmap(IworldStyle.OpenRight2);
			curObj.name = worldPieceName+ pieces++;
			curObj.components.add(worldAnim);
			break;
		case IworldStyle.DoubleOpen2:
			worldAnim = new worldKeyImageAnimation();
			worldAnim.setBitmap(IworldStyle.DoubleOpen2);
			curObj.name = worldPieceName+ pieces++;
			curObj.components.add(worldAnim);
			break;
		case IworldStyle.DoubleClosed2:
			worldAnim = new worldKeyImageAnimation();
			worldAnim.setBitmap(IworldStyle.DoubleClosed2);
			curObj.name = worldPieceName+ pieces++;
			curObj.components.add(worldAnim);
			break;
		case IworldStyle.OpenLeft3:

			worldAnim = new worldKeyImageAnimation();
			worldAnim.setBitmap(IworldStyle.OpenLeft3);
			curObj.name = worldPieceName+ pieces++;
			curObj.components.add(worldAnim);
			break;
		case IworldStyle.OpenRight3:
			worldAnim = new worldKeyImageAnimation();
			worldAnim.setBitmap(IworldStyle.OpenRight3);
			curObj.name = worldPieceName+ pieces++;
			curObj.components.add(worldAnim);
			break;
		case IworldStyle.DoubleOpen3:
			worldAnim = new worldKeyImageAnimation();
			worldAnim.setBitmap(IworldStyle.DoubleOpen3);
			curObj.name = worldPieceName+ pieces++;
			curObj.components.add(worldAnim);
			break;
		case IworldStyle.DoubleClosed3:
			worldAnim = new worldKeyImageAnimation();
			worldAnim.setBitmap(IworldStyle.DoubleClosed3);
			curObj.name = worldPieceName+ pieces++;
			curObj.components.add(worldAnim);
			break;
		case IworldStyle.OpenLeft4:
			worldAnim = new worldKeyImageAnimation();
			worldAnim.setBitmap(IworldStyle.OpenLeft4);
			curObj.name = worldPieceName+ pieces++;
			curObj.components.add(worldAnim);
			break;
		case IworldStyle.OpenRight4:
			worldAnim = new worldKeyImageAnimation();
			worldAnim.setBitmap(IworldStyle.OpenRight4);
			curObj.name = worldPieceName+ pieces++;
			curObj.components.add(worldAnim);
			break;
		case IworldStyle.DoubleOpen4:
			worldAnim = new worldKeyImageAnimation();
			worldAnim.setBitmap(IworldStyle.DoubleOpen4);
			curObj.name = worldPieceName+ pieces++;
			curObj.components.add(worldAnim);
			break;
		case IworldStyle.DoubleClosed4:
			worldAnim = new worldKeyImageAnimation();
			worldAnim.setBitmap(IworldStyle.DoubleClosed4);
			curObj.name = worldPieceName+ pieces++;
			curObj.components.add(worldAnim);
			break;
		case IworldStyle.OpenLeft5:
			worldAnim = new worldKeyImageAnimation();
			worldAnim.setBitmap(IworldStyle.OpenLeft5);
			curObj.name = worldPieceName+ pieces++;
			curObj.components.add(worldAnim);
			break;
		case IworldStyle.OpenRight5:
			worldAnim = new worldKeyImageAnimation();
			worldAnim.setBitmap(IworldStyle.OpenRight5);
			curObj.name = worldPieceName+ pieces++;
			curObj.components.add(worldAnim);
			break;
		case IworldStyle.DoubleOpen5:
			worldAnim = new worldKeyImageAnimation();
			worldAnim.setBitmap(IworldStyle.DoubleOpen5);
			curObj.name = worldPieceName+ pieces++;
			curObj.components.add(worldAnim);
			break;
		case IworldStyle.DoubleClosed5:
			worldAnim = new worldKeyImageAnimation();
			worldAnim.setBitmap(IworldStyle.DoubleClosed5);
			curObj.name = worldPieceName+ pieces++;
			curObj.components.add(worldAnim);
			break;	
		// Codes 19 and 33, like any code without a case, change nothing, so the object stays
		// unnamed unless another attribute names it.
		case 19:
			break;
		case 33:
			break;
		}
	}
	/**
	 * Turns curObj into an inventory item carrying the trip type and the required and elite flags,
	 * with a static animation beside it.
	 */
	public void addAttr(Itrip.tripType item, boolean required, boolean elite){
		inventoryObject inv = new inventoryObject();
		staticAnimComponent localAnim = new staticAnimComponent();
		inv.elite = elite;
		inv.required = required;
		inv.tripEvent = item;
		curObj.components.add(inv);
		curObj.components.add(localAnim);
		curObj.name = "t" + pieces++;
		// Package items get a fixed name, but the counter has already advanced for them.
		if(inv.tripEvent == Itrip.tripType.PACKAGE){
			curObj.name = "package";
		}
	}
	/**
	 * Created on first call and reused after, so curObj and the name counter carry over across
	 * every object built through it.
	 */
	public static deserial getInstance(){
	      if(instance == null) {
	         instance = new deserial();
	      }
	      return instance;
	   }

}
