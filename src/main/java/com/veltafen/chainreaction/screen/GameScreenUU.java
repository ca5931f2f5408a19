/*
 * Runs one level of a spinning-circle timing game on a libGDX stage. group1 turns without
 * stopping, and each tap records four new ray angles, one per fixed offset (bottom, top, left,
 * right), then adds RayUU objects for them. A tap loses when any new angle falls within deltaAngle
 * degrees of an angle already in anglelist, and the level is won once its tap count is reached
 * with no loss. The constructor picks the level from preferences; show then builds the actors,
 * installs the input listener and calls AddDotsGroup, which needs the stage and sizes that show
 * sets. anglelist, raysList, count and isLoseCalled are shared by the tap handler, the side checks
 * and the delayed actions that play out a win or loss, and the next level is saved only on a win.
 */
package com.veltafen.chainreaction.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.veltafen.chainreaction.ChainReactionGame;
import com.veltafen.chainreaction.assest.AssestManager;
import com.veltafen.chainreaction.object.AssetsLoader;
import com.veltafen.chainreaction.object.PopUp;

import in.veltafen.custom.DotsUU;
import in.veltafen.custom.RayUU;
import in.veltafen.custom.SoundManager;

import java.util.ArrayList;

public class GameScreenUU implements Screen {
	/**
	 * Holds the starting rays plus the four added per counted tap; the loss and win sequences both
	 * walk it to animate every ray.
	 */
	ArrayList<RayUU>	raysList;	// array list of rays
	private Group 		group1;		// rotating group with the circle and the rays
	private Stage		stage;		// stage
	private Label		movesLabel;	
	private float		height;		// height of the phone
	private float		width;		// width of the phone
	
	// lists of angles and dots
	private ArrayList<Float>			anglelist;
	/**
	 * Dots in the left column; a dot leaves this list inside its own move action once its x passes
	 * maxDotsX × 1.3.
	 */
	private ArrayList<DotsUU>			dotsLeft;
	/**
	 * Dots in the bottom column; a dot leaves this list inside its move action once its y passes
	 * maxDotsY × 1.02.
	 */
	private ArrayList<DotsUU>			dotsbottom;
	/**
	 * Filled with 0 up to N−1 for this level's bottom-dot count N; only its size is read, as the
	 * dots per column and as the limit on counted taps.
	 */
	private ArrayList<Integer>			noOfDots;
	/**
	 * Dots in the top column; a dot leaves this list once its y drops below −0.2 × groupTop's
	 * height.
	 */
	private ArrayList<DotsUU>			dotsTop;
	/**
	 * Dots in the right column; a dot leaves this list once its x drops below −0.2 × groupRight's
	 * width.
	 */
	private ArrayList<DotsUU>			dotsRight;
	
	private float 		rightMaxLimit;
	/**
	 * Set to 0.2 × screen height in AddDotsGroup, where it seeds the bottom dots' positions; 1.02
	 * times it is the line a bottom dot must pass to be removed.
	 */
	private float 		maxDotsY;
	/**
	 * Set to 0.2 × screen width in AddDotsGroup, where it seeds the left dots' positions; 1.3
	 * times it is the left dots' removal line.
	 */
	private float		maxDotsX;
	/**
	 * Full-screen background whose tint is switched to one colour on a loss and another on a win.
	 */
	Image				bg;
	private int			count;							// count variable to get no of hits made by the player
	boolean				isLoseCalled;					// set once the lose sequence has started
	
	/**
	 * Each of the four tap angles is a fixed offset minus group1's rotation, wrapped into 0 up to
	 * 360, and is tested against anglelist with a window of plus or minus deltaAngle.
	 */
	float				currentRotation;				// current angle of first holes
	float				currentRotationFromTop;			// opposite angle of first holes 
	float				currentRotationFromLeft;		// opposite angle of first holes 
	float				currentRotationFromRight;		// opposite angle of first holes
	/**
	 * Half-width of the hit window: a new angle within 18 degrees either side of a stored one, a
	 * 36-degree span, counts as a hit.
	 */
	private final int	deltaAngle					= 18;	// mistake margin

	/**
	 * Index into each per-level array below, read in the constructor; it also shows as level + 1
	 * in the title label and is the value passed to the win popup.
	 */
	int 				level						= 0;
	private ChainReactionGame game;
	/**
	 * Number of rays present before the first tap, spaced evenly around the circle; show reads it
	 * only when level > 0, so level 0 starts with no rays, and a 0 entry also leaves anglelist
	 * empty.
	 */
	int[]				initialNoOfrays				= 	{ 1, 2, 2, 1, 2, 0,
															1, 3, 2, 3, 3, 0,
															2, 3, 3, 2, 2, 3, 
															3, 2,1};
	
	/**
	 * Seconds group1 takes for one rotateBy of rotationAngle[level]; 360 degrees over 3 s means
	 * level 0 turns at 120 degrees per second, and a smaller value turns faster.
	 */
	float[]				delay						=	{ 3,2.9f,2.8f,2.7f,2.6f,2.5f,
															2.4f,2.3f,2.2f,2.1f,2,2.1f,
															2.2f,2.3f,2.4f,2.5f,2.4f,2.3f,2.2f,2.1f};
	
	/**
	 * Degrees per rotation cycle; at 360 each cycle ends where it began, so the instant
	 * rotateTo(0) after it is not seen and group1's rotation stays between 0 and 360.
	 */
	float[]				rotationAngle				=	{360,360,360,360,360,360,
														 360,360,360,360,360,360,
														 360,360,360,360,360,360,360,360};

	/**
	 * Dots per column for each level, which is also the number of counted taps and the tap number
	 * whose delayed check can declare a win.
	 */
	int[]				dotsNoBottom				=	{ 1,   1,   1,   1,   1,   2, 2,   1,   1,   1,   1,   3,   3,   2,   2,   3,   2,   2,   2,   3};
	int[]				dotsNoTop					=	{ 3,   4,   5,   6,   7,   2,   2,   2,   1,   10,   11,   12,   7,   6,   8,   4,   5,   3,   5,   6};
	int[]				dotsNoLeft					=	{ 3,   4,   5,   6,   7,   1,   2,   1,   2,	10,   11,   12,   7,   6,   8,   4,   5,   3,   5,   6};
	int[]				dotsNoRight					=	{ 3,   4,   5,   6,   7,   3,   1,   2,   3,	10,   11,   12,   7,   6,   8,   4,   5,   3,   5,   6};

