/*
 * Shows a swipeable help carousel on the game's shared stage, with a play button that opens the
 * mode screen and a back key that returns home. show() builds everything: it loads the page
 * images, places two panels that take turns as the visible and the incoming page, and registers
 * the swipe listener. A swipe slides the visible panel out and the other in, loads the
 * neighbouring page into the incoming panel, and updates the page counter once the slide ends.
 * When there is no page in that direction, the visible panel bounces instead.
 */
package in.veltafen.custom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.veltafen.chainreaction.AppSettings;
import com.veltafen.chainreaction.ChainReactionGame;
import com.veltafen.chainreaction.assest.AssestManager;
import com.veltafen.chainreaction.screen.HomeScreen;
import com.veltafen.chainreaction.screen.ModeScreen;

public class HelpScreenBasic implements Screen {

	private ChainReactionGame game;
	/**
	 * Pages in display order; currentPopupScreen is a 1-based index into this array, so with its
	 * single entry both swipes only bounce.
	 */
	private static TextureRegion[] helpScreenImages;
	private Group Popup1;
	private Group Popup2;
	private Image popupImage1;
	private Image popupImage2;
	private float duration = .2f;
	/**
	 * The 1-based number of the page on screen. When it is odd, Popup1 is the visible panel and
	 * Popup2 waits off screen; when it is even, the roles are reversed.
	 */
	private int currentPopupScreen;

	private Texture t2;
	private TextureRegion t1;
	private Texture t3;
	private Texture t4;
	/**
	 * Set by the first BACK press so that later presses do not create another home screen.
	 */
	private boolean isbackpresses;

	public HelpScreenBasic(ChainReactionGame game) {
		this.game = game;

		currentPopupScreen = 1;

	}

	public void setUpScreenElements() {

		// The panels read helpScreenImages, so the images must be loaded before addSliderPopUp
		// runs.
		addHelpImages();
		addSliderPopUp();
		addSliderListener();
	}

	private void addSliderListener() {
		game.getStage().addListener(new ClickListener() {

			private float x;

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Claiming pointer 0 makes the stage deliver its touchUp here; the start x is kept
				// to measure the swipe.
				if (pointer == 0) {
					this.x = x;
					return true;
				} else {
					return super.touchDown(event, x, y, pointer, button);
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (pointer == 0) {
					// A drag longer than a tenth of the screen width counts as a swipe. A finger
					// moving left (e.g. 500 to 380 on a 1000-wide screen) asks for the next page,
					// and moving right asks for the previous one.
					if (x < this.x - AppSettings.SCREEN_W * 0.1f) {
						moveSlider(false);
					} else if (x > this.x + AppSettings.SCREEN_W * 0.1f) {
						moveSlider(true);
					}
				}

			}

		});
	}

	public void addHelpImages() {

		t1 = new TextureRegion(AssestManager.tutorial);

		helpScreenImages = new TextureRegion[1];

		helpScreenImages[0] = new TextureRegion(t1);

	}

