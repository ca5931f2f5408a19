/*
 * Runs a grid puzzle level as a scene2d Group. readDataFromFile parses a level file into GridCell
 * objects and a move target, setUpScreenElements sizes and places them, and a shared click
 * listener spends one move per click. checkCondition spreads from the clicked cell up, down, left
 * and right, one step every 0.05 seconds, until each ray reaches the edge or a type-1 cell.
 * setColorOfCell swaps in a green image, counts checked cells and shows a win popup once the count
 * equals the number of type-0 cells.
 */
package in.veltafen.custom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.veltafen.chainreaction.assest.AssestManager;
import com.veltafen.chainreaction.screen.GameScreen;

import java.util.ArrayList;

public class CheckBlock extends Group {
	ArrayList<Integer> activeCells;
	GridCell[][] cell;
	float cellWidth, cellHeight;
	int[][] type, image, values;
	private int row = 8;
	private int col = 10;
	boolean isInActive = false;
	GameScreen gameScreen;
	FileHandle file;
	public int moves;
	float width, height;
	int target, checkCount, level;
	boolean movesadded;
	ArrayList<Integer> moveslist;
	int finalmove;
	private ClickListener clickListener;
	private GridCell actor;
	private Group group;

	/**
	 * setUpScreenElements reads the game's width and height, so they must be set before
	 * construction.
	 */
	public CheckBlock(GameScreen gameScreen, int level) {
		this.gameScreen = gameScreen;
		this.level = level;
		setUpScreenElements();
	}

