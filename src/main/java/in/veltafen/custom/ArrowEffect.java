/*
 * Builds a puzzle board from a level text file and spreads green fill across it when the player
 * taps cells. The constructor reads the file into a grid of GridCell actors and centers them on
 * the game stage. Every cell except type-1 blockers gets one shared tap listener. A tap counts a
 * move and starts timed rays from the tapped cell in eight directions; diagonal rays branch into
 * straight side rays, and arrow cells fire straight rays of their own. Each fill goes through
 * setColorOfCell, which counts distinct fills and shows the win popup once that count equals the
 * number of type-0 cells.
 */
package in.veltafen.custom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.veltafen.chainreaction.assest.AssestManager;
import com.veltafen.chainreaction.screen.GameScreen;

import java.util.ArrayList;
import java.util.HashSet;

public class ArrowEffect extends Group {

	// Level information
	GridCell[][] cell;
	int[][] type;
	int[][] image;
	int[][] values;
	/**
	 * Taps made so far; incremented after each accepted tap and shown against target in the moves
	 * label.
	 */
	public int moves;
	/**
	 * Move limit read from the ninth ||-separated section of the level file, or 2 if that section
	 * is missing or not a number; taps are refused once moves reaches it.
	 */
	public Integer target;
	FileHandle file;

	// SCREEN elements
	private int	row	= 0;
	private int	col	= 0;
	float		width;
	float		height;
	private Group		group;
	private GridCell	actor;
	float		cellWidth;
	float		cellHeight;
	/**
	 * Created once by getListener and shared by every tappable cell.
	 */
	private ClickListener		clickListener;
	/**
	 * Number of distinct cells filled so far; setColorOfCell compares it with activeCells.size()
	 * to detect a win.
	 */
	int	checkCount;
	int	finalmove;
	boolean		isInActive	= false;
	boolean		movesadded;
	/**
	 * activeCells gets one entry per type-0 cell read from the file, so its size is the number of
	 * fills needed to win.
	 */
	ArrayList<Integer>	activeCells, moveslist;
	// Arrow cells whose ray has started. Each fires once, so a left and a right arrow facing each
	// other do not restart each other forever.
	HashSet<GridCell>	firedArrows = new HashSet<GridCell>();
	GameScreen gameScreen;
	int level;

