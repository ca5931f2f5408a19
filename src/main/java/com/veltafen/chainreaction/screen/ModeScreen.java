/*
 * Shows a four-mode carousel: a label reading MODE n, left and right arrows, a play button and two
 * popup groups that take turns as the centred card. show builds the stage actors through
 * setUpScreenElements and starts catching the back key. Arrow clicks, horizontal drags on either
 * popup image and taps all lead to moveLeft, moveRight or onClicked. currentPopupScreen is the
 * shared 1-based mode number: its parity decides which group is on screen, it indexes modeImages,
 * and it changes only when a slide animation finishes. onClicked turns that number into the
 * matching game screen.
 */
package com.veltafen.chainreaction.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.veltafen.chainreaction.ChainReactionGame;
import com.veltafen.chainreaction.assest.AssestManager;
import com.veltafen.chainreaction.object.AssetsLoader;

import in.veltafen.custom.SoundManager;

public class ModeScreen implements Screen {
	private ChainReactionGame game;
	private Group Popup1;
	private Group Popup2;
	/**
	 * 1-based mode number, 1 to 4; odd values mean Popup1 holds the visible card, even values mean
	 * Popup2 does.
	 */
	private int currentPopupScreen;
	/**
	 * Seconds for a full slide; the edge bounce uses half of it for each leg.
	 */
	private float duration = .2f;
	private Image popupImage1;
	private Image popupImage2;
	/**
	 * Static, so every ModeScreen shares the one array; addModeImages replaces it with four
	 * regions on each call, index n-1 holding mode n.
	 */
	private static TextureRegion[] modeImages;
	Label label;
	Image imageplay, arrowRight, arrowLeft;
	private boolean isbackpresses;

	public enum GameMode {
		AA, FF, TH, SP, RS
	}

	public ModeScreen(ChainReactionGame game) {
		this.game = game;
		// Starts on mode 1, so the left arrow begins hidden and both popups start with the first
		// image.
		currentPopupScreen = 1;
	}

	public void setUpScreenElements() {
		// Order matters: addModeImages creates the arrows, label, play image and textures that the
		// next two calls use.
		addModeImages();
		addSliderPopUp();
		addSliderListener();
	}

