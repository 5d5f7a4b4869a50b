package EllaLia.dialogue;

import java.util.ArrayList;

/**
 * Returns a specific trigger/conversation string, looked up by its key.
 * Keys are the positions of the strings in the list.
 */
public class tripKeys {
	
	/**
	 * Keys are list positions, so this must match the order of adds in the constructor.
	 */
	public static final short testTrip = 0;
	
	private static tripKeys instance = new tripKeys();
	
	private ArrayList<String> list = new ArrayList<String>();
	
	public tripKeys()
	{
		list.add("Hello Trip");//populate the list with all triggers desired; IDs follow placement
	}
	
	public static tripKeys getInstance()
	{
		return instance;
	}
	
	public String getTripStringByKey(short key)
	{
		// A negative or unlisted key throws IndexOutOfBoundsException.
		return list.get(key);
	}

}
