/*
 * Plays the game headless through GameTestBase, one test for each path a player can take. The
 * paths are splash to home, muting, help, the mode slider, firing in each of the four modes,
 * winning, losing, leaving a game and quitting. Each test taps at stage points, lets time pass
 * with step(), and then reads screen fields, the popup on show, stored preferences and the mocked
 * music.
 */
package com.veltafen.chainreaction.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.veltafen.chainreaction.assest.AssestManager;
import com.veltafen.chainreaction.object.AssetsLoader;
import com.veltafen.chainreaction.object.PopUp.Popup;
import com.veltafen.chainreaction.object.Scoreboard;

import in.veltafen.custom.HelpScreenBasic;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** One test for each job a player reaches from the start of the game. */
public class JobsTest extends GameTestBase {

	@Test
	public void startShowsTheSplashThenOpensHome() throws Exception {
		assertTrue(game.getScreen() instanceof SplashScreen);
		// Every TextureRegion and BitmapFont field of both asset classes must already be loaded
		// while the splash shows, except the fields named pause and buttom.
		for (Class<?> assets : new Class<?>[] { AssestManager.class, AssetsLoader.class })
			for (Field f : assets.getFields())
				if ((TextureRegion.class.isAssignableFrom(f.getType()) || f.getType() == BitmapFont.class)
						&& !f.getName().matches("pause|buttom"))
					assertNotNull(f.getName(), f.get(null));
		// Root child 3 is the splash bar. It starts one screen width to the left and slides in. It
		// is partway at 1.5 s, and by 2.2 s in all the home screen has replaced the splash.
		Image bar = (Image) stage().getRoot().getChild(3);
		assertEquals(-480, bar.getX(), 0.01f);
		step(1.5f);
		assertTrue(bar.getX() > -480 && bar.getX() < 0);
		step(0.7f);
		assertTrue(game.getScreen() instanceof HomeScreen);
	}

	@Test
	public void soundButtonMutesAndUnmutes() {
		HomeScreen home = home();
		// The music starts once home opens, so the second play after unmuting makes two in all.
		verify(music).play();
		// The first tap on the sound button shows soundOff, stores true under "sound" and stops
		// the music. The second tap reverses all three.
		tap(155, 156);
		assertSame(AssestManager.soundOff, ((TextureRegionDrawable) home.sound.getDrawable()).getRegion());
		assertTrue(SplashScreen.prefs.getBoolean("sound"));
		verify(music).stop();
		tap(155, 156);
		assertSame(AssestManager.soundOn, ((TextureRegionDrawable) home.sound.getDrawable()).getRegion());
		assertFalse(SplashScreen.prefs.getBoolean("sound"));
		verify(music, times(2)).play();
	}

	@Test
	public void helpShowsOneBouncingPageThenPlaysOrGoesBack() throws Exception {
		home();
		tap(325, 156);
		HelpScreenBasic help = (HelpScreenBasic) game.getScreen();
		Group page = (Group) field(help, "Popup1");
		// A 40-pixel swipe leaves the page at 240. A 60-pixel swipe moves it left, and within 0.3
		// s it bounces back to 240, so no second page is reached.
		swipe(300, 260, 400);
		step(0.05f);
		assertEquals(240, page.getX(), 0.01f);
		swipe(300, 240, 400);
		step(0.05f);
		assertTrue(page.getX() < 240);
		step(0.3f);
		assertEquals(240, page.getX(), 0.01f);
		key(Keys.BACK);
		assertTrue(game.getScreen() instanceof HomeScreen);
		tap(325, 156);
		// From help, the tap at (255, 224) opens the mode screen directly.
		tap(255, 224);
		assertTrue(game.getScreen() instanceof ModeScreen);
	}

	@Test
	public void modeScreenSlidesThroughFourCards() {
		home();
		tap(240, 267);
		step(0.5f);
		ModeScreen modes = (ModeScreen) game.getScreen();
		assertEquals("MODE 1", modes.label.getText().toString());
		assertFalse(modes.arrowLeft.isVisible());
		// The right arrow at (456, 400), the left arrow at (24, 400) and a 150-pixel swipe each
		// move one card. The left arrow is hidden on mode 1 and the right arrow on mode 4.
		tap(456, 400);
		step(0.3f);
		assertEquals("MODE 2", modes.label.getText().toString());
		assertTrue(modes.arrowLeft.isVisible());
		swipe(300, 150, 400);
		step(0.3f);
		swipe(300, 150, 400);
		step(0.3f);
		assertEquals("MODE 4", modes.label.getText().toString());
		assertFalse(modes.arrowRight.isVisible());
		tap(24, 400);
		step(0.3f);
		swipe(150, 300, 400);
		step(0.3f);
		assertEquals("MODE 2", modes.label.getText().toString());
		assertTrue(modes.arrowRight.isVisible());
		key(Keys.BACK);
		assertTrue(game.getScreen() instanceof HomeScreen);
	}

	@Test
	public void modeOneShowsTheTutorialThenFiresARayATap() throws Exception {
		GameScreen screen = (GameScreen) openMode(1);
		// With nothing stored, mode 1 opens at level 0 with two rays. The first tap only removes
		// the tutorial, and the shot after it adds a third ray turned to 90.
		assertEquals(0, screen.level);
		assertNotNull(screen.tutorial.getStage());
		tap(240, 400);
		assertNull(screen.tutorial.getStage());
		assertEquals(2, screen.raysList.size());
		shoot(screen, 90);
		step(0.1f);
		assertEquals(3, screen.raysList.size());
		assertEquals(90, screen.raysList.get(2).getRotation(), 0.5f);
	}

