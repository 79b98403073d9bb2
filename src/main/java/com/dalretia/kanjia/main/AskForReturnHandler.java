/*
 * Passes a message back to AskForReturnActivity: a message whose what is 0 calls its submit
 * method, and every other code is ignored.
 */
package com.dalretia.kanjia.main;

import android.os.Handler;
import android.os.Message;

class AskForReturnHandler extends Handler{

	 final AskForReturnActivity askForReturnActivity;

	 AskForReturnHandler(AskForReturnActivity askForReturnActivity)
	{
	 // The no-argument Handler constructor binds to the looper of the creating thread, so submit
	 // runs on that thread.
	 super();
	    this.askForReturnActivity=askForReturnActivity;
	
	
	}
	    @Override
	    public void handleMessage(Message msg) {
	        switch(msg.what){
	        case 0:
	        	askForReturnActivity.submit();
	        	 break;
	        default:
	        	 break;
	        	}
	        }
}