	/**
	 * One container per dot column; AddDotsGroup sizes and places them and adds them to the stage
	 * after group1, so they are drawn above the circle.
	 */
	Group	groupBottom = new Group(),
			groupTop	= new Group(),
			groupLeft	= new Group(),
			groupRight  = new Group();
	

	/**
	 * Runs before show: it hands modeScreen to the shared popup and loads the saved level, so
	 * level is already set when show indexes the per-level arrays with it.
	 */
	public GameScreenUU(ChainReactionGame game, int modeScreen) 
	{
		this.game = game;
		game.getPopUp().setMode(modeScreen);
		// The saved level indexes every per-level array below. A stored 20 is reset to 0, so the
		// level in use stays in 0..19.
		level = SplashScreen.prefs.getInteger("gameuu",0);
		if (level == 20)
		{
			// The reset is written and flushed before it is read back, so it also holds for the
			// next time this screen is built.
			SplashScreen.prefs.putInteger("gameuu",0);
			SplashScreen.prefs.flush();
			level = SplashScreen.prefs.getInteger("gameuu");
		}
		System.out.println("level noooooooooooooooooooooooooooooooooooo."+level);
	}

	/**
	 * The tap listener and the delayed actions read the game field when they run, so they use the
	 * popup of whatever game is set at that moment.
	 */
	public ChainReactionGame getGame() {
		return game;
	}

	public void setGame(ChainReactionGame game) {
		this.game = game;
	}