	/**
	 * With line breaks removed, "||" separates the sections: "rows,cols" first, then cells joined
	 * by "!!" as "value,type,color", with section 8 holding the move target.
	 */
	void readDataFromFile() {
		moveslist = new ArrayList<Integer>();
		activeCells = new ArrayList<Integer>();
		try {
			values = new int[row][col];
			// Only levels 5, 6 and 7 have their own file; every other level loads the level 5
			// file.
			if (level == 5 || level == 6 || level == 7) {
				file = Gdx.files.internal("levels/level" + level + ".txt");
			} else {
				file = Gdx.files.internal("levels/level" + 5 + ".txt");
			}

			if (file.exists()) {
				byte[] data = file.readBytes();
				String fileString = new String(data).replaceAll("\r\n", "")
						.replaceAll("\n", "");
				StringBuffer mString = new StringBuffer(fileString.trim());
				mString.append("\n");
				String shapesString = mString.toString();
				if (shapesString.indexOf("||") != -1) {
					String[] shapesStr = shapesString.split("\\|\\|");
					try {
						String[] strings = shapesStr[0].trim().split(",");
						int parsed = Integer.parseInt(strings[0]);
						// Clamps to at least 2 rows and 1 column, and falls back to 8 by 8 when
						// the header does not parse.
						if (parsed <= 2) {
							parsed = 2;
						}
						row = parsed;
						parsed = Integer.parseInt(strings[1]);
						if (parsed <= 1) {
							parsed = 1;
						}
						col = parsed;
					} catch (Exception e) {
						row = 8;
						col = 8;
						e.printStackTrace();
					}
					try {
						StringBuilder sBuilder = new StringBuilder(shapesStr[1]
								.replaceAll(" ", ""));
						String[] gridDataStrings = sBuilder.toString().split(
								"!!");
						cell = new GridCell[row][col];
						for (int i = 0; i < row; i++) {
							for (int j = 0; j < col; j++) {
								int color = 0;
								int type = 0;
								int value = 0;
								try {
									// the level file lists rows from the top
									int index = (row - i - 1) * col + j;
									String[] strings = gridDataStrings[index]
											.split(",");
									color = Integer.parseInt(strings[2].trim());
									type = Integer.parseInt(strings[1].trim());
									value = Integer.parseInt(strings[0].trim());
									// An entry that fails to parse is not counted here, though a
									// cell is still built from the zeros left in place.
									if (type == 0) {
										activeCells.add(type);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								cell[i][j] = new GridCell(type, color, value, i,
										j, false);
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						// A missing or non-numeric ninth section leaves a target of 2.
						target = Integer.parseInt(shapesStr[8]);
					} catch (Exception e) {
						target = 2;
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setUpScreenElements() {
		width = gameScreen.getGame().width;
		height = gameScreen.getGame().height;
		readDataFromFile();
		cellWidth = width / (col + 1);
		cellHeight = width / (col + 1);
		gameScreen.getMovesLabel().setText("MOVES " + moves + "/" + target);
		int count = 0;
		// The group spans 90% of the screen with margins of 5% on the left and 10% at the bottom.
		// Cells still size to width / (col + 1) from the group's bottom-left, so with width 480
		// and 9 columns, 8 rows of 48-pixel cells fill 384 units whatever the group height.
		this.setBounds(width * .05f, height * .1f, width * .9f, height * .9f);
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				count++;
				cell[i][j].setBounds(j * cellWidth, i * cellHeight, cellWidth,
						cellHeight);
				// Type-1 cells are not clickable and also stop rays.
				if (cell[i][j].getType() != 1) {
					cell[i][j].addListener(getListener());
				}
				addActor(cell[i][j]);
			}
		}

		gameScreen.getGame().getStage().addActor(this);

	}

	/**
	 * One listener is built on first use and shared by all clickable cells; the clicked cell comes
	 * from getListenerActor.
	 */
	private ClickListener getListener() {
		if (clickListener == null) {
			clickListener = new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);

					if (event != null && event.getListenerActor() != null) {
						Actor actor = event.getListenerActor();

						if (actor instanceof GridCell) {
							// When no moves remain, the click shows the lose popup after 0.1
							// seconds and nothing else changes.
							if (moves >= target) {
								addAction(Actions.sequence(Actions.delay(.1f),
										new Action() {
											@Override
											public boolean act(float delta) {
												gameScreen
														.getGame()
														.getPopUp()
														.showGameLosePopup(
																gameScreen
																		.getGame()
																		.getStage(),
																"No Moves Left",
																"try again!");
												return true;
											}
										}));
							} else {
								GridCell cell = (GridCell) actor;
								isInActive = false;
								// Counting the move first means the last permitted click already
								// sees moves equal to target, which selects the GOOD message on a
								// win.
								moves++;
								gameScreen.getMovesLabel().setText(
										"MOVES " + moves + "/" + target);
								checkCondition(cell);
							}
						}
					}
				}
			};
		}
		return clickListener;
	}

	/**
	 * Runs max(row, col) delayed steps on the clicked cell, step j after j * 0.05 seconds, each
	 * touching the cell j away on every ray; step 0 is the clicked cell. With 8 rows and 10
	 * columns that is 10 steps, ending at about 0.45 seconds.
	 */
	private void checkCondition(final GridCell cell) {

		// Only indices 4 to 7 are used here. Each flag is set at the first type-1 cell on its ray,
		// and every later step skips that ray.
		final boolean[] inactiveCond = new boolean[8];
		float time = 0;
		int count;
		if (col > row) {
			count = col;
		} else {
			count = row;
		}
		for (int i = 0; i < count; i++) {
			final int j = i;
			cell.addAction(Actions.delay(time, new Action() {
				@Override
				public boolean act(float delta) {

					// Index 4 runs toward higher i, 5 toward lower i, 6 toward lower j and 7
					// toward higher j. Leaving the grid skips the step without setting the flag.
					if (cell.getI() + j < row) {
						if (CheckBlock.this.cell[cell.getI() + j][cell.getJ()].getType() != 1
								&& !inactiveCond[4]) {
							setColorOfCell(cell.getI() + j, cell.getJ(), 5);
							CheckBlock.this.cell[cell.getI() + j][cell.getJ()].getColor2();
						} else {
							inactiveCond[4] = true;
						}
					}

					if (cell.getI() - j >= 0) {
						if (CheckBlock.this.cell[cell.getI() - j][cell.getJ()].getType() != 1
								&& !inactiveCond[5]) {
							setColorOfCell(cell.getI() - j, cell.getJ(), 6);
						} else {
							inactiveCond[5] = true;
						}
					}

					if (cell.getJ() - j >= 0) {
						if (CheckBlock.this.cell[cell.getI()][cell.getJ() - j].getType() != 1
								&& !inactiveCond[6]) {
							setColorOfCell(cell.getI(), cell.getJ() - j, 7);
						} else {
							inactiveCond[6] = true;
						}
					}

					if (cell.getJ() + j < col) {
						if (CheckBlock.this.cell[cell.getI()][cell.getJ() + j].getType() != 1
								&& !inactiveCond[7]) {
							setColorOfCell(cell.getI(), cell.getJ() + j, 8);
						} else {
							inactiveCond[7] = true;
						}
					}

					return true;
				}
			}));
			time = time + 0.05f;
		}

	}

	/**
	 * Directions 1 to 4 get the green_3 texture and any other direction the shared
	 * AssestManager.green region. A cell that is already checked is left unchanged and not counted
	 * again.
	 */
	void setColorOfCell(final int x, final int y, final int type) {
		if (!cell[x][y].isChecked()) {
			if (type == 1 || type == 2 || type == 3 || type == 4) {
				cell[x][y].setDrawable(new TextureRegionDrawable(
						new TextureRegion(GridCell.texture("green_3.png"))));
			} else {
				cell[x][y].setDrawable(new TextureRegionDrawable(AssestManager.green));
			}
			cell[x][y].setChecked(true);
			checkCount++;
			// The popup fires only when checkCount equals the type-0 count exactly: PERFECT while
			// moves remain, GOOD once they are used up.
			if (checkCount == activeCells.size()) {
				if (moves < target) {
					addAction(Actions.sequence(Actions.delay(.5f),
							new Action() {
								@Override
								public boolean act(float delta) {
									gameScreen
											.getGame()
											.getPopUp()
											.showGameWinPopup(
													gameScreen.getGame()
															.getStage(),
													"PERFECT", "Keep Going",
													level);
									return true;
								}
							}));
				} else {
					addAction(Actions.sequence(Actions.delay(.5f),
							new Action() {
								@Override
								public boolean act(float delta) {
									gameScreen
											.getGame()
											.getPopUp()
											.showGameWinPopup(
													gameScreen.getGame()
															.getStage(),
													"GOOD", "WellDone!", level);
									return true;
								}
							}));
				}
			}
		}
	}
}
