/*
 * Builds a grid puzzle level as a scene2d Group. readDataFromFile parses a level text file into a
 * GridCell matrix and a move target, and setUpScreenElements lays the cells out and adds the group
 * to the stage. Clicking a cell that is not type 1 spends a move, and checkCondition then spreads
 * outward along eight rays, one cell per 0.05-second step, until each ray hits the grid edge or a
 * type-1 cell. setColorOfCell marks cells checked and counts them. When the count reaches the
 * number of type-0 cells a win popup appears, while a click with no moves left shows a lose popup.
 */
package in.veltafen.custom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.veltafen.chainreaction.screen.GameScreen;

import java.util.ArrayList;

public class Alladirections extends Group {
	/**
	 * Holds one entry per type-0 cell read from the level; only its size is read, as the number of
	 * cells that must be checked to win.
	 */
	ArrayList<Integer> activeCells;
	GridCell[][] cell;
	/**
	 * Cells are square: both sizes are the screen width divided by col + 1.
	 */
	float cellWidth, cellHeight;
	int[][] type, image, values;
	/**
	 * Defaults that stand until the level file supplies the grid size.
	 */
	private int row = 8;
	private int col = 10;
	boolean isInActive = false;
	GameScreen gameScreen;
	FileHandle file;
	public int moves;
	float width, height;
	/**
	 * target is the move limit from the level file; checkCount counts cells checked so far across
	 * all moves of the level.
	 */
	int target, checkCount, level;
	boolean movesadded;
	ArrayList<Integer> moveslist;
	int finalmove;
	private ClickListener clickListener;
	private GridCell actor;
	private Group group;

	public Alladirections(GameScreen gameScreen, int level) {
		this.gameScreen = gameScreen;
		this.level = level;
		height = gameScreen.getGame().height;
		width = gameScreen.getGame().width;
		setUpScreenElements();
	}

