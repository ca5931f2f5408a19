/*
 * Checks the rules the JobsTest paths depend on, using GameTestBase's headless game. Most tests
 * open a mode at a chosen stored level with play(). They then aim by waiting on the circle's
 * rotation and read the hit flag, rays, popup or stored level. Angles are chosen just inside and
 * just outside each mode's hit window, on both sides of 0 and 360. Other tests cover the level
 * wrap past 19, both popup buttons, BACK over a result, the slider's ends, and mute persisting
 * across a relaunch.
 */
package com.veltafen.chainreaction.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.veltafen.chainreaction.assest.AssestManager;
import com.veltafen.chainreaction.object.PopUp.Popup;

import in.veltafen.custom.SoundManager;

import org.junit.Test;

/** The rules the jobs rest on: hit windows, dot counts, stored levels, popups, slider and sound. */
public class RulesTest extends GameTestBase {

	/**
	 * Stored-level keys for modes 1 to 4, indexed by mode - 1.
	 */
	private static final String[] KEYS = { "gameaa", "gameff", "gameuu", "gameaf" };

	/** Each mode's hit test, as its screen marks a loss (modes 1, 3 and 4) before the popup. */
	private boolean lost(Object screen) throws Exception {
		// Mode 4 keeps its hit flag in isGameLose and the other modes in isLoseCalled. Both are
		// read by reflection.
		return (Boolean) field(screen, screen instanceof GamScreenAF ? "isGameLose" : "isLoseCalled");
	}

	@Test
	public void modeOneHitWindowWrapsAtZeroAnd360() throws Exception {
		// On level 1, shots at 350.5 and 30 are safe, while 4 and, on a fresh screen, 356 both
		// hit. The blocked range therefore crosses 360.
		GameScreen screen = (GameScreen) play(1, "gameaa", 1);
		shoot(screen, 350.5f);
		shoot(screen, 30);
		step(0.6f);
		assertFalse(lost(screen));
		shoot(screen, 4);
		step(0.6f);
		assertTrue(lost(screen));
		screen = (GameScreen) play(1, "gameaa", 1);
		shoot(screen, 356);
		step(0.6f);
		assertTrue(lost(screen));
	}

	@Test
	public void modeTwoHitsRaysWithinTwentyDegreesOnEitherSideOfZeroAndWinsWhenEveryDotLands() throws Exception {
		// shot angle, whether it lands within 20 degrees of the ray at 0 (level 0 has rays at 0 and 180)
		float[][] shots = { { 15, 1 }, { 345, 1 }, { 339, 0 }, { 21, 0 } };
		// Shots at 15 and 345 are within 20 degrees of the ray at 0 and land, while 339 and 21
		// miss and lose, leaving 0 stored. After a landing, the shot at 161 is 19 degrees off the
		// ray at 180, so it lands too, wins and stores 1.
		for (float[] shot : shots) {
			GameScreenFF screen = (GameScreenFF) play(2, "gameff", 0);
			shoot(screen, shot[0]);
			step(0.3f);
			assertEquals(shot[0] + "", (int) shot[1], screen.rayList.size());
			if (shot[1] == 1)
				shoot(screen, 161);
			step(1.5f);
			assertEquals(shot[0] + "", shot[1] == 1 ? Popup.WIN : Popup.LOSE, popup());
			assertEquals(shot[0] + "", shot[1] == 1 ? 1 : 0, SplashScreen.prefs.getInteger("gameff"));
			tapPopupButton(0);
		}
	}

	@Test
	public void modeTwoTapOnAFullRayUsesUpNoDot() throws Exception {
		// The second shot hits the ray the first one filled, and count still reads 1. Shots at 120
		// and 240 land without a popup until the last, giving three rays and a win.
		GameScreenFF screen = (GameScreenFF) play(2, "gameff", 1);
		shoot(screen, 10);
		step(0.3f);
		shoot(screen, 5);
		step(0.3f);
		assertEquals(1, field(screen, "count"));
		shoot(screen, 120);
		step(1.5f);
		assertEquals(Popup.NONE, popup());
		shoot(screen, 240);
		step(1.5f);
		assertEquals(3, screen.rayList.size());
		assertEquals(Popup.WIN, popup());
	}