	private void addSliderPopUp() {

		final Image play = new Image(AssestManager.helpplay);
		play.setBounds(game.width * .4675f,
				game.height * .2354f, game.width * .12777779f,
				game.height * .0890625f);

		play.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.setScreen(new ModeScreen(game));
			}
		});

		Popup1 = new Group();
		popupImage1 = new Image(helpScreenImages[0]);
		popupImage1.setSize(game.width * .75f, game.height * .75f);
		// These offsets centre the image horizontally on the group and place its centre 0.05 of
		// its height above the group's position.
		popupImage1.setPosition(-popupImage1.getWidth() / 2,
				-popupImage1.getHeight() * .45f);
		Popup1.addActor(popupImage1);
		Popup1.setPosition(game.getStage().getWidth() / 2, game.getStage().getHeight() / 2);

		Popup2 = new Group();
		Popup2.setPosition(3 * game.getStage().getWidth() / 2 , game.getStage().getHeight()/2);
		popupImage2 = new Image(helpScreenImages[0]);
		popupImage2.setSize(game.width * .75f, game.height * .75f);
		popupImage2.setPosition(-popupImage2.getWidth() / 2, -popupImage2.getHeight() * .45f);
		Popup2.addActor(popupImage2);

		game.getStage().addActor(Popup1);
		game.getStage().addActor(Popup2);
		game.getStage().addActor(play);

	}

	private void moveSlider(Boolean isleft) {

		if (isleft) {

			moveLeft();

		} else {
			moveRight();
		}
	}

	private void moveLeft() {

		Group popupref1 = null;
		Group popupref2 = null;

		// The counter's parity picks the visible panel, and the previous page, at index
		// currentPopupScreen - 2, is loaded into the other panel; e.g. on page 3 Popup1 is visible
		// and Popup2 gets index 1.
		if (currentPopupScreen % 2 == 1) {
			popupref1 = Popup1;
			popupref2 = Popup2;
			if (currentPopupScreen >= 2) {
				popupImage2.setDrawable(new TextureRegionDrawable(helpScreenImages[currentPopupScreen - 2]));
			}
		} else {
			popupref1 = Popup2;
			popupref2 = Popup1;
			if (currentPopupScreen >= 2) {
				popupImage1.setDrawable(new TextureRegionDrawable(helpScreenImages[currentPopupScreen - 2]));
			}
		}

		// Runs at the end of the slide, so the counter changes only once the outgoing panel
		// arrives; returning true ends the action.
		Action newAct = new Action() {

			@Override
			public boolean act(float delta) {

				if (currentPopupScreen >= 2) {
					currentPopupScreen = currentPopupScreen - 1;
				}

				return true;
			}

		};

		if (currentPopupScreen >= 2) {

			popupref1.clearActions();
			popupref2.clearActions();
			// The incoming panel first jumps to the left off-screen slot, so it slides in from the
			// side the finger moves toward.
			popupref2.setPosition(-(game.getStage().getWidth() / 2), popupref2.getY());

			popupref1.addAction(Actions.sequence(Actions.moveTo(3 * game.getStage().getWidth() / 2, popupref1.getY(), duration), newAct));
			popupref2.addAction(Actions.sequence(Actions.moveTo(game.getStage().getWidth() / 2, popupref2.getY(), duration)));

		} else {

			// no previous page: short bounce
			popupref1.addAction(Actions.sequence(Actions.moveTo(game.getStage().getWidth(), popupref2.getY(), duration * .5f),
					Actions.moveTo(game.getStage().getWidth() / 2, popupref2.getY(), duration * .5f)));

		}

		return;
	}

	private void moveRight() {

		Group popupref1 = null;
		Group popupref2 = null;

		if (currentPopupScreen % 2 == 1) {
			popupref1 = Popup1;
			popupref2 = Popup2;
			// The next page's index equals the 1-based counter, so from page 1 the hidden panel
			// gets index 1; with one page, nothing loads.
			if (helpScreenImages.length > currentPopupScreen) {
				popupImage2.setDrawable(new TextureRegionDrawable(helpScreenImages[currentPopupScreen]));
			}
		} else {
			popupref1 = Popup2;
			popupref2 = Popup1;
			if (helpScreenImages.length > currentPopupScreen) {
				popupImage1.setDrawable(new TextureRegionDrawable(helpScreenImages[currentPopupScreen]));
			}
		}
		Action newAct = new Action() {

			@Override
			public boolean act(float delta) {

				if (helpScreenImages.length > currentPopupScreen) {
					currentPopupScreen = currentPopupScreen + 1;
				}

				return true;
			}
		};

		if (helpScreenImages.length > currentPopupScreen) {

			popupref1.clearActions();
			popupref2.clearActions();
			popupref2.setPosition(3 * game.getStage().getWidth() / 2, popupref2.getY());

			popupref1.addAction(Actions.sequence(Actions.moveTo(-(game.getStage().getWidth() / 2), popupref1.getY(), duration), newAct));
			
			
			
			popupref2.addAction(Actions.sequence(Actions.moveTo(game.getStage().getWidth() / 2, popupref2.getY(), duration)));
		} else {
			// no next page: short bounce
			popupref1.addAction(Actions.sequence(Actions.moveTo(0, popupref2.getY(), duration * .5f), Actions.moveTo(game.getStage().getWidth() / 2, popupref2.getY(), duration * .5f)));

		}

		return;
	}

	@Override
	public void render(float delta) {

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Catching BACK keeps the platform from closing the app, so the key reaches the listener
		// below.
		Gdx.input.setCatchBackKey(true);
		setUpScreenElements();

		game.getStage().addListener(new ClickListener() {

			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode == Input.Keys.BACK && !isbackpresses) {
					isbackpresses = true;
					game.setScreen(new HomeScreen(game));
				} else {
					return super.keyDown(event, keycode);
				}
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

	@Override
	public void dispose() {

	}

}
