/*
 * Keeps the game's score, level and move counters in static fields and mirrors several of them
 * into a libGDX Preferences store. load must run first: it creates the Preferences handle and the
 * letter-point map that the persisting and scoring methods use, and seeds missing keys with 0.
 * addLevel, resetlevel and setHighScore write the best score for a level under a score_level_N key
 * before zeroing or replacing the in-memory score, then flush. addScore and addCurrentMoves only
 * put values, which reach storage at the next flush. totalMove and validmove live only in memory,
 * and totalMove sets the moves figure drawn by drawScore.
 */
package com.veltafen.chainreaction.object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.veltafen.chainreaction.ChainReactionGame;

import java.util.ArrayList;
import java.util.HashMap;

public class Scoreboard {

	private static Preferences prefs;

	private static int currentLevel;

	private static int highScore;

	private static int currentMoves;

	private static int score;

	private static int levelForPlay;

	private static HashMap<String, Integer> hashMap;

	public static int maximumScore;

	public static int maximumWord;

	public static int maximumwood = 0;

	public static int maximumfruitcount = 0;

	public static int newWordTypeForGrid= 0;

	public static int startupWordTypeForGrid=0 ;

	public static  int  maximumMove;

	public static  String wordStartWith;

	public static int totalLevel = 40 ;

	public static boolean unableWrongCount = false;

	public static int minmumLengthOfWord=3;

	public static int fixedWordEnableCount = 0;

	public static ArrayList<String> fixedWordsForPattern = new ArrayList<String>(100);

	public static boolean newWordForGrid = false ;

	public static boolean fillFullGrid = false ;

	public static boolean scoreOnButton = false ;

	public static boolean continueLevels = true;

	/**
	 * Opens and closes the batch itself, so it must be called while the batch is not already
	 * drawing. The moves figure is maximumMove minus totalMove, the moves left: with maximumMove
	 * 20 and totalMove 5 it shows 15.
	 */
	public static void drawScore(Batch batch){
		batch.begin();
		AssetsLoader.scoreFont.draw(batch, "Score : "+String.valueOf(score)+"  Moves : "+String.valueOf(-(totalMove-maximumMove)), ChainReactionGame.game.width*0.05f, ChainReactionGame.game.height*0.99f);
		batch.end();
	}

	public static void load(ChainReactionGame game) {

		// Scales the font against a 600 by 1024 reference screen at 80%: a 600-pixel-wide screen
		// gives an x scale of 0.8, a 1200-wide one 1.6.
		AssetsLoader.scoreFont.getData().setScale(ChainReactionGame.game.width*(1f/600f)*0.8f,ChainReactionGame.game.height*(1f/1024f)*0.8f);
		AssetsLoader.scoreFont.setColor(Color.GRAY);

		// Each key missing from the store is seeded with 0 before it is read, so a first run
		// starts at level 0 with no score or moves.
		prefs = Gdx.app.getPreferences("com_veltafen_Word_Breaker");
		if (!prefs.contains("highScore"))
			prefs.putInteger("highScore", 0);
		highScore = prefs.getInteger("highScore");

		if (!prefs.contains("currentLevel"))
			prefs.putInteger("currentLevel", 0);
		currentLevel = prefs.getInteger("currentLevel");

		if (!prefs.contains("currentMoves"))
			prefs.putInteger("currentMoves", 0);
		currentMoves = prefs.getInteger("currentMoves");

		// The score loaded is the stored best for the current level, not a running total.
		if (!prefs.contains("score_level_" + currentLevel))
			prefs.putInteger("score_level_" + currentLevel, 0);
		score = prefs.getInteger("score_level_" + currentLevel);

		hashMap = new HashMap<String, Integer>();

		prefs.flush();

	}

	public static int getCurrentLevel() {
		return currentLevel;
	}

	/**
	 * The parameter is a step added to the level, and the finished level's key is rebuilt as the
	 * new level minus that step: from level 3, addLevel(1) moves to 4 and checks score_level_3.
	 */
	public static void addLevel(int currentLevel) {

		Scoreboard.currentLevel = Scoreboard.currentLevel + currentLevel;
		prefs.putInteger("currentLevel", Scoreboard.currentLevel);

		// The finished level's best is saved before score is cleared below; moving the reset above
		// this would always store 0.
		if (prefs.getInteger("score_level_" + (Scoreboard.currentLevel - currentLevel)) < score)
			prefs.putInteger("score_level_" + (Scoreboard.currentLevel - currentLevel), score);

		score = 0;
		currentMoves = 0;
		prefs.putInteger("currentMoves", currentMoves);
		// setLevelForPlay also zeroes score, and the flush here writes the level, the moves and
		// the best score together.
		Scoreboard.setLevelForPlay(Scoreboard.currentLevel);
		prefs.flush();
	}

