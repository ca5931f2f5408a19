/*
 * Runs one level of a timing game: while the screen is held, a central circle carrying rays spins,
 * and each release fires a ray into it at an angle taken from the circle's rotation. The level,
 * read from the gameaf preference, indexes the per-level tables for starting rays, dot count, spin
 * time and spin angle. On each release the touch listener tests the new angle against every angle
 * in anglelist and starts the lose sequence on a hit within deltaAngle. The new angle then joins
 * the list, a numbered ray is added after a short delay, and the dots below slide up one slot.
 * Firing the last dot without a hit shows the win popup and saves the next level; these effects
 * run as chained delayed actions on group2, timed by the stage's act loop.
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
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.veltafen.chainreaction.ChainReactionGame;
import com.veltafen.chainreaction.assest.AssestManager;
import com.veltafen.chainreaction.object.AssetsLoader;
import com.veltafen.chainreaction.object.PopUp;

import in.veltafen.custom.DotsAF;
import in.veltafen.custom.RayAF;
import in.veltafen.custom.SoundManager;

import java.util.ArrayList;

public class GamScreenAF implements Screen{

	/**
	 * Release angle of the latest shot in degrees, brought into 0..360 in touchUp.
	 */
	float angle;
	/**
	 * Angles of all rays on the circle, starting rays first and then each fired shot; each release
	 * is tested against them.
	 */
	private ArrayList<Float> anglelist;
	private ArrayList<DotsAF> dots;
	/**
	 * Number of releases so far; releases past the dot count fire nothing.
	 */
	private int count;
	private ArrayList<Integer> noOfDots;
	private float height,width;
	private Group group1;
	private Stage stage;
	private Label movesLabel;
	private boolean isGameLose;
	/**
	 * Y of the topmost dot slot in group2; a dot pushed more than 2% above it is removed.
	 */
	private float maxDotsY;

	/**
	 * Set only when the delayed lose action runs, half a second after isGameLose.
	 */
	boolean isLoseCalled;
	/**
	 * Half-width in degrees of the window around a ray angle that counts as a hit.
	 */
	private final int  deltaAngle = 10;

	int level = 0;

	private ChainReactionGame game;
	/**
	 * Starting ray count per level; level 0 ignores its entry and gets two opposite rays.
	 */
	int[] initialNoOfrays = { 3, 3, 4, 5, 4, 5,7,7,8,7,7,10,11,9,9,10,10,11,12,13,14};
	/**
	 * Seconds per spin at each level, paired with rotationAngle in touchDown; smaller values spin
	 * faster.
	 */
	float[] delay = { 3, 2.9f, 2.8f, 2.7f, 2.6f, 2.5f, 2.4f, 2.3f, 2.2f,2.1f, 2.0f,2.1f,2.2f,2.3f,2.4f,2.5f,2.4f,2.3f,2.2f,2.1f};
	float[] rotationAngle = { 360, 360, 360, 360, 360, 360, 360, 360, 360,360, 360,360,360,360,360,360,360,360,360,360};
	/**
	 * Sets both how many dots are laid out and the shot number that wins the level.
	 */
	int [] dotsNo={4,6,10,12,14,16,16,14,10,14,12,11,12,13,14,8,4,5,3,5,6};
	ArrayList<RayAF> raysList;
	
	
	/**
	 * The level is read when the screen is built, so a level saved after a win takes effect on the
	 * next GamScreenAF.
	 */
	public GamScreenAF(ChainReactionGame game,int mode) {
		this.game = game;
		
		this.game.getPopUp().setMode(mode);
		
		// The stored level wraps from 20 back to 0, so level stays in 0..19 and every table above
		// can be indexed.
		level  = SplashScreen.prefs.getInteger("gameaf",0); 
		
		
		if(level == 20){
			SplashScreen.prefs.putInteger("gameaf",0);
			SplashScreen.prefs.flush();
			level = SplashScreen.prefs.getInteger("gameaf"); 
		}
		System.out.println("level noooooooooooooooooooooooooooooooooooo."+level);
	}

	public ChainReactionGame getGame() {
		return game;
	}

	public void setGame(ChainReactionGame game) {
		this.game = game;
	}

	@Override
	public void show() {
		Gdx.input.setCatchBackKey(true);

		raysList = new ArrayList<RayAF>();
		noOfDots = new ArrayList<Integer>();
		// noOfDots holds 0..n-1 and serves only for its size, the dot count.
		for (int i = 0; i < dotsNo[level]; i++) {
			noOfDots.add(i);
		}

		anglelist = new ArrayList<Float>();
		// Starting rays are spaced by 360 divided by the ray count in integer arithmetic: the 7
		// rays of level 6 sit 51 degrees apart, from 0 to 306, leaving a 54-degree gap before 0.
		if(level > 0){
			for (int i = 0; i < initialNoOfrays[level]; i++) {
				if (i > 0) {
					anglelist.add(anglelist.get(i - 1) + (360 / initialNoOfrays[level]));
				} else {
					anglelist.add(0f);
				}
			}
		}else{
			anglelist.add(0f);
			anglelist.add(180f);
		}
		dots = new ArrayList<DotsAF>();
		System.out.println("Show called");
		Group  group = new Group ();
		Group group2 = new Group();
		group1 = new Group();

		this.height = game.height;
		this.width = game.width;

		Image bg = new Image(AssestManager.bg);
		bg.setSize(game.width , game.height);
		bg.setColor(new Color(0.73046875f, 0.51171875f, 0.28515625f, 1));
		
		group.addActor(bg);
		

		Label.LabelStyle labelStyle = new Label.LabelStyle(AssetsLoader.popupHeaderFont, Color.WHITE);
		Image circle = new Image(AssestManager.bigCircle_4);
		circle.setSize(game.width*0.25f,game.width*0.25f);
		group1.setSize(game.width*0.25f , game.height*0.25f);

		circle.setPosition((group1.getWidth() - circle.getWidth()) / 2, (group1.getHeight() - circle.getHeight()) / 2);
		group1.setPosition((width - group1.getWidth()) / 2, (height - group1.getHeight()) / 2);
		// The origin at the centre makes the rotation actions spin group1 about the circle rather
		// than its corner.
		group1.setOrigin(group1.getWidth()/2, group1.getHeight()/2);

		Label label = new Label("Level " + (level + 1), labelStyle);
		label.setSize(game.width*0.25f, game.height*0.25f);
		label.setPosition((width - label.getWidth()) / 2, height * 0.8f);
		label.setAlignment(Align.center);

		group1.addActor(circle);

		

		System.out.println("angle list size "+anglelist.size());
		// Each ray is attached to group1, so the rays turn with the circle.
		for (int i = 0; i < anglelist.size();i++) {
			RayAF ray = new RayAF(game,group1, anglelist.get(i),"");
			raysList.add(ray);
		}

		stage = game.getStage();

		stage.addActor(group);
		stage.addActor(group1);
		stage.addActor(label);
		
		stage.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				SoundManager.playGameScreenTap();
				if (game.getPopUp().showingPopup == PopUp.Popup.NONE && !isGameLose) {
					// Each press starts an endless spin: rotateBy turns rotationAngle degrees in
					// delay seconds and rotateTo(0) snaps back, so getRotation stays within 0..360
					// for the angle maths in touchUp. No spin starts while a popup shows or after
					// a loss.
					group1.addAction(Actions.forever(Actions.sequence(
							Actions.rotateBy(rotationAngle[level], delay[level]),
							Actions.rotateTo(0))));
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				if (game.getPopUp().showingPopup == PopUp.Popup.NONE) {
					// Stops the spin where it is, so the rotation read next is the one at release.
					group1.clearActions();

					if (!isGameLose) {
						// Rotation 30 gives 150; rotation 270 gives -90, which becomes 270.
						angle = 180 - group1.getRotation();

						if(angle < 0){ 
							angle = 360 + angle; 
						} 

						if(angle >= 360){
							angle %= 360;
						}

						count++;
						if (count <= noOfDots.size()) {
							for (float preAngle : anglelist) {
								// One shot makes one loss: isGameLose is set at once, isLoseCalled
								// only 0.5 s later.
								if (isGameLose) break;
								System.out.println("clickeddddddddd1 "+angle+" "+preAngle);
								float maxAngle = angle + deltaAngle;
								float minAngle = angle - deltaAngle;	
								
								System.out.println("loose condition before currentRotation 1 "+angle+" pre angle "+preAngle);
								
								// The window is wrapped into 0..360: angle 355 gives 345..5, angle
								// 4 gives 354..14.
								if (maxAngle > 360) {
									System.out.println("entered more condition"+maxAngle);
									maxAngle = maxAngle % 360;
								}
								if (minAngle < 0) {
									System.out.println("entered less condition"+minAngle);
									minAngle = minAngle + 360;
								}

								// Near 0 the window straddles 0, so a ray at or below maxAngle or
								// at or above minAngle hits: with angle 4 rays at 0 and 356 hit,
								// one at 20 does not.
								if(angle < deltaAngle){
									 if(preAngle <= maxAngle || (preAngle >= minAngle && !isLoseCalled)){
										 
										 isGameLose = true;
										 SoundManager.playLoseSound();
											// After 0.5 s the background turns red and the rays
											// swing and double in scale, and after one more second
											// the lose popup appears.
											group2.addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
												
												@Override
												public boolean act(float delta) {
													isLoseCalled = true;
													bg.setColor(Color.valueOf("ed174d"));
													System.out.println("condition 1");
													for (RayAF ray : raysList) {
														if (ray.getRotation() < 180) {
															ray.addAction(Actions.sequence(
																	Actions.delay(0.1f),
																	Actions.rotateTo(180- group1.getRotation(), 0.5f)));
															ray.scaleBy(2);
														} else {
															ray.addAction(Actions.sequence(
																	Actions.delay(0.1f),
																	Actions.rotateTo(180
																			-group1.getRotation(), 0.5f)));
															ray.scaleBy(2);
														}
													}
													group2.addAction(Actions.sequence(Actions.delay(1), new Action() {
														
														@Override
														public boolean act(float delta) {
															game.getPopUp().showGameLosePopup(stage, "Try Again", "");
															return true;
														}
													}));
													
													return true;
												}
											}));	
									 }
								}else if(angle > 360 - deltaAngle){
									// Near 360 the window straddles 0 from above: with angle 355
									// rays at 350 and at 3 both hit.
									if ((preAngle <= maxAngle || preAngle >= minAngle) && !isLoseCalled) {
										SoundManager.playLoseSound();
										isGameLose = true;
										group2.addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
											
											@Override
											public boolean act(float delta) {
												isLoseCalled = true;
												bg.setColor(Color.valueOf("ed174d"));
												System.out.println("condition 2");
												for (RayAF ray : raysList) {
													if (ray.getRotation() < 180) {
														ray.addAction(Actions.sequence(
																Actions.delay(0.1f),
																Actions.rotateTo(180- group1.getRotation(), 0.5f)));
														ray.scaleBy(2);
													} else {
														ray.addAction(Actions.sequence(
																Actions.delay(0.1f),
																Actions.rotateTo(180
																		-group1.getRotation(), 0.5f)));
														ray.scaleBy(2);
													}
												}
												group2.addAction(Actions.sequence(Actions.delay(1), new Action() {
													
													@Override
													public boolean act(float delta) {
														game.getPopUp().showGameLosePopup(stage, "Try Again", "");
														return true;
													}
												}));
												
												return true;
											}
										}));
										
									}
								}else {
									// Away from 0 the window is a plain range: angle 90 hits rays
									// from 80 to 100 inclusive.
									if ((preAngle <= maxAngle && preAngle >= minAngle) && !isLoseCalled) {
										isGameLose = true;
										SoundManager.playLoseSound();
										group2.addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
											
											@Override
											public boolean act(float delta) {
												isLoseCalled = true;
												bg.setColor(Color.valueOf("ed174d"));
												System.out.println("condition 3");
												for (RayAF ray : raysList) {
													if (ray.getRotation() < 180) {
														ray.addAction(Actions.sequence(
																Actions.delay(0.1f),
																Actions.rotateTo(180- group1.getRotation(), 0.5f)));
														ray.scaleBy(2);
													} else {
														ray.addAction(Actions.sequence(
																Actions.delay(0.1f),
																Actions.rotateTo(180
																		-group1.getRotation(), 0.5f)));
														ray.scaleBy(2);
													}
												}
												group2.addAction(Actions.sequence(Actions.delay(1), new Action() {
													
													@Override
													public boolean act(float delta) {
														game.getPopUp().showGameLosePopup(stage, "Try Again", "");
														return true;
													}
												}));
												
												return true;
											}
										}));
										
									}
									
								}
							
							}
							// The angle is added even after a hit, so later releases are tested
							// against it too.
							anglelist.add(angle);
							// Copies are taken because another release can change angle and count
							// before the delayed action runs.
							final float shotAngle = angle;
							final int shot = count;

							// The 0.15 s delay matches the dots' 0.15 s move, so the ray appears
							// as the fired dot leaves, at this release's angle and number.
							group2.addAction(Actions.sequence(Actions.delay(0.15f), new Action() {
								
								@Override
								public boolean act(float delta) {
									// Rays are numbered down from the dot count: with 6 dots the
									// first shot reads 6 and the last reads 1.
									RayAF ray = new RayAF(game,group1, shotAngle, (dotsNo[level] - shot + 1)
											+ "");
									raysList.add(ray);
									// Reaching the last dot with no hit is the win; setting
									// isGameLose here also stops further spins and shots.
									if(shot == dotsNo[level] && !isLoseCalled && !isGameLose){
										isGameLose = true;
										
										group2.addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
											
											@Override
											public boolean act(float delta) {
												// The background turns green and the rays grow by
												// 0.5 over 2 s, and half a second later the win
												// popup shows.
												bg.setColor(Color.valueOf("47be47"));

												for (RayAF ray : raysList) {
													ray.addAction(Actions.sequence(Actions.delay(0.1f),Actions.scaleBy(0.5f, 2)));
												}
												group2.addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
													
													@Override
													public boolean act(float delta) {
														game.getPopUp().showGameWinPopup(stage, "you win", "yo yo",level);
														
														// The next level is saved only after the win popup
														// is shown; the constructor wraps it at 20.
														SplashScreen.prefs.putInteger("gameaf",level + 1);
														SplashScreen.prefs.flush();
														
														// Cancels touch focus held on the stage, so a touch
														// still in progress does not reach this listener's
														// touchUp.
														stage.cancelTouchFocus();
														return true;
													}
												}));
												
												return  true;
											}
										}));
									}
									return true;
								}
							}));
							

							 // Every dot slides up one slot, a third of group2's height, in 0.15
							 // s, and a dot that ends above the top slot leaves the stage and the
							 // list. With group2 a quarter of screen height h, the top dot goes
							 // from 0.2h to about 0.283h and is removed, while the next rises to
							 // exactly 0.2h and stays.
							 for (DotsAF dot : dots) {
								Action action = Actions
								.sequence(Actions.moveBy( 0, group2.getHeight()/3, 0.15f),
										new Action() {

											@Override
											public boolean act(float delta) {
												if(actor.getY() > maxDotsY*1.02f){
													actor.remove();
													dots.remove(actor);
												}
												return true;
											}
										});
										dot.addAction(action);
							}
							 
							
						}
					}
				}
			}
			
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				
				// setCatchBackKey in show keeps the back key from closing the app, so it reaches
				// here and asks before leaving.
				if (keycode == Keys.BACK) {
					game.getPopUp().showLeavePopup(game.getStage()," ", "Are you sure you want to \nleave the game");
					return true;
				}
				return super.keyDown(event, keycode);
			}
		});
		// group2 is sized after the listener is added but before any touch can arrive, so touchUp
		// reads its final height.
		group2.setPosition(width/3, 0);
		group2.setSize( width / 3,height / 4);
		maxDotsY = game.height *0.2f;
		
		for (int i = 0; i < noOfDots.size(); i++) {
			// Dots are stacked down from maxDotsY a third of group2's height apart and numbered
			// from the count down, so the top dot carries the highest number.
			DotsAF dts = new DotsAF(noOfDots.size() - i,group2.getWidth() / 3,maxDotsY-(i)*group2.getHeight()/3 ,width / 18,width / 18);
			dts.setSize(width/18,width/18);
			dots.add(dts);
			group2.addActor(dts);
		}
		stage.addActor(group2);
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
