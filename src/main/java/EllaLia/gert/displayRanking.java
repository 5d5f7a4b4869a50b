/*
 * Shows the player's rank screen: a title chosen from the combined completion tallies, then an
 * Elite, Rookie or Incomplete status for each of levels 1 to 10. onCreate inflates the layout,
 * fills every text view through populateInfo, and wires the menu button to finish the activity
 * with RESULT_CANCELED. calculateRanking and getRanking read only gameGlobals.eliteCompletionValue
 * and gameGlobals.levelCompletionValue, so those strings must be loaded before this screen opens.
 * All labels share the fontFace field and the same opaque red colour, with the title at size 48
 * and every other row at 24.
 */
package EllaLia.gert;

import EllaLia.globals.gameGlobals;
import EllaLia.utils.saveUtils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import edu.jalvafen.samurai.globals.appVars;

public class  displayRanking extends Activity {
	
	/**
	 * This initializer runs before onCreate, so appVars.activity must already be set; ellaLia
	 * sets it in its own onCreate before starting any screen.
	 */
	Typeface fontFace = Typeface.createFromAsset(appVars.activity.getAssets(), "TIMES_SQ.TTF");


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        // The layout must be installed before populateInfo runs, or its findViewById lookups find
        // none of the ranking views and the setters throw.
        setContentView(R.layout.display_ranking);
        populateInfo();
        Button btnCancel = (Button) findViewById(R.id.mainMenu);    // obtain a reference to button
        
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                    // ellaLia opens this screen with startActivity, so the result code is not read
                    // by it; closing simply returns to the menu underneath.
                    setResult(RESULT_CANCELED);
                finish();                              // close this activity
            }
        });    

    }
    
    /**
     * Calculates the ranking value for the player, uses the elite and default arrays to measure
     * ranking value
     */
    private String calculateRanking() {
    	 // Sums the tallies of both completion strings and tests the total against descending
    	 // thresholds, where the first match wins. For example, an elite tally of 4 and a level
    	 // tally of 5 give 9, which fails tally > 9 but passes tally > 8 and returns Rank5. A
    	 // total of 5 or less returns Rank1. Above 9 the thresholds step by two, so reaching each
    	 // of Rank6 to Rank10 takes a larger gain than the lower ranks.
    	 int eliteTally = saveUtils.tallyString(gameGlobals.eliteCompletionValue);
    	 int levelTally = saveUtils.tallyString(gameGlobals.levelCompletionValue);
    	 int tally = eliteTally + levelTally;
    	if (tally > 17)
    		return appVars.context.getString(R.string.Rank10);
    			
    	else if (tally > 15)
    		return appVars.context.getString(R.string.Rank9);
    	
    	else if (tally > 13)
    		return appVars.context.getString(R.string.Rank8);
    				
    	else if (tally > 11)
    		return appVars.context.getString(R.string.Rank7);
    	
    	else if (tally > 9)
    		return appVars.context.getString(R.string.Rank6);
    	
    	else if (tally > 8)
    		return appVars.context.getString(R.string.Rank5);
    			
    	else if (tally > 7)
    		return appVars.context.getString(R.string.Rank4);
    				
    	else if (tally > 6)
    		return appVars.context.getString(R.string.Rank3);
    				
    	else if (tally > 5)
    		return appVars.context.getString(R.string.Rank2);
    	
    	else 					
    		return appVars.context.getString(R.string.Rank1);
    	
    }
    
    /**
     * Fills in the ranking gui with the relavent level/ranking information
     */
    private void populateInfo() {
        // Level 1 is written inline with index 0, while levels 2 to 10 go through the helper pair,
        // which subtracts one. The ten status rows therefore read indexes 0 to 9 of the completion
        // strings.
        TextView text = (TextView)findViewById(R.id.ranking_text); 
        text.setTypeface(fontFace);
        text.setTextColor(Color.argb(255, 255, 0, 0));
        text.setTextSize(24);
        text.setText("You have achieved the title of..\n ");
        
        TextView text1 = (TextView)findViewById(R.id.ranking_text1); 
        text1.setTypeface(fontFace);
        text1.setTextColor(Color.argb(255, 255, 0, 0));
        text1.setTextSize(48);
        text1.setText(calculateRanking());
        

        TextView text2 = (TextView)findViewById(R.id.ranking_text2); 
        text2.setTypeface(fontFace);
        text2.setTextColor(Color.argb(255, 255, 0, 0));
        text2.setTextSize(24);
        text2.setText("Level: 1");
        
        
        TextView text3 = (TextView)findViewById(R.id.ranking_text3); 
        text3.setTypeface(fontFace);
        text3.setTextColor(Color.argb(255, 255, 0, 0));
        text3.setTextSize(24);
        text3.setText("Ranking: " + getRanking(0));
        
        // View ids run two per level from here on: text4 and text5 hold level 2, up to text20 and
        // text21 for level 10.
        TextView text4 = (TextView)findViewById(R.id.ranking_text4); 
        setLevelMessage(text4, 2);
        
        TextView text5 = (TextView)findViewById(R.id.ranking_text5); 
        setLevelRankMessage(text5, 2);
        
        TextView text6 = (TextView)findViewById(R.id.ranking_text6); 
        setLevelMessage(text6, 3);
        
        TextView text7 = (TextView)findViewById(R.id.ranking_text7); 
        setLevelRankMessage(text7, 3);
        
        TextView text8 = (TextView)findViewById(R.id.ranking_text8); 
        setLevelMessage(text8, 4);
        
        TextView text9 = (TextView)findViewById(R.id.ranking_text9); 
        setLevelRankMessage(text9, 4);
        
        TextView text10 = (TextView)findViewById(R.id.ranking_text10); 
        setLevelMessage(text10, 5);
        
        TextView text11 = (TextView)findViewById(R.id.ranking_text11); 
        setLevelRankMessage(text11, 5);
        
        TextView text12 = (TextView)findViewById(R.id.ranking_text12); 
        setLevelMessage(text12, 6);
        
        TextView text13 = (TextView)findViewById(R.id.ranking_text13); 
        setLevelRankMessage(text13, 6);
        
        TextView text14 = (TextView)findViewById(R.id.ranking_text14); 
        setLevelMessage(text14, 7);
        
        TextView text15 = (TextView)findViewById(R.id.ranking_text15); 
        setLevelRankMessage(text15, 7);
        
        TextView text16 = (TextView)findViewById(R.id.ranking_text16); 
        setLevelMessage(text16, 8);
        
        TextView text17 = (TextView)findViewById(R.id.ranking_text17); 
        setLevelRankMessage(text17, 8);
        
        TextView text18 = (TextView)findViewById(R.id.ranking_text18); 
        setLevelMessage(text18, 9);
        
        TextView text19 = (TextView)findViewById(R.id.ranking_text19); 
        setLevelRankMessage(text19, 9);
        
        TextView text20 = (TextView)findViewById(R.id.ranking_text20); 
        setLevelMessage(text20, 10);
        
        TextView text21 = (TextView)findViewById(R.id.ranking_text21); 
        setLevelRankMessage(text21, 10);
        
        
    }
    
    /**
     * Returns the ranking name (Elite, Rookie or Incomplete) for the level at the given index
     */
    private String getRanking(int level) {
       // Elite is tested first, so a level marked '1' in both strings shows Elite, and any
       // character other than '1' counts as not done. The index is zero-based. charAt throws
       // StringIndexOutOfBoundsException when the index is past the end of the elite string, or
       // past the end of the level string once the elite test fails.
       if (gameGlobals.eliteCompletionValue.charAt(level) == '1'){
    		return "Elite";
       }
       else if (gameGlobals.levelCompletionValue.charAt(level) == '1'){
    	   return "Rookie";
       }
       else {
    	   return "Incomplete";
       }
    }
    
    /** 
     * Fills in a textview element with the title of the given level
     */
    private void setLevelMessage(TextView view, int level){
           // Uses the same styling as the inline rows in populateInfo, so every level heading
           // matches.
           view.setTypeface(fontFace);
           view.setTextColor(Color.argb(255, 255, 0, 0));
           view.setTextSize(24);
           view.setText("Level: " + level);
    }
    
    /**
     * Fills in a textview element with the ranking of the given level
     */
    private void setLevelRankMessage(TextView view, int level) {
        view.setTypeface(fontFace);
        view.setTextColor(Color.argb(255, 255, 0, 0));
        view.setTextSize(24);
        // Shown level numbers are one-based while the strings are zero-based, so level 2 reads
        // index 1.
        view.setText("Ranking: " + getRanking(level - 1));
        
    }
    
    /**
     * returns a char sequence representing the title of the given level
     */

    private CharSequence levelSequence(int level) {
    	return "level " + level;
    }
    
    
}