	@Test
	public void modeTwoWinsThoughATapFollowsTheLastDotAtOnce() throws Exception {
		// A tap right after the last dot, before the result shows, must not turn the win into a
		// loss.
		GameScreenFF screen = (GameScreenFF) play(2, "gameff", 0);
		shoot(screen, 15);
		step(0.3f);
		shoot(screen, 161);
		tap(240, 100);
		step(1.5f);
		assertEquals(Popup.WIN, popup());
	}

	@Test
	public void modeThreeHitWindowWrapsOnEverySide() throws Exception {
		// side offset, shot angle on that side, whether it lands within 18 degrees of the ray at 0
		float[][] shots = { { 164, 345, 1 }, { 0, 345, 1 }, { 90, 345, 1 }, { 270, 345, 1 }, { 164, 10, 1 }, { 164, 340, 0 } };
		// Mode 3 at level 6 hits within 18 degrees of the ray at 0 from every side offset. 345 (15
		// off) and 10 (10 off) hit, while 340 (20 off) is safe.
		for (float[] shot : shots) {
			GameScreenUU screen = (GameScreenUU) play(3, "gameuu", 6);
			aim(screen, shot[0], shot[1]);
			tap(240, 100);
			step(0.4f);
			assertEquals(shot[0] + " " + shot[1], shot[2] == 1, lost(screen));
		}
	}

	@Test
	public void modeThreeIgnoresTapsOnceItsDotsAreFired() throws Exception {
		// One tap fires all of level 0's dots, so a later tap adds no ray and the win stands.
		GameScreenUU screen = (GameScreenUU) play(3, "gameuu", 0);
		shoot(screen, 100);
		step(0.7f);
		tap(240, 100);
		step(2f);
		assertEquals(4, screen.raysList.size());
		assertEquals(Popup.WIN, popup());
	}

	@Test
	public void modeThreeTapsWithinTheRayDelayKeepTheirOwnAnglesAndTheWin() throws Exception {
		// Two taps close together keep their own angles even though rays appear after a delay.
		// Index 4 is the second tap's first ray, after the first tap's four.
		GameScreenUU screen = (GameScreenUU) play(3, "gameuu", 5);
		shoot(screen, 100);
		shoot(screen, 96);
		step(0.3f);
		assertEquals(100, screen.raysList.get(0).getRotation(), 0.5f);
		assertEquals(96, screen.raysList.get(4).getRotation(), 0.5f);
		screen = (GameScreenUU) play(3, "gameuu", 0);
		shoot(screen, 100);
		tap(240, 100);
		step(2f);
		assertEquals(Popup.WIN, popup());
	}

	@Test
	public void modeFourReleasesWithinTheRayDelayKeepTheirOwnAngles() throws Exception {
		// Two holds released close together leave rays at index 2 and 3 with 90 and 85.
		GamScreenAF screen = (GamScreenAF) play(4, "gameaf", 0);
		touchDown(240, 100);
		aim(screen, 180, 90);
		touchUp(240, 100);
		touchDown(240, 100);
		aim(screen, 180, 85);
		touchUp(240, 100);
		step(0.3f);
		assertEquals(90, screen.raysList.get(2).getRotation(), 0.5f);
		assertEquals(85, screen.raysList.get(3).getRotation(), 0.5f);
	}

	@Test
	public void modeFourHitWindowWrapsAndOneShotLosesOnce() throws Exception {
		// A release at 355 hits. Releases at 345 and 15 miss, 7.5 hits, and the game then reaches
		// a single LOSE popup.
		GamScreenAF screen = (GamScreenAF) play(4, "gameaf", 0);
		release(screen, 355);
		assertTrue(lost(screen));
		screen = (GamScreenAF) play(4, "gameaf", 0);
		release(screen, 345);
		release(screen, 15);
		assertFalse(lost(screen));
		release(screen, 7.5f);
		assertTrue(lost(screen));
		step(2.5f);
		assertEquals(Popup.LOSE, popup());
	}

	@Test
	public void storedLevelNineteenOpensTheTwentiethAndTwentyWrapsToZeroInEveryMode() throws Exception {
		// A stored 19 opens level 19. A stored 20 opens level 0 and writes 0 back under the mode's
		// key.
		for (int mode = 1; mode <= 4; mode++) {
			assertEquals(19, field(play(mode, KEYS[mode - 1], 19), "level"));
			assertEquals(0, field(play(mode, KEYS[mode - 1], 20), "level"));
			assertEquals(0, SplashScreen.prefs.getInteger(KEYS[mode - 1]));
		}
	}