	@Test
	public void modeTwoTakesATapOnAFreeRayAndLosesOnAMiss() throws Exception {
		GameScreenFF screen = (GameScreenFF) openMode(2);
		// A shot at 190 lands on level 0's free ray at 180, so the ray count drops to 1. The shot
		// at 90 meets no ray, and the background takes the loss tint before the LOSE popup.
		shoot(screen, 190);
		step(0.3f);
		assertEquals(1, screen.rayList.size());
		assertEquals(Popup.NONE, popup());
		shoot(screen, 90);
		step(1.5f);
		assertEquals(1, screen.rayList.size());
		assertColor("ed174d", background());
		assertEquals(Popup.LOSE, popup());
	}

	@Test
	public void modeThreeFiresFourRaysATap() throws Exception {
		GameScreenUU screen = (GameScreenUU) openMode(3);
		for (Group side : new Group[] { screen.groupBottom, screen.groupTop, screen.groupLeft, screen.groupRight })
			assertTrue(side.getChildren().size > 0);
		// The bottom shot is 164 minus rotation, so 100 means rotation 64. The other sides read
		// their own offset minus 64: 0 - 64 wraps to 296, 90 - 64 = 26 and 270 - 64 = 206.
		shoot(screen, 100);
		step(0.2f);
		assertEquals(4, screen.raysList.size());
		assertEquals(100, screen.raysList.get(0).getRotation(), 0.5f);
		assertEquals(296, screen.raysList.get(1).getRotation(), 0.5f);
		assertEquals(26, screen.raysList.get(2).getRotation(), 0.5f);
		assertEquals(206, screen.raysList.get(3).getRotation(), 0.5f);
	}

	@Test
	public void modeFourSpinsWhileHeldAndFiresOnRelease() throws Exception {
		GamScreenAF screen = (GamScreenAF) openMode(4);
		Group circle = (Group) field(screen, "group1");
		// Mode 4's circle does not turn until the screen is held, and it stops again after the
		// release.
		float still = circle.getRotation();
		step(0.5f);
		assertEquals(still, circle.getRotation(), 0.01f);
		release(screen, 90);
		assertEquals(3, screen.raysList.size());
		assertEquals(90, screen.raysList.get(2).getRotation(), 0.5f);
		float released = circle.getRotation();
		step(0.5f);
		assertEquals(released, circle.getRotation(), 0.01f);
	}

	@Test
	public void firingTheLastDotWinsAndNextPlaysTheNextLevel() throws Exception {
		// Level 2 needs five shots; only after the fifth do the win tint and then the WIN popup
		// appear. The stored level advances to 3 while Scoreboard reports 2, and the right button
		// opens a new screen at 3.
		SplashScreen.prefs.putInteger("gameaa", 2);
		GameScreen screen = (GameScreen) openMode(1);
		for (float angle : new float[] { 45, 135, 225, 315 })
			shoot(screen, angle);
		step(1.2f);
		assertEquals(Popup.NONE, popup());
		shoot(screen, 20);
		step(0.6f);
		assertColor("47be47", background());
		step(0.5f);
		assertEquals(Popup.WIN, popup());
		assertEquals(3, SplashScreen.prefs.getInteger("gameaa"));
		assertEquals(2, Scoreboard.getCurrentLevel());
		assertEquals(0, Scoreboard.getHighScore());
		tapPopupButton(1);
		GameScreen next = (GameScreen) game.getScreen();
		assertNotSame(screen, next);
		assertEquals(3, next.level);
		assertEquals(Popup.NONE, popup());
	}

	@Test
	public void aHitLosesAndReplayRestartsTheLevelWhileBackLeaves() throws Exception {
		SplashScreen.prefs.putInteger("gameaa", 1);
		GameScreen screen = (GameScreen) openMode(1);
		// A shot at 4 degrees hits a ray at level 1. The left button replays the same level on a
		// fresh screen; after a second loss, the right button returns to the mode screen.
		shoot(screen, 4);
		step(0.6f);
		assertColor("ed174d", background());
		step(1.1f);
		assertEquals(Popup.LOSE, popup());
		tapPopupButton(0);
		GameScreen replay = (GameScreen) game.getScreen();
		assertNotSame(screen, replay);
		assertEquals(1, replay.level);
		shoot(replay, 4);
		step(1.7f);
		tapPopupButton(1);
		assertTrue(game.getScreen() instanceof ModeScreen);
	}

	@Test
	public void backDuringAGameAsksToLeave() throws Exception {
		SplashScreen.prefs.putInteger("gameaa", 1);
		GameScreen screen = (GameScreen) openMode(1);
		// BACK shows the LEVESCREEN popup, and the left button dismisses it so play goes on. One
		// more shot brings the rays to 4, and the right button then leaves for the mode screen.
		key(Keys.BACK);
		assertEquals(Popup.LEVESCREEN, popup());
		tapPopupButton(0);
		assertEquals(Popup.NONE, popup());
		shoot(screen, 60);
		step(0.1f);
		assertEquals(4, screen.raysList.size());
		key(Keys.BACK);
		tapPopupButton(1);
		assertTrue(game.getScreen() instanceof ModeScreen);
	}

	@Test
	public void backOnHomeQuitsEvenAfterAnotherKey() throws Exception {
		home();
		// A key other than BACK first must not stop BACK from quitting. The latch counts down in
		// the app's dispose().
		key(Keys.VOLUME_UP);
		key(Keys.BACK);
		assertTrue(exited.await(5, TimeUnit.SECONDS));
	}
}
