/*
 * Shows a scrollable grid of level buttons on the game's shared stage, four per row, unlocking
 * buttons whose index is at most Scoreboard.getCurrentLevel() and locking the rest. All buttons
 * share one lazily made click listener that ignores locked or blank buttons and otherwise passes
 * the parsed level number to Scoreboard.setLevelForPlay, then slides every stage actor off to the
 * left. A key listener returns to HomeScreen on BACK or DEL. show() also points input at the stage
 * and adds the game's pop-up to it.
 */
package com.veltafen.chainreaction.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.veltafen.chainreaction.ChainReactionGame;
import com.veltafen.chainreaction.assest.AssestManager;
import com.veltafen.chainreaction.object.AssetsLoader;
import com.veltafen.chainreaction.object.LevelButton;
import com.veltafen.chainreaction.object.Scoreboard;

import in.veltafen.custom.SoundManager;

public class LevelScreen implements Screen {
	private Image back_ground;
	private Table table;
	protected int count;
	private ClickListener buttonClickListener;
	private Stage stage;
	private ChainReactionGame game;

	public LevelScreen(ChainReactionGame game) {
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
		Group group = new Group();
		back_ground = new Image(AssestManager.levelbg);
		back_ground.setBounds(0, 0, game.width, game.height);
		stage = game.getStage();
		stage.addActor(back_ground);
		// Routes touch and key input to the stage, so the button and key listeners receive events.
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);
		game.getPopUp().addPopUp(stage);
		ScrollPane.ScrollPaneStyle paneStyle = new ScrollPane.ScrollPaneStyle();
		table = new Table();

		ScrollPane pane = new ScrollPane(table, paneStyle);

		// Inset by a twentieth of the screen; on 720x1280 the pane is at (36, 64) and is 648x1024.
		pane.setBounds(game.width / 20, game.height / 20, (game.width / 20) * 18, (game.height / 10) * 8);

		group.addActor(pane);
		stage.addActor(group);
		int openLevel = Scoreboard.getCurrentLevel();
		for (int i = 0; i < Scoreboard.totalLevel; i++) {
			LevelButton tmp;
			// i is zero-based and labelled i + 1, so if getCurrentLevel() returns 2, buttons 1 to
			// 3 are open and 4 onward are locked.
			if (i <= openLevel) {
				tmp = new LevelButton(i + 1 + "", false);
			} else {
				tmp = new LevelButton(i + 1 + "", true);
			}
			tmp.addListener(getButtonListener());
			// Square cells a fifth of the screen wide, 144 on a 720-wide screen.
			table.add(tmp).width((3 * game.width) / 15).height((3 * game.width) / 15);

			// Ends a row after the 4th, 8th, 12th button and so on.
			if (i % 4 == 3 && i > 0)
				table.row();
		}

		AssetsLoader.font2.getData().setScale(game.height * 0.0015f, game.width * 0.0015f);

		Image label = new Image(AssestManager.leveltext);
		label.setPosition(game.width / 4f, game.height * 0.87f);
		label.setSize(game.width * 0.48f, game.height * 0.084f);
		stage.addActor(label);
		stage.addListener(new ClickListener() {
			private boolean isbackclicked;

			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				// The flag is checked only for DEL, so BACK always returns to HomeScreen while DEL
				// does so once.
				if (keycode == Keys.BACK || (keycode == Keys.DEL && !isbackclicked)) {
					isbackclicked = true;
					System.out.println("Back key From levelScreen");
					game.setScreen(new HomeScreen(game));
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Made on first call and reused for every button; each click finds its button through
	 * getListenerActor().
	 */
	private EventListener getButtonListener() {
		if (buttonClickListener == null) {
			buttonClickListener = new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.playClickSound();
					super.clicked(event, x, y);
					LevelButton t = (LevelButton) event.getListenerActor();
					if (new String("" + t.getName()).equals(" ") || t.isLocked()) {
						/* Level is not available yet */
					} else {
						int level_no = Integer.parseInt(t.getName() + "");
						Scoreboard.setLevelForPlay(level_no);

						final Group group = new Group();
						// toArray() copies the children first, because addActor moves each one off
						// the root.
						for (Actor a : game.getStage().getRoot().getChildren().toArray()) {
							group.addActor(a);
						}

						// Re-added at -width under a root shifted to +width, the actors stay
						// visibly in place; moving the root to 0 over 0.25 s slides them off to
						// the left, then the group is removed.
						game.getStage().addActor(group);
						group.setX(-game.width);
						game.getStage().getRoot().setX(game.width);
						game.getStage().addAction(Actions.sequence(
								Actions.moveTo(0, game.getStage().getRoot().getY(), 0.25f), new Action() {
									@Override
									public boolean act(float delta) {
										group.remove();
										return true;
									}
								}));
					}
				}
			};
		}
		return buttonClickListener;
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

	int level;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

}