	@Test
	public void winPopupReplaysTheLevelOrPlaysTheNextInEveryMode() throws Exception {
		for (int mode = 1; mode <= 4; mode++) {
			for (int button = 0; button < 2; button++) {
				Object screen = play(mode, KEYS[mode - 1], 4);
				// what a win at level 4 leaves behind
				game.getPopUp().showGameWinPopup(stage(), "you win", "yo yo", 4);
				SplashScreen.prefs.putInteger(KEYS[mode - 1], 5);
				tapPopupButton(button);
				assertNotSame(screen, game.getScreen());
				assertSame(screen.getClass(), game.getScreen().getClass());
				assertEquals(4 + button, field(game.getScreen(), "level"));
			}
		}
	}

	@Test
	public void aSecondShowHidesAndBackOverAResultRestartsTheMode() throws Exception {
		GameScreen screen = (GameScreen) play(1, "gameaa", 1);
		shoot(screen, 4);
		step(1.7f);
		assertEquals(Popup.LOSE, popup());
		// BACK over a result restarts the mode on a fresh screen with no popup.
		key(Keys.BACK);
		step(0.6f);
		assertNotSame(screen, game.getScreen());
		assertTrue(game.getScreen() instanceof GameScreen);
		assertEquals(Popup.NONE, popup());
		screen = (GameScreen) game.getScreen();
		game.getPopUp().showGameWinPopup(stage(), "you win", "yo yo", 1);
		// A second show in a row hides the win popup, and a third shows it again.
		game.getPopUp().showGameWinPopup(stage(), "you win", "yo yo", 1);
		assertEquals(Popup.NONE, popup());
		game.getPopUp().showGameWinPopup(stage(), "you win", "yo yo", 1);
		key(Keys.BACK);
		step(0.6f);
		assertNotSame(screen, game.getScreen());
		assertTrue(game.getScreen() instanceof GameScreen);
	}

	@Test
	public void modeSliderBouncesAtItsEndsAndPlayStartsTheModeOnShow() {
		home();
		tap(240, 267);
		step(0.5f);
		ModeScreen modes = (ModeScreen) game.getScreen();
		// A swipe back on mode 1 and a fourth right-arrow tap or a swipe on mode 4 leave the card
		// unchanged. The tap at (217, 109) starts mode 4 at once, without a step.
		swipe(150, 300, 400);
		step(0.3f);
		assertEquals("MODE 1", modes.label.getText().toString());
		for (int i = 0; i < 4; i++) {
			tap(456, 400);
			step(0.3f);
		}
		swipe(300, 150, 400);
		step(0.3f);
		assertEquals("MODE 4", modes.label.getText().toString());
		tap(217, 109);
		assertTrue(game.getScreen() instanceof GamScreenAF);
	}

	@Test
	public void muteSurvivesALaunchAndSilencesEverySound() {
		home();
		// The mute tap is stored in preferences, so after relaunch the icon stays off, the music
		// never plays and every mocked sound stays silent. After unmuting, tap.mp3 plays through
		// play() and the other sounds through play(float).
		tap(155, 156);
		relaunch();
		HomeScreen home = home();
		assertSame(AssestManager.soundOff, ((TextureRegionDrawable) home.sound.getDrawable()).getRegion());
		verify(music, never()).play();
		playEverySound();
		for (Sound sound : sounds.values()) {
			verify(sound, never()).play();
			verify(sound, never()).play(anyFloat());
		}
		tap(155, 156);
		playEverySound();
		verify(sounds.get("tap.mp3")).play();
		for (String name : new String[] { "fill sound.mp3", "lose.mp3", "button sound.mp3", "win.mp3" })
			verify(sounds.get(name), atLeastOnce()).play(anyFloat());
		verify(music, atLeastOnce()).play();
	}

	/**
	 * Calls each SoundManager player once. sounds holds the mock that the mocked Audio returned
	 * for each file name.
	 */
	private void playEverySound() {
		SoundManager.playFillColorSound();
		SoundManager.playLoseSound();
		SoundManager.playBG();
		SoundManager.playGameScreenTap();
		SoundManager.playClickSound();
		SoundManager.playWinSound();
	}
}
