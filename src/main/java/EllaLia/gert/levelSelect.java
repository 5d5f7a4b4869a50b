/*
 * Lets the player pick the starting level from ten check boxes, unlocking level N only when
 * levelCompletionValue has '1' at index N−2. populateWidgets checks the box matching
 * gameGlobals.preferedLevel, labels unlocked boxes, disables locked ones and registers this
 * activity as the click listener for all ten. onClick stores a permitted choice in both
 * preferedLevel and curLevel, then makes the clicked box the only checked one, so the boxes act
 * like a radio group. The chosen level is kept only in gameGlobals, and the menu button closes the
 * screen with RESULT_CANCELED.
 */
package EllaLia.gert;

import EllaLia.globals.gameGlobals;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

public class  levelSelect extends Activity implements View.OnClickListener{
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        // The layout must be installed before populateWidgets looks up the boxes.
        setContentView(R.layout.levelselect);
        populateWidgets();
        Button btnCancel = (Button) findViewById(R.id.mainMenu);    // obtain a reference to button
        
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                    // No result intent is built; callers read the choice from gameGlobals rather
                    // than from this result.
                    setResult(RESULT_CANCELED);
                finish();                              // close this activity
            }
        });    

    }
    
    public void onClick(View v) {
        // changeCheck becomes true only when a level is actually stored. Level 1 is always
        // allowed, and level N needs index N−2 of the completion string, so clicking level 5 tests
        // charAt(3). When nothing is stored, the boxes are left as they are.
        boolean changeCheck = false;
        switch (v.getId()) {
        case R.id.levelBox1:
        	changeCheck = true;
            gameGlobals.preferedLevel = 1;
            // curLevel receives the same number narrowed to short; levels stop at 10, far inside
            // its range.
            gameGlobals.curLevel = (short)gameGlobals.preferedLevel;
            break;
        case R.id.levelBox2:
        	if (gameGlobals.levelCompletionValue.charAt(0) == '1'){
        		changeCheck = true;
        		Log.d("levelSelect", "erroneous handling");
            	gameGlobals.preferedLevel = 2;
            	 gameGlobals.curLevel = (short)gameGlobals.preferedLevel;
        	}
            break;
        case R.id.levelBox3:
        	if (gameGlobals.levelCompletionValue.charAt(1) == '1'){
        		changeCheck = true;
            	gameGlobals.preferedLevel = 3;
            	 gameGlobals.curLevel = (short)gameGlobals.preferedLevel;
        	}
            break;
        case R.id.levelBox4:
        	if (gameGlobals.levelCompletionValue.charAt(2) == '1'){
        		changeCheck = true;
            	gameGlobals.preferedLevel = 4;
            	 gameGlobals.curLevel = (short)gameGlobals.preferedLevel;
        	}
            break;
        case R.id.levelBox5:
        	if (gameGlobals.levelCompletionValue.charAt(3) == '1'){
        		changeCheck = true;
            	gameGlobals.preferedLevel = 5;
            	 gameGlobals.curLevel = (short)gameGlobals.preferedLevel;
        	}
            break;
        case R.id.levelBox6:
        	if (gameGlobals.levelCompletionValue.charAt(4) == '1'){
        		changeCheck = true;
            	gameGlobals.preferedLevel = 6;
            	 gameGlobals.curLevel = (short)gameGlobals.preferedLevel;
        	}
            break;
        case R.id.levelBox7:
        	if (gameGlobals.levelCompletionValue.charAt(5) == '1'){
        		changeCheck = true;
            	gameGlobals.preferedLevel = 7;
            	 gameGlobals.curLevel = (short)gameGlobals.preferedLevel;
        	}
            break;
        case R.id.levelBox8:
        	if (gameGlobals.levelCompletionValue.charAt(6) == '1'){
        		changeCheck = true;
            	gameGlobals.preferedLevel = 8;
            	 gameGlobals.curLevel = (short)gameGlobals.preferedLevel;
        	}
            break;
        case R.id.levelBox9:
        	if (gameGlobals.levelCompletionValue.charAt(7) == '1'){
        		changeCheck = true;
            	gameGlobals.preferedLevel = 9;
            	 gameGlobals.curLevel = (short)gameGlobals.preferedLevel;
        	}
            break;
        case R.id.levelBox10:
        	if (gameGlobals.levelCompletionValue.charAt(8) == '1'){
        		changeCheck = true;
            	gameGlobals.preferedLevel = 10;
            	 gameGlobals.curLevel = (short)gameGlobals.preferedLevel;
        	}
            break;
        }
        
        // Clearing all ten boxes and re-checking the clicked one leaves exactly one box checked.
        // It also re-checks a box that the click toggled off because it was already checked.
        if (changeCheck)  {
        	setChecksToFalse();
        	CheckBox temp = (CheckBox) findViewById(v.getId());
            temp.setChecked(true);
        }
    }
    
    private void populateWidgets() {
    	// Each box is checked only if it equals preferedLevel, so a value outside 1 to 10 leaves
    	// all ten unchecked. Level 1 is always enabled and labelled.
    	CheckBox level1 = (CheckBox) findViewById(R.id.levelBox1);
    
    	if (gameGlobals.preferedLevel == 1) {
    		level1.setChecked(true);
    	}
    	else { 
    		level1.setChecked(false);
    	}
    		
    	level1.setText(levelSequence(1));
    		
    	level1.setOnClickListener(this);
    	
        CheckBox level2 = (CheckBox) findViewById(R.id.levelBox2);
        // The checked state is set before the lock test, so a saved preferedLevel still shows on a
        // box that is then disabled.
        if (gameGlobals.preferedLevel == 2) {
    		level2.setChecked(true);
    	}
        else {
        	level2.setChecked(false);
        }
        
        // Higher boxes read index level−2, so levelCompletionValue needs at least nine characters
        // or charAt throws StringIndexOutOfBoundsException.
        if(gameGlobals.levelCompletionValue.charAt(0) == '1') {
        	level2.setText(levelSequence(2));
        }
        else {
        	// A locked box is disabled, not hidden, and keeps whatever text the layout gives it.
        	// It still gets the listener, but onClick repeats the unlock test before storing
        	// anything.
        	level2.setEnabled(false);
    	}

        level2.setOnClickListener(this);

        CheckBox level3 = (CheckBox) findViewById(R.id.levelBox3);
        if (gameGlobals.preferedLevel == 3) {
        	level3.setChecked(true);
        }
        else {
        	level3.setChecked(false);
        }
	
        if(gameGlobals.levelCompletionValue.charAt(1) == '1') {
        		level3.setText(levelSequence(3));
        }
        else {
        	level3.setEnabled(false);
        }

        level3.setOnClickListener(this);
        
        CheckBox level4 = (CheckBox) findViewById(R.id.levelBox4);
        if (gameGlobals.preferedLevel == 4) {
    		level4.setChecked(true);
    	}
        else {
        	level4.setChecked(false);
        }
        if(gameGlobals.levelCompletionValue.charAt(2) == '1'){
        	level4.setText(levelSequence(4));
       	}
        else {
        	level4.setEnabled(false);
       	}
    			
        level4.setOnClickListener(this);
        
        CheckBox level5 = (CheckBox) findViewById(R.id.levelBox5);
        if (gameGlobals.preferedLevel == 5) {
    		level5.setChecked(true);
    	}
        else {
        	level5.setChecked(false);
        }
        if(gameGlobals.levelCompletionValue.charAt(3) == '1'){
        	level5.setText(levelSequence(5));
       	}
        else {
        	level5.setEnabled(false);
       	}
    			
        level5.setOnClickListener(this);
        
        CheckBox level6 = (CheckBox) findViewById(R.id.levelBox6);
        if (gameGlobals.preferedLevel == 6) {
    		level6.setChecked(true);
    	}
        else {
        	level6.setChecked(false);
        }
        if(gameGlobals.levelCompletionValue.charAt(4) == '1'){
        	level6.setText(levelSequence(6));
       	}
        else {
        	level6.setEnabled(false);
       	}
    			
        level6.setOnClickListener(this);
        
        CheckBox level7 = (CheckBox) findViewById(R.id.levelBox7);
        if (gameGlobals.preferedLevel == 7) {
    		level7.setChecked(true);
    	}
        else {
        	level7.setChecked(false);
        }
        if(gameGlobals.levelCompletionValue.charAt(5) == '1'){
        	level7.setText(levelSequence(7));
       	}
        else {
        	level7.setEnabled(false);
       	}
    			
        level7.setOnClickListener(this);
        
        CheckBox level8 = (CheckBox) findViewById(R.id.levelBox8);
        if (gameGlobals.preferedLevel == 8) {
    		level8.setChecked(true);
    	}
        else {
        	level8.setChecked(false);
        }
        if(gameGlobals.levelCompletionValue.charAt(6) == '1'){
        	level8.setText(levelSequence(8));
       	}
        else {
        	level8.setEnabled(false);
       	}
    			
        level8.setOnClickListener(this);
        
        CheckBox level9 = (CheckBox) findViewById(R.id.levelBox9);
        if (gameGlobals.preferedLevel == 9) {
    		level9.setChecked(true);
    	}
        else {
        	level9.setChecked(false);
        }
        if(gameGlobals.levelCompletionValue.charAt(7) == '1'){
        	level9.setText(levelSequence(9));
       	}
        else {
        	level9.setEnabled(false);
       	}
    			
        level9.setOnClickListener(this);
        
        CheckBox level10 = (CheckBox) findViewById(R.id.levelBox10);
        if (gameGlobals.preferedLevel == 10) {
    		level10.setChecked(true);
    	}
        else {
        	level10.setChecked(false);
        }
        if(gameGlobals.levelCompletionValue.charAt(8) == '1'){
        	level10.setText(levelSequence(10));
       	}
        else {
        	level10.setEnabled(false);
       	}
    			
        level10.setOnClickListener(this);
        
    }
    
    /**
     * Builds the label shown on unlocked boxes; for example, 3 gives "level 3".
     */
    private CharSequence levelSequence(int level) {
    	return "level " + level;
    }
    
    private void setChecksToFalse() {
    	// Unchecks all ten boxes, disabled ones included; onClick calls this before checking the
    	// chosen box.
    	CheckBox level1 = (CheckBox) findViewById(R.id.levelBox1);
    	level1.setChecked(false);
     
    	CheckBox level2 = (CheckBox) findViewById(R.id.levelBox2);
    	level2.setChecked(false);

    	CheckBox level3 = (CheckBox) findViewById(R.id.levelBox3);
    	level3.setChecked(false);
         
    	CheckBox level4 = (CheckBox) findViewById(R.id.levelBox4);
    	level4.setChecked(false);
     			
    	CheckBox level5 = (CheckBox) findViewById(R.id.levelBox5);
    	level5.setChecked(false);
     			
    	CheckBox level6 = (CheckBox) findViewById(R.id.levelBox6);
    	level6.setChecked(false);
     			
    	CheckBox level7 = (CheckBox) findViewById(R.id.levelBox7);
    	level7.setChecked(false);
     			
    	CheckBox level8 = (CheckBox) findViewById(R.id.levelBox8);
    	level8.setChecked(false);
     			
    	CheckBox level9 = (CheckBox) findViewById(R.id.levelBox9);
    	level9.setChecked(false);
     			
    	CheckBox level10 = (CheckBox) findViewById(R.id.levelBox10);
    	level10.setChecked(false);
    }

    
}
