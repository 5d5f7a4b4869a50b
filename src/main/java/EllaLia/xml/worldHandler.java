/*
 * Feeds SAX events from world XML into the deserial singleton. Each StaticSprite, T2DSceneObject
 * or TileLayer start tag opens an object, and the matching end tag closes it, so every attribute
 * added in between belongs to that object. startElement only raises flags saying which element is
 * open; characters then reads that element's text, turns it into an attribute and clears the flag.
 * Material codes come from the nameRef attribute rather than from text and are mapped to
 * IworldStyle values at once. Flags and item fields persist across elements, so the order of child
 * tags matters.
 */
package EllaLia.xml;

import EllaLia.anim.IworldStyle;
import EllaLia.deserial.deserial;
import EllaLia.deserial.deserial.attr;
import EllaLia.world.Itrip.tripType;

import android.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class worldHandler extends DefaultHandler
{

	// ===========================================================
	// Fields
	// ===========================================================
	private final String StaticSprite = "StaticSprite", T2DSceneObject = "T2DSceneObject";
	private final String TileLayer = "TileLayer", Position = "Position", Rotation = "Rotation";
	private final String AnimKey = "AnimKey", BlockType = "BlockType", SOLID = "SOLID", ONEWAY = "ONEWAY";
	private final String TWOWAY = "TWOWAY", deathComponent = "deathObjName", TripId = "TripId";
	/**
	 * Material codes are matched as substrings of nameRef, and the digit at index 2 then picks the
	 * style variant.
	 */
	private final String Size = "Size", Material = "Material", DoubleClosed = "DC", DoubleOpen = "DO";
	private final String OpenLeft = "OL", OpenRight = "OR",Layer = "Layer", RedButton = "redButton";
	private final String MovementComponent = "MovementComponent", ItemKey = "ItemKey";
	/**
	 * Item keys are matched as substrings, so a key such as "COIN_BIG" counts as COIN and any key
	 * containing PACK counts as PACKAGE.
	 */
	private final String COIN = "COIN", TARGET = "TARGET", PACKAGE = "PACK", GEM = "GEM";
	private final String Required = "Required", Elite = "Elite";
	private final String parallax = "parallax", verticleParallax = "verticleParallax", cameraLimit = "cameraLimit";

	private final String Transporter = "Transporter";

	private boolean keyImage = false;
	/**
	 * One flag per element whose text is still awaited; each is cleared once its text has been
	 * consumed.
	 */
	private boolean doingBlock = false,
						doingPosition = false,
						doingSize = false,
						doingX = false,
						doingY = false,
						doingRot = false,
						doingDeathBlock = false,
						doingTrip = false,
						doingLayer = false,
						doingRedButton = false,
						doingItem = false,
						doingRequired = false,
						doingElite = false;
	/**
	 * Scratch string shared by characters and the material helpers; doMaterial sets it before the
	 * helpers read it.
	 */
	private String temp = "";
	/**
	 * Item state carried across elements until the Elite text emits it; it is not reset between
	 * items, so an item without ItemKey or Required reuses the previous values (COIN and false at
	 * start).
	 */
	private tripType localTrip = tripType.COIN;
	private boolean localRequired = false, localElite = false;
	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		
		
		// While a Position or Size block is open, only X and Y children are recognised; every
		// other start tag is ignored until the Y text closes the block.
		if(doingPosition == true){
			if(localName.equals("X")){
				doingX = true;
				
				}
			else if(localName.equals("Y")){
				doingY = true;
			}
		}
		else if(doingSize == true){
			if(localName.equals("X")){
				doingX = true;
				
				}
			else if(localName.equals("Y")){
				doingY = true;
			}
		}
		else if (localName.equals(AnimKey)) {
			
			keyImage = true;
		}
		else if (localName.equals(StaticSprite)) {
			
			// Begins a new object; the attributes that follow attach to it until endObj runs at
			// the matching end tag.
			deserial.getInstance().startObj();

		}
		else if (localName.equals(T2DSceneObject)) {
			deserial.getInstance().startObj();

		}
		else if(localName.equals(TripId)){
			doingTrip = true;
		}
		else if(localName.equals(TileLayer)){
			deserial.getInstance().startObj();
		}
		else if(localName.equals(Position)){
			doingPosition = true;
		}
		else if(localName.equals(Rotation)){
			doingRot = true;
			
		}
		else if(localName.equals(BlockType)){
			doingBlock = true;
		}
		else if(localName.equals(Size)){
			doingSize = true;
		}
		else if(localName.equals(Material)){
			// Handled immediately from the attribute, with no text step.
			doMaterial(atts.getValue("nameRef"));
		}
		else if(localName.equals(ItemKey)){
			
			doingItem = true;
		}
		else if(localName.equals(Required)){
			doingRequired = true;
		}
		else if(localName.equals(Elite)){
			doingElite = true;
		}
		else if(localName.equals(MovementComponent)){
			// A MovementComponent marks the current object as the player.
			deserial.getInstance().addAttr(attr.Player,"");
		}
		else if(localName.equals(RedButton)){
			doingRedButton = true;
		}
		else if(localName.equals(deathComponent)){
			
			doingDeathBlock = true;
		}
		else if(localName.equals(Layer)){
			doingLayer = true;
		}
		else if(localName.equals(parallax)){
			
			// These markers carry no value; their presence alone is recorded on the current
			// object.
			deserial.getInstance().addAttr(attr.Parallax, "");
		}
		else if(localName.equals(verticleParallax)){
			deserial.getInstance().addAttr(attr.VertParallax, "");
		}
		else if(localName.equals(cameraLimit)){
			Log.d("worldHandler","adding camera Limit");
			deserial.getInstance().addAttr(attr.CameraLimit, "");
		}
		
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		// Only the three container tags close an object; other end tags leave flags as they are,
		// so each flag waits for the next text event.
		if (localName.equals(StaticSprite)) {
			deserial.getInstance().endObj();

		}
		else if(localName.equals(TileLayer))
		{
			deserial.getInstance().endObj();
		}
		else if(localName.equals(T2DSceneObject)){
			deserial.getInstance().endObj();
		}

	}

	@Override
	public void endDocument() throws SAXException {
		// Nothing to do
	}

	/** Gets be called on the following structure:
	 * <tag>characters</tag> */
	@Override
	public void characters(char[] ch, int start, int length) {
		// SAX may split text into several chunks and also reports whitespace between tags; chunks
		// shorter than two characters return early, leaving the flag set so a later chunk is read
		// instead. The early return also skips every check below for this call.
		if(doingSize == true)
		{
			if(doingY == true){
				if(length < 2)
				{
					return;
				}
				temp=new String(ch, start, length);
				deserial.getInstance().addAttr(attr.SizeY, temp);
				// Y is taken as the last child, so it ends the Size block; X must come before Y to
				// be recorded.
				doingY = false;
				doingSize = false;
			}
			else if(doingX == true){
				if(length < 2)
				{
					return;
				}
				temp=new String(ch, start, length);
				deserial.getInstance().addAttr(attr.SizeX, temp);
				doingX = false;
			}
		}
		if(keyImage)
		{
			temp = new String(ch, start, length);
			
			// Only an AnimKey whose whole text is Transporter marks the object; any other key just
			// clears the flag.
			if(temp.equals("Transporter"))
			{
				deserial.getInstance().addAttr(attr.Transporter, "");
			}
			
			keyImage = false;
		}
		if(doingPosition == true)
		{
			if(doingY == true){
				if(length < 2)
				{
					return;
				}
				temp = new String(ch, start, length);
				deserial.getInstance().addAttr(attr.Y, temp);
				doingY = false;
				// As with Size, the Y text closes the Position block, so X has to precede Y.
				doingPosition = false;
			}
			else if(doingX == true){
				if(length < 2)
				{
					return;
				}
				temp=new String(ch, start, length);
				deserial.getInstance().addAttr(attr.X, temp);
				doingX = false;
			}
		}
		if(doingRot == true)
		{
			// Rotation accepts one-character text, so a value such as "0" is recorded.
			if(length < 1)
			{
				return;
			}
			temp= new String(ch,start,length);
			deserial.getInstance().addAttr(attr.Rotation, temp);
			doingRot = false;
		}
		if(doingBlock == true)
		{
			if(length < 2)
			{
				return;
			}
			temp = new String(ch, start, length);
			// Text other than the three block names adds nothing but still clears the flag.
			if(temp.equals(SOLID)){
				deserial.getInstance().addAttr(attr.Solid, "");
			}
			else if(temp.equals(ONEWAY)){
				deserial.getInstance().addAttr(attr.OneWay, "");
			}
			else if(temp.equals(TWOWAY)){
				deserial.getInstance().addAttr(attr.TwoWay, "");
			}
			doingBlock = false;
		}
		if(doingTrip == true){
			// TripId text is stored whole, with no length check, as the tripwire value.
			temp = new String(ch, start, length);
			deserial.getInstance().addAttr(attr.TRIPWIRE, temp);
			doingTrip = false;
		}
		if(doingLayer)
		{
			temp = new String(ch, start, length);
			
			deserial.getInstance().addAttr(attr.Layer, temp);
			doingLayer = false;
		}
		if(doingItem)
		{
			if(length < 2)
			{
				return;
			}
			temp = new String(ch, start, length);
			// Checked in this order, so a key containing both COIN and GEM yields COIN; a key
			// matching none keeps the previous type.
			if(temp.indexOf(COIN)>-1){
				localTrip = tripType.COIN;
			}
			else if(temp.indexOf(PACKAGE)>-1){
				localTrip = tripType.PACKAGE;
			}
			else if(temp.indexOf(GEM)>-1){
				localTrip = tripType.GEM;
			}
			else if(temp.indexOf(TARGET)>-1){
				localTrip = tripType.TARGET;
			}
			doingItem = false;
		}
		if(doingRequired)
		{
			if(length < 2)
			{
				return;
			}
			temp = new String(ch, start, length);
			// parseBoolean is true only for "true" in any letter case; any other text gives false.
			if(Boolean.parseBoolean(temp))
			{
				localRequired = true;
			}
			else{
				localRequired = false;
			}
			doingRequired = false;
		}
		if(doingElite)
		{
			if(length < 2)
			{
				return;
			}
			temp = new String(ch, start, length);
			if(Boolean.parseBoolean(temp))
			{
				localElite = true;
			}
			else{
				localElite = false;
			}
			doingElite = false;
			// Elite is the last item field read, so its text emits the item with the type and
			// Required value collected so far.
			deserial.getInstance().addAttr(localTrip,localRequired,localElite);
		}
		if(doingDeathBlock)
		{
			// The text itself is not read; any text event after a deathObjName start tag marks the
			// object as a death block.
			deserial.getInstance().addAttr(attr.DeathBlock, "");
			doingDeathBlock = false;
		}
		if(doingRedButton)
		{
			deserial.getInstance().addAttr(attr.RedButton, "");
			doingRedButton = false;
		}
		if(doingLayer)
		{
			temp = new String(ch, start, length);
			deserial.getInstance().addAttr(attr.Layer, temp);
			doingLayer = false;
		}
	}


	/**
	 * Codes are tried in the order OL, OR, DC, DO, so the first one found decides the helper.
	 */
	private void doMaterial(String material){
		temp=material;
		if(temp.indexOf(OpenLeft)>-1){
			doOpenLeft(temp);
		}
		else if(temp.indexOf(OpenRight)>-1){
			doOpenRight(temp);
		}
		else if(temp.indexOf(DoubleClosed)>-1){
			doDoubleClosed(temp);
		}
		else if(temp.indexOf(DoubleOpen)>-1){
			doDoubleOpen(temp);
		}
		
	}
	
	private void doDoubleOpen(String material){
		// Reads temp, which doMaterial has just set to the same string. For example, nameRef "DO3"
		// gives substring "3", so num is 3 and DoubleOpen3 is added. Digits outside 2–5 add
		// nothing, and a non-digit at index 2 makes parseInt throw NumberFormatException.
		int num = Integer.parseInt(temp.substring(2,3));
		switch(num)
		{
		case 2:
			deserial.getInstance().addAttr(IworldStyle.DoubleOpen2, "");
			break;
		case 3:
			deserial.getInstance().addAttr(IworldStyle.DoubleOpen3, "");
			break;
		case 4:
			deserial.getInstance().addAttr(IworldStyle.DoubleOpen4, "");
			break;
		case 5:
			deserial.getInstance().addAttr(IworldStyle.DoubleOpen5, "");
			break;
		}
	}
	private void doDoubleClosed(String material){
		// Same digit rule as doDoubleOpen, mapped to the DoubleClosed styles.
		int num = Integer.parseInt(temp.substring(2,3));
		switch(num)
		{
		case 2:
			deserial.getInstance().addAttr(IworldStyle.DoubleClosed2, "");
			break;
		case 3:
			deserial.getInstance().addAttr(IworldStyle.DoubleClosed3, "");
			break;
		case 4:
			deserial.getInstance().addAttr(IworldStyle.DoubleClosed4, "");
			break;
		case 5:
			deserial.getInstance().addAttr(IworldStyle.DoubleClosed5, "");
			break;
		}
	}
	private void doOpenLeft(String material){
		// Same digit rule, mapped to the OpenLeft styles; "OL5" gives OpenLeft5.
		int num = Integer.parseInt(temp.substring(2,3));
		switch(num)
		{
		case 2:
			deserial.getInstance().addAttr(IworldStyle.OpenLeft2, "");
			break;
		case 3:
			deserial.getInstance().addAttr(IworldStyle.OpenLeft3, "");
			break;
		case 4:
			deserial.getInstance().addAttr(IworldStyle.OpenLeft4, "");
			break;
		case 5:
			deserial.getInstance().addAttr(IworldStyle.OpenLeft5, "");
			break;
		}
	}
	private void doOpenRight(String material){
		// Same digit rule, mapped to the OpenRight styles.
		int num = Integer.parseInt(temp.substring(2,3));
		switch(num)
		{
		case 2:
			deserial.getInstance().addAttr(IworldStyle.OpenRight2, "");
			break;
		case 3:
			deserial.getInstance().addAttr(IworldStyle.OpenRight3, "");
			break;
		case 4:
			deserial.getInstance().addAttr(IworldStyle.OpenRight4, "");
			break;
		case 5:
			deserial.getInstance().addAttr(IworldStyle.OpenRight5, "");
			break;
		}
	}

}