	/**
	 * Builds the whole round each time it runs: fresh ray, angle and dot lists, the background,
	 * the spinning group1 with its circle, the level label, the stage listener and finally the dot
	 * columns. Taps are handled only after this has run.
	 */
	@Override
	public void show() 
	{
		// Catching the back key keeps the platform from acting on it directly, so it reaches the
		// listener's keyDown below and opens the leave popup.
		Gdx.input.setCatchBackKey(true);
		raysList 	= new ArrayList<RayUU>();
		noOfDots 	= new ArrayList<Integer>();
		for (int i = 0; i < dotsNoBottom[level]; i++)
			noOfDots.add(i);

		// Every ray angle so far, the starting ones and four per counted tap, is kept here for new
		// taps to be tested against.
		anglelist	= new ArrayList<Float>();
		if (level > 0)
		{
			// Angles step by 360 / n in integer maths: 2 rays give 0 and 180; 3 give 0, 120 and
			// 240; 1 gives only 0.
			for (int i = 0; i < initialNoOfrays[level]; i++) 
			{
				if (i > 0)
					anglelist.add(anglelist.get(i - 1)+360/initialNoOfrays[level]);
				else
					anglelist.add(0f);
			}
		}
		dotsbottom = new ArrayList<DotsUU>();
		dotsTop 	= new ArrayList<DotsUU>();
		dotsLeft 	= new ArrayList<DotsUU>();
		dotsRight 	= new ArrayList<DotsUU>();
		
		System.out.println("Show called");

		Group group = new Group();
		group1 = new Group();
		height 	= game.height;
		width 	= game.width;
		
		bg = new Image(AssestManager.bg);
		bg.setSize(game.width, game.height);
		bg.setColor(new Color(0.234375f,0.6015625f,0.953125f, 1f));
		group.addActor(bg);
      	LabelStyle labelStyle = new LabelStyle(AssetsLoader.popupHeaderFont, Color.WHITE); 

		Image circle = new Image(AssestManager.bigCircle_3);
		// The circle is a square a quarter of the screen width wide, while group1 is a quarter of
		// the width by a quarter of the height; the next line centres the circle inside group1.
		circle.setSize(game.width*0.25f, game.width*0.25f);
		group1.setSize(game.width * 0.25f, game.height * 0.25f);

		circle.setPosition((group1.getWidth() - circle.getWidth()) / 2, (group1.getHeight() - circle.getHeight()) / 2);
		// group1 is centred on screen and its origin set to its own centre, so the rotation action
		// turns it about the middle of the circle and not its lower-left corner.
		group1.setPosition((width - group1.getWidth()) / 2, (height - group1.getHeight()) / 2);
		group1.setOrigin(group1.getWidth() / 2, group1.getHeight() / 2);
	    Label label = new Label("Level "+(level+1),labelStyle);
	    label.setSize(game.width*0.25f, game.height*0.25f);
	    // The label sits centred across the screen with its bottom edge at 80% of the height.
	    label.setPosition((width-label.getWidth())/2, height*0.80f);
	    label.setAlignment(Align.center);
	    // Loops forever: one full rotateBy over delay[level] seconds, then an instant rotateTo(0).
	    // Because each cycle ends at 360, the reset keeps getRotation within 0 to 360, and the tap
	    // handler's single +360 wrap relies on that range.
	    group1.addAction(Actions.forever(Actions.sequence(
				Actions.rotateBy(rotationAngle[level], delay[level]) ,
				Actions.rotateTo(0))));
		
		group1.addActor(circle);

		System.out.println("angle list size "+anglelist.size());
		// Each starting angle gets a RayUU built with group1, and each ray is kept in raysList so
		// the end-of-round animations reach it.
		for (int i = 0; i < anglelist.size(); i++)
		{
			RayUU ray = new RayUU(game,group1,anglelist.get(i)); 
			raysList.add(ray);
		}
		stage = game.getStage();
		// Added in this order so the background is drawn first, then group1, then the label on
		// top.
		stage.addActor(group);
		stage.addActor(group1);
		stage.addActor(label);
		
		// The listener sits on the whole stage, so a tap anywhere on the screen counts.
		stage.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				SoundManager.playGameScreenTap();
				// While any popup is showing, a tap only plays the tap sound and the round does
				// not advance.
				if (game.getPopUp().showingPopup == PopUp.Popup.NONE)
				{
					// Example with group1 at rotation 200: bottom 164 − 200 = −36, wrapped to 324;
					// top −200 wraps to 160; left −110 wraps to 250; right 270 − 200 = 70.
					currentRotation 			= 164 -  group1.getRotation();			// opposite angle bottom
					currentRotationFromTop 		= 0 - group1.getRotation();				// angle top
					currentRotationFromLeft 	= 90 - group1.getRotation();			// angle left
					currentRotationFromRight 	= 270 -  group1.getRotation();			// angle right
					// With the rotation between 0 and 360, each raw value lies between −360 and
					// 270, so a single +360 brings any negative one into range.
					if(currentRotation<0)
						currentRotation+=360;
		            if(currentRotation>=360)
		            	currentRotation%=360;
					if(currentRotationFromTop<0)
						currentRotationFromTop+=360;
		            if(currentRotationFromTop>=360)
		            	currentRotationFromTop%=360;
					if(currentRotationFromLeft<0)
						currentRotationFromLeft+=360;
		            if(currentRotationFromLeft>=360)
		            	currentRotationFromLeft%=360;
					if(currentRotationFromRight<0)
						currentRotationFromRight+=360;
		            if(currentRotationFromRight>=360)
		            	currentRotationFromRight%=360;
		         
		            count++;
		            // Every tap counts, but only the first taps, one for each dot on a side, get
		            // loss checks, rays and dot moves. Later taps just play the tap sound.
		            if(count <= noOfDots.size())
		            {		  
		            	// The three side checks run before this tap's four angles join anglelist,
		            	// so each new angle is compared only with starting rays and earlier taps,
		            	// never with its own siblings.
		            	checkLoseCondLeft();
		            	checkLoseCondRight();
		            	checkLoseCondTop();
		            	  
		            	// check lose condition
		            	for (Float preAng : anglelist)
		            	{
		            		float maxAngle = currentRotation + deltaAngle;
		            		float minAngle = currentRotation - deltaAngle;
		            		System.out.println("loose condition before currentRotation "+currentRotation+" pre angle "+preAng);
		            		
		            		// checking the exact lose condition with respect to array of rays
		            		if (maxAngle > 360f) 
		            		{
		            			System.out.println("entered more condition"+maxAngle);
		            			maxAngle %= 360;
		            		}
		            		if (minAngle < 0f) 
		            		{
		            			System.out.println("entered less condition"+minAngle);
		            			minAngle += 360f;
		            		}
		            		
		            		// The window crosses 0 from above. Example: currentRotation 10 gives
		            		// max 28 and min −8 → 352, so a stored 5 or 355 is a hit, while 180 is
		            		// not.
		            		if (currentRotation < deltaAngle)	// near 0
		            		{
		            			if ( (preAng <= maxAngle) || (preAng >= minAngle && !isLoseCalled)) 
		            			{
	            					SoundManager.playLoseSound();
		            				System.out.println("clickeddddddddd 2 "+currentRotation + " lose amngle "+preAng);
	            					// The loss plays out 0.25 s later on group1; isLoseCalled
	            					// becomes true only when this runs, so the guards in this same
	            					// tap's checks still see it as false.
	            					group1.addAction(Actions.sequence(
		            							Actions.delay(0.25f),
	            								new Action(){

	            									@Override
	            									public boolean act(float delta) 
	            									{
	            										isLoseCalled = true;
	            										bg.setColor(Color.valueOf("ed174d"));
	     		            							for(RayUU ray : raysList)
	            		            					{
			            		            				if(ray.getRotation()<180)
			            		            				{
			            		            					// After 0.1 s each ray turns over 0.25 s to 180
			            		            					// minus group1's rotation as read now, and its scale
			            		            					// grows by 5 at once.
			            		            					ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
			            		            					ray.scaleBy(5);
			            		            				}
			            		            				else
			            		            				{
			            		            					ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
				            		            				ray.scaleBy(5);
			            		            				}
	            		            					}
	                		            				// Removes every action on group1, which stops the
	                		            				// spin loop and any win check this tap has queued
	                		            				// there.
	                		            				group1.clearActions();
	                		     			       		// After a further 1 s the lose popup opens; the
	                		     			       		// action returns true, so it runs only once.
	                		     			       		group.addAction(Actions.sequence(
			            		     			       			Actions.delay(1),
			            		     			    			new Action() {
			            		     			    		    	public boolean act( float delta ) 
			            		     			    			    {
			            		     			    		    	// show lose pop up
			                		     			    		    	game.getPopUp().showGameLosePopup(stage,"Try Again","");
			            		     			    			       	return true;
			            		     			    			    }}
	                		     			       					));		
	            		     			    		return true;
	            		     			    	}
	            		     			    }));
		            			}
		            		}
		            		

		            		else if (currentRotation > 360 - deltaAngle)
		           			{
		            			if ( (preAng <= maxAngle) || (preAng >= minAngle)) 
		            			{
		            				if (!isLoseCalled)
		            				{
			            				SoundManager.playLoseSound();
			            				System.out.println("clickeddddddddd 2 "+currentRotation + " lose amngle "+preAng );
		            					group1.addAction(Actions.sequence(
			            								Actions.delay(0.25f),
		            									new Action(){
		            									@Override
		            									public boolean act(float delta) 
		            									{
		            										isLoseCalled = true;
		            										bg.setColor(Color.valueOf("ed174d"));
		     		            							for(RayUU ray : raysList)
		            		            					{
				            		            				if(ray.getRotation()<180)
				            		            				{
				            		            					ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
				            		            					ray.scaleBy(5);
				            		            				}
				            		            				else
				            		            				{
				            		            					ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
					            		            				ray.scaleBy(5);
				            		            				}
		            		            					}
		                		            			group1.clearActions();
		                		     			       		group.addAction(Actions.sequence(
				            		     			       			Actions.delay(1),
				            		     			    			new Action() {
				            		     			    		    	public boolean act( float delta ) 
				            		     			    			    {
				            		     			    		    	// show lose pop up
				                		     			    		    	game.getPopUp().showGameLosePopup(stage,"Try Again","");

				            		     			    			       	return true;
				            		     			    			    }}
				            		     			       			));		
		            		     			    		return true;
		            		     			    	}
		            		     			    }));
		            				}
		            			}
		            		}	            																			 												

		 
		            		else if (preAng <= maxAngle && preAng >= minAngle) 
		            		{
		            			if (!isLoseCalled)
		            			{
			            			SoundManager.playLoseSound();
		            				System.out.println("clickeddddddddd 2 "+currentRotation + " lose amngle "+preAng);
		            				group1.addAction(Actions.sequence(
		            						Actions.delay(0.25f),
		            						new Action(){
		            							@Override
		            							public boolean act(float delta) 
		            							{
		            								isLoseCalled = true;
				            	                	bg.setColor(Color.valueOf("ed174d"));
				            	                	for(RayUU ray : raysList)
				            	         			{
				            	         				if(ray.getRotation()<180)
				            	         				{
				            	         					ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
				            	         					ray.scaleBy(5);
				            	         				}
				            	         				else
				            	         				{
				            	         					ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
				            	         					ray.scaleBy(5);
				            	         				}
				            	         			}
				            	     				group1.clearActions();
				            	     			    group.addAction(Actions.sequence(
				            	     			    		Actions.delay(1),
				            	     			    		new Action() {
				            	     			    			public boolean act( float delta ) 
				            	     			    			{
				            	     			    				// show lose pop up
				            	     			    				game.getPopUp().showGameLosePopup(stage,"Try Again","");
				            	     			    				return true;
				            	     			    			}
				            	     			    		}
				            	     				));		
				            	     			return true;
				            	     		}
				            	    	}));
		            			}
		        	    	}
		            	}
		            
		            	// The four angles are stored even when a loss has been queued, and every
		            	// later counted tap is tested against them.
		            	anglelist.add(currentRotation);
		            	anglelist.add(currentRotationFromTop);
		            	anglelist.add(currentRotationFromLeft);
		            	anglelist.add(currentRotationFromRight);
		            	// shot freezes count in the same way, so a tap made during the 0.15 s wait
		            	// cannot change which tap this action tests for the win.
		            	final float bottom = currentRotation, top = currentRotationFromTop, left = currentRotationFromLeft, right = currentRotationFromRight;
		            	final int shot = count;
		            	
		            	group1.addAction(Actions.sequence(
		            			Actions.delay(0.15f), 
		            			new Action(){
		            				@Override
		            				public boolean act(float delta) 
		            				{
		            					// These rays use this tap's four angles, kept when it was
		            					// made, though the action runs 0.15 s after the tap.
		            					RayUU ray2 = new RayUU(game,group1,bottom);
		            					RayUU ray2FromTop = new RayUU(game,group1,top);
		            					RayUU ray2FromLeft = new RayUU(game,group1,left);
		            					RayUU ray2FromRight = new RayUU(game,group1,right);
		            					
		            					raysList.add(ray2);
		            					raysList.add(ray2FromTop);
		            					raysList.add(ray2FromLeft);
		            					raysList.add(ray2FromRight);
		            						
		            					// The win test runs inside the 0.15 s delayed action, when
		            					// this tap's count equals this level's bottom-dot count. That
		            					// count is also the size of noOfDots, so the level is won
		            					// after one tap per dot.
		            					if (shot == dotsNoBottom[level] && !isLoseCalled)
		            					{
		            						// The ray action runs 0.15 s after the tap and this
		            						// sequence waits 0.5 s more. A loss from the same tap
		            						// sets isLoseCalled only at 0.25 s, so the test above
		            						// still passes, but that loss then clears group1's
		            						// actions and this sequence with them.
		            						group1.addAction(Actions.sequence(
		            								Actions.delay(0.5f),
		            								new Action(){
	            										@Override
	            										public boolean act(float delta) 
	            										{
	            											bg.setColor(Color.valueOf("47be47"));
	            											for (RayUU ray : raysList)
								                  				ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.scaleBy(1.25f,5)));
        		            		                		// The spin is cleared before the final popup action
        		            		                		// is added, so that action is not removed by the
        		            		                		// clear.
        		            		                		group1.clearActions();
		             		                			group1.addAction(Actions.sequence(
		            		                					Actions.delay(0.5F),
		            		                					new Action() {
		            		                						public boolean act( float delta ) 
		            		                						{
		            		                							//show you win pop up
		            		                							game.getPopUp().showGameWinPopup(stage,"you win","yo yo",level);
		            		                							// The next level index is stored only on a win.
		            		                							// Winning at index 19 stores 20, which the
		            		                							// constructor turns back into 0.
		            		                							SplashScreen.prefs.putInteger("gameuu",level+1);
		            		                							SplashScreen.prefs.flush();
		            		                							// Releases all touch focus held on the stage once
		            		                							// the win popup has been shown.
		            		                							stage.cancelTouchFocus();
		            		                							return true;
		            		                						}
		            		                					}
		            		                				));
		            		                				return true;
	            										}
		            								}
		            						));
		            					}
		            					return true;
		            				}
		            			}));
		            
		            	
		            	// Each column's dots move one step inward per counted tap; removal happens
		            	// later inside each dot's action, so these loops never change a list while
		            	// iterating over it.
		            	for (final DotsUU dot : dotsbottom) 
		            	{
		            		System.out.println("bottom group action");
		            		Action action = Actions.sequence(
		            				Actions.moveBy(0, groupBottom.getHeight()/3, 0.15f), 
		            				new Action()
		            				{
		            					@Override
		            					public boolean act(float delta)
		            					{
		            						// Example with screen height 800: the line is 1.02 ×
		            						// 160 = 163.2, so a dot at y 160 moves to about 226.7
		            						// and is removed, while one at 93.3 moves to 160 and
		            						// stays.
		            						if(actor.getY()>maxDotsY*1.02f)
		            						{
		            							actor.remove();
		            							// Dropping the dot from dotsbottom as well as from
		            							// its group keeps the next tap from moving a dot
		            							// that is no longer shown.
		            							dotsbottom.remove(actor);
		            						}
		            						return true;
		            					}
		            			});
		            		dot.addAction(action);
		            	}

		            	for (final DotsUU dot : dotsTop)
		            	{
		            		Action action = Actions.sequence(
		            				Actions.moveBy(0, -groupTop.getHeight()/3, 0.15f), 
		            				new Action()
		            				{
		            					@Override
		            					public boolean act(float delta)
		            					{
		            						System.out.println("top group action"+actor.getY());
		            						// With height 800 the line is −0.2 × 200 = −40: a dot
		            						// at y 0 moves to about −66.7 and goes, while one at
		            						// 66.7 moves to 0 and stays.
		            						if(actor.getY()<-groupTop.getHeight()*0.20f)
		            						{
		            							actor.remove();
		            							dotsTop.remove(actor);
		            						}
		            						return true;
		            					}
		            				}
		            		);
		            		dot.addAction(action);
		            	}
		            
		            	for (final DotsUU dot : dotsLeft)
		            	{
		            		System.out.println("left group action");
		            		Action action = Actions.sequence(
		            				Actions.moveBy(groupLeft.getWidth()/3, 0, 0.15f), 
		            				new Action()
		            				{
		            					@Override
		            					public boolean act(float delta)
		            					{
		            						// With width 480 the line is 1.3 × 96 = 124.8: a dot
		            						// at x 96 moves to 136 and goes, while one at 56 moves
		            						// to 96 and stays.
		            						if(actor.getX()>maxDotsX*1.3f)
		            						{
		            							actor.remove();
		            							dotsLeft.remove(actor);
		            						}
		            						return true;
		            					}
		            				});
		            		dot.addAction(action);
		            	}
		            
		            	for (final DotsUU dot : dotsRight) 
		            	{
		            		System.out.println("right group action");
		            		Action action= Actions.sequence(
		            				Actions.moveBy(-(groupRight.getWidth()/3),0,0.15f),
		            				new Action()
		            				{
		            					@Override
		            					public boolean act(float delta) 
		            					{
		            						System.out.println("fljhljglhjljl "+groupRight.getWidth()/3+"  "+actor.getX());
		            						// With width 480 the line is −0.2 × 120 = −24: a dot
		            						// at x 0 moves to −40 and goes, while one at 40 moves
		            						// to 0 and stays.
		            						if(actor.getX()<-groupRight.getWidth()*0.20f)
		            						{
		            							System.out.println("maxdotsX"+maxDotsX+"getX"+actor.getX());
		            							actor.remove();
		            							dotsRight.remove(actor);
		            						}	
		            						return true;
		            					}
		            				});
		            		dot.addAction(action);
		            	}       
		            }
				}
			}
				
			     // BACK opens the leave popup on the game's stage and returns true to mark the key
			     // as handled; any other key falls through to the default ClickListener handling.
			     public boolean keyDown (InputEvent event, int keycode) 
			     {
			    	 if (keycode == Keys.BACK)
			    	 {
			    		 game.getPopUp().showLeavePopup(game.getStage()," ", "Are you sure you want to \nleave the game");
			    		 return true;
			    	 }
			    	 else
			    	 {
			    		 return super.keyDown(event, keycode);
			    	 }
			    }
			});
		
		// Called last because AddDotsGroup adds its groups to the stage field set above and needs
		// width, height, noOfDots and the four dot lists already in place.
		AddDotsGroup();

	}

	
	// methods for check dots colliding with rays before displaying win condition
	private void checkLoseCondBottom() {
		for (Float preAng : anglelist)
    	{
    		float maxAngle = currentRotation + deltaAngle;
    		float minAngle = currentRotation - deltaAngle;
    		System.out.println("loose condition before currentRotation "+currentRotation+" pre angle "+preAng);
    		if (maxAngle > 360f) 
    		{
    			System.out.println("entered more condition"+maxAngle);
    			maxAngle %= 360;
    		}
    		if (minAngle < 0f) 
    		{
    			System.out.println("entered less condition"+minAngle);
    			minAngle += 360f;
    		}
    		if (currentRotation < deltaAngle)	// near 0
    		{
    			if ( (preAng <= maxAngle) || (preAng >= minAngle && !isLoseCalled)) 
    			{
					SoundManager.playLoseSound();
    				System.out.println("clickeddddddddd 2 "+currentRotation + " lose amngle "+preAng);
					group1.addAction(Actions.sequence(
						Actions.delay(0.25f),
						new Action(){
							@Override
							public boolean act(float delta) 
							{
								isLoseCalled = true;
								bg.setColor(Color.valueOf("ed174d"));
								for(RayUU ray : raysList)
								{
									if(ray.getRotation()<180)
									{
										ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
										ray.scaleBy(5);
									}
									else
									{
										ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
										ray.scaleBy(5);
									}
								}
			    				group1.clearActions();
			    			    groupRight.addAction(Actions.sequence(
			    			    		Actions.delay(1),
			    			    		new Action() {
			    			    			public boolean act( float delta ) 
			    			    			{
			    			    				// show lose pop up
			    			    				game.getPopUp().showGameLosePopup(stage,"Try Again","");
			    			    				return true;
			    			    			}
			    			    		}
			    				));		
			    			return true;
			    		}
			    	}));
    			}
    		}
    		
    		else if (currentRotation > 360 - deltaAngle)
   			{
    			if ( (preAng <= maxAngle) || (preAng >= minAngle)) 
    			{
    				if (!isLoseCalled)
    				{
	    				SoundManager.playLoseSound();
	    				System.out.println("clickeddddddddd 2 "+currentRotation + " lose amngle "+preAng );
    					group1.addAction(Actions.sequence(
    								Actions.delay(0.25f),
    									new Action(){
    									@Override
    									public boolean act(float delta) 
    									{
    										isLoseCalled = true;
    										bg.setColor(Color.valueOf("ed174d"));
     		            					for(RayUU ray : raysList)
    		            					{
	    		            				if(ray.getRotation()<180)
	    		            				{
	    		            					ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
	    		            					ray.scaleBy(5);
	    		            				}
	    		            				else
	    		            				{
	    		            					ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
		    		            				ray.scaleBy(5);
	    		            				}
    		            					}
        		            			group1.clearActions();
        		     			       		groupBottom.addAction(Actions.sequence(
		            		     			       			Actions.delay(1),
		            		     			    			new Action() {
		            		     			    		    	public boolean act( float delta ) 
		            		     			    			    {
		            		     			    		    	// show lose pop up
		                		     			    		    	game.getPopUp().showGameLosePopup(stage,"Try Again","");

		            		     			    			       	return true;
		            		     			    			    }}
		            		     			       			));		
    		     			    		return true;
    		     			    	}
    		     			    }));
    				}
    			}
    		}

    		else if (preAng <= maxAngle && preAng >= minAngle) 
    		{
    			if (!isLoseCalled)
    			{
    				SoundManager.playLoseSound();
    				System.out.println("clickeddddddddd 2 "+currentRotation + " lose amngle "+preAng);
    				group1.addAction(Actions.sequence(
    						Actions.delay(0.25f),
    						new Action(){
    							@Override
    							public boolean act(float delta) 
    							{
    								isLoseCalled = true;
    								bg.setColor(Color.valueOf("ed174d"));
    								for(RayUU ray : raysList)
    								{
    									if(ray.getRotation()<180)
    									{
    										ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
    										ray.scaleBy(5);
    									}
    									else
    									{
    										ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
    										ray.scaleBy(5);
    									}
    								}
    								group1.clearActions();
    								groupBottom.addAction(Actions.sequence(
    										Actions.delay(1),
    										new Action() {
    											public boolean act( float delta ) 
    											{
    												// show lose pop up
    												game.getPopUp().showGameLosePopup(stage,"Try Again","");
    												return true;
    											}
    										}
    								));		
    								return true;
    							}
    						}));
    			}
    		}
    	}
	}
	
	/**
	 * Same window test for currentRotationFromRight against every stored angle; it runs after the
	 * left check and before the top check, and each side queues its own loss if it matches. Its
	 * popup timer is queued on groupBottom.
	 */
	private void checkLoseCondRight() {
		for (Float preAng : anglelist)
    	{
    		// Example: at rotation 200 the right angle is 70, giving a window of 52 to 88.
    		float maxAngle = currentRotationFromRight + deltaAngle;
    		float minAngle = currentRotationFromRight - deltaAngle;
    		System.out.println("loose condition before currentRotation "+currentRotationFromRight+" pre angle "+preAng);
    		if (maxAngle > 360f) 
    		{
    			System.out.println("entered more condition"+maxAngle);
    			maxAngle %= 360;
    		}
    		if (minAngle < 0f) 
    		{
    			System.out.println("entered less condition"+minAngle);
    			minAngle += 360f;
    		}
    		// A right angle below 18 comes from a rotation above 252: rotation 260 gives 10, a
    		// window from 352 through 0 to 28.
    		if (currentRotationFromRight < deltaAngle)	// near 0
    		{
    			if ( (preAng <= maxAngle) || (preAng >= minAngle && !isLoseCalled)) 
    			{
					SoundManager.playLoseSound();
    				System.out.println("clickeddddddddd 2 "+currentRotationFromRight + " lose amngle "+preAng);
					group1.addAction(Actions.sequence(
						Actions.delay(0.25f),
						new Action(){
							@Override
							public boolean act(float delta) 
							{
								isLoseCalled = true;
								bg.setColor(Color.valueOf("ed174d"));
								for(RayUU ray : raysList)
								{
									if(ray.getRotation()<180)
									{
										ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
										ray.scaleBy(5);
									}
									else
									{
										ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
										ray.scaleBy(5);
									}
								}
			    				group1.clearActions();
			    			    // The popup timer sits on groupBottom, whose actions are not
			    			    // touched by the group1.clearActions call above.
			    			    groupBottom.addAction(Actions.sequence(Actions.delay(1),new Action() {
		            				public boolean act( float delta ) 
		            			    {
		            				    // show lose pop up
		            				    game.getPopUp().showGameLosePopup(stage,"Try Again","");
		            			        return true;
		            			    }}
			    			    ));		
			    			return true;
			    		}
			    	}));
    			}
    		}
    		
    		else if (currentRotationFromRight > 360 - deltaAngle)
   			{
    			if ( (preAng <= maxAngle) || (preAng >= minAngle)) 
    			{
    				if (!isLoseCalled)
    				{
	    				SoundManager.playLoseSound();
	    				System.out.println("clickeddddddddd 2 "+currentRotationFromRight + " lose amngle "+preAng );
    					group1.addAction(Actions.sequence(
    								Actions.delay(0.25f),
    									new Action(){
    									@Override
    									public boolean act(float delta) 
    									{
    										isLoseCalled = true;
    										bg.setColor(Color.valueOf("ed174d"));
     		            					for(RayUU ray : raysList)
    		            					{
	    		            				if(ray.getRotation()<180)
	    		            				{
	    		            					ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
	    		            					ray.scaleBy(5);
	    		            				}
	    		            				else
	    		            				{
	    		            					ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
		    		            				ray.scaleBy(5);
	    		            				}
    		            					}
        		     			    		group1.clearActions();
		     			       				groupBottom.addAction(Actions.sequence(
   		     			       					Actions.delay(1),
   		     			    		    		new Action() {
   		     			    		    			public boolean act( float delta ) 
   		     			    		    			{
   		     			    		    				// show lose pop up
	   		     			    		    			game.getPopUp().showGameLosePopup(stage,"Try Again","");
	   		     			    		                return true;
   		     			    		    			}
         		     			    			}
      		     			       				));		
   		     			    		return true;
    		     			    	}
    		     			    }));
    				}
    			}
    		}

    		else if (preAng <= maxAngle && preAng >= minAngle) 
    		{
    			if (!isLoseCalled)
    			{
    				SoundManager.playLoseSound();
    				System.out.println("clickeddddddddd 2 "+currentRotationFromRight + " lose amngle "+preAng);
    				group1.addAction(Actions.sequence(
    						Actions.delay(0.25f),
    						new Action(){
    							@Override
    							public boolean act(float delta) 
    							{
    								isLoseCalled = true;
    								bg.setColor(Color.valueOf("ed174d"));
    								for(RayUU ray : raysList)
    								{
    									if(ray.getRotation()<180)
    									{
    										ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
    										ray.scaleBy(5);
    									}
    									else
    									{
    										ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
    										ray.scaleBy(5);
    									}
    								}
    								group1.clearActions();
    								groupBottom.addAction(Actions.sequence(
    										Actions.delay(1),
    										new Action() {
    											public boolean act( float delta ) 
    											{
    												// show lose pop up
    												game.getPopUp().showGameLosePopup(stage,"Try Again","");
    												return true;
    											}
    										}
    								));		
    								return true;
    							}
    						}));
    			}
    		}
    	}
	}
	
	/**
	 * Same window test for currentRotationFromTop, which is group1's rotation negated and wrapped;
	 * it runs last of the three side checks, before the inline bottom test.
	 */
	private void checkLoseCondTop() {
		for (Float preAng : anglelist)
    	{
    		// Example: rotation 90 gives a top angle of 270 and a window of 252 to 288.
    		float maxAngle = currentRotationFromTop + deltaAngle;
    		float minAngle = currentRotationFromTop - deltaAngle;
    		System.out.println("loose condition before currentRotationFromTop "+currentRotationFromTop+" pre angle "+preAng);
    		if (maxAngle > 360f) 
    		{
    			System.out.println("entered more condition"+maxAngle);
    			maxAngle %= 360;
    		}
    		if (minAngle < 0f) 
    		{
    			System.out.println("entered less condition"+minAngle);
    			minAngle += 360f;
    		}
    		// A top angle below 18 comes from a rotation above 342, or exactly 0: rotation 0 gives
    		// a window from 342 through 0 to 18, which a starting ray at 0 falls inside.
    		if (currentRotationFromTop < deltaAngle)	// near 0
    		{
    			if ( (preAng <= maxAngle) || (preAng >= minAngle && !isLoseCalled)) 
    			{
					SoundManager.playLoseSound();
    				System.out.println("clickeddddddddd 2 "+currentRotationFromTop + " lose amngle "+preAng);
					group1.addAction(Actions.sequence(
						Actions.delay(0.25f),
						new Action(){
							@Override
							public boolean act(float delta) 
							{
								isLoseCalled = true;
								bg.setColor(Color.valueOf("ed174d"));
								for(RayUU ray : raysList)
								{
									if(ray.getRotation()<180)
									{
										ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
										ray.scaleBy(5);
									}
									else
									{
										ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
										ray.scaleBy(5);
									}
								}
			    				group1.clearActions();
			    			    groupBottom.addAction(Actions.sequence(Actions.delay(1),new Action() {
			    			    	public boolean act( float delta ) 
			    			    	{
			    			    		// show lose pop up
			    			    		game.getPopUp().showGameLosePopup(stage,"Try Again","");
			    			    		return true;
			    			    	}}
			    			    ));			
	
			    			return true;
			    		}
			    	}));
    			}
    		}
    		
    		else if (currentRotationFromTop > 360 - deltaAngle)
   			{
    			if ( (preAng <= maxAngle) || (preAng >= minAngle)) 
    			{
    				if (!isLoseCalled)
    				{
	    				SoundManager.playLoseSound();
	    				System.out.println("clickeddddddddd 2 "+currentRotationFromTop + " lose amngle "+preAng );
    					group1.addAction(Actions.sequence(
    								Actions.delay(0.25f),
    									new Action(){
    									@Override
    									public boolean act(float delta) 
    									{
    										isLoseCalled = true;
    										bg.setColor(Color.valueOf("ed174d"));
     		            					for(RayUU ray : raysList)
    		            					{
	    		            				if(ray.getRotation()<180)
	    		            				{
	    		            					ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
	    		            					ray.scaleBy(5);
	    		            				}
	    		            				else
	    		            				{
	    		            					ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
		    		            				ray.scaleBy(5);
	    		            				}
    		            					}
        		     			    		group1.clearActions();
		     			       				groupBottom.addAction(Actions.sequence(
   		     			       					Actions.delay(1),
   		     			    		    		new Action() {
   		     			    		    			public boolean act( float delta ) 
   		     			    		    			{
   		     			    		    				// show lose pop up
	   		     			    		    			game.getPopUp().showGameLosePopup(stage,"Try Again","");
	   		     			    		                return true;
   		     			    		    			}
         		     			    			}
      		     			       				));		
   		     			    		return true;
    		     			    	}
    		     			    }));
    				}
    			}
    		}

    		else if (preAng <= maxAngle && preAng >= minAngle) 
    		{
    			if (!isLoseCalled)
    			{
    				SoundManager.playLoseSound();
    				System.out.println("clickeddddddddd 2 "+currentRotationFromTop + " lose amngle "+preAng);
    				group1.addAction(Actions.sequence(
    						Actions.delay(0.25f),
    						new Action(){
    							@Override
    							public boolean act(float delta) 
    							{
    								isLoseCalled = true;
    								bg.setColor(Color.valueOf("ed174d"));
    								for(RayUU ray : raysList)
    								{
    									if(ray.getRotation()<180)
    									{
    										ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
    										ray.scaleBy(5);
    									}
    									else
    									{
    										ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
    										ray.scaleBy(5);
    									}
    								}
    								group1.clearActions();
    								groupBottom.addAction(Actions.sequence(
    										Actions.delay(1),
    										new Action() {
    											public boolean act( float delta ) 
    											{
    												// show lose pop up
    												game.getPopUp().showGameLosePopup(stage,"Try Again","");
    												return true;
    											}
    										}
    								));		
    								return true;
    							}
    						}));
    			}
    		}
    	}
	}
	
	/**
	 * Same window test for currentRotationFromLeft against every stored angle; a match plays the
	 * lose sound at once and queues the loss sequence on group1, with its popup timer on
	 * groupBottom. It must run after this tap's angles are computed and before they are added to
	 * anglelist.
	 */
	private void checkLoseCondLeft() {
		for (Float preAng : anglelist)
    	{
    		// Example: rotation 0 gives a left angle of 90 and a window of 72 to 108, so a stored
    		// 100 would be a hit.
    		float maxAngle = currentRotationFromLeft + deltaAngle;
    		float minAngle = currentRotationFromLeft - deltaAngle;
    		System.out.println("loose condition before currentRotationFromLeftFrom "+currentRotationFromLeft+" pre angle "+preAng);
    		if (maxAngle > 360f) 
    		{
    			System.out.println("entered more condition"+maxAngle);
    			maxAngle %= 360;
    		}
    		if (minAngle < 0f) 
    		{
    			System.out.println("entered less condition"+minAngle);
    			minAngle += 360f;
    		}
    		// A left angle below 18 comes from a rotation between 72 and 90: rotation 85 gives 5,
    		// so max 23 and min −13 → 347, and a stored 0 or 350 is a hit.
    		if (currentRotationFromLeft < deltaAngle)	// near 0
    		{
    			if ( (preAng <= maxAngle) || (preAng >= minAngle && !isLoseCalled)) 
    			{
					SoundManager.playLoseSound();
    				System.out.println("clickeddddddddd 2 "+currentRotationFromLeft + " lose amngle "+preAng);
					group1.addAction(Actions.sequence(
						Actions.delay(0.25f),
						new Action(){
							@Override
							public boolean act(float delta) 
							{
								isLoseCalled = true;
								bg.setColor(Color.valueOf("ed174d"));
								for(RayUU ray : raysList)
								{
									if(ray.getRotation()<180)
									{
										ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
										ray.scaleBy(5);
									}
									else
									{
										ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
										ray.scaleBy(5);
									}
								}
			    				group1.clearActions();
			    			    groupBottom.addAction(Actions.sequence(Actions.delay(1),new Action() {
		            				public boolean act( float delta ) 
		            			    {
		            				    // show lose pop up
		            				    game.getPopUp().showGameLosePopup(stage,"Try Again","");
		            			        return true;
		            			    }}
			    			    ));		
			    			return true;
			    		}
			    	}));
    			}
    		}
    		
    		else if (currentRotationFromLeft > 360 - deltaAngle)
   			{
    			if ( (preAng <= maxAngle) || (preAng >= minAngle)) 
    			{
    				if (!isLoseCalled)
    				{
	    				SoundManager.playLoseSound();
	    				System.out.println("clickeddddddddd 2 "+currentRotationFromLeft + " lose amngle "+preAng );
    					group1.addAction(Actions.sequence(
    								Actions.delay(0.25f),
    									new Action(){
    									@Override
    									public boolean act(float delta) 
    									{
    										isLoseCalled = true;
    										bg.setColor(Color.valueOf("ed174d"));
     		            					for(RayUU ray : raysList)
    		            					{
	    		            				if(ray.getRotation()<180)
	    		            				{
	    		            					ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
	    		            					ray.scaleBy(5);
	    		            				}
	    		            				else
	    		            				{
	    		            					ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
		    		            				ray.scaleBy(5);
	    		            				}
    		            					}
        		     			    		group1.clearActions();
		     			       				groupBottom.addAction(Actions.sequence(
   		     			       					Actions.delay(1),
   		     			    		    		new Action() {
   		     			    		    			public boolean act( float delta ) 
   		     			    		    			{
   		     			    		    				// show lose pop up
	   		     			    		    			game.getPopUp().showGameLosePopup(stage,"Try Again","");
	   		     			    		                return true;
   		     			    		    			}
         		     			    			}
      		     			       				));		
   		     			    		return true;
    		     			    	}
    		     			    }));
    				}
    			}
    		}

    		else if (preAng <= maxAngle && preAng >= minAngle) 
    		{
    			if (!isLoseCalled)
    			{
    				SoundManager.playLoseSound();
    				System.out.println("clickeddddddddd 2 "+currentRotationFromLeft + " lose amngle "+preAng);
    				group1.addAction(Actions.sequence(
    						Actions.delay(0.25f),
    						new Action(){
    							@Override
    							public boolean act(float delta) 
    							{
    								isLoseCalled = true;
    								bg.setColor(Color.valueOf("ed174d"));
    								for(RayUU ray : raysList)
    								{
    									if(ray.getRotation()<180)
    									{
    										ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
    										ray.scaleBy(5);
    									}
    									else
    									{
    										ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateTo(180-group1.getRotation(),0.25f)));
    										ray.scaleBy(5);
    									}
    								}
    								group1.clearActions();
    								groupBottom.addAction(Actions.sequence(
    										Actions.delay(1),
    										new Action() {
    											public boolean act( float delta ) 
    											{
    												// show lose pop up
    												game.getPopUp().showGameLosePopup(stage,"Try Again","");
    												return true;
    											}
    										}
    								));		
    								return true;
    							}
    						}));
    			}
    		}
    	}
	}
	
	// adding dots to groups
	public void AddDotsGroup()
	{
		// add the displayed dots to stage
		groupBottom.setPosition((width/2) - (width/18),0);
		// groupBottom, placed just above at x = width/2 − width/18, is width/9 wide so it sits
		// centred, and it reaches a quarter of the screen up from y 0.
		groupBottom.setSize(width/9, height/4);
		groupBottom.setColor(Color.valueOf("ed174d"));
		
		// Both must be set before the dots are created, since the dots use them, and the tap
		// handler scales its removal lines from them.
		maxDotsY 	= game.height*0.2f;
		maxDotsX 	= game.width*0.2f;
		for(int i =0 ; i<noOfDots.size(); i++)
		{
        	// Bottom dots: the third argument starts at maxDotsY and steps down by groupBottom's
        	// height/3 (height/12), the same distance each tap moves them up; the first argument
        	// counts down from N to 1.
        	DotsUU dts = new DotsUU(noOfDots.size()-i,groupBottom.getWidth()/3, maxDotsY - (i*groupBottom.getHeight()/3), width/18, width/18);
            dts.setSize(width/18, width/18);
            dotsbottom.add(dts);
            groupBottom.addActor(dts);
		}
	
      	// groupTop has the same size and x as groupBottom and starts at 80% of the screen height.
      	groupTop.setBounds((width/2) - (width/18), height*0.80f, width/9, height/4);
		for (int i = 0; i < noOfDots.size(); i++)
       	{
       		// Top dots: the third argument steps up from 0 by height/12, matching their downward
       		// step per tap; x uses groupBottom's width, which equals groupTop's.
       		DotsUU dts = new DotsUU(i+1,groupBottom.getWidth()/2, (i*groupBottom.getHeight()/3), width/18, width/18);
       		dts.setSize(width/18, width/18);
       		dotsTop.add(dts);
       		groupTop.addActor(dts);
       	}
      	
      	// Left column: a quarter of the width by a tenth of the height, at x 0, set width/18 below
      	// mid-height.
      	groupLeft.setSize(width/4, height/10);
      	groupLeft.setPosition(0 , height/2-width/18);
       	for (int i = 0; i < noOfDots.size(); i++)
       	{
       		// Left dots: the second argument starts at maxDotsX and steps back by width/12, the
       		// left column's step per tap.
       		DotsUU dts = new DotsUU(i+1,maxDotsX-(i*groupLeft.getWidth()/3), (groupLeft.getHeight()/2)-width/36, width/18, width/18);
       		dts.setSize(width/18, width/18);
       		dotsLeft.add(dts);
       		groupLeft.addActor(dts);
       	}

       	
      	// The right column mirrors the left one in size, placed at 80% of the screen width.
      	groupRight.setSize(width/4, height/10);
      	groupRight.setPosition((width*0.80f) , height/2-width/18);
      	
       	System.out.println("group righttttttttttt"+(width*0.80f)+(height/2));
       	
       	for (int i = 0; i < noOfDots.size(); i++)
       	{
       		// Right dots: the second argument steps up from 0 by width/12, the right column's step
       		// per tap.
       		DotsUU dts = new DotsUU(i+1,(i*groupRight.getWidth()/3), (groupRight.getHeight()/2)-width/36, width/18, width/18);
       		System.out.println("Dots Position"+groupRight.getWidth()/3);
       		dts.setSize(width/18, width/18);
       		dotsRight.add(dts);
       		groupRight.addActor(dts);
       	}

       	rightMaxLimit = groupLeft.getWidth()/3;
       	// Added after group1 and the label, so the dot columns are drawn over the spinning circle.
       	stage.addActor(groupRight);
       	stage.addActor(groupBottom);
       	stage.addActor(groupTop);
       	stage.addActor(groupLeft);
	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	public float getHeight() {
		return height;
	}

	/**
	 * Changes only the stored width; actors already laid out by show keep the sizes they were
	 * given.
	 */
	public void setHeight(float height) {
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public Label getMovesLabel() {
		return movesLabel;
	}

	public void setMovesLabel(Label movesLabel) {
		this.movesLabel = movesLabel;
	}

	

}