	private void addSliderListener() {

		// Uses currentPopupScreen as it stands at click time, which during a slide is still the
		// mode being left.
		imageplay.addListener(new ClickListener() {

			public void clicked(InputEvent event, float x, float y) {

				super.clicked(event, x, y);
				System.out.println("play clickedddddddddddd");

				onClicked(currentPopupScreen);

			}
		});
		arrowLeft.addListener(new ClickListener() {

			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Pops the arrow up by 0.1 over 50 ms, holds for half a second, then snaps back to
				// scale 1 with no duration.
				event.getListenerActor().addAction(
						sequence(scaleBy(0.1f, 0.1f, 0.05f), delay(0.5f),
								scaleTo(1.0f, 1.0f)));
				SoundManager.playClickSound();
				moveLeft();
			}
		});
		arrowRight.addListener(new ClickListener() {

			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				event.getListenerActor().addAction(
						sequence(scaleBy(0.1f, 0.1f, 0.05f), delay(0.5f),
								scaleTo(1.0f, 1.0f)));
				SoundManager.playClickSound();
				moveRight();
			}
		});

		// A drag wider than 20% of the screen slides the popups, a shorter one opens the mode
		ClickListener clickListener = new ClickListener() {

			// Local x of the last pointer-0 touchDown; one instance is shared by both popup
			// images, so each press overwrites it.
			private float x;
			{
				System.out.println("jsfhjahfkahskfhkashfkashkfhas");
			}

			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				System.out.println("touch down");

				// Returning true for the first pointer makes scene2d send the matching touchUp
				// here; other pointers go through the normal click handling.
				if (pointer == 0) {
					this.x = x;
					return true;
				}
				return super.touchDown(event, x, y, pointer, button);
			};

			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);

				if (pointer == 0) {
					// Worked example on a 480-wide game: pressing at x 300 and releasing below 204
					// is a leftward drag, which moveSlider(false) turns into moveRight, the next
					// mode; releasing above 396 goes back a mode.
					if (x < this.x - game.width * 0.20f) {
						moveSlider(false);
					}

					else if (x > this.x + game.width * 0.20f) {
						moveSlider(true);
					} else {
						// A release within the threshold is a tap: the card pops, and only after
						// the 0.15 s hold and reset does the custom Action play the sound and open
						// the mode.
						event.getListenerActor()
								.addAction(
										sequence(scaleBy(0.1f, 0.1f, 0.050f),
												delay(0.15f),
												scaleTo(1.f, 1.f),
												new Action() {

													@Override
													public boolean act(
															float delta) {

														SoundManager
																.playClickSound();
														onClicked(currentPopupScreen);

														return true;
													}
												}));
					}
				}
			}

		};

		// Both images need the listener because either one can be the visible card, depending on
		// parity.
		popupImage2.addListener(clickListener);
		popupImage1.addListener(clickListener);

	}

	/**
	 * Maps modes 1 to 4 onto their game screen classes, passing the same number on; any other
	 * value changes no screen.
	 */
	protected void onClicked(int currentScreen) {
		switch (currentScreen) {

		case 1:
			game.setScreen(new GameScreen(game, currentScreen));
			break;
		case 2:
			game.setScreen(new GameScreenFF(game, currentScreen));
			break;

		case 3:
			game.setScreen(new GameScreenUU(game, currentScreen));
			break;

		case 4:
			game.setScreen(new GamScreenAF(game, currentScreen));
			break;

		default:
			break;
		}
		System.out.println("sdjkghsakdhkgsdhdkghskfhglfsdhjh" + currentScreen);

	}

	public void addModeImages() {
AssetsLoader.popupHeaderFont.setColor(Color.BLACK);

		imageplay = new Image(AssestManager.helpplay);
		Label.LabelStyle labelStyle = new  Label.LabelStyle(AssetsLoader.gamescreenfont,Color.BLACK);
		label = new Label("MODE "+currentPopupScreen, labelStyle);
		// x is computed once, from the width of the starting text.
		label.setPosition((game.width-label.getWidth())/2, game.height*.82f);
		arrowRight = new Image(AssestManager.arrowSlider);
		arrowRight.setSize(game.width * 0.1f, game.height*0.1f);
		arrowRight.setPosition(
				(game.width * 0.9f),game.height*.45f);
		
		arrowLeft = new Image(AssestManager.arrowSlider);
		
		
		// Rotation turns about the default bottom-left origin, so the arrow is drawn down and left
		// of its position: at x 0.1w, y 0.55h it covers 0 to 0.1w and 0.45h to 0.55h, the same
		// band as the right arrow.
		arrowLeft.rotateBy(180);
		arrowLeft.setSize(game.width * 0.1f, game.height*0.1f);
		arrowLeft.setPosition(
				(game.width * 0.1f), game.height*.55f);

		imageplay.setBounds(game.width*.3875f, game.height*.0914f, game.width*0.12777779f, game.height*(57f/640f));
		// The background is added first so every actor added afterward draws on top of it.
		Image bg = new Image(AssestManager.bg);
		bg.setSize(game.width, game.height);
		game.getStage().addActor(bg);

		modeImages = new TextureRegion[4];
		modeImages[0] = new TextureRegion(AssestManager.mode1);
		modeImages[1] = new TextureRegion(AssestManager.mode2);
		modeImages[2] = new TextureRegion(AssestManager.mode3);
		modeImages[3] = new TextureRegion(AssestManager.mode4);
		
		// Linear filtering smooths the mode textures when they are drawn at the popup size and
		// during the tap's scale-up.
		modeImages[0].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		modeImages[1].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		modeImages[2].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		modeImages[3].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

	private void addSliderPopUp() {
		// arrowRight is not touched here; after setup, arrow visibility changes only when a slide
		// finishes.
		if (currentPopupScreen == 1) {
			arrowLeft.setVisible(false);
		} else {
			arrowLeft.setVisible(true);
		}
		game.getStage().addActor(arrowRight);
		game.getStage().addActor(arrowLeft);
		game.getStage().addActor(label);
		Popup1 = new Group();
		popupImage1 = new Image(modeImages[0]);

		popupImage1.setSize(game.width * 0.67083335f, game.height * 0.5109375f);
		// A centred origin makes the tap's scale actions grow the card around its middle;
		// offsetting the image by minus half its size puts that centre on the group's position.
		popupImage1.setOrigin(popupImage1.getWidth() / 2, popupImage1.getHeight() / 2);
		popupImage1.setPosition(-(popupImage1.getWidth()) / 2,-(popupImage1.getHeight()) * 0.5f);
		Popup1.addActor(popupImage1);

		Popup1.setPosition(game.getStage().getWidth() / 2,game.getStage().getHeight() / 2);

		Popup2 = new Group();

		// Popup2 starts one full stage width to the right, off screen, waiting to slide in.
		Popup2.setPosition(game.getStage().getWidth() * 3 / 2,game.getStage().getHeight() / 2);

		popupImage2 = new Image(modeImages[0]);
		popupImage2.setSize(game.width * 0.67083335f, game.height * 0.5109375f);
		popupImage2.setPosition(-(popupImage2.getWidth()) / 2,	-(popupImage2.getHeight()) * 0.5f);
		popupImage2.setOrigin(popupImage2.getWidth() / 2,popupImage2.getHeight() / 2);

		Popup2.addActor(popupImage2);
		// Added after the arrows and label, so the popups draw over them where they overlap;
		// imageplay is added last to stay on top.
		game.getStage().addActor(Popup1);
		game.getStage().addActor(Popup2);
		game.getStage().addActor(imageplay);
	}

	/**
	 * true slides back a mode and false slides forward; the touch handler passes false for a
	 * leftward drag.
	 */
	private void moveSlider(Boolean isleft) {
		if (isleft) {
			moveLeft();
		} else {
			moveRight();
		}
	}

	private void moveLeft() {
		Group popupref1, popupref2;

		// Odd modes have Popup1 centred, so it leaves and Popup2 enters; the entering image gets
		// modeImages[current-2], the previous mode, e.g. from mode 3 it shows index 1, mode 2.
		if (currentPopupScreen % 2 == 1) {
			popupref1 = Popup1;
			popupref2 = Popup2;
			if (currentPopupScreen >= 2) {
				popupImage2.setDrawable(new TextureRegionDrawable(
						modeImages[currentPopupScreen - 2]));

			}

		} else {
			popupref2 = Popup1;
			popupref1 = Popup2;
			if (currentPopupScreen >= 2) {
				popupImage1.setDrawable(new TextureRegionDrawable(
						modeImages[currentPopupScreen - 2]));

			}
		}

		// Runs after the outgoing card finishes moving, so the counter and label change only at
		// the end of the slide; arrows hide at mode 1 and mode 4.
		Action newAct = new Action() {
			@Override
			public boolean act(float delta) {
				if (currentPopupScreen >= 2) {
					currentPopupScreen--;
					label.setText("MODE "+currentPopupScreen);
					if(currentPopupScreen == 1){
						arrowLeft.setVisible(false);
					}else{
						arrowLeft.setVisible(true);
					}
					if(currentPopupScreen == 4){
						arrowRight.setVisible(false);
					}else{
						arrowRight.setVisible(true);
					}
				}
				return true;
			}
		};

		if (currentPopupScreen >= 2) {
			// Moving
			popupref1.clearActions();
			popupref2.clearActions();
			// The entering group jumps to half a width past the left edge, then both groups move
			// right by one stage width: the outgoing one from centre to 3/2 width, the entering
			// one to centre.
			popupref2.setPosition(-(game.getStage().getWidth() / 2),
					popupref2.getY());
			popupref1.addAction(sequence(moveTo(game.getStage().getWidth() * 3
					/ 2, popupref1.getY(), duration), newAct));
			popupref2.addAction(sequence(
					moveTo(game.getStage().getWidth() / 2, popupref2.getY(),
							duration)));
		} else {

			// At mode 1 there is nothing before it. The popup bounces right and returns to the
			// centre.
			popupref1.addAction(sequence(moveTo(game.getStage().getWidth(),
					popupref2.getY(), duration * 0.5f),
					moveTo(game.getStage().getWidth() / 2, popupref2.getY(), duration * 0.5f)));
		}

	}

	private void moveRight() {
		Group popupref1, popupref2;
		// Mirrors moveLeft: the entering image gets modeImages[currentPopupScreen], the next mode
		// because the array is 0-based, e.g. from mode 2 it loads index 2, mode 3.
		if (currentPopupScreen % 2 == 1) {
			popupref1 = Popup1;
			popupref2 = Popup2;

			if (modeImages.length > currentPopupScreen) {
				popupImage2
						.setDrawable(new TextureRegionDrawable(
								modeImages[currentPopupScreen]));
			}
		} else {
			popupref2 = Popup1;
			popupref1 = Popup2;
			if (modeImages.length > currentPopupScreen) {
				popupImage1
						.setDrawable(new TextureRegionDrawable(
								modeImages[currentPopupScreen]));

			}
		}

		Action newAct = new Action() {
			@Override
			public boolean act(float delta) {
				if (modeImages.length > currentPopupScreen) {
					currentPopupScreen++;
					label.setText("MODE "+currentPopupScreen);
					if(currentPopupScreen == 4){
						arrowRight.setVisible(false);
					}else{
						arrowRight.setVisible(true);
					}
					if(currentPopupScreen == 1){
						arrowLeft.setVisible(false);
					}else{
						arrowLeft.setVisible(true);
					}
				}

				return true;
			}
		};

		// modeImages.length is 4, so this holds for modes 1 to 3; at mode 4 the card bounces to x
		// 0 and back instead.
		if (modeImages.length > currentPopupScreen) {// Moving
			// clearActions drops any unfinished slide, including its pending counter update,
			// before the new one starts.
			popupref1.clearActions();
			popupref2.clearActions();
			popupref2.setPosition(
					game.getStage().getWidth() * 3/ 2, popupref2.getY());
			popupref1.addAction(sequence(
					moveTo(-(game.getStage().getWidth() / 2), popupref1.getY(),	duration), newAct));
			popupref2.addAction(sequence(
					moveTo(game.getStage().getWidth()/ 2, popupref2.getY(), duration)));

		} else {
			popupref1.addAction(sequence(
					moveTo(0, popupref2.getY(), duration * 0.5f),
					moveTo(game.getStage().getWidth() / 2, popupref2.getY(), duration * 0.5f)));
		}
	}

	@Override
	public void dispose() {

	}

	@Override
	public void render(float delta) {

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Back key events are caught so that the stage listener below can handle them.
		Gdx.input.setCatchBackKey(true);

		setUpScreenElements();

		game.getStage().addListener(new ClickListener() {

			public boolean keyDown(InputEvent event, int keycode) {
				// Only the first back press leaves for HomeScreen; isbackpresses makes later
				// presses fall through to the default key handling.
				if (keycode == Keys.BACK && !isbackpresses) {
					isbackpresses = true;
					game.setScreen(new HomeScreen(game));

				} else
					return super.keyDown(event, keycode);
				return true;

			}
		});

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

}
