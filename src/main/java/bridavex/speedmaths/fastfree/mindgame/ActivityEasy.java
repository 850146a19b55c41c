/*
 * Runs one easy round of a number game. Six buttons get random numbers from 1 to 20, two of them
 * are combined with a random operator, and only the operator and the result are shown. The player
 * taps two buttons: the first tap sets the left operand, and the second sets the right operand and
 * calls calculate, which checks the pair against the target. A 20-second CountDownTimer runs
 * alongside and records a loss if it ends first. Every outcome adds one to a counter in the
 * private preferences file and opens ShowDialog, which either restarts this screen or returns to
 * the menu.
 */
package bridavex.speedmaths.fastfree.mindgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class ActivityEasy extends Activity {
Typeface font;
Display display;
int width=0;
	TextView textView1;
/**
 * Scratch value for the win or loss counter: it is read from preferences, incremented and written
 * straight back.
 */
int Score = 0;
	TextView textView2;
	/**
	 * val1 and val2 first hold the hidden pair used to build the target, then are overwritten by
	 * the player's taps; result1 is the value of the player's pair.
	 */
	double val1,val2,result1;
	double result;
	int randomValue;
	Random r;
	int j=0;
	CountDownTimer countDown;
	char[] operator={'+','-','*','/'};
	/** This screen's six number buttons, filled in onCreate. */
	Button[] button;
	/**
	 * Stays 0 until the first tap and 1 afterwards. It is never reset, so every later tap calls
	 * calculate; only the non-cancelable dialog stops further taps.
	 */
	int count=0;
	char selectedOp;
	AlertDialog.Builder alertDialogBuilder;
	AlertDialog alertDialog;
	Intent intent;
	Context context;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		display = getWindowManager().getDefaultDisplay();
		// Screens 330 or more wide get activity_easy, narrower ones activity_easy_low, so both
		// layouts must define the same view ids.
		width=display.getWidth();
		if (width>=330)
			setContentView(R.layout.activity_easy);
		else
			setContentView(R.layout.activity_easy_low);
		
			context= getApplicationContext();
		r = new Random();
		button= new Button[6];
		button[0]=(Button) findViewById(R.id.button1);	
		button[1]=(Button) findViewById(R.id.button2);
		button[2]=(Button) findViewById(R.id.button3);
		button[3]=(Button) findViewById(R.id.button4);
		button[4]=(Button) findViewById(R.id.button5);
		button[5]=(Button) findViewById(R.id.button6);
		textView1=(TextView) findViewById(R.id.textView1);
		textView2=(TextView) findViewById(R.id.textView2);
		mySharedPreferences = getSharedPreferences("crazy_math_game_data", Activity.MODE_PRIVATE);
		myPreferencesEditor = mySharedPreferences.edit();
		font = Typeface.createFromAsset(getAssets(), "fonts/BradBunR.ttf");
		for(int i =0;i<6;i++ ){
			// nextFloat is in [0,1), so the value truncates to 1..20; for example 0.97 gives 20.4,
			// which becomes 20. Duplicate numbers across buttons are possible.
			randomValue=(int) (1+r.nextFloat()*(20));
			Log.e("r i",randomValue+"  "+i);
			button[i].setText(""+randomValue);
			button[i].setTypeface(font);
		}
		// Scaling by 3 yields index 0, 1 or 2, so the operator comes from the first three entries
		// of operator.
		randomValue=(int) (0+r.nextFloat()*(3));
		selectedOp=operator[randomValue];
		// The two button picks are independent, so both operands can be the same button, for
		// example 6 and 6 with '+' for a target of 12. The player can still match it, because
		// tapping a button does not disable it.
		randomValue=(int) (0+r.nextFloat()*(6));
		val1=Integer.parseInt(button[randomValue].getText().toString());
		randomValue=(int) (0+r.nextFloat()*(6));
		val2=Integer.parseInt(button[randomValue].getText().toString());
		switch(selectedOp){
		case '+':
			result=val1+val2;
			break;
		case '-':
			result=val1-val2;
			break;
		case '*':
			result=val1*val2;
			break;
		case '/':
			result=val1/val2;
			break;}
		// result is a double, so the target shows as, for example, "12.0".
		textView2.setText("  "+selectedOp+"   = "+result);
		alertDialogBuilder = new AlertDialog.Builder(this);
		
		// Runs 20000 ms with 1000 ms ticks; onTick shows the whole seconds left, counting down
		// toward 0.
		countDown=new CountDownTimer(20000, 1000) {
		    public void onTick(long millisUntilFinished) {
		        textView1.setText(""+ millisUntilFinished/1000);	        
		    }
		    public void onFinish() {
		        textView1.setText("Times UP!");
		        // This contains check followed by getInt behaves like reading with a default of 0
		        // and adding one, so the first loss stores 1.
		        if (mySharedPreferences.contains("player_lose_easy")) {
					Score = mySharedPreferences
							.getInt("player_lose_easy", 0);
					Score++;
				} else {
					Score = 1;
				}
				myPreferencesEditor.putInt("player_lose_easy", Score);
				myPreferencesEditor.commit();
		        ShowDialog("You are too slow...!!");
		    }
		};
		countDown.start();
		button[0].setOnClickListener(new View.OnClickListener() { 
		        @Override
		        public void onClick(View arg0) {	   
		        	// All six handlers are identical apart from the button index they read.
		        	if(count==0){
		        		val1=Integer.parseInt(button[0].getText().toString());
			        	count++;
			        	textView2.setText(""+val1+" "+selectedOp+"  "+" = "+result);
		        	}else{
		        		val2=Integer.parseInt(button[0].getText().toString());
		        		textView2.setText(""+val1+" "+selectedOp+" "+val2+" = "+result);
		        		calculate();      		
		        	}
		        	}
		    });
		button[1].setOnClickListener(new View.OnClickListener() { 
	        @Override
	        public void onClick(View v) {
	        	if(count==0){
	        		val1=Integer.parseInt(button[1].getText().toString());
		        	count++;
		        	textView2.setText(""+val1+" "+selectedOp+"  "+" = "+result);
	        	}else{
	        		val2=Integer.parseInt(button[1].getText().toString());
	        		textView2.setText(""+val1+" "+selectedOp+" "+val2+" = "+result);
	        		calculate();      		
	        	}
	        		        	
	        	}
		});				
		button[2].setOnClickListener(new View.OnClickListener() { 
	        @Override
	        public void onClick(View v) {
	        	if(count==0){
	        		val1=Integer.parseInt(button[2].getText().toString());
		        	count++;
		        	textView2.setText(""+val1+" "+selectedOp+"  "+" = "+result);
		        	textView2.setText(""+val1+" "+selectedOp+"  "+" = "+result);
	        	}else{
	        		
	        		val2=Integer.parseInt(button[2].getText().toString());
	        		textView2.setText(""+val1+" "+selectedOp+" "+val2+" = "+result);
	        	calculate();      		
	        	}
	        	}
		});		
		button[3].setOnClickListener(new View.OnClickListener() { 
	        @Override
	        public void onClick(View v) {
	        	if(count==0){
	        		val1=Integer.parseInt(button[3].getText().toString());
		        	count++;
		        	textView2.setText(""+val1+" "+selectedOp+"  "+" = "+result);
	        	}else{
	        		val2=Integer.parseInt(button[3].getText().toString());
	        		textView2.setText(""+val1+" "+selectedOp+" "+val2+" = "+result);
	        		calculate();      		
	        	}
	        	}
			});		
		button[4].setOnClickListener(new View.OnClickListener() { 
	        @Override
	        public void onClick(View v) {
	        	if(count==0){
	        		val1=Integer.parseInt(button[4].getText().toString());
		        	
		        	count++;
		        	textView2.setText(""+val1+" "+selectedOp+"  "+" = "+result);
	        	}else{
	        		val2=Integer.parseInt(button[4].getText().toString());
	        		textView2.setText(""+val1+" "+selectedOp+" "+val2+" = "+result);
	        		calculate();      		
	        	}
	        	}
	    });		
		button[5].setOnClickListener(new View.OnClickListener() { 
	        @Override
	        public void onClick(View v) {
	        	
	        	if(count==0){
	        		val1=Integer.parseInt(button[5].getText().toString());
		        	count++;
		        	textView2.setText(""+val1+" "+selectedOp+"  "+" = "+result);
	        	}else{
	        		val2=Integer.parseInt(button[5].getText().toString());
	        		textView2.setText(""+val1+" "+selectedOp+" "+val2+" = "+result);
	        		calculate();      		
	        	}
	        	}
			});		
		}
		
	void calculate(){
	        	// The timer is cancelled first so that its onFinish cannot also record a loss
	        	// after an answer has been given.
	        	countDown.cancel();
	        	switch(selectedOp){
	    		case '+':
	    			result1=val1+val2;
	    			break;
	    		case '-':
	    			result1=val1-val2;
	    			break;
	    		case '*':
	    			result1=val1*val2;
	    			break;
	    		case '/':
	    			result1=val1/val2;
	    			break;}
				// Exact double equality holds here because only +, - or * on whole numbers up to
				// 20 can occur. With '-' the order matters: for a target of 7-5=2, tapping 5 then
				// 7 gives -2, which is a loss. Any other pair with the same value wins, for
				// example 3+9 for a target of 12.
				if(result==result1){
					ShowDialog("You Won...!!");
					if (mySharedPreferences.contains("player_win_easy")) {
						Score = mySharedPreferences.getInt("player_win_easy", 0);
						
						Score++;
					} else {
						Score = 1;
					}
					myPreferencesEditor.putInt("player_win_easy", Score);
					myPreferencesEditor.commit();
					countDown.cancel();
					
				}else{
					ShowDialog("You Lose...!!");
					if (mySharedPreferences.contains("player_lose_easy")) {
						Score = mySharedPreferences.getInt("player_lose_easy", 0);
						Score++;
					} else {
						Score = 1;
					}
					myPreferencesEditor.putInt("player_lose_easy", Score);
					myPreferencesEditor.commit();
					countDown.cancel();
				}
	}
	void ShowDialog(String message){
		
		// The builder is a shared field, so each call sets the title, message and both buttons
		// again before creating the dialog.
		alertDialogBuilder.setTitle(message);
		
		               
		                alertDialogBuilder
				.setMessage("Play Again..!!!")
				.setCancelable(false)
				.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						
						dialog.cancel();
						// Finishing and starting a new instance gives fresh numbers and a fresh
						// timer through onCreate.
						intent=new Intent(ActivityEasy.this,ActivityEasy.class);
						finish();
						startActivity(intent);
					}
				  })
				.setNegativeButton("No",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// go back to the menu
						dialog.cancel();
						intent=new Intent(ActivityEasy.this,ActivityMenu.class);
						finish();
						startActivity(intent);
					}
				});

				 alertDialog = alertDialogBuilder.create();

				 alertDialog.show();

	}
//********************************************************************************************************************************************************	
//Ads Code
//**********************************************************************************************************************************************************
protected void onStart() {
	   super.onStart();
	   // An ad is requested on every onStart, so both layouts need an AdView with this id.
	   AdView adView = (AdView)findViewById(R.id.adView);
	   AdRequest adRequest = new AdRequest.Builder()
	   	.build();
	   adView.loadAd(adRequest);
	 }

	@Override
	protected void onDestroy() {
		// A round destroyed unanswered, e.g. on rotation, stops its clock so that onFinish does
		// not record a loss or show a dialog on the gone window.
		countDown.cancel();
		super.onDestroy();
	}

	SharedPreferences mySharedPreferences;
	SharedPreferences.Editor myPreferencesEditor;
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// menu and search keys are swallowed
		if ((keyCode == KeyEvent.KEYCODE_MENU)
				|| (keyCode == KeyEvent.KEYCODE_SEARCH)) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			try
			{
				// Leaving with Back stops the clock, so an unanswered round does not record a loss
				// or show a dialog afterwards; any exception from cancel is ignored.
				countDown.cancel();
			}catch(Exception e){}
			return super.onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
