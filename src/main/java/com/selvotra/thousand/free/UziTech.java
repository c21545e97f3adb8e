/*
 * Shows an animated splash screen that reveals 60 dot views in random order, one per 20 ms tick,
 * then fades a text label, opens TenThousand and closes itself. onCreate saves a continueGame
 * flag, loads the layout and calls Initialize. Initialize places each dot by padding relative to
 * the screen centre, shuffles the array and posts the first tick. The showBullet runnable reposts
 * itself on the shared Handler and drives every step from the single counter bullet. onPause and
 * onResume cancel and restart that loop, and a tap anywhere pushes the counter past the end so the
 * next tick leaves at once.
 */
package com.selvotra.thousand.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class UziTech extends Activity{
	
	/**
	 * Tick counter for the whole animation, not only a dot index: ticks 0 to 59 reveal a dot, 161
	 * to 223 fade the label, and 270 or more ends the screen. A tap sets it to 300.
	 */
	private int bullet = 0;
	/**
	 * Filled by Initialize and then shuffled; showBullet reads the slot at index bullet only while
	 * bullet is below 60.
	 */
	private FrameLayout[] bullets = new FrameLayout[60];
	/**
	 * Milliseconds between ticks. At 20 ms, the 270 ticks take about 5.4 s after the first
	 * one-second wait.
	 */
	private final int BULLET_TIME = 20;
	/**
	 * The Handler is created while the activity is built on the main thread, so its runnables run
	 * on the UI thread and may change views.
	 */
	private Handler Timer = new Handler();

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// A failure anywhere in setup is shown as a short toast of the exception text instead of
		// closing the app.
		try {
			// store the state of the game so we know whether to continue or not
			SharedPreferences data = getSharedPreferences("TenThousand", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = data.edit();
			editor.putBoolean("continueGame", true);
			editor.commit();
	        setContentView(R.layout.uzitech);
	        Initialize();
        }
        catch(Exception e){
        	showToast(e.toString());
        }        
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	
    	// This stops the animation while the screen is hidden; onResume starts it again.
    	Timer.removeCallbacks(showBullet);
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	
    	// The ticks go on from where they stopped, after the same one second wait as at the start.
    	// The tick that Initialize posted is removed first, so only one loop runs.
    	Timer.removeCallbacks(showBullet);
    	Timer.postDelayed(showBullet, 1000);
    }

	private void Initialize() {
        // 300 is past the 270 limit, so the next tick takes the finishing branch and skips any
        // dots not yet shown and the fade.
        findViewById(R.id.root).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
				bullet = 300;
			}        	
        });
        
        Display display =  ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();         
        
        // The views are offset from the screen centre by integer division. For a 480 x 800 screen,
        // top = 749/2 - 17 = 374 - 17 = 357 and left = 425/2 - 85 = 212 - 85 = 127.
        int top = ((display.getHeight()-51)/2)-17;
        int left = ((display.getWidth()-55)/2)-85;
        
        // The uzi and software frames are placed like the dots, at fixed offsets from (left, top).
        FrameLayout uzi = (FrameLayout) findViewById(R.id.uzi);
        uzi.setPadding(left+140, top+45, 0, 0);
        
        FrameLayout software = (FrameLayout) findViewById(R.id.software);
        software.setPadding(left, top+40, 0, 0);
        
        // Each dot's padding sets its content at a fixed offset from (left, top). Across, the
        // offsets run from +0 to +238; down, they run from +3 to +44. The dots fall into six
        // clusters, separated by the blank lines below.
        bullets[0] = (FrameLayout)findViewById(R.id.b0);
        bullets[0].setPadding(left, top+6, 0, 0);
        bullets[1] = (FrameLayout)findViewById(R.id.b1);
        bullets[1].setPadding(left, top+14, 0, 0);
        bullets[2] = (FrameLayout)findViewById(R.id.b2);
        bullets[2].setPadding(left, top+22, 0, 0);
        bullets[3] = (FrameLayout)findViewById(R.id.b3);
        bullets[3].setPadding(left, top+30, 0, 0);
        bullets[4] = (FrameLayout)findViewById(R.id.b4);
        bullets[4].setPadding(left+1, top+38, 0, 0);
        bullets[5] = (FrameLayout)findViewById(R.id.b5);
        bullets[5].setPadding(left+6, top+43, 0, 0);
        bullets[6] = (FrameLayout)findViewById(R.id.b6);
        bullets[6].setPadding(left+14, top+44, 0, 0);
        bullets[7] = (FrameLayout)findViewById(R.id.b7);
        bullets[7].setPadding(left+22, top+43, 0, 0); 
                        
        bullets[8] = (FrameLayout)findViewById(R.id.b8);
        bullets[8].setPadding(left+27, top+38, 0, 0);
        bullets[9] = (FrameLayout)findViewById(R.id.b9);
        bullets[9].setPadding(left+27, top+30, 0, 0);
        bullets[10] = (FrameLayout)findViewById(R.id.b10);
        bullets[10].setPadding(left+27, top+22, 0, 0);        
        bullets[11] = (FrameLayout)findViewById(R.id.b11);
        bullets[11].setPadding(left+27, top+14, 0, 0);        
        bullets[12] = (FrameLayout)findViewById(R.id.b12);
        bullets[12].setPadding(left+27, top+6, 0, 0);        
        
        bullets[13] = (FrameLayout)findViewById(R.id.b13);
        bullets[13].setPadding(left+43, top+17, 0, 0);        
        bullets[14] = (FrameLayout)findViewById(R.id.b14);
        bullets[14].setPadding(left+51, top+17, 0, 0);         
        bullets[15] = (FrameLayout)findViewById(R.id.b15);
        bullets[15].setPadding(left+59, top+17, 0, 0);  
        bullets[16] = (FrameLayout)findViewById(R.id.b16);
        bullets[16].setPadding(left+57, top+24, 0, 0);  
        bullets[17] = (FrameLayout)findViewById(R.id.b17);
        bullets[17].setPadding(left+52, top+30, 0, 0);  
        bullets[18] = (FrameLayout)findViewById(R.id.b18);
        bullets[18].setPadding(left+47, top+36, 0, 0);  
        bullets[19] = (FrameLayout)findViewById(R.id.b19);
        bullets[19].setPadding(left+43, top+43, 0, 0);  
        bullets[20] = (FrameLayout)findViewById(R.id.b20);
        bullets[20].setPadding(left+51, top+44, 0, 0);  
        bullets[21] = (FrameLayout)findViewById(R.id.b21);
        bullets[21].setPadding(left+59, top+44, 0, 0);          
        
        bullets[22] = (FrameLayout)findViewById(R.id.b22);
        bullets[22].setPadding(left+75, top+6, 0, 0);         
        bullets[23] = (FrameLayout)findViewById(R.id.b23);
        bullets[23].setPadding(left+75, top+20, 0, 0);  
        bullets[24] = (FrameLayout)findViewById(R.id.b24);
        bullets[24].setPadding(left+75, top+28, 0, 0); 
        bullets[25] = (FrameLayout)findViewById(R.id.b25);
        bullets[25].setPadding(left+75, top+36, 0, 0); 
        bullets[26] = (FrameLayout)findViewById(R.id.b26);
        bullets[26].setPadding(left+75, top+44, 0, 0);          
        
        bullets[27] = (FrameLayout)findViewById(R.id.b27);
        bullets[27].setPadding(left+150, top+30, 0, 0);   
        bullets[28] = (FrameLayout)findViewById(R.id.b28);
        bullets[28].setPadding(left+158, top+30, 0, 0);   
        bullets[29] = (FrameLayout)findViewById(R.id.b29);
        bullets[29].setPadding(left+166, top+29, 0, 0);      
        bullets[30] = (FrameLayout)findViewById(R.id.b30);
        bullets[30].setPadding(left+163, top+21, 0, 0);     
        bullets[31] = (FrameLayout)findViewById(R.id.b31);
        bullets[31].setPadding(left+156, top+16, 0, 0);      
        bullets[32] = (FrameLayout)findViewById(R.id.b32);
        bullets[32].setPadding(left+148, top+16, 0, 0);               
        bullets[33] = (FrameLayout)findViewById(R.id.b33);
        bullets[33].setPadding(left+143, top+22, 0, 0);     
        bullets[34] = (FrameLayout)findViewById(R.id.b34);
        bullets[34].setPadding(left+142, top+30, 0, 0);     
        bullets[35] = (FrameLayout)findViewById(R.id.b35);
        bullets[35].setPadding(left+144, top+38, 0, 0);
        bullets[36] = (FrameLayout)findViewById(R.id.b36);
        bullets[36].setPadding(left+149, top+44, 0, 0);
        bullets[37] = (FrameLayout)findViewById(R.id.b37);
        bullets[37].setPadding(left+157, top+44, 0, 0);
        bullets[38] = (FrameLayout)findViewById(R.id.b38);
        bullets[38].setPadding(left+164, top+40, 0, 0);  
        
        bullets[39] = (FrameLayout)findViewById(R.id.b39);
        bullets[39].setPadding(left+199, top+19, 0, 0);   
        bullets[40] = (FrameLayout)findViewById(R.id.b40);
        bullets[40].setPadding(left+192, top+15, 0, 0); 
        bullets[41] = (FrameLayout)findViewById(R.id.b41);
        bullets[41].setPadding(left+184, top+17, 0, 0); 
        bullets[42] = (FrameLayout)findViewById(R.id.b42);
        bullets[42].setPadding(left+179, top+23, 0, 0);   
        bullets[43] = (FrameLayout)findViewById(R.id.b43);
        bullets[43].setPadding(left+179, top+31, 0, 0); 
        bullets[44] = (FrameLayout)findViewById(R.id.b44);
        bullets[44].setPadding(left+181, top+39, 0, 0);
        bullets[45] = (FrameLayout)findViewById(R.id.b45);
        bullets[45].setPadding(left+187, top+43, 0, 0);
        bullets[46] = (FrameLayout)findViewById(R.id.b46);
        bullets[46].setPadding(left+195, top+43, 0, 0);
        bullets[47] = (FrameLayout)findViewById(R.id.b47);
        bullets[47].setPadding(left+201, top+38, 0, 0);
        
        bullets[48] = (FrameLayout)findViewById(R.id.b48);
        bullets[48].setPadding(left+217, top+3, 0, 0);       
        bullets[49] = (FrameLayout)findViewById(R.id.b49);
        bullets[49].setPadding(left+217, top+11, 0, 0);         
        bullets[50] = (FrameLayout)findViewById(R.id.b50);
        bullets[50].setPadding(left+217, top+19, 0, 0);       
        bullets[51] = (FrameLayout)findViewById(R.id.b51);
        bullets[51].setPadding(left+217, top+27, 0, 0);   
        bullets[52] = (FrameLayout)findViewById(R.id.b52);
        bullets[52].setPadding(left+217, top+35, 0, 0);          
        bullets[53] = (FrameLayout)findViewById(R.id.b53);
        bullets[53].setPadding(left+217, top+43, 0, 0);          
        bullets[54] = (FrameLayout)findViewById(R.id.b54);
        bullets[54].setPadding(left+225, top+17, 0, 0);    
        bullets[55] = (FrameLayout)findViewById(R.id.b55);
        bullets[55].setPadding(left+232, top+15, 0, 0);   
        bullets[56] = (FrameLayout)findViewById(R.id.b56);
        bullets[56].setPadding(left+238, top+19, 0, 0); 
        bullets[57] = (FrameLayout)findViewById(R.id.b57);
        bullets[57].setPadding(left+238, top+27, 0, 0);   
        bullets[58] = (FrameLayout)findViewById(R.id.b58);
        bullets[58].setPadding(left+238, top+35, 0, 0);           
        bullets[59] = (FrameLayout)findViewById(R.id.b59);
        bullets[59].setPadding(left+238, top+43, 0, 0);                                                                                                                                                                                                 
        
        Random rand = new Random();
        // Swapping each slot with a random one keeps all 60 views in the array exactly once. It
        // only changes which view each tick reveals, so the dots appear in a new order on every
        // launch.
        for(int i = 0; i < 60; i++) {
        	int r = rand.nextInt(60);
    		FrameLayout temp = bullets[r];
    		bullets[r] = bullets[i];
    		bullets[i] = temp;        	        
        }
                
        // The first tick comes after one second. onResume, which runs after onCreate, replaces
        // this post with its own.
        Timer.postDelayed(showBullet, 1000);
	}
	
	private Runnable showBullet = new Runnable() {
		@Override
		public void run() {			
			try {
				// Reposting before the view updates means an exception below, swallowed by the
				// empty catch, does not stop the loop. The last repost happens at bullet 269, so
				// the tick that sees 270 starts TenThousand and posts nothing more, which ends the
				// loop.
				if(bullet < 270) {
					Timer.postDelayed(showBullet, BULLET_TIME);	
				}
				else {
					Intent intent = new Intent();
					// The explicit intent names the next screen directly. finish then closes this
					// activity, so Back from TenThousand does not return to the splash.
					intent.setClass(getApplicationContext(), TenThousand.class);
					startActivity(intent);
					finish();
				}
				// Ticks 60 to 160 change nothing, which leaves a pause of about 2 s between the
				// last dot and the fade.
				if(bullet < 60) {
					bullets[bullet].setVisibility(View.VISIBLE);
				}
				else if(bullet > 160) {
					if(bullet < 224) {
						TextView software = (TextView) findViewById(R.id.softwaretext);
						// The colour is read back from the view on each tick, so the fade builds
						// on itself. 263172 is 0x040404, so each tick lowers red, green and blue
						// by 4 while none is below 4. Over the 63 ticks from 161 to 223, each
						// channel drops by 252 in all.
						int c = software.getTextColors().getDefaultColor();
						c -= 263172;
						software.setTextColor(c);
					}
				}
				bullet++;
			}
			catch (Exception e) {
				
			}
		}
	
	};    	  

    /**
     * Used only by onCreate's catch to report a setup error.
     */
    private void showToast(String message) {
    	Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }	
}
