package EllaLia.gert;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows what the game is and how it is played.
 */
public class about extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
