/*
 * Shows the loading splash: it opens the preferences, gives the sound setting a default, loads the
 * scoreboard and sounds, then lays out the background, the title and a progress bar. The bar
 * starts one screen width to the left, waits a second, slides into place over a second and then
 * hands off to HomeScreen.
 */
package com.veltafen.chainreaction.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.veltafen.chainreaction.ChainReactionGame;
import com.veltafen.chainreaction.assest.AssestManager;
import com.veltafen.chainreaction.object.Scoreboard;

import in.veltafen.custom.SoundManager;

public class SplashScreen implements Screen {

	private ChainReactionGame game;


	/**
	 * Assigned in show; it is public and static so it can be reached without a SplashScreen
	 * instance.
	 */
	public static Preferences prefs;
	public SplashScreen(ChainReactionGame game) {
		this.game = game;
	}

	@Override
	public void show() {

		prefs = Gdx.app.getPreferences("com_veltafen_Word_Breaker");
		// The sound setting gets false only when missing, so a stored mute survives a launch.
		if (!prefs.contains("sound"))
			prefs.putBoolean("sound", false);
		// Flushing writes the default to storage right away.
		prefs.flush();
		Scoreboard.load(game);
		SoundManager.load();
		Image image = new Image(AssestManager.bg);
		image.setSize(game.width,game.height);
		game.getStage().addActor(image);
		Image imageName = new Image(AssestManager.splashText);
		imageName.setPosition(game.width*.1f, game.height*.55f);
		imageName.setSize((game.width*.8f),(game.height/8f));
		game.getStage().addActor(imageName);

		Image progressBarBg = new Image(AssestManager.splashprogressivebg);
		progressBarBg.setPosition(game.width*0f, game.height*.5f);
		progressBarBg.setSize(game.width, game.height*.005f);
		game.getStage().addActor(progressBarBg);
		
		Image progressBar = new Image(AssestManager.splashprogressivebar);
		progressBar.setPosition(game.width*0f, game.height*.5f);
		progressBar.setSize(game.width, game.height*.005f);
		game.getStage().addActor(progressBar);
		
		// Moving the full-width bar one width to the left of its track lets the slide from -width
		// to 0 fill the track from left to right.
		progressBar.setX(-game.width);

		
		// One second still, one second sliding, then the custom Action switches to HomeScreen and
		// returns true so it finishes after that single run.
		progressBar.addAction(sequence(delay(1f),moveTo(0f, progressBar.getY(), 1f),new Action() {
			
			@Override
			public boolean act(float delta) {
				game.setScreen(new HomeScreen(game));
				
				return true;
			}
		}));
	
	}

	@Override
	public void render(float delta) {

		
		
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void hide() {
		// Turns off the back-key catching when leaving the splash; ModeScreen.show turns it on
		// again.
		Gdx.input.setCatchBackKey(false);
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