	/**
	 * Replays the current level: currentLevel is kept, the score is saved if it beats that level's
	 * stored best, and play restarts from zero score and moves.
	 */
	public static void resetlevel() {

		prefs.putInteger("currentLevel", currentLevel);

		if (prefs.getInteger("score_level_" + currentLevel) < score)
			prefs.putInteger("score_level_" + currentLevel, score);

		score = 0;
		currentMoves = 0;

		prefs.putInteger("currentMoves", currentMoves);
		Scoreboard.setLevelForPlay(currentLevel);
		prefs.flush();
	}

	public static int getHighScore() {
		return highScore;
	}

	/**
	 * The level's stored entry ends as the larger of itself and score, and score is then replaced
	 * by that best, so after a weaker run score rises to the saved best. The in-memory highScore
	 * takes the argument as given, while the stored highScore and currentLevel only ever rise.
	 */
	public static void setHighScore(int highScore, int level) {

		if (!prefs.contains("score_level_" + level))
			prefs.putInteger("score_level_" + level, score);

		if (prefs.getInteger("score_level_" + level) < score)
			prefs.putInteger("score_level_" + level, score);

		if (prefs.getInteger("highScore") < highScore)
			prefs.putInteger("highScore", highScore);

		score = prefs.getInteger("score_level_" + level);

		Scoreboard.highScore = highScore;
		prefs.putInteger("score_level_" + level, score);

		if (Scoreboard.currentLevel < level) {
			Scoreboard.currentLevel = level;
			prefs.putInteger("currentLevel", Scoreboard.currentLevel);
		}
		System.out.println("kjklhgksdhgkdhgksdhg " + Scoreboard.currentLevel
				+ " " + level);

		prefs.flush();
	}

	public static int getCurrentMoves() {
		return currentMoves;
	}

	/**
	 * Puts the new total without flushing; it reaches storage when another method flushes.
	 */
	public static void addCurrentMoves(int currentMoves) {
		Scoreboard.currentMoves = Scoreboard.currentMoves + currentMoves;
		prefs.putInteger("currentMoves", Scoreboard.currentMoves);
	}

	public static int getScore() {
		return score;
	}

	/**
	 * Writes to a single score key, not to the per-level keys kept by addLevel, resetlevel and
	 * setHighScore.
	 */
	public static void addScore(int score) {
		Scoreboard.score += score;
		prefs.putInteger("score", Scoreboard.score);
	}

	/**
	 * Sums the points of each character, looked up lowercased in the point map; characters with no
	 * entry add nothing, so an empty string scores 0.
	 */
	public static int calculateScore(String string) {
		int score = 0;
		Integer scorePoint;
		for (int i = 0; i < string.length(); i++) {

			scorePoint = hashMap.get(string.substring(i, i + 1).toLowerCase());
			if(scorePoint!=null){
				try {
					score += scorePoint;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return score;
	}
	
	public static Integer getScorePointForBlock(String blockName){
		return hashMap.get(blockName.toLowerCase());
	}

	public static int getLevelForPlay() {
		return levelForPlay;
	}

	/**
	 * Also clears score, so a selected level starts from zero in memory.
	 */
	public static void setLevelForPlay(int levelForPlay) {
		score = 0;
		Scoreboard.levelForPlay = levelForPlay;
	}

	/**
	 * Clears the move counters as well as score; nothing is flushed here.
	 */
	public static void resetScore() {
		score = 0;
		totalMove = 0;
		validmove = 0;
		prefs.putInteger("score", score);
	}

	/**
	 * Kept only in memory, unlike currentMoves, so it starts at 0 on each launch and after
	 * resetScore.
	 */
	private static int totalMove = 0;

	private static int validmove = 0;

	public static int getValidMove(){
		return validmove;
	}

	/**
	 * Derived rather than counted: 10 total moves with 7 valid gives 3.
	 */
	public static int getInvalidMove(){
		return totalMove-validmove;
	}

	private static void addValidMove(){
		validmove++;
	}

	public static int getTotalMove(){
		return totalMove;
	}

	public static void addMove(int moves){
		totalMove += moves;
	}

	/**
	 * Raises currentLevel to maxLevel if it is lower, through setHighScore, keeping the high score.
	 */
	public static void maxOpenLevel(int maxLevel){
		setHighScore(highScore, maxLevel);
	}
}