	public ArrowEffect(GameScreen gameScreen, int level) {		
		this.gameScreen = gameScreen;
		this.level = level;
		// The level file must be read first, since row, col and cell decide the layout that
		// follows.
		setUpScreenElements();
	}
	/**
	 * Reads the level text: sections split by ||, the first holding rows,columns, the second the
	 * cells split by !!, and the ninth the move target.
	 */
	void readDataFromFile() {
		Gdx.app.log("torch effect called", "filereadtest");
		moveslist = new ArrayList<Integer>();
		activeCells = new ArrayList<Integer>();
		try {
			// Levels 12 to 15 load their own file; every other level number loads level1.txt.
			if (level == 12 || level == 13 || level == 14 || level == 15) {
				file = Gdx.files.internal("levels/" + "level" + level + ".txt");
			} else
				file = Gdx.files.internal("levels/" + "level" + 1 + ".txt");
			if (file.exists()) {
				byte[] data = file.readBytes();
				// Line breaks are stripped so the whole file becomes one string, and sections are
				// delimited only by || and !!.
				String fileString = new String(data).replaceAll("\r\n", "").replaceAll("\n", "");
				StringBuffer allLevelsBuf = new StringBuffer(fileString.trim());
				allLevelsBuf.append("\n");
				String levelStr = allLevelsBuf.toString();
				// Without any || the grid is not read, and row and col keep their initial 0.
				if (levelStr.indexOf("||") != -1) {
					String[] levelStringParts = levelStr.split("\\|\\|");
					try {
						String[] strings = levelStringParts[0].trim().split(",");
						// Rows are raised to at least 2 and columns to at least 1, so a file
						// saying 1,0 yields a 2 by 1 grid.
						int temp = Integer.parseInt(strings[0]);
						if (temp <= 2) {
							temp = 2;
						}
						row = temp;
						temp = Integer.parseInt(strings[1]);
						if (temp <= 1) {
							temp = 1;
						}
						col = temp;
					} catch (Exception exception) {
						// if unable to read, use 8X8 blocks.
						row = 8;
						col = 8;
						exception.printStackTrace();
					}
					try {
						// Spaces are removed before splitting, and each cell entry is written as
						// count,type,color.
						String[] patternStrings = new StringBuilder(levelStringParts[1].replaceAll(" ", "")).toString().split("!!");
						int index;
						System.out.println("patternString" + patternStrings[0]);
						cell = new GridCell[row][col];
						values = new int[row][col];

						for (int i = 0; i < row; i++) {
							for (int j = 0; j < col; j++) {
								try {
									// the pattern lists the rows from the top down
									index = (row - i - 1) * col + j;
									Gdx.app.log("pattern string", patternStrings + "");
									String[] strings = patternStrings[index].split(",");
									int color = Integer.parseInt(strings[2].trim());
									int type = Integer.parseInt(strings[1].trim());
									int count = Integer.parseInt(strings[0].trim());
									Gdx.app.log("pattern string", color + "" + type + "" + count);
									cell[i][j] = new GridCell(type, color, count, i, j, false);
									Gdx.app.log("pattern string", "try" + patternStrings[index]);

									// Only the size of this list is used, so the stored value,
									// always 0 here, does not matter.
									if (type == 0)
										activeCells.add(type);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					} catch (Exception exception) {
						exception.printStackTrace();
					}
					try {
						// Sections three to eight are not read here; only the ninth, holding the
						// target, is.
						target = Integer.parseInt(levelStringParts[8]);

					} catch (Exception exception) {
						// set default target
						target = 2;
						exception.printStackTrace();
					}
				}
			}
		} catch (Exception exception) {
			// if any exception occurs, levels are not set.
			exception.printStackTrace();
		}
	}	

	private void setUpScreenElements() {
		readDataFromFile();
		width = gameScreen.getGame().width;
		height = gameScreen.getGame().height;
		gameScreen.getMovesLabel().setText(("MOVES " + moves +"/"+target));
		// The screen width is split into col+1 parts, leaving half a cell of margin on each side;
		// cellHeight takes the same value, so cells are square. Example: width 480 and col 5 give
		// 80, a 400-wide board placed at x = 40.
		cellWidth = width / (col+1);
		cellHeight = width / (col + 1);
		Gdx.app.log("torch effect called", "setUpScreenElements");
		int count = 0;
		// The group is centered on screen, and its children are then placed in group-local
		// coordinates.
		setBounds((width - (col * cellWidth)) / 2, (height - (row * cellHeight)) / 2, col * cellWidth, row * cellHeight);
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				count++;
				// x follows the column and y the row, so i grows upward, and rays toward smaller i
				// are the bottom directions.
				cell[i][j].setBounds(j * cellWidth, i * cellHeight, cellWidth, cellHeight);
				// Type-1 cells get no listener, so they cannot be tapped, and every ray stops at
				// them.
				if (cell[i][j].getType() != 1)
					cell[i][j].addListener(getListener());
				addActor(cell[i][j]);
			}
		}
		gameScreen.getGame().getStage().addActor(this);

	}

	/**
	 * One listener instance serves all cells; the tapped cell is recovered from
	 * event.getListenerActor().
	 */
	private ClickListener getListener() {
		if (clickListener == null) {
			clickListener = new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x,
						float y) {
					super.clicked(event, x, y);
					if (!(event == null || event.getListenerActor() == null)) {
						com.badlogic.gdx.scenes.scene2d.Actor actor = event
								.getListenerActor();
						if (actor instanceof GridCell) {

							// Once moves reaches target, the tap changes nothing and the lose
							// popup shows 0.1 s later instead.
							if (moves >= target.intValue()) {

								addAction(Actions.sequence(Actions.delay(.1f),
										new Action() {

											@Override
											public boolean act(float delta) {
												gameScreen.getGame().getPopUp().
												showGameLosePopup(gameScreen.getGame().getStage(),
														"NO MOVES LEFT !", "try again!");
												return true;
											}

										}));
							} else {
								GridCell cell = (GridCell) actor;
								// The rays are only scheduled here, so moves is already
								// incremented when their first fills run, and setColorOfCell sees
								// a count that includes this tap.
								torchCondition(cell);
								moves++;
								gameScreen.getMovesLabel().setText(("MOVES " + moves +"/"+target));
								System.out.println("X" + cell.getI() + "Y"
										+ cell.getJ());

							}
						}
					}
				}
			};
		}
		return clickListener;
	}

	/**
	 * Schedules max(row, col) steps on the tapped cell's own action queue, 0.05 s apart; step j
	 * visits the cell j away in each of eight directions, so step 0 fills the tapped cell itself.
	 * A ray stops for good at its first type-1 cell, tracked per direction in inactiveCond: 0-3
	 * are the diagonals and 4-7 are up, down, left and right. Each hit cell with image 1, 2 or 3
	 * fires a left, bottom or right arrow.
	 */
	private void torchCondition(final GridCell cell1) {

		final boolean[] inactiveCond = new boolean[8];
		float delay = 0;
		int size;
		// The longest possible straight ray, used for every direction; steps past the edge do
		// nothing because of the bounds checks.
		if (col > row)
			size = col;
		else
			size = row;
		for (int j1 = 0; j1 < size; j1++) {
			final int j = j1;
			cell1.addAction(Actions.delay(delay, new Action() {
				@Override
				public boolean act(float delta) {
					// bottom left
					if (cell1.getI() - j >= 0 && cell1.getJ() - j >= 0) {
						if (cell[cell1.getI() - j][cell1.getJ() - j].getType() != 1
								&& !inactiveCond[0])
						{
							setColorOfCell(cell1.getI() - j, cell1.getJ() - j, 1);
							// Each filled diagonal cell also starts its own down and left rays
							// from that cell.
							conditionBottomLeft(cell[cell1.getI() - j][cell1
							                                           .getJ() - j]);
							if (cell[cell1.getI() - j][cell1.getJ() - j].image == 1)
								arrowLeft(cell[cell1.getI() - j][cell1.getJ() - j]);
							else if (cell[cell1.getI() - j][cell1.getJ() - j].image == 2)
								arrowBottom(cell[cell1.getI() - j][cell1.getJ() - j]);
							else if (cell[cell1.getI() - j][cell1.getJ() - j].image == 3)
								arrowRight(cell[cell1.getI() - j][cell1.getJ() - j]);
						}
						else
							inactiveCond[0] = true;
					}
					// top right
					if (cell1.getI() + j < row && cell1.getJ() + j < col
							&& !inactiveCond[1]) {
						if (cell[cell1.getI() + j][cell1.getJ() + j].getType() != 1) 
						{
							setColorOfCell(cell1.getI() + j, cell1.getJ() + j, 2);
							conditionTopRight(cell[cell1.getI() + j][cell1.getJ() + j]);
							if (cell[cell1.getI() + j][cell1.getJ() + j].image == 1) //left
								arrowLeft(cell[cell1.getI() + j][cell1.getJ() + j]);
							else if (cell[cell1.getI() + j][cell1.getJ() + j].image == 2) //bottom
								arrowBottom(cell[cell1.getI() + j][cell1.getJ() + j]);
							else if (cell[cell1.getI() + j][cell1.getJ() + j].image == 3) //right
								arrowRight(cell[cell1.getI() + j][cell1.getJ() + j]);
						}
						else
							inactiveCond[1] = true;
					}
					// bottom right
					if (cell1.getI() - j >= 0 && cell1.getJ() + j < col
							&& !inactiveCond[2]) {
						if (cell[cell1.getI() - j][cell1.getJ() + j].getType() != 1) 
						{
							setColorOfCell(cell1.getI() - j, cell1.getJ() + j,3);
							conditionBottomRight(cell[cell1.getI() - j][cell1
									.getJ() + j]);
							if (cell[cell1.getI() - j][cell1.getJ() + j].image == 1)
								arrowLeft(cell[cell1.getI() - j][cell1.getJ() + j]);
							else if (cell[cell1.getI() - j][cell1.getJ() + j].image == 2)
								arrowBottom(cell[cell1.getI() - j][cell1.getJ() + j]);
							else if (cell[cell1.getI() - j][cell1.getJ() + j].image == 3)
								arrowRight(cell[cell1.getI() - j][cell1.getJ() + j]);
						}
						else
							inactiveCond[2] = true;

					}
					// top left
					if (cell1.getI() + j < row && cell1.getJ() - j >= 0) {
						if (cell[cell1.getI() + j][cell1.getJ() - j].getType() != 1
								&& !inactiveCond[3]) 
						{
							setColorOfCell(cell1.getI() + j, cell1.getJ() - j,4);
							conditionTopLeft(cell[cell1.getI() + j][cell1.getJ() - j]);
							if (cell[cell1.getI() + j][cell1.getJ() - j].image == 1)
								arrowLeft(cell[cell1.getI() + j][cell1.getJ() - j]);
							else if (cell[cell1.getI() + j][cell1.getJ() - j].image == 2)
								arrowBottom(cell[cell1.getI() + j][cell1.getJ() - j]);
							else if (cell[cell1.getI() + j][cell1.getJ() - j].image == 3)
								arrowRight(cell[cell1.getI() + j][cell1.getJ() - j]);
						}
						else
							inactiveCond[3] = true;

					}
					// Straight up. Straight rays only fill cells and fire arrows; they do not
					// branch.
					if (cell1.getI() + j < row) {
						if (cell[cell1.getI() + j][cell1.getJ()].getType() != 1
								&& !inactiveCond[4]) 
						{
							setColorOfCell(cell1.getI() + j, cell1.getJ(),5);
							if (cell[cell1.getI() + j][cell1.getJ()].image == 1)
								arrowLeft(cell[cell1.getI() + j][cell1.getJ()]);
							else if (cell[cell1.getI() + j][cell1.getJ()].image == 2)
								arrowBottom(cell[cell1.getI() + j][cell1.getJ()]);
							else if (cell[cell1.getI() + j][cell1.getJ()].image == 3)
								arrowRight(cell[cell1.getI() + j][cell1.getJ()]);

						}
						else
							inactiveCond[4] = true;
					}
					if (cell1.getI() - j >= 0) {
						if (cell[cell1.getI() - j][cell1.getJ()].getType() != 1
								&& !inactiveCond[5]) 
						{
							setColorOfCell(cell1.getI() - j, cell1.getJ(),6);
							if (cell[cell1.getI() - j][cell1.getJ()].image == 1) 
								arrowLeft(cell[cell1.getI() - j][cell1.getJ()]);
							else if (cell[cell1.getI() - j][cell1.getJ()].image == 2)
								arrowBottom(cell[cell1.getI() - j][cell1.getJ()]);
							else if (cell[cell1.getI() - j][cell1.getJ()].image == 3) 
								arrowRight(cell[cell1.getI() - j][cell1.getJ()]);

						}
						else
							inactiveCond[5] = true;
					}
					if (cell1.getJ() - j >= 0) {
						if (cell[cell1.getI()][cell1.getJ() - j].getType() != 1
								&& !inactiveCond[6]) {
							setColorOfCell(cell1.getI(), cell1.getJ() - j,7);
							if (cell[cell1.getI()][cell1.getJ() - j].image == 1)
								arrowLeft(cell[cell1.getI()][cell1.getJ() - j]);
							else if (cell[cell1.getI()][cell1.getJ() - j].image == 2)
								arrowBottom(cell[cell1.getI()][cell1.getJ() - j]);
							else if (cell[cell1.getI()][cell1.getJ() - j].image == 3)
								arrowRight(cell[cell1.getI()][cell1.getJ() - j]);

						}
						else
							inactiveCond[6] = true;
					}
					if (cell1.getJ() + j < col) {
						if (cell[cell1.getI()][cell1.getJ() + j].getType() != 1
								&& !inactiveCond[7]) {
							setColorOfCell(cell1.getI(), cell1.getJ() + j,8);
							if (cell[cell1.getI()][cell1.getJ() + j].image == 1)
								arrowLeft(cell[cell1.getI()][cell1.getJ() + j]);
							else if (cell[cell1.getI()][cell1.getJ() + j].image == 2) 
								arrowBottom(cell[cell1.getI()][cell1.getJ() + j]);
							else if (cell[cell1.getI()][cell1.getJ() + j].image == 3)
								arrowRight(cell[cell1.getI()][cell1.getJ() + j]);

						}
						else
							inactiveCond[7] = true;
					}
					return true;
				}

			}));
			// The delay adds up, so the fill advances one cell per 0.05 s; for example, step 4
			// runs 0.2 s after the tap.
			delay += 0.05f;
		}
	}

	/**
	 * Fills a cell once: checked cells are ignored, so overlapping rays neither replay the sound
	 * nor count twice. The direction code only picks the texture, green_3.png for diagonals 1-4
	 * and the shared green region for 5-8.
	 */
	private void setColorOfCell(int x, int y, int type) {
		if (!cell[x][y].isChecked()) {
			SoundManager.playFillColorSound();
			if (type == 1 || type == 2 || type == 3 || type == 4)
				cell[x][y].setDrawable(new TextureRegionDrawable(
						new com.badlogic.gdx.graphics.g2d.TextureRegion(
								GridCell.texture("green_3.png"))));
			else
				cell[x][y].setDrawable(new TextureRegionDrawable(AssestManager.green));
			cell[x][y].setChecked(true);
			checkCount++;
			// Exact equality, so the win popup is scheduled only on the fill that reaches the
			// total. PERFECT shows if moves is below target, otherwise GOOD; with target 3,
			// finishing on the second tap gives 2 < 3 and PERFECT, and finishing on the third
			// gives GOOD.
			if (checkCount == activeCells.size()) {
				if (moves < target) {

					// The popup is deferred 0.5 s through this group's own action queue.
					addAction(Actions.sequence(Actions.delay(.5f), new Action() {

						@Override
						public boolean act(float delta) {
							gameScreen.getGame().getPopUp().
							showGameWinPopup(gameScreen.getGame().getStage(),
									"PERFECT", "Keep Going", level);
							return true;
						}
					}));
				} else {
					addAction(Actions.sequence(Actions.delay(.5f), new Action() {

						@Override
						public boolean act(float delta) {
							gameScreen.getGame().getPopUp().
							showGameWinPopup(gameScreen.getGame().getStage(),
							"GOOD", "WellDone!", level);
							return true;
						}
					}));
				}

			}
		}

	}

	/**
	 * Side rays for a cell reached on the up-left diagonal: one going up (flag 0) and one going
	 * left (flag 1), each ending at its first type-1 cell. Unlike the main rays, these do not fire
	 * arrows.
	 */
	private void conditionTopLeft(final GridCell cell1) {
		final boolean[] inactiveCond = new boolean[2];
		float delay = 0;
		int size;
		if (col > row)
			size = col;
		else
			size = row;
		for (int j1 = 0; j1 < size; j1++) {
			final int j = j1;
			cell1.addAction(Actions.delay(delay, new Action() {
				@Override
				public boolean act(float delta) {
					if (cell1.getI() + j < row) {
						if (cell[cell1.getI() + j][cell1.getJ()].getType() != 1
								&& !inactiveCond[0]) 
						{
							setColorOfCell(cell1.getI() + j, cell1.getJ(),5);
						}
						else
							inactiveCond[0] = true;
					}
					if (cell1.getJ() - j >= 0) {
						if (cell[cell1.getI()][cell1.getJ() - j].getType() != 1
								&& !inactiveCond[1]) 
						{
							setColorOfCell(cell1.getI(), cell1.getJ() - j,7);
						}
						else
							inactiveCond[1] = true;
					}
					return true;
				}
			}));
			delay += 0.05f;
		}

	}

	/**
	 * Fires a ray leftward along the arrow's row, starting at the arrow cell itself, one cell per
	 * 0.05 s until a type-1 cell or the edge; it chains any bottom or right arrows it reaches.
	 */
	private void arrowLeft(final GridCell cell1) {
		// add both checks and marks the cell, so a second call for the same arrow returns at once.
		if (!firedArrows.add(cell1))
			return;
		final boolean[] inactiveCond = new boolean[2];
		float delay = 0;
		int size;
		if (col > row)
			size = col;
		else
			size = row;
		for (int j1 = 0; j1 < size; j1++) {
			final int j = j1;
			cell1.addAction(Actions.delay(delay, new Action() {
				@Override
				public boolean act(float delta) {
					if (cell1.getJ() - j >= 0) {
						if (cell[cell1.getI()][cell1.getJ() - j].getType() != 1
								&& !inactiveCond[1])
						{
							setColorOfCell(cell1.getI(), cell1.getJ() - j,7);
							if (cell[cell1.getI()][cell1.getJ() - j].image == 2)
								arrowBottom(cell[cell1.getI()][cell1.getJ() - j]);
							else if (cell[cell1.getI()][cell1.getJ() - j].image == 3)
								arrowRight(cell[cell1.getI()][cell1.getJ() - j]);
						}
						else
							inactiveCond[1] = true;

					}

					return true;
				}

			}));
			delay += 0.05f;
		}

	}

	/**
	 * Mirror of arrowLeft toward larger columns; it chains any left or bottom arrows it passes.
	 */
	private void arrowRight(final GridCell cell1) {
		if (!firedArrows.add(cell1))
			return;
		final boolean[] inactiveCond = new boolean[2];
		float delay = 0;
		int size;
		if (col > row)
			size = col;
		else
			size = row;
		for (int j1 = 0; j1 < size; j1++) {
			final int j = j1;
			cell1.addAction(Actions.delay(delay, new Action() {
				@Override
				public boolean act(float delta) {
					if (cell1.getJ() + j < col) {
						if (cell[cell1.getI()][cell1.getJ() + j].getType() != 1
								&& !inactiveCond[1]) {
							setColorOfCell(cell1.getI(), cell1.getJ() + j,8);
							if (cell[cell1.getI()][cell1.getJ() + j].image == 1)
								arrowLeft(cell[cell1.getI()][cell1.getJ() + j]);
							else if (cell[cell1.getI()][cell1.getJ() + j].image == 2) 
								arrowBottom(cell[cell1.getI()][cell1.getJ() + j]);
						}
						else
							inactiveCond[1] = true;

					}
					return true;
				}

			}));
			delay += 0.05f;
		}

	}

	/**
	 * Ray toward smaller row indices, which are lower on screen; it chains any left or right
	 * arrows it reaches.
	 */
	private void arrowBottom(final GridCell cell1) {
		if (!firedArrows.add(cell1))
			return;
		final boolean[] inactiveCond = new boolean[2];
		float delay = 0;
		int size;
		if (col > row)
			size = col;
		else
			size = row;
		for (int j1 = 0; j1 < size; j1++) {
			final int j = j1;
			cell1.addAction(Actions.delay(delay, new Action() {
				@Override
				public boolean act(float delta) {
					if (cell1.getI() - j >= 0) {
						if (cell[cell1.getI() - j][cell1.getJ()].getType() != 1
								&& !inactiveCond[0]) {
							setColorOfCell(cell1.getI() - j, cell1.getJ(),6);
							if (cell[cell1.getI() - j][cell1.getJ()].image == 1)
								arrowLeft(cell[cell1.getI() - j][cell1.getJ()]);
							else if (cell[cell1.getI() - j][cell1.getJ()].image == 3)
								arrowRight(cell[cell1.getI() - j][cell1.getJ()]);
						}
						else
							inactiveCond[0] = true;

					}
					return true;
				}

			}));
			delay += 0.05f;
		}
	}

	/**
	 * Side rays going up and right from a cell on the up-right diagonal, each stopping at its
	 * first type-1 cell.
	 */
	private void conditionTopRight(final GridCell cell1) {
		final boolean[] inactiveCond = new boolean[2];
		float delay = 0;
		int size;
		if (col > row)
			size = col;
		else
			size = row;
		for (int j1 = 0; j1 < size; j1++) {
			final int j = j1;
			cell1.addAction(Actions.delay(delay, new Action() {
				@Override
				public boolean act(float delta) {
					if (cell1.getI() + j < row) {
						if (cell[cell1.getI() + j][cell1.getJ()].getType() != 1
								&& !inactiveCond[0]) 
						{
							setColorOfCell(cell1.getI() + j, cell1.getJ(),5);
						}
						else
							inactiveCond[0] = true;
					}
					if (cell1.getJ() + j < col) {
						if (cell[cell1.getI()][cell1.getJ() + j].getType() != 1
								&& !inactiveCond[1]) 
						{
							setColorOfCell(cell1.getI(), cell1.getJ() + j,8);
						}
						else
							inactiveCond[1] = true;
					}

					return true;
				}
			}));
			delay += 0.05f;
		}
	}

	/**
	 * Side rays going down and left from a cell on the down-left diagonal, each stopping at its
	 * first type-1 cell.
	 */
	private void conditionBottomLeft(final GridCell cell1) {
		final boolean[] inactiveCond = new boolean[2];
		float delay = 0;
		int size;
		if (col > row)
			size = col;
		else
			size = row;
		for (int j1 = 0; j1 < size; j1++) {
			final int j = j1;
			cell1.addAction(Actions.delay(delay, new Action() {
				@Override
				public boolean act(float delta) {
					if (cell1.getI() - j >= 0) {
						if (cell[cell1.getI() - j][cell1.getJ()].getType() != 1
								&& !inactiveCond[0]) 
						{
							setColorOfCell(cell1.getI() - j, cell1.getJ(),6);
						}
						else
							inactiveCond[0] = true;
					}
					if (cell1.getJ() - j >= 0) {
						if (cell[cell1.getI()][cell1.getJ() - j].getType() != 1
								&& !inactiveCond[1]) 
						{
							setColorOfCell(cell1.getI(), cell1.getJ() - j,7);
						}
						else
							inactiveCond[1] = true;
					}
					return true;
				}
			}));
			delay += 0.05f;
		}
	}

	/**
	 * Side rays going down and right from a cell on the down-right diagonal, each stopping at its
	 * first type-1 cell.
	 */
	private void conditionBottomRight(final GridCell cell1) {
		final boolean[] inactiveCond = new boolean[2];
		float delay = 0;
		int size;
		if (col > row)
			size = col;
		else
			size = row;
		for (int j1 = 0; j1 < size; j1++) {
			final int j = j1;
			cell1.addAction(Actions.delay(delay, new Action() {
				@Override
				public boolean act(float delta) {
					if (cell1.getI() - j >= 0) {
						if (cell[cell1.getI() - j][cell1.getJ()].getType() != 1
								&& !inactiveCond[0]) 
						{
							setColorOfCell(cell1.getI() - j, cell1.getJ(),6);
						}
						else
							inactiveCond[0] = true;
					}
					if (cell1.getJ() + j < col) {
						if (cell[cell1.getI()][cell1.getJ() + j].getType() != 1
								&& !inactiveCond[1]) 
						{
							setColorOfCell(cell1.getI(), cell1.getJ() + j,8);
						}
						else
							inactiveCond[1] = true;
					}
					return true;
				}
			}));
			delay += 0.05f;
		}
	}
}
