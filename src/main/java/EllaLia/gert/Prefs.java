/*
 * Shows the options screen built from the settings XML, and reads its two switches, "music" and
 * "effects", from the default shared preferences. A key that has never been stored reads as true.
 */
package EllaLia.gert;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * The options screen: music and sound effects on or off, both on by default.
 */
public class Prefs extends PreferenceActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }

    public static boolean getMusic(Context context)
    {
        // Returns true until "music" has been stored as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("music", true);
    }

    public static boolean getEffects(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("effects", true);
    }
}
