/*
 * Shows five style checkboxes that behave like one radio group and writes the chosen style index
 * straight into gameGlobals. Each box at index n (0 to 4) is usable only when the tally saveUtils
 * returns for gameGlobals.eliteCompletionValue is at least n, so index 0 is always open.
 * populateWidgets sets the boxes once from preferedStyle and the tally, and onClick repeats the
 * same tally test before changing anything. The cancel button only closes the screen with
 * RESULT_CANCELED, so a style picked before cancelling stays in gameGlobals.
 */
package EllaLia.gert;

import EllaLia.globals.gameGlobals;
import EllaLia.utils.saveUtils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

public class styleSelect extends Activity implements View.OnClickListener
{
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.styleselect);
		populateWidgets();
		
		// Choices are applied on click, so cancelling does not roll back preferedStyle or
		// curStyle.
		Button btnCancel = (Button)findViewById(R.id.mainMenuReturnButton);
		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
	
	public void onClick(View v)
	{
		// Stays false for a box whose style is still locked, and then no checkbox is changed.
		boolean handlingClick = false;
		// need to set the map preferences according to the user
		int eliteTally = saveUtils.tallyString(gameGlobals.eliteCompletionValue);
		switch(v.getId())
		{
			// Savanah
			case R.id.styleBox1:
				handlingClick = true;
				// curStyle is copied from preferedStyle so the next map uses the new style right
				// away.
				gameGlobals.preferedStyle = 0;
				gameGlobals.curStyle = gameGlobals.preferedStyle;
				break;
			case R.id.styleBox2:
				if(eliteTally >= 1)
				{
					handlingClick = true;
					gameGlobals.preferedStyle = 1;
					gameGlobals.curStyle = gameGlobals.preferedStyle;

				}
				break;
			case R.id.styleBox3:
				if(eliteTally >= 2)
				{
					handlingClick = true;
					gameGlobals.preferedStyle = 2;
					gameGlobals.curStyle = gameGlobals.preferedStyle;

				}
				break;
			case R.id.styleBox4:
				if(eliteTally >= 3)
				{
					handlingClick = true;
					gameGlobals.preferedStyle = 3;
					gameGlobals.curStyle = gameGlobals.preferedStyle;

				}
				break;
			case R.id.styleBox5:
				if(eliteTally >= 4)
				{
					handlingClick = true;
					gameGlobals.preferedStyle = 4;
					gameGlobals.curStyle = gameGlobals.preferedStyle;

				}
				break;
		}

		
		// A click toggles a CheckBox before this listener runs, so clearing all five boxes and
		// then re-checking the clicked one keeps exactly one checked, even when the user taps a
		// box that was already on.
		if(handlingClick)
		{
			setChecksToFalse();
			CheckBox cb = (CheckBox) findViewById(v.getId());
			
			cb.setChecked(true);

		}
	}
	
	/**
	 * Each box is checked only if its index equals preferedStyle and gets its style name only when
	 * unlocked; a locked box is disabled and keeps its layout text. All five share this activity
	 * as their click listener.
	 */
	private void populateWidgets()
	{
		
		int eliteTally = saveUtils.tallyString(gameGlobals.eliteCompletionValue);
		
		CheckBox styleOne = (CheckBox)findViewById(R.id.styleBox1);
		if (gameGlobals.preferedStyle == 0){
			styleOne.setChecked(true);
		}
		else{
			styleOne.setChecked(false);
		}
		styleOne.setText(styleSequence(0));
		//Asignment of onclicklistener
		styleOne.setOnClickListener(this);
		
		CheckBox styleTwo = (CheckBox)findViewById(R.id.styleBox2);
		if (gameGlobals.preferedStyle == 1){
			styleTwo.setChecked(true);
		}
		else{
			styleTwo.setChecked(false);
		}
		
		if(eliteTally >= 1)
		{
			styleTwo.setText(styleSequence(1));
		}
		else
		{
			styleTwo.setEnabled(false);
		}
		//Asignment of onclicklistener
		styleTwo.setOnClickListener(this);
		
		CheckBox styleThree = (CheckBox)findViewById(R.id.styleBox3);
		if (gameGlobals.preferedStyle == 2){
			styleThree.setChecked(true);
		}
		else{
			styleThree.setChecked(false);
		}
		if(eliteTally >= 2)
		{
			styleThree.setText(styleSequence(2));
		}
		else
		{
			styleThree.setEnabled(false);
		}
		//Asignment of onclicklistener
		styleThree.setOnClickListener(this);
		
		CheckBox styleFour = (CheckBox)findViewById(R.id.styleBox4);
		if (gameGlobals.preferedStyle == 3){
			styleFour.setChecked(true);
		}
		else{
			styleFour.setChecked(false);
		}
		if(eliteTally >= 3)
		{
			styleFour.setText(styleSequence(3));
		}
		else
		{
			styleFour.setEnabled(false);
		}
		//Asignment of onclicklistener
		styleFour.setOnClickListener(this);
		
		CheckBox styleFive = (CheckBox)findViewById(R.id.styleBox5);
		if (gameGlobals.preferedStyle == 4){
			styleFive.setChecked(true);
		}
		else{
			styleFive.setChecked(false);
		}
		if(eliteTally >= 4)
		{
			styleFive.setText(styleSequence(4));
		}
		else
		{
			styleFive.setEnabled(false);
		}
		//Asignment of onclicklistener
		styleFive.setOnClickListener(this);
	}
	
	//Returns the SEQ-form of a string describing the programmer-assigned style number
	private CharSequence styleSequence(int i)
	{
		Log.d("styleSelect", "Retrieving style: "+i);
		// Any index outside 0 to 4 returns "Grass".
		CharSequence theStyleName = "Grass";
		
		switch(i){
			case 0:
				theStyleName = "Savannah";
				break;
			case 1:
				theStyleName = "Ice";
				break;
			case 2:
				theStyleName = "Island";
				break;
			case 3:
				theStyleName = "Space";
				break;
			case 4:
				theStyleName = "Adventure";
				break;
		}
		return theStyleName;
	}
	
	//Unchecks all style boxes
	private void setChecksToFalse()
	{
		CheckBox styleOne = (CheckBox)findViewById(R.id.styleBox1);
		styleOne.setChecked(false);
		
		CheckBox styleTwo = (CheckBox)findViewById(R.id.styleBox2);
		styleTwo.setChecked(false);
		
		CheckBox styleThree = (CheckBox)findViewById(R.id.styleBox3);
		styleThree.setChecked(false);
		
		CheckBox styleFour = (CheckBox)findViewById(R.id.styleBox4);
		styleFour.setChecked(false);
		
		CheckBox styleFive = (CheckBox)findViewById(R.id.styleBox5);
		styleFive.setChecked(false);
	}
}