	/**
	 * Line breaks are stripped first. Sections are split by "||": section 0 is "rows,cols",
	 * section 1 holds the cells split by "!!", each as "value,type,color" with spaces ignored, and
	 * section 8 is the move target.
	 */
	void readDataFromFile() {
		moveslist = new ArrayList<Integer>();
		activeCells = new ArrayList<Integer>();
		try {
			values = new int[row][col];
			// Levels 11 to 20 load their own file; any other level falls back to the level 5 file.
			if (level == 11 || level == 12 || level == 13 || level == 14
					|| level == 15 || level == 16 || level == 17 || level == 18
					|| level == 19 || level == 20) {
				file = Gdx.files.internal("levels/level" + level + ".txt");
			} else {
				file = Gdx.files.internal("levels/level" + 5 + ".txt");
			}

			if (file.exists()) {
				byte[] data = file.readBytes();
				String fileString = new String(data)
						.replaceAll("\r\n", "")
						.replaceAll("\n",
								"");
				StringBuffer mString = new StringBuffer(fileString.trim());
				mString.append("\n");
				String shapesString = mString.toString();
				// Without a "||" separator none of the fields below are set.
				if (shapesString.indexOf("||") != -1) {
					String[] shapesStr = shapesString.split("\\|\\|");
					try {
						String[] strings = shapesStr[0].trim().split(",");
						int parsed = Integer.parseInt(strings[0]);
						// Rows are clamped to at least 2 and columns to at least 1; a size header
						// that cannot be parsed gives 8 by 8.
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
									// A malformed or missing entry skips this count and keeps 0
									// for whatever was not parsed, but a cell is still created for
									// it.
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
						// A missing or non-numeric ninth section gives a target of 2.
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

		// Must run first, because it sets the row, col, cell and target values that the layout
		// below reads.
		readDataFromFile();
		cellWidth = width / (col + 1);
		cellHeight = width / (col + 1);
		gameScreen.getMovesLabel().setText("MOVES " + moves + "/" + target);
		int count = 0;
		// Centers the grid. With width 480 and 10 columns, cellWidth is 480 / 11 ≈ 43.6, so the
		// grid is 436.4 wide and starts at x ≈ 21.8.
		this.setBounds((width - (col * cellWidth)) / 2, (height - (row * cellHeight)) / 2, col * cellWidth, row
				* cellHeight);
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				count++;
				// Positions are relative to this group, and y grows with i, so row 0 is drawn at
				// the bottom.
				cell[i][j].setBounds(j * cellWidth, i * cellHeight,
						cellWidth, cellHeight);
				// Type-1 cells get no listener, so they can never be clicked; they also block rays
				// in checkCondition.
				if (cell[i][j].getType() != 1) {
					cell[i][j].addListener(getListener());
				}
				addActor(cell[i][j]);
			}
		}

		gameScreen.getGame().getStage().addActor(this);

	}

	/**
	 * Creates one ClickListener lazily and shares it among every clickable cell; the clicked cell
	 * is recovered from getListenerActor.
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
							// Once moves reach target, a further click spends nothing and shows
							// the lose popup after half a second.
							if (moves >= target) {
								addAction(Actions.sequence(
										Actions.delay(.5f),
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
																"NO MOVES LEFT !",
																"try again!");
												return true;
											}
										}));
							} else {
								GridCell cell = (GridCell) actor;
								isInActive = false;
								// The move is counted before spreading, so the click that uses the
								// last move already has moves equal to target when setColorOfCell
								// picks the win message.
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
	 * Schedules max(row, col) steps on the clicked cell, with step j running after j * 0.05
	 * seconds. Step j touches the cell j away along each ray, and step 0 touches the clicked cell
	 * itself. With 10 columns the last step runs at about 0.45 seconds.
	 */
	private void checkCondition(final GridCell cell) {

		// One flag per ray, shared by every step of this click. Once a ray meets a type-1 cell its
		// flag stays set, and because steps run in order of delay, all later steps skip that ray.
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

					// Ray 0 runs toward lower i and lower j. Going past the grid edge only skips
					// the step and does not set the flag.
					if (cell.getI() - j >= 0 && cell.getJ() - j >= 0) {
						if (cell.getI() - j >= 0
								&& cell.getJ() - j >= 0
								&& Alladirections.this.cell[cell.getI() - j][cell.getJ() - j]
										.getType() != 1 && !inactiveCond[0]) {
							setColorOfCell(cell.getI() - j, cell.getJ() - j, 1);
						} else {
							inactiveCond[0] = true;
						}
					}

					// Ray 1 runs toward higher i and higher j.
					if (cell.getI() + j < row && cell.getJ() + j < col) {
						if (!inactiveCond[1]) {
							if (cell.getI() + j < row
									&& cell.getJ() + j < col
									&& Alladirections.this.cell[cell.getI() + j][cell.getJ()
											+ j].getType() != 1) {
								setColorOfCell(cell.getI() + j, cell.getJ() + j,
										2);
							} else {
								inactiveCond[1] = true;
							}
						}
					}

					// Ray 2 runs toward lower i and higher j.
					if (cell.getI() - j >= 0 && cell.getJ() + j < col) {
						if (cell.getI() - j >= 0
								&& cell.getJ() + j < col
								&& Alladirections.this.cell[cell.getI() - j][cell.getJ() + j]
										.getType() != 1 && !inactiveCond[2]) {
							setColorOfCell(cell.getI() - j, cell.getJ() + j, 3);
						} else {
							inactiveCond[2] = true;
						}
					}

					// Ray 3 runs toward higher i and lower j.
					if (cell.getI() + j < row && cell.getJ() - j >= 0) {
						if (cell.getI() + j < row
								&& cell.getJ() - j >= 0
								&& Alladirections.this.cell[cell.getI() + j][cell.getJ() - j]
										.getType() != 1 && !inactiveCond[3]) {
							setColorOfCell(cell.getI() + j, cell.getJ() - j, 4);
						} else {
							inactiveCond[3] = true;
						}
					}
					// Rays 4 to 7 are the straight ones: higher i, lower i, lower j, then higher
					// j.
					if (cell.getI() + j < row) {
						if (Alladirections.this.cell[cell.getI() + j][cell.getJ()].getType() != 1
								&& !inactiveCond[4]) {
							setColorOfCell(cell.getI() + j, cell.getJ(), 5);
						} else {
							inactiveCond[4] = true;
						}
					}

					if (cell.getI() - j >= 0) {
						if (Alladirections.this.cell[cell.getI() - j][cell.getJ()].getType() != 1
								&& !inactiveCond[5]) {
							setColorOfCell(cell.getI() - j, cell.getJ(), 6);
						} else {
							inactiveCond[5] = true;
						}
					}

					if (cell.getJ() - j >= 0) {
						if (Alladirections.this.cell[cell.getI()][cell.getJ() - j].getType() != 1
								&& !inactiveCond[6]) {
							setColorOfCell(cell.getI(), cell.getJ() - j, 7);
						} else {
							inactiveCond[6] = true;
						}
					}

					if (cell.getJ() + j < col) {
						if (Alladirections.this.cell[cell.getI()][cell.getJ() + j].getType() != 1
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
	 * Only an unchecked cell counts. This way overlapping rays, the clicked cell reached by every
	 * ray at step 0, and cells filled by earlier moves each add to checkCount once.
	 */
	void setColorOfCell(final int x, final int y, final int type) {
		if (!cell[x][y].isChecked()) {
			SoundManager.playFillColorSound();
			cell[x][y].setChecked(true);
			checkCount++;
			// The win fires only when checkCount equals the type-0 count exactly. It shows PERFECT
			// while moves remain and GOOD when the last move was used.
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
