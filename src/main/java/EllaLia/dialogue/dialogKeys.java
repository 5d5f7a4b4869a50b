package EllaLia.dialogue;

import EllaLia.gert.R;
import EllaLia.globals.gameGlobals;

import java.util.ArrayList;

public class dialogKeys {
	
	private static dialogKeys instance = new dialogKeys();
	
	private int numOfLevelEndDialogs = IinventoryDialog.numLevelEndInvDialogs;
	
	private ArrayList<Integer> list = new ArrayList<Integer>();
	private ArrayList<Integer> levelEndList = new ArrayList<Integer>();
	
	public dialogKeys()
	{
		//Populate this list with all your key values
		list.add(R.xml.level_0_1_dialog_wanda);
		list.add(R.xml.level_0_2_dialog_wanda);
		list.add(R.xml.level_0_3_dialog_wanda);
		list.add(R.xml.level_0_4_dialog_wanda);
		list.add(R.xml.level_0_5_dialog_wanda);
		list.add(R.xml.level_0_6_dialog_wanda);
		list.add(R.xml.level_0_7_dialog_wanda);
		list.add(R.xml.level_0_8_dialog_wanda);
		list.add(R.xml.level_0_9_dialog_wanda);
		list.add(R.xml.level_0_10_dialog_wanda);
		
		levelEndList.add(R.xml.level_end_inventory_dialog);
		
	}
	
	/**
	 * Returns the singleton instance of this class
	 * @return the singleton instance
	 */
	public static dialogKeys getInstance()
	{
		return instance;
	}
	
	public int getKey()
	{
		// Level 1 reads index 0, so a curLevel outside 1 to 10 throws IndexOutOfBoundsException.
		return list.get(gameGlobals.curLevel - 1);
	}
	
	public int getLevelEndKey()
	{
		// Math.random() is in [0, 1), so with 3 dialogs this gives 0, 1 or 2. The result is an
		// index, not an R.xml id.
		return (int) Math.floor(Math.random()*numOfLevelEndDialogs);
	}
	
	public int getBlownEliteGemDialogKey()
	{
		// Same scheme: with 3 dialogs the result is 0, 1 or 2.
		return (int) Math.floor(Math.random()*IinventoryDialog.numEliteGemsDialogs);
	}
	
	public int getBlownElitePackageDialogKey()
	{
		return (int) Math.floor(Math.random()*IinventoryDialog.numElitePackageDialogs);
	}
	
	public int getBlownEliteCoinsDialogKey()
	{
		return (int) Math.floor(Math.random()*IinventoryDialog.numEliteCoinsDialogs);
	}
}
