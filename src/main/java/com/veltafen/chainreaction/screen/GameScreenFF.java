/*
 * A libGDX screen for one level of a timing game, where each tap must land while a ray of a
 * spinning circle is near a fixed angle. show() reads the level index and builds three parts: a
 * tinted background, a rotating group1 holding the circle and RayFF rays, and a column of DotsFF
 * in group2. A single stage ClickListener holds the game logic. Each tap counts a shot, tests the
 * rays, moves the dots up and schedules delayed actions. These actions pass state through the
 * fields isgamelose, isEndCondition and isballmovedcall, and end in a win popup after the last
 * shot or a lose popup after a missed one.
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
import com.veltafen.chainreaction.object.Scoreboard;

import in.veltafen.custom.DotsFF;
import in.veltafen.custom.RayFF;
import in.veltafen.custom.RayFF2;
import in.veltafen.custom.SoundManager;

import java.util.ArrayList;

public class GameScreenFF implements Screen {

	private ChainReactionGame game;
	private float height;
	private float width;
	/** for showing number of moves in particular level */
	private Label movesLabel;
	private int count;
	private ArrayList<DotsFF> dots;
	private ArrayList<Integer> noOfDots;
	private Group group1;
	private Stage stage;
	ArrayList<Float>dotsaddedangle;
	private float maxDotsY;
	private boolean isgamelose ;
	private ArrayList<Float> anglelist;
	float currentRotation;
	private boolean isballmovedcall;
	/**
	 * Hit tolerance in degrees on either side of a ray angle, checked in both directions around
	 * 0/360; for example, currentRotation 350 against ray 0 gives 360 - 350 = 10, which is within
	 * 20.
	 */
	private final int deltaAngle = 20;
	
	ArrayList<RayFF> raysListFF ;
	ArrayList<RayFF2> rayList;
	
	
	int level = 0;
	boolean isEndCondition;
	
	/**
	 * The per-level tables below are indexed by level and have 20 entries each, so level must stay
	 * in 0..19; level 0 uses two fixed rays instead of initialNoOfrays.
	 */
	int [] initialNoOfrays = {2, 3, 4, 4, 4, 5, 4, 5, 5, 4, 5, 6, 5, 5, 5, 6, 7, 8, 8, 10 };
	float[]delay = new float[]{3.0f, 2.9f, 2.8f, 2.7f, 2.6f, 2.5f, 2.4f, 2.3f, 2.2f, 2.1f, 2.0f, 2.1f, 2.2f, 2.3f, 2.4f, 2.5f, 2.4f, 2.3f, 2.2f, 2.1f };
	float[]rotationAngle = new float[]{360, 360, 360, 360, 360, 360, 360, 360, 360  ,360  ,360, 360,360  ,360  ,360, 360, 360, 360, 360, 360 };
	int [] dotsNo = {2,3,4, 4, 4, 5, 4, 5, 5, 4, 5, 6, 5, 5, 5, 6, 7, 8, 8, 10 };
	private boolean isBackClicked;
	public GameScreenFF(ChainReactionGame game,int modeScreen) {
		this.game = game;
		game.getPopUp().setMode(modeScreen);
		/** reading level number from the preferences */
		level = SplashScreen.prefs.getInteger("gameff", 0);
		
		// A stored level of 20 is reset to 0 and saved before use, so the per-level arrays are
		// read from the first entry again.
		if(level==20){
			SplashScreen.prefs.putInteger("gameff", 0);
			SplashScreen.prefs.flush();
			level = SplashScreen.prefs.getInteger("gameff");
		}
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
		// The constructor already turns a stored 20 into 0, so this branch only handles larger
		// stored values, replacing level with the value read back from Scoreboard.
		if (level > 20) {

			Scoreboard.setLevelForPlay(1);
			level = Scoreboard.getLevelForPlay();
		}
		dotsaddedangle = new ArrayList<Float>();
		rayList = new ArrayList<RayFF2>();
		raysListFF = new ArrayList<RayFF>();
		noOfDots = new ArrayList<Integer>();
		// Only the size of noOfDots is read later, as the shot limit and the number of dots built.
		for (int i = 0; i < dotsNo[level]; i++) {
			noOfDots.add(i);
		}
		anglelist = new ArrayList<Float>();
		
		if(level>0){
			for (int i = 0; i < initialNoOfrays[level]; i++) {
				if (i > 0) {
					// 360 / initialNoOfrays[level] is integer division, so angles are whole
					// degrees; level 16 has 7 rays, giving 51 each and angles 0, 51, ... 306.
					anglelist.add(anglelist.get(i -1) + 360 / initialNoOfrays[level]);
				} else {
					anglelist.add(0f);
				}
			}
		}else{
			anglelist.add(0f);
			anglelist.add(180f);
		}
		
		dots = new ArrayList<DotsFF>();

		System.out.println("Show called");
		Group group = new Group();
		final Group group2 = new Group();
		group1 = new Group();
		height = game.height;
		width = game.width;
		final Image bg = new Image(AssestManager.bg);
		bg.setSize(game.width, game.height);
		bg.setColor(new Color(0.90625f, 0.90625f, 0.90625f, 1f));
		group.addActor(bg);
		Label.LabelStyle style = new Label.LabelStyle(
				AssetsLoader.popupHeaderFont, Color.WHITE);
		final Image circle = new Image(AssestManager.bigCircle_2);
		circle.setSize(game.width * 0.25f, game.width * 0.25f);
		group1.setSize(game.width * 0.25f, game.height * 0.25f);
		circle.setPosition((group1.getWidth()-circle.getWidth()) /2 , (group1.getHeight()-circle.getHeight()) /2 );
		group1.setPosition((width - group1.getWidth()) / 2,
				(height - group1.getHeight()) / 2);
		group1.setOrigin(group1.getWidth() / 2, group1.getHeight() / 2);
		
		Label leveltext = new Label("Level " + (level + 1), style);
		leveltext.setSize(game.width * 0.25f, game.height * 0.25f);
		leveltext.setPosition((width - leveltext.getWidth()) / 2,
				height * 0.8f);
		leveltext.setAlignment(Align.center);

		// The group turns 360 degrees in delay[level] seconds, then snaps to 0 and repeats, so
		// getRotation stays within 0..360; level 0 turns at 120 degrees per second.
		group1.addAction(Actions.forever(Actions.sequence(
				Actions.rotateBy(rotationAngle[level], delay[level]),
				Actions.rotateTo(0))));

		group1.addActor(circle);
	
		for(int i=0;i<anglelist.size();i++){
			RayFF ray = new RayFF(game,group1,anglelist.get(i));
			raysListFF.add(ray);
		}
		stage = game.getStage();
		stage.addActor(group);
		stage.addActor(group1);
		stage.addActor(leveltext);
		
		stage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				super.clicked(event, x, y);
				SoundManager.playGameScreenTap();
				// Taps still play the sound, but they are ignored while a popup shows or once the
				// game has ended.
				if (game.getPopUp().showingPopup == PopUp.Popup.NONE &&
						!isEndCondition) {
					// Reset on every tap; only a hit action sets it true, so false means this tap
					// has not hit a ray.
					isgamelose = false;
				
						// This converts group rotation into the ray angle currently at the firing
						// position, normalised to 0..360; rotation 200 gives 164 - 200 = -36,
						// which becomes 324.
						currentRotation = 164
								- group1.getRotation();
						
						if (currentRotation < 0) {
							currentRotation = currentRotation + 360;
						}

						if (currentRotation >= 360) {
							currentRotation = currentRotation % 360;
						}

						count++;
						// The value is captured so the delayed actions see this tap's number even
						// after more taps raise count.
						final int shot = count;
						// Taps beyond the dot count skip the hit test but still schedule the end
						// check and move the dots.
						if (count <= noOfDots.size()) {

							for (int i = 0; i < anglelist.size(); i++) {
								final float ang = anglelist.get(i);

								System.out.println("clickeddddddddd1 "+ currentRotation  + " " + ang);

								if ((Math.abs(currentRotation - ang) <= deltaAngle
										|| 360 - Math.abs(currentRotation - ang) <= deltaAngle) && !isEndCondition 
										&& !isgamelose) {
									boolean isAnglepresent = false;
									if(dotsaddedangle.size()>0){
										for (Float addedAngle : dotsaddedangle) {
											// ang is a primitive, so addedAngle is unboxed and the
											// comparison is by value.
											if (addedAngle == ang) {
												isAnglepresent = true;
												break;
											}
										}

										// this ray already holds a dot
										if (isAnglepresent) {
											// The tap is ignored: it leaves the whole handler
											// and gives back its count, so it uses up no dot.
											count--;
											return;
										}
									
									}

									System.out.println("clickeddddddddd 2 "+ currentRotation  + " lose amngle "+ ang);
									// The hit is recorded after 0.05 s, so isgamelose and
									// dotsaddedangle change only once this action runs, not during
									// the tap.
									group1.addAction(Actions.sequence(Actions.delay(0.05f),new Action(){
										@Override
										public boolean act(float delta) {
											dotsaddedangle.add(ang);
											isgamelose = true;
											System.out.println("ray added condition true isgamelose "+isgamelose);
											
											// The label counts down; with 4 dots the first shot
											// shows "4" and the last shows "1".
											RayFF2 ray = new RayFF2(game,group1,ang,""+(dotsNo[level]-shot + 1));
											rayList.add(ray);
											return true;
										}

									}));
								}

							}
						}

					// This waits until after the 0.05 s hit action, so rayList reflects this tap,
					// and checks this tap's own count.
					group1.addAction(Actions.sequence(Actions.delay(0.15f),
							new Action() {
								@Override
								public boolean act(float delta) {
									
									// Only the tap whose number equals the dot count can win. A
									// missed tap sets isEndCondition through the dot action before
									// this 0.15 s check, which blocks the win.
									if(shot==dotsNo[level] && !isEndCondition){
										group1.addAction(Actions.sequence(
												Actions.delay(0.5f),  new Action() {
													@Override
													public boolean act(float delta) {
														bg.setColor(Color.valueOf("47be47"));
														
														for(RayFF2 ray:rayList){
															isEndCondition = true;
												      		   ray.addAction(Actions.sequence(Actions.delay(0.1f), Actions.scaleBy(0.5f,2f)));
												       	   	}
														// Clearing the actions removes the forever rotation,
														// so the circle stops before the win popup.
														group1.clearActions();
														group1.addAction(Actions.sequence(
																Actions.delay(0.5f),  new Action() {
																	@Override
																	public boolean act(float delta) {
																		isEndCondition = true;
																game.getPopUp().showGameWinPopup(
																		stage, "you win",
																		"yo yo", level);
															
																// The next level is saved, and the constructor turns
																// a saved 20 back into 0.
																SplashScreen.prefs.putInteger("gameff", level+1);
																SplashScreen.prefs.flush();
																stage.cancelTouchFocus();
																return true;
																	}
															}));
														
														return true;
													}
										}));
									}
									return true;
								}
					}));

						// Each tap moves every remaining dot up by one slot, a third of group2's
						// height, which is the spacing used when the dots were built.
						for (final DotsFF dot : dots) {


							Action action = Actions.sequence(Actions.moveBy(0.0f,
									((group2.getHeight()) / 3), 0.05f),
									new Action() {
										@Override
										public boolean act(float delta) {
										
											// A missed tap ends the game once, because the first
											// dot to reach this point sets isballmovedcall. That
											// dot then flies up and drops off screen, and the lose
											// popup follows after 1 s.
											if (!isballmovedcall && !isgamelose) {
												isballmovedcall = true;
												bg.setColor(Color.valueOf("ed174d"));
												isEndCondition = true;
												System.out.println("game lose condition");
												dot.addAction(Actions.sequence(
														Actions.moveTo(dot.getX(),
																game.height , 0.25f),
														Actions.moveTo(dot.getX(), -game.height , 0.5f),
														new Action() {
															@Override
															public boolean act(float delta) {
																isEndCondition = true;
																// actor is the dot this action runs on; removing it
																// from dots here happens later, outside the loop
																// over dots.
																actor.remove();
																dots.remove(actor);
															
														return true;
													}
												}));
												// This stops the rotation and any pending win or
												// check actions on group1 before the lose popup is
												// queued.
												group1.clearActions();
												group1.addAction(Actions.sequence(
														Actions.delay(1f), new Action() {
															@Override
															public boolean act(float delta) {
																isEndCondition = true;
																game.getPopUp()
																.showGameLosePopup(
																		stage,"Try Again", "");
																return true;
															}
														}));

											} else if (actor.getY() > maxDotsY*1.02f) {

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

			@Override
			public boolean keyDown(InputEvent event, int keycode) {

				// The back key opens the leave popup instead of closing the app, because
				// setCatchBackKey was enabled at the start of show().
				if (keycode == Keys.BACK && !isBackClicked) {
					game.getPopUp().showLeavePopup(game.getStage(), " ","Are you sure you want to \nleave the game");
				
					return true;
				}

				return super.keyDown(event, keycode);
			}

		});
		group2.setPosition(width / 3, 0);
		group2.setSize(width / 3, height / 4);

		// Dots are stacked downward from this height; with height/4 for group2, each dot sits
		// height/12 below the one before it.
		maxDotsY = game.height * 0.2f;

		for (int i = 0; i < noOfDots.size(); i++) {

			DotsFF dts = new DotsFF(noOfDots.size() - i, group2.getWidth() / 3,
					maxDotsY - i * group2.getHeight() / 3, width / 18, width / 18);
			dts.setSize(width / 18, width / 18);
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
