package EllaLia.dialogue;

//Dialog counts and inventory markers used by the
//dialogs that run when you blow up an inventory.
public interface IinventoryDialog {

	
	/**
	 * Each count is an exclusive bound, giving random dialog indexes from 0 to count minus one.
	 */
	int numLevelEndInvDialogs = 3;
	int numEliteGemsDialogs = 3;
	int numEliteCoinsDialogs = 3;
	int numElitePackageDialogs = 3;
	
	String coins = "#";
	String gems = "*";
	String packages = "~";
	String targets = "^";
}
