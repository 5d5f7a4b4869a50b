/*
 * Decides the outcome when the level-end button is pressed. Inventory counts that exactly match
 * the level's elite counts, and also meet the normal requirements, record an elite win. Meeting
 * only the normal minimums records a normal win. Otherwise nothing is stored. A win sets the
 * current level's character to '1' in the completion strings and saves all progress.
 */
package EllaLia.utils;

import EllaLia.core.level;
import EllaLia.globals.gameGlobals;
import EllaLia.player.playerInventory;

import android.util.Log;

public class wonLevelUtils {

	public static void pushedRedButton() {
		// Elite is checked first because an elite win also passes checkRequirements, so checking
		// normal first would never reach the elite branch.
		if (checkElite()) {
			finishedEliteStyle();
		} else {
			if (checkRequirements()) {
				finishedNormalStyle();
			} else {
				// flash the proper inventory fields
				flashLevelEndDialogInventory();
			}
		}

	}

	private static void flashLevelEndDialogInventory() {

	}

	private static void finishedEliteStyle() {
		// Level numbers are one-based, so level 1 marks index 0. Example: at level 3, an
		// eliteCompletionValue of "1000000000" becomes "1010000000". An elite win marks both the
		// elite and the normal strings.
		int curLevIndex = gameGlobals.curLevel - 1;
		String newString = "";

		for (int i = 0; i < gameGlobals.eliteCompletionValue.length(); i++) {
			if (i == curLevIndex) {
				newString = newString + '1';
			} else {
				newString = newString + gameGlobals.eliteCompletionValue.charAt(i);
			}
		}
		gameGlobals.eliteCompletionValue = newString;

		newString = "";

		for (int i = 0; i < gameGlobals.levelCompletionValue.length(); i++) {
			if (i == curLevIndex) {
				newString = newString + '1';
			} else {
				newString = newString + gameGlobals.levelCompletionValue.charAt(i);
			}
		}
		gameGlobals.levelCompletionValue = newString;

		saveUtils.save();
	}

	private static void finishedNormalStyle() {
		int curLevIndex = gameGlobals.curLevel - 1;
		String newString = "";
		// Rebuilds the string one character at a time and replaces only the current level's index;
		// an index outside the string leaves it unchanged.
		for (int i = 0; i < gameGlobals.levelCompletionValue.length(); i++) {
			if (i == curLevIndex) {
				newString = newString + '1';
			} else {
				newString = newString + gameGlobals.levelCompletionValue.charAt(i);
			}
		}

		gameGlobals.levelCompletionValue = newString;

		saveUtils.save();
	}

	public static boolean checkRequirements() {
		// Each count must reach at least the level's total; the first shortfall is logged and ends
		// the check with false.
		if (playerInventory.numCoins < level.getInstance().numCoins) {
			Log.d("wonLevelUtils", "red not met: player coins: "
					+ playerInventory.numCoins + " level coisn:" + level.getInstance().numCoins);
			return false;
		} else if (playerInventory.numGems < level.getInstance().numGems) {
			Log.d("wonLevelUtils", "red not met: player gems: "
					+ playerInventory.numGems + " level gems:" + level.getInstance().numGems);
			return false;
		} else if (playerInventory.numTargets < level.getInstance().numOfTargets) {
			Log.d("wonLevelUtils", "red not met: player targs: "
					+ playerInventory.numTargets + " level targs:"
					+ level.getInstance().numOfTargets);
			return false;
		} else if (playerInventory.numPackages < level.getInstance().numPackages) {
			Log.d("wonLevelUtils", "red not met: player packages: "
					+ playerInventory.numPackages + " level packages:"
					+ level.getInstance().numPackages);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Uses != rather than <, so holding more than an elite count also fails the elite check. The
	 * requirements must be met too, so a level without elite objects is no elite win empty-handed.
	 */
	public static boolean checkElite() {
		// Compared in the order coins, gems, targets, packages; the first mismatch returns false
		// at once.
		if (playerInventory.numCoins != level.getInstance().numEliteCoins) {
			return false;
		} else if (playerInventory.numGems != level.getInstance().numEliteGems) {
			return false;

		} else if (playerInventory.numTargets != level.getInstance().numEliteTargets) {
			return false;

		} else if (playerInventory.numPackages != level.getInstance().numElitePackages) {
			return false;

		} else {// got all Elites
			return checkRequirements();
		}
	}
}
