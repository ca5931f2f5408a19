package com.veltafen.chainreaction.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.veltafen.chainreaction.ChainReactionGame;
import com.veltafen.chainreaction.object.PopUp;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.mockito.Mockito;

/**
 * Runs the real game on libGDX's headless backend: a GL whose shaders compile, a 480 x 800
 * screen with a fixed frame time, recording sounds, and preferences in a folder of each test's own.
 * Input goes to the game's Stage in stage coordinates; time passes through the game's render().
 */
public abstract class GameTestBase {

	static final float FRAME = 1 / 60f;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected ChainReactionGame game;
	protected HeadlessApplication app;
	protected File prefsDir;
	protected CountDownLatch exited;
	protected final Map<String, Sound> sounds = new HashMap<String, Sound>();
	protected final Music music = mock(Music.class);

	@Before
	public void launch() throws Exception {
		prefsDir = folder.newFolder("prefs");
		relaunch();
	}

	@After
	public void stop() {
		app.exit();
	}

	/** Starts the game again over the same preferences, as a player does after quitting. */
	protected void relaunch() {
		if (app != null)
			app.exit();
		final Map<String, Preferences> prefs = new HashMap<String, Preferences>();
		final CountDownLatch disposed = exited = new CountDownLatch(1);
		sounds.clear();
		Mockito.clearInvocations(music);
		app = new HeadlessApplication(new ApplicationAdapter() {
			@Override
			public void dispose() {
				disposed.countDown();
			}
		}) {
			@Override
			public Preferences getPreferences(String name) {
				if (!prefs.containsKey(name))
					prefs.put(name, new HeadlessPreferences(Gdx.files.absolute(new File(prefsDir, name).getPath())));
				return prefs.get(name);
			}
		};
		Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
			int pname = invocation.getArguments().length == 3 && invocation.getArgument(1) instanceof Integer ? (Integer) invocation.getArgument(1) : 0;
			if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS)
				((IntBuffer) invocation.getArgument(2)).put(0, 1);
			return invocation.getMethod().getReturnType() == int.class ? 1 : Mockito.RETURNS_DEFAULTS.answer(invocation);
		});
		Gdx.graphics = new MockGraphics() {
			public int getWidth() { return 480; }
			public int getHeight() { return 800; }
			public int getBackBufferWidth() { return 480; }
			public int getBackBufferHeight() { return 800; }
			public float getDeltaTime() { return FRAME; }
		};
		Audio audio = mock(Audio.class);
		when(audio.newSound(any())).thenAnswer(i -> sounds.computeIfAbsent(((FileHandle) i.getArgument(0)).name(), n -> mock(Sound.class)));
		when(audio.newMusic(any())).thenReturn(music);
		Gdx.audio = audio;
		game = new ChainReactionGame();
		game.create();
	}

	protected Stage stage() {
		return game.getStage();
	}

	protected PopUp.Popup popup() {
		return game.getPopUp().showingPopup;
	}

	/** Lets the given seconds pass through the game's own render loop. */
	protected void step(float seconds) {
		for (int i = 0; i < Math.round(seconds / FRAME); i++)
			game.render();
	}

	/** Starts the game and waits for the home screen, as a player does. */
	protected HomeScreen home() {
		step(2.2f);
		return (HomeScreen) game.getScreen();
	}

	protected void touchDown(float x, float y) {
		stage().touchDown((int) x, 800 - (int) y, 0, 0);
	}

	protected void touchUp(float x, float y) {
		stage().touchUp((int) x, 800 - (int) y, 0, 0);
	}

	/** A tap at a point of the stage, y upward. */
	protected void tap(float x, float y) {
		touchDown(x, y);
		touchUp(x, y);
	}

	protected void swipe(float fromX, float toX, float y) {
		touchDown(fromX, y);
		stage().touchDragged((int) toX, 800 - (int) y, 0);
		touchUp(toX, y);
	}

	protected void key(int keycode) {
		stage().keyDown(keycode);
		stage().keyUp(keycode);
	}

	/** Home, play, the right arrow up to the given mode, then a tap on its card. */
	protected Object openMode(int mode) {
		home();
		tap(240, 267);
		step(0.5f);
		for (int i = 1; i < mode; i++) {
			tap(456, 400);
			step(0.3f);
		}
		tap(240, 400);
		step(0.3f);
		return game.getScreen();
	}

	/** Opens a mode's screen at a stored level the way the mode screen's card does. */
	protected Object play(int mode, String key, int level) {
		SplashScreen.prefs.putInteger(key, level);
		new ModeScreen(game).onClicked(mode);
		step(FRAME);
		return game.getScreen();
	}

	/** The full-screen background every screen adds first, which a game tints green or red. */
	protected Image background() {
		return (Image) ((Group) stage().getRoot().getChild(0)).getChild(0);
	}

	/** Taps a button of the popup on show: 0 the left one (replay, continue), 1 the right one. */
	protected void tapPopupButton(int which) {
		step(0.7f);
		tap(which == 0 ? 127 : 338, 270);
		step(0.4f);
	}

	/** Waits, as a player does, until the circle's rotation puts the shot at the given angle. */
	protected void aim(Object screen, float offset, float target) throws Exception {
		Group circle = (Group) field(screen, "group1");
		for (int i = 0; i < 5000; i++) {
			float angle = ((offset - circle.getRotation()) % 360 + 360) % 360;
			float off = Math.abs(angle - target);
			if (Math.min(off, 360 - off) < 0.4f)
				return;
			stage().act(FRAME / 10);
		}
		fail("the circle never turned to " + target);
	}

	/** Taps when the shot of modes 1 to 3 (from the bottom, 164 - rotation) is at the angle. */
	protected void shoot(Object screen, float target) throws Exception {
		aim(screen, 164, target);
		tap(240, 100);
	}

	/** Mode 4: holds the screen while the circle turns, then releases when the shot (180 - rotation) is at the angle. */
	protected void release(Object screen, float target) throws Exception {
		touchDown(240, 100);
		aim(screen, 180, target);
		touchUp(240, 100);
		step(0.3f);
	}

	protected static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	protected static void assertColor(String hex, Image image) {
		assertEquals(Color.valueOf(hex), image.getColor());
	}
}
