package com.branenia.replicaisland;

import EllaLia.core.level;
import EllaLia.dialogue.IinventoryDialog;
import EllaLia.player.playerInventory;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * Builds conversation lists from XML resources. The three loaders share one parsing loop and
 * differ only in how the page text is rewritten.
 */
public final class ConversationUtils {
	/**
	 * One page of a conversation. A field keeps its default (0 or null) when the page tag lacks
	 * that attribute.
	 */
	public static class ConversationPage {
		public int imageResource;
		public CharSequence text;
		public String title;
	}
	
	/**
	 * An ordered list of pages. Every conversation created here starts with splittingComplete set
	 * to false.
	 */
	public static class Conversation {	
		public ArrayList<ConversationPage> pages;
		public boolean splittingComplete;

		public Conversation() {
			splittingComplete = false;
			this.pages = new ArrayList<ConversationPage>();
		}
	}

	/**
	 * Loads the conversations from an XML resource.
	 * @param id the XML resource id
	 * @param context
	 * @return the conversations, or null if none were found
	 */
   public static final ArrayList<Conversation> loadDialog(int id, Context context) {

        XmlResourceParser parser = context.getResources().getXml(id);
        Conversation currentConversation = null;
        ArrayList<Conversation> conversations = null;
        
        try {
            // The document is read as a flat stream of events, so each page goes to the most
            // recent conversation start tag, whatever the nesting.
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {                
                    if (parser.getName().equals("conversation")) {                
                        // The list is only created at the first conversation tag, so a resource
                        // without one returns null rather than an empty list.
                        if (conversations == null) {
                            conversations = new ArrayList<Conversation>();
                        }
                        
                        currentConversation = new Conversation();
                        currentConversation.splittingComplete = false;
                        conversations.add(currentConversation);
                    }
                    else if (parser.getName().equals("page")) { 
                    	ConversationPage page = new ConversationPage();
                    	// Attributes may come in any order, so each one is checked against all
                    	// three names.
                    	for (int i = 0; i < parser.getAttributeCount(); i++) {
                    		// Only attributes given as resource references are used. A literal
                    		// value returns -1 and is ignored.
                    		int resID =  parser.getAttributeResourceValue(i, -1);
                    		if (resID != -1) {
                    			if (parser.getAttributeName(i).equals("image")) {
	                    			page.imageResource = resID;
	                    		} 
								if (parser.getAttributeName(i).equals("text")) {                   			
									page.text = context.getText(resID);  
		                    	}
	                    		if (parser.getAttributeName(i).equals("title")) {
	                    			page.title = context.getString(resID);
	                    		}                    			
                    		}                    		
                    	}
                    	
                    	// A page before any conversation tag finds currentConversation null. The
                    	// exception ends parsing, and only the conversations read so far are
                    	// returned.
                    	currentConversation.pages.add(page);                                        
                    }                    
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            DebugLog.e("LoadDialog", Log.getStackTraceString(e));
        } finally {
            // This runs on success and on failure, so the parser is always released.
            parser.close();
        }
        return conversations;
    }

  /**
	 * Loads the conversations, replacing the markers in the page text
	 * with what is left to collect in the level:
	 * 
	 *  *  gems
	 *  ~  packages
	 *  #  coins
	 *  ^  targets
	 * 
	 * @param id the XML resource id
	 * @param context
	 */
  public static final ArrayList<Conversation> loadModifiedDialog(int id, Context context) {

       // Same parsing as loadDialog, except that page text is passed through changeVariables.
       XmlResourceParser parser = context.getResources().getXml(id);
       Conversation currentConversation = null;
       ArrayList<Conversation> conversations = null;
       
       try {
           int eventType = parser.getEventType();
           while (eventType != XmlPullParser.END_DOCUMENT) {
               if (eventType == XmlPullParser.START_TAG) {                
                   if (parser.getName().equals("conversation")) {                
                       if (conversations == null) {
                           conversations = new ArrayList<Conversation>();
                       }
                       
                       currentConversation = new Conversation();
                       currentConversation.splittingComplete = false;
                       conversations.add(currentConversation);
                   }
                   else if (parser.getName().equals("page")) { 
                   	ConversationPage page = new ConversationPage();
                   	for (int i = 0; i < parser.getAttributeCount(); i++) {
                   		int resID =  parser.getAttributeResourceValue(i, -1);
                   		if (resID != -1) {
                   			if (parser.getAttributeName(i).equals("image")) {
	                   			page.imageResource = resID;
	                   		} 
							if (parser.getAttributeName(i).equals("text")) {                   			
								
								// The counts are read from the level and the inventory at load
								// time, so the numbers shown are those of the moment the dialog is
								// loaded.
								page.text = context.getText(resID); 
								// Change the text here
								page.text = changeVariables(page.text);
								
	                   		}
							
							
	                   		if (parser.getAttributeName(i).equals("title")) {
	                   			page.title = context.getString(resID);
	                   		}                    			
                   		}                    		
                   	}
                   	
                   	currentConversation.pages.add(page);                                        
                   }                    
               }
               eventType = parser.next();
           }
       } catch (Exception e) {
           DebugLog.e("LoadDialog", Log.getStackTraceString(e));
       } finally {
           parser.close();
       }
       return conversations;
   }

  
  
  /**
   * Replaces only the first occurrence of each marker with a remaining count. Later copies of the
   * same marker are left as they are.
   */
  private static CharSequence changeVariables(CharSequence chars) 
  { 
	  //Make it to a spannableString to be able to replace text
  	  SpannableStringBuilder spannedText = new SpannableStringBuilder(chars);
  	
  	  //Get the positions of these variables to be replace 
  	  int gems = TextUtils.indexOf(spannedText, IinventoryDialog.gems);
  	  int packs = TextUtils.indexOf(spannedText, IinventoryDialog.packages);
  	  int coins = TextUtils.indexOf(spannedText, IinventoryDialog.coins);
  	  int targets = TextUtils.indexOf(spannedText, IinventoryDialog.targets);
  	
  	  //Make sure the variable are on the line
  			if(gems > -1)
  			{
  				//replace this varible with the number 
  				//of gems left to collect in the level
  				int numgems = level.getInstance().numGems - playerInventory.numGems;
  				
  				// Holding more than the level total would give a negative count, so it is shown as
  				// 0. Example: the level has 5 gems and the player holds 3, so "*" becomes "2";
  				// with 7 held it becomes "0".
  				if(numgems < 0)
  				{
  					numgems = 0;
  				}
  				
  			    CharSequence cs = Integer.toString(numgems);
  			     			
  			    //spannedtext.replace(first pos, last pos, the new char seq) 
  			    spannedText.replace(gems, gems+1, cs); 
  			    
  			}
  			
  			if(packs > -1)
  			{
  				// Same rule as for gems: the level total minus what the inventory holds, with a
  				// floor of 0.
  				int numpacks = level.getInstance().numPackages - playerInventory.numPackages;
  				if(numpacks < 0)
  				{
  					numpacks = 0;
  				}
  				
  			    CharSequence cs = Integer.toString(numpacks);
  			 
  			    // found again, since a longer count before it moves the marker
  			    packs = TextUtils.indexOf(spannedText, IinventoryDialog.packages);
  			  //spannedtext.replace(first pos, last pos, the new char seq)
  			    spannedText.replace(packs, packs+1, cs); 
  			    
  			}
  			
  			if(coins > -1)
  			{

  				int numcoins = level.getInstance().numCoins - playerInventory.numCoins;
  				if(numcoins < 0)
  				{
  					numcoins = 0;
  				}
  				
  			    CharSequence cs = Integer.toString(numcoins);
  			 
  			    coins = TextUtils.indexOf(spannedText, IinventoryDialog.coins);
  			  //spannedtext.replace(first pos, last pos, the new char seq)
  			    spannedText.replace(coins, coins+1, cs); 
  			    
  			}
  			
  			if(targets > -1)
  			{
  				int numtargets = level.getInstance().numOfTargets - playerInventory.numTargets;
  				if(numtargets < 0)
  				{
  					numtargets = 0;
  				}
  				
  			
  			    CharSequence cs = Integer.toString(numtargets);
  			 
  			    targets = TextUtils.indexOf(spannedText, IinventoryDialog.targets);
  			  //spannedtext.replace(first pos, last pos, the new char seq)
  			    spannedText.replace(targets, targets+1, cs); 
  			    
  			} 
  	
  	//need to change the char sequence to the spannedtext 
  	chars = spannedText.subSequence(0, spannedText.length());
	  
  	return chars; 

  }
  
  /**
   * Replaces the markers in the text with the elite totals of the level.
   */
  private static CharSequence overDidItchangeVariables(CharSequence chars) 
  { 
	  //Make it to a spannableString to be able to replace text
  	  SpannableStringBuilder spannedText = new SpannableStringBuilder(chars);
  	
  	  //Get the positions of these variables to be replace 
  	  int gems = TextUtils.indexOf(spannedText, IinventoryDialog.gems);
  	  int packs = TextUtils.indexOf(spannedText, IinventoryDialog.packages);
  	  int coins = TextUtils.indexOf(spannedText, IinventoryDialog.coins);
  	  int targets = TextUtils.indexOf(spannedText, IinventoryDialog.targets);
  	
  	  //Make sure the variable are on the line
  			if(gems > -1)
  			{
  				//replace this varible with the number 
  				//of gems taken from level
  				int numgems = level.getInstance().numEliteGems;
  				
  			    // Unlike changeVariables, the elite totals are inserted as they are, with no
  			    // inventory subtraction and no floor at zero.
  			    CharSequence cs = Integer.toString(numgems);
  			     			
  			    //spannedtext.replace(first pos, last pos, the new char seq) 
  			    spannedText.replace(gems, gems+1, cs); 
  			    
  			}
  			
  			if(packs > -1)
  			{
  				int numpacks = level.getInstance().numElitePackages;

  			    CharSequence cs = Integer.toString(numpacks);
  			 
  			    // found again, since a longer count before it moves the marker
  			    packs = TextUtils.indexOf(spannedText, IinventoryDialog.packages);
  			  //spannedtext.replace(first pos, last pos, the new char seq)
  			    spannedText.replace(packs, packs+1, cs); 
  			    
  			}
  			
  			if(coins > -1)
  			{

  				int numcoins = level.getInstance().numEliteCoins;
  				
  			    CharSequence cs = Integer.toString(numcoins);
  			 
  			    coins = TextUtils.indexOf(spannedText, IinventoryDialog.coins);
  			  //spannedtext.replace(first pos, last pos, the new char seq)
  			    spannedText.replace(coins, coins+1, cs); 
  			    
  			}
  			
  			if(targets > -1)
  			{
  				int numtargets = level.getInstance().numEliteTargets;
  				
  				CharSequence cs = Integer.toString(numtargets);
  			 
  			    targets = TextUtils.indexOf(spannedText, IinventoryDialog.targets);
  			  //spannedtext.replace(first pos, last pos, the new char seq)
  			    spannedText.replace(targets, targets+1, cs); 
  			    
  			} 
  	
  	//need to change the char sequence to the spannedtext 
  	chars = spannedText.subSequence(0, spannedText.length());
	  
  	return chars; 

  }
  /**
   * Parses the dialog, filling in the elite totals of the level.
   * @param id 	the XML resource id
   * @param context
   */

  public static final ArrayList<Conversation> loadOverdoneElite(int id, Context context) {

      // Same parsing as loadDialog, except that the text attribute is passed through
      // overDidItchangeVariables.
      XmlResourceParser parser = context.getResources().getXml(id);
      Conversation currentConversation = null;
      ArrayList<Conversation> conversations = null;
      
      try {
          int eventType = parser.getEventType();
          while (eventType != XmlPullParser.END_DOCUMENT) {
              if (eventType == XmlPullParser.START_TAG) {                
                  if (parser.getName().equals("conversation")) {                
                      if (conversations == null) {
                          conversations = new ArrayList<Conversation>();
                      }
                      
                      currentConversation = new Conversation();
                      currentConversation.splittingComplete = false;
                      conversations.add(currentConversation);
                  }
                  else if (parser.getName().equals("page")) { 
                  	ConversationPage page = new ConversationPage();
                  	for (int i = 0; i < parser.getAttributeCount(); i++) {
                  		int resID =  parser.getAttributeResourceValue(i, -1);
                  		if (resID != -1) 
                  		{
                  			if (parser.getAttributeName(i).equals("image")) {
	                   			page.imageResource = resID;
	                  		} 
							if (parser.getAttributeName(i).equals("text")) {                   			
								page.text = context.getText(resID);
								Log.d("ConversationUtils", "attempting to mod dialog");
								
								page.text = overDidItchangeVariables(page.text);								
	                  		}							
	                  		if (parser.getAttributeName(i).equals("title")) 
	                  		{
	                   			page.title = context.getString(resID);
	                  		}                    			
                  		}                    		
                  	}
                  	
                  	currentConversation.pages.add(page);                                        
                  }                    
              }
              eventType = parser.next();
          }
      } catch (Exception e) {
          DebugLog.e("LoadDialog", Log.getStackTraceString(e));
      } finally {
          parser.close();
      }
      return conversations;
  }
}
