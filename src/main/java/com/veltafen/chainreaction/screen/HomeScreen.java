/*
 * Builds the title screen on the game's shared stage when shown: a white backdrop, a play button,
 * help and sound icons, the title image and a spinning wheel, sized as fractions of game.width and
 * game.height. Play slides the current actors off to the left while switching to ModeScreen, help
 * switches to HelpScreenBasic, and the sound icon flips the stored "sound" preference and the
 * background music. A key listener on the stage exits the app on BACK or DEL. All setup is in
 * show(); the other lifecycle methods are empty.
 */
package com.veltafen.chainreaction.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.veltafen.chainreaction.ChainReactionGame;
import com.veltafen.chainreaction.assest.AssestManager;

import in.veltafen.custom.HelpScreenBasic;
import in.veltafen.custom.SoundManager;

public class HomeScreen implements Screen {
	private ChainReactionGame game;
	Group group;
	/**
	 * Kept as a field so the sound click listener can swap its drawable in place.
	 */
	Image sound;

	public HomeScreen(ChainReactionGame game) {
		this.game = game;
	}

	@Override
	public void render(float delta) {

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

		// Stops the Android back key from getting its default handling, so the key listener at the
		// end of show() receives it.
		Gdx.input.setCatchBackKey(true);

		SoundManager.playBG();
		group = new Group();

		Image whitebg = new Image(AssestManager.bg);
		Image greybg = new Image(AssestManager.greybg);
		Image bluebg = new Image(AssestManager.bluebg);
		Image play = new Image(AssestManager.play);
		Image help = new Image(AssestManager.help);

		// A stored true for "sound" means muted, so the icon shows soundOff; this matches the
		// toggle in the sound listener below.
		if (!SplashScreen.prefs.getBoolean("sound")) {
			sound = new Image(AssestManager.soundOn);
		} else
			sound = new Image(AssestManager.soundOff);

		Image gametitle = new Image(AssestManager.gameTitle);
		final Image wheel = new Image(AssestManager.wheel);

		// On 720x1280 the wheel sits at (213, 805) and is 300x300; its height is also taken from
		// width so it stays square, as do the help and sound icons.
		wheel.setBounds(game.width * 0.29583332f, game.height * 0.62890625f,
				game.width * 0.41666666f, game.width * 0.41666666f);

		whitebg.setBounds(0, 0, game.width, game.height);
		greybg.setBounds(0, game.height * 0.254f, game.width,
				game.height * 0.506f);
		bluebg.setBounds(0, game.height * 0.415f, game.width,
				game.height * 0.168f);
		play.setBounds(game.width * 0.255556f, game.height * 0.2596f,
				game.width * 0.488888f, game.height * 0.1484f);
		help.setBounds(game.width * 0.61111f, game.height * 0.1548f,
				game.width * 0.133333f, game.width * 0.133333f);
		sound.setBounds(game.width * 0.255556f, game.height * 0.1548f,
				game.width * 0.133333f, game.width * 0.133333f);

		// Centred origins make the scaleBy pulses on click grow from the middle instead of the
		// lower-left corner.
		play.setOrigin(play.getWidth() / 2, play.getHeight() / 2);
		help.setOrigin(help.getWidth() / 2, help.getHeight() / 2);
		sound.setOrigin(sound.getWidth() / 2, sound.getHeight() / 2);
		gametitle.setWidth(game.width * 0.61527777f);
		gametitle.setHeight(game.height * 0.15828125f);
		gametitle.setY(game.height * 0.43296874f);
		// Centres the title horizontally: on a 720-wide screen it is about 443 wide and starts at
		// about 138.5.
		gametitle.setX((game.width - gametitle.getWidth()) / 2);

		wheel.setOrigin(wheel.getWidth() / 2, wheel.getHeight() / 2);
		// rotateTo(0) snaps the -360 end rotation back to 0 each cycle, so the angle does not keep
		// growing in the endless loop.
		wheel.addAction(Actions.forever(Actions.sequence(
				Actions.rotateBy(-360, 4), Actions.rotateTo(0))));

		group.addActor(whitebg);
		group.addActor(play);
		group.addActor(help);
		group.addActor(sound);
		group.addActor(gametitle);
		group.addActor(wheel);
		game.getStage().addActor(group);

		play.setOrigin(play.getWidth() / 2, play.getHeight() / 2);
		play.addListener(new ClickListener() {
			private boolean iclicked;

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// iclicked is set on the first tap, so a second tap within the 0.15 s delay starts
				// no second transition.
				if (!iclicked) {
					iclicked = true;
					event.getListenerActor().addAction(
							Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.05f),
									Actions.delay(0.5f),
									Actions.scaleTo(1f, 1f)));
					SoundManager.playClickSound();
					// After 0.15 s the current stage actors are moved into a detached group before
					// setScreen, keeping them apart from whatever the next screen puts on the
					// root. The group is re-added at -width while the root is shifted to +width,
					// which leaves the old actors visibly in place; moving the root back to 0 over
					// 0.25 s slides them off to the left and anything else on the root in from the
					// right, and the last action removes the old group.
					event.getListenerActor().addAction(
							Actions.sequence(Actions.delay(0.15f),
									new Action() {
										public boolean act(float delta) {
											iclicked = true;
											System.out
													.println("touch up called");
											final Group group = new Group();
											for (Actor a : game.getStage()
													.getRoot().getChildren().toArray()) {
												group.addActor(a);
											}

											game.setScreen(new ModeScreen(game));

											game.getStage().addActor(group);
											group.setX(-game.width);
											game.getStage().getRoot()
													.setX(game.width);
											game.getStage().addAction(
													Actions.sequence(
															Actions.moveTo(
																	0,
																	game.getStage()
																			.getRoot()
																			.getY(),
																	0.25f),
															new Action() {

																@Override
																public boolean act(
																		float delta) {
																	group.remove();
																	return true;
																}
															}));
											return true;
										}
									}));
					super.clicked(event, x, y);
				}
			}
		});

		sound.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				event.getListenerActor().addAction(
						Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.05f),
								Actions.delay(0.25f), Actions.scaleTo(1f, 1f)));
				SoundManager.playClickSound();
				// Each branch flips the flag, swaps the icon and stops or restarts the music, and
				// flushes so the choice is written to storage at once.
				if (!SplashScreen.prefs.getBoolean("sound")) {
					sound.setDrawable(new TextureRegionDrawable(
							AssestManager.soundOff));
					SplashScreen.prefs.putBoolean("sound", true);
					SplashScreen.prefs.flush();
					SoundManager.bgMusic.stop();
				} else {

					SplashScreen.prefs.putBoolean("sound", false);
					SplashScreen.prefs.flush();
					sound.setDrawable(new TextureRegionDrawable(
							AssestManager.soundOn));
					SoundManager.playBG();
				}
			}
		});

		help.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				event.getListenerActor().addAction(
						Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.05f),
								Actions.delay(0.25f), Actions.scaleTo(1f, 1f)));
				SoundManager.playClickSound();

				game.setScreen(new HelpScreenBasic(game));
			}
		});

		game.getStage().addListener(new ClickListener() {
			private boolean isbackClicked;

			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				// The flag is set on the first BACK or DEL, so the exit is asked for only once.
				if (!isbackClicked) {
					if (keycode == Keys.BACK || keycode == Keys.DEL) {
						isbackClicked = true;
						Gdx.app.exit();
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * Empty, so the actors and listeners added in show() are not taken off the shared stage here.
	 */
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
