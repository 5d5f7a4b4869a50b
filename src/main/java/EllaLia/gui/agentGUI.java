/*
 * Gives lazy single-instance access to a GUI list built on abstractGUI.
 */
package EllaLia.gui;

import gui.abstractGUI;

public class agentGUI extends abstractGUI 
{
	private static agentGUI instance = null;
	
	public static agentGUI getInstance()
	{
		if (instance != null)
			return instance;
		instance = new agentGUI();
		return instance;
	}

	/**
	 * Dropping the instance makes the next getInstance call build a fresh one.
	 */
	public void clearList()
	{
		instance = null;
		super.clearList();
	}
}
