/*
 * Builds a grid puzzle board as a scene2d Group: a level text file gives the grid size, one
 * value/type/image triple per cell and a move limit, and each parsed cell becomes a GridCell actor
 * in a centred grid of square cells. A click on a cell that is not type 1 counts as a move and
 * starts a timed spread from that cell in eight directions. Diagonal lines branch into two
 * orthogonal lines, and cells with images 1 to 4 launch a straight line left, down, right or up.
 * Each spread step is a delayed Action on a cell, 0.05 seconds after the previous step, and a
 * direction stops at its first type-1 cell. All colouring goes through setColorOfCell, which
 * counts each cell once and shows a win popup when the count reaches the number of type-0 cells,
 * while a click made once the move limit is reached brings a lose popup instead.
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
import java.util.HashSet;

/**
 * The constructor does all the setup, so the board is parsed, laid out and added to the game stage
 * as soon as an instance exists.
 */
public class Test extends Group {

	int type[][];
	int image[][];
	/**
	 * Indexed [row][col] with row 0 at the bottom of the screen, and filled by readDataFromFile
	 * before any other method reads it.
	 */
	GridCell[][] cell;
	float width;
	float height;
	private Group group;
	/**
	 * cellWidth and cellHeight both come from the screen width, so cells are square.
	 */
	float cellWidth;
	float cellHeight;
	FileHandle file;
	private GridCell actor;
	/**
	 * row and col stay 0 when the level text has no "||" separator, which leaves the grid empty.
	 */
	private int row = 0;
	private int col = 0;
	int [][] values;
	boolean isInActive = false;
	int finalmove ;
	private ClickListener clickListener;
	/**
	 * The move limit, taken from the level file, or 2 if that part cannot be parsed.
	 */
	public Integer target; 
	/**
	 * Counts clicks that started a spread, and is compared with target both on click and when the
	 * board is completed.
	 */
	public int moves ;
	/**
	 * Number of distinct cells coloured so far, and raised only by setColorOfCell.
	 */
	int checkCount;
	/**
	 * Holds one entry per type-0 cell, and only its size is used, as the number of colourings that
	 * completes the level.
	 */
	ArrayList<Integer> activeCells;
	// Arrow cells whose spread has started. Each fires once, so two arrows facing each other do
	// not restart each other forever.
	HashSet<GridCell> firedArrows = new HashSet<GridCell>();
	boolean movesadded;
	ArrayList<Integer> moveslist;
	GameScreen gameScreen;
	int level;
	
	/**
	 * gameScreen and level must be assigned before setUpScreenElements runs, because parsing reads
	 * level and layout reads the game's size, stage and moves label.
	 */
	public Test(GameScreen gameScreen,int level) {
		this.gameScreen = gameScreen;
		this.level=level;
		 
		setUpScreenElements();
	}

	/**
	 * Parses the level text into row, col, cell, activeCells and target. Any failure inside a
	 * stage is printed and replaced by a fallback, or the stage is skipped, so this never throws.
	 */
	void readDataFromFile() {
		Gdx.app.log("torch effect called", "filereadtest");
		moveslist = new ArrayList<Integer>();
		activeCells= new ArrayList<Integer>();
		try {
			// Only levels 21 to 30 have their own file here, and every other level number loads
			// levels/level1.txt.
			if(level ==21||level ==22||level ==23||level ==24||level ==25||level ==26||level ==27||level ==28||level ==29||level ==30)
			{
				file = Gdx.files.internal("levels/level"+level+".txt");
				System.out.print("File level"+level+" found at given location alexeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee");
			}
			else {
				file = Gdx.files.internal("levels/level1.txt");
			}
			if (file.exists()) {
				byte[] data = file.readBytes();
				String fileString = new String(data);
				// Line breaks are removed before splitting, so the file may wrap its entries
				// across lines freely.
				fileString = fileString.replaceAll("\r\n", "").replaceAll("\n",
						"");
				StringBuffer allLevelsBuf = new StringBuffer(fileString.trim());
				allLevelsBuf.append("\n");
				String levelStr = allLevelsBuf.toString();
				// The text is split on "||" into parts: part 0 is the size, part 1 the cell list,
				// and part 8 the move limit, while the parts between are not read here.
				if (levelStr.indexOf("||") != -1) {
					String[] levelStringParts = levelStr.split("\\|\\|");
					try {
						String[] strings = levelStringParts[0].trim().split(",");
						int temp=Integer.parseInt(strings[0]);
						// Rows are clamped to at least 2 and columns to at least 1, so a size of
						// "1,0" gives a 2 by 1 grid.
						if(temp<=2)
							temp=2;
						
						row = temp;
						temp=Integer.parseInt(strings[1]);
						if(temp<=1)
							temp=1;
						col= temp ;
					} catch (Exception exception) {
						// A missing or non-numeric size falls back to an 8 by 8 grid.
						row = 8;
						col = 8;
						exception.printStackTrace();
					}

					try {
						String patternString = levelStringParts[1];
						// Spaces are removed, and cell entries are separated by "!!", each one
						// being "value,type,image".
						patternString = patternString.replaceAll(" ", "");
						StringBuilder levelBuilder = new StringBuilder(
								patternString);
						String[] patternStrings = levelBuilder.toString().split(
								"!!");
						System.out.println("patternString" + patternStrings[0]);
						cell = new GridCell[row][col];
						values = new int[row][col];
						int index ;
						for (int i = 0; i < row; i++) {
							for (int j = 0; j < col; j++) {
								try {
									// the file lists the rows from top to bottom, row 0 is the bottom one
									index =(row-i-1)*col+j;
									Gdx.app.log("pattern string", ""+(patternStrings));
									String[] strings = patternStrings[index].split(",");

									// The fields are read from the end of the entry, so image is
									// the third number, type the second and value the first.
									int  image= Integer.parseInt(strings[2].trim());
									int  type= Integer.parseInt(strings[1].trim());
									int  value= Integer.parseInt(strings[0].trim());
									Gdx.app.log("pattern string",""+(image)+type+value);
								
									cell[i][j] = new GridCell(type, image, value,
											i, j, false);
									Gdx.app.log("pattern string", "try"+(patternStrings[index]));

									// Only type-0 cells are counted here, so they are the cells
									// the player must colour to win.
									if(type==0)
									{
										activeCells.add(type);
									}
								} catch (Exception e) {
									// A cell whose entry is missing or malformed stays null in the
									// grid.
									e.printStackTrace();
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						// The value is taken as the whole ninth part, and anything that fails to
						// parse as an int gives a target of 2.
						String patternString = levelStringParts[8];
						target=  Integer.parseInt(patternString);
					} catch (Exception e) {
						target=2;
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the level, sizes and centres the board, places every cell and adds the group to the
	 * stage. It expects every cell entry to be non-null.
	 */
	private void setUpScreenElements() {
		
		readDataFromFile();
		width = gameScreen.getGame().width;
		height = gameScreen.getGame().height;
		// Shows the move count against the limit, for example "MOVES 0/5" at the start.
		gameScreen.getMovesLabel().setText("MOVES " + moves+"/"+target);
		// Cell size is width/(col+1), so a 480-wide screen with 5 columns gives 80-unit cells and
		// a 400-unit-wide board.
		cellWidth = width / (col+1);
		cellHeight = width / (col+1);

		Gdx.app.log("torch effect called", "setUpScreenElements");
		int count = 0;
		// Centres the board: in that example x = (480 - 5*80)/2 = 40, and y is centred the same
		// way from the height and the row count.
		setBounds(((width - (col *cellWidth))/2),
				(height-(row*cellHeight))/2,
				col * cellWidth, row * cellHeight);

		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				count++;
				// y = i*cellHeight puts row 0 at the bottom, which matches the bottom-to-top order
				// the parser uses.
				cell[i][j].setBounds(j * cellWidth, i * cellHeight, cellWidth,
						cellHeight);
				// Type-1 cells get no listener, so they cannot be clicked, and they also block
				// every spread line that reaches them.
				if(cell[i][j].getType()!=1)
					{
						cell[i][j].addListener(getListener());
					}
				this.addActor(cell[i][j]);
			}
		}
		gameScreen.getGame().getStage().addActor(this);
		
	}

	/**
	 * Builds the listener once and returns that same instance for every cell, so the clicked cell
	 * comes from event.getListenerActor() and not from the listener.
	 */
	private ClickListener getListener() {
		if (clickListener == null) {
			clickListener = new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if (event != null) {
						Actor actor = event.getListenerActor();
						if (actor != null && actor instanceof GridCell) {
							// Once moves reaches target, a click starts no spread and only queues
							// the lose popup 0.1 seconds later.
							if(moves >= target)
							{
								addAction(Actions.sequence(Actions.delay(.1f), new Action() {

									@Override
									public boolean act(float delta) {
										gameScreen.getGame().getPopUp().showGameLosePopup(gameScreen.getGame().getStage(), "NO MOVES LEFT !", "try again!");
										return true;
									}
								}));
								
							}
							else 
							{
								GridCell cell = (GridCell) actor;
								// torchCondition only schedules actions, so moves is incremented
								// before any cell is coloured, and setColorOfCell therefore sees a
								// count that already includes this click.
								torchCondition(cell);
								moves++;
							    gameScreen.getMovesLabel().setText("MOVES " + moves+"/"+target);
								System.out.println("X" + cell.getI() + "Y" + cell.getJ());
							}
						}
					}
				}
				
			};
		}
		return clickListener;
	}
	/**
	 * Spreads from the clicked cell outward along all eight directions, one step of distance per
	 * scheduled action, with each step 0.05 seconds after the previous one, up to max(row, col)
	 * steps.
	 */
	private void torchCondition(GridCell startCell) {
		
		
		// left-bottom
		boolean [] inactiveCond = new boolean[8];
		float delay =0f;
		int size;
		if(col>row)
			size=col;
		else
			size=row;
		// The delay is passed into Actions.delay at the moment of scheduling, so step j runs about
		// j*0.05 seconds after the click.
		for(int j1 =0;j1<size;j1++){
			final int j=j1;
		// All steps are attached to the start cell, so they run during its act() after the click
		// handler has returned.
		startCell.addAction(Actions.delay(delay,new Action() {
			
			@Override
			public boolean act(float delta) {
				// Each direction first checks the bounds for distance j, and at step 0 every
				// direction refers to the start cell itself.
				if ((startCell.getI() - j) >= 0 && (startCell.getJ() - j) >= 0) {
					if (cell[startCell.getI() - j][startCell.getJ() - j]
							.getType() != 1) {
						if (!inactiveCond[0]) {
							setColorOfCell(startCell.getI()  - j, startCell.getJ() - j,1);
						
							// A diagonal cell also starts its own spread along the two matching
							// orthogonal directions. At step 0 this is called on the start cell,
							// so the start cell spreads those ways too.
							conditionBottomLeft(cell[startCell.getI()  - j][startCell
									.getJ() - j]);
							
							if (cell[startCell.getI()  - j][startCell
								.getJ() - j].image == 1)
							{
								arrowLeft(cell[startCell.getI() - j][startCell
								                            				.getJ() - j]);
							}
							else if (cell[startCell.getI()  - j][startCell
							                            				.getJ() - j].image == 2)
							{
								arrowBottom(cell[startCell.getI() - j][startCell
								                        				.getJ() - j]);
							}
							else if (cell[startCell.getI()  - j][startCell
							     							.getJ() - j].image == 3)
							{
								arrowRight(cell[startCell.getI() - j][startCell
									                        				.getJ() - j]);
							}
							else if (cell[startCell.getI()  - j][startCell
							     							.getJ() - j].image == 4)
							{
								arrowUp(cell[startCell.getI() - j][startCell
									                        				.getJ() - j]);
							}
						} 
					}
					else {
						// Once a type-1 cell is met, the flag stops this direction for every later
						// step, since the array is shared.
						inactiveCond[0] = true;
					}
				}
				
				
				
				// right-top
			
					if ((startCell.getI()+j)<row && (startCell.getJ()+j)<col) {
						if (!inactiveCond[1]) {
							if (cell[startCell.getI() + j][startCell.getJ() + j]
									.getType() != 1) {
								// Diagonal colouring passes kinds 1 to 4, which setColorOfCell
								// draws with the green_3 texture, while orthogonal kinds 5 to 8
								// use the other green drawable.
								setColorOfCell(startCell.getI() + j, startCell.getJ() + j,2);
								conditionTopRight(cell[startCell.getI()+j][startCell
										.getJ()+j]);
								if (cell[startCell.getI()+j][startCell
								                             				.getJ()+j].image == 1)
								{
									arrowLeft(cell[startCell.getI()+j][startCell
									   				.getJ()+j]);
								}
								else if (cell[startCell.getI()+j][startCell
								  							 				.getJ()+j].image == 2)
								{
									arrowBottom(cell[startCell.getI()+j][startCell
									  				.getJ()+j]);
								}
								else if (cell[startCell.getI()+j][startCell
								                             				.getJ()+j].image == 3)
								{
									arrowRight(cell[startCell.getI()+j][startCell
									   				.getJ()+j]);
								}
								else if (cell[startCell.getI()+j][startCell
								  							 				.getJ()+j].image == 4)
								{
									arrowUp(cell[startCell.getI()+j][startCell
									  				.getJ()+j]);
								}
							} else {
								inactiveCond[1] = true;
							}
						}
					}
					
				// right-bottom
				if (((startCell.getI() - j) >= 0 && (startCell.getJ()+j )<col)) {
					if (cell[startCell.getI()-j][startCell.getJ()+j]
							.getType() != 1) {
						if (!inactiveCond[2]) {
							setColorOfCell(startCell.getI() -j, startCell.getJ() + j, 3);
							conditionBottomRight(cell[startCell.getI()-j][startCell
									.getJ()+j]);
							if (cell[startCell.getI() - j][startCell.getJ() + j].image == 1) {
								arrowLeft(cell[startCell.getI() - j][startCell
										.getJ() + j]);
							}
							else if (cell[startCell.getI() - j][startCell.getJ() + j].image == 2) {
								arrowBottom(cell[startCell.getI() - j][startCell
										.getJ() + j]);
							}
							else if (cell[startCell.getI() - j][startCell.getJ() + j].image == 3) {
								arrowRight(cell[startCell.getI() - j][startCell
										.getJ() + j]);
							}
							else if (cell[startCell.getI() - j][startCell.getJ() + j].image == 4) {
								arrowUp(cell[startCell.getI() - j][startCell
										.getJ() + j]);
							}

						}
					}
					else {
						inactiveCond[2] = true;
					}
				}

				
				
				
				
				
				
				// top-left
				if ((startCell.getI()+j) < row && (startCell.getJ() - j )>= 0) {
					if (cell[startCell.getI()+j][startCell
							.getJ()-j].getType() != 1) {
						if (!inactiveCond[3]) {
							setColorOfCell(startCell.getI()+j, startCell.getJ() - j, 4);
							conditionTopLeft(cell[startCell.getI()+j][startCell
									.getJ()-j]);
							if (cell[startCell.getI()+j][startCell.getJ() - j].image == 1)
							{
								arrowLeft(cell[startCell.getI() + j][startCell
										.getJ() - j]);
							}
							else if (cell[startCell.getI()+j][startCell.getJ() - j].image == 2)
							{
								arrowBottom(cell[startCell.getI() + j][startCell
										.getJ() - j]);
							}
							else if (cell[startCell.getI()+j][startCell.getJ() - j].image == 3)
							{
								arrowRight(cell[startCell.getI() + j][startCell
										.getJ() - j]);
							}
							else if (cell[startCell.getI()+j][startCell.getJ() - j].image == 4)
							{
								arrowUp(cell[startCell.getI() + j][startCell
										.getJ() - j]);
							}
						} 
					}
					else {
						inactiveCond[3] = true;
					}
				}

				
			
				
				
				
				// top 
				if ((startCell.getI() + j )<row ) {
					if (cell[startCell.getI() + j][startCell.getJ()]
							.getType() != 1) {
						if (!inactiveCond[4]) {
							setColorOfCell(startCell.getI() + j, startCell.getJ(), 5);
							if (cell[startCell.getI() + j][startCell.getJ()].image == 1)
							{
								arrowLeft(cell[startCell.getI() + j][startCell
										.getJ()]);
							}
							else if (cell[startCell.getI() + j][startCell.getJ()].image == 2)
							{
								arrowBottom(cell[startCell.getI() + j][startCell
										.getJ()]);
							}
							else if (cell[startCell.getI() + j][startCell.getJ()].image == 3)
							{
								arrowRight(cell[startCell.getI() + j][startCell
										.getJ()]);
							}
							else if (cell[startCell.getI() + j][startCell.getJ()].image == 4)
							{
								arrowUp(cell[startCell.getI() + j][startCell
										.getJ()]);
							}
						} 
					}
					else {
						inactiveCond[4] = true;
					}
				}

				// bottom 
				if ((startCell.getI() - j )>= 0 ) {
					if (cell[startCell.getI() - j][startCell.getJ()]
							.getType() != 1) {
						if (!inactiveCond[5]) {
							setColorOfCell(startCell.getI() - j, startCell.getJ(), 6);
							if (cell[startCell.getI() - j][startCell.getJ()].image == 1)
							{
								arrowLeft(cell[startCell.getI() - j][startCell
										.getJ()]);
							}
							else if (cell[startCell.getI() - j][startCell.getJ()].image == 2)
							{
								arrowBottom(cell[startCell.getI() - j][startCell
										.getJ()]);
							}
							else if (cell[startCell.getI() - j][startCell.getJ()].image == 3)
							{
								arrowRight(cell[startCell.getI() - j][startCell
										.getJ()]);
							}
							else if (cell[startCell.getI() - j][startCell.getJ()].image == 4)
							{
								arrowUp(cell[startCell.getI() - j][startCell
										.getJ()]);
							}
						} 
					}
					else {
						inactiveCond[5] = true;
					}
				}

				
				//left
				if ((startCell.getJ()- j) >= 0) {
					if (cell[startCell.getI()][startCell.getJ() - j].getType() != 1) {
						if (!inactiveCond[6]) {
							setColorOfCell(startCell.getI(), startCell.getJ()-j, 7);
							if (cell[startCell.getI()][startCell.getJ() - j].image == 1) {
								arrowLeft(cell[startCell.getI()][startCell.getJ() - j]);
							}
							else if (cell[startCell.getI()][startCell.getJ() - j].image == 2) {
								arrowBottom(cell[startCell.getI()][startCell.getJ() - j]);
							}
							else if (cell[startCell.getI()][startCell.getJ() - j].image == 3) {
								arrowRight(cell[startCell.getI()][startCell.getJ() - j]);
							}
							else if (cell[startCell.getI()][startCell.getJ() - j].image == 4) {
								arrowUp(cell[startCell.getI()][startCell.getJ() - j]);
							}
						}
					} 
					else {
						inactiveCond[6] = true;
					}
				}
				
				//Right
				if ((startCell.getJ() + j) < col) {
					if (cell[startCell.getI()][startCell.getJ()+j].getType() != 1) {
						if (!inactiveCond[7]) {
							setColorOfCell(startCell.getI(), startCell.getJ()+j,8);
							if (cell[startCell.getI()][startCell.getJ() +j].image == 1) {
								arrowLeft(cell[startCell.getI()][startCell.getJ() +j]);
							} 
							else if (cell[startCell.getI()][startCell.getJ() +j].image == 2) {
								arrowBottom(cell[startCell.getI()][startCell.getJ() +j]);
							} 
							else if (cell[startCell.getI()][startCell.getJ() +j].image == 3) {
								arrowRight(cell[startCell.getI()][startCell.getJ() +j]);
							}
							else if (cell[startCell.getI()][startCell.getJ() +j].image == 4) {
								arrowUp(cell[startCell.getI()][startCell.getJ() +j]);
							}
							
						} 
					} 
					else {
						inactiveCond[7] = true;
					}
				}
				
				return true;
			}
		}));
		delay+=.05f;
	}
	}
	
	
	/**
	 * Starts the straight spread that matches a cell's image (1 left, 2 down, 3 right, 4 up), and
	 * any other image does nothing.
	 */
	void checkArrowCndition(GridCell startCell) {
		if (startCell.image == 1)
			arrowLeft(startCell);
		else if (startCell.image == 2)
			arrowBottom(startCell);
		else if (startCell.image == 3)
			arrowRight(startCell);
		else if (startCell.image == 4)
			arrowUp(startCell);
	}
	
/**
 * Colours one cell and advances the win count. The type argument selects only the drawable,
 * grouping diagonal kinds 1 to 4 against orthogonal kinds 5 to 8.
 */
private void setColorOfCell(int x,int y,int type) {
		
	// A cell that is already checked is skipped entirely, so overlapping spreads and repeated
	// clicks never count a cell twice or replay the sound.
	if(!cell[x][y].isChecked())
	{
		SoundManager.playFillColorSound();
		if(type==1||type==2||type==3||type==4)
		{
			cell[x][y].setDrawable(new TextureRegionDrawable(new TextureRegion(GridCell.texture("green_3.png"))));
		}else 
		{
			cell[x][y].setDrawable(new TextureRegionDrawable(AssestManager.green));
		}
		cell[x][y].setChecked(true);
		checkCount ++;
		// The check is an exact match, so the win popup is queued only at the colouring that
		// brings checkCount to the number of type-0 cells.
		if(checkCount==activeCells.size())
		{
			// With a target of 3, finishing on the second move gives moves 2 < 3 and "PERFECT",
			// while finishing on the third move gives "GOOD".
			if(moves<target)
			{
			addAction(Actions.sequence(Actions.delay(.5f), new Action() {

				@Override
				public boolean act(float delta) {
					gameScreen.getGame().getPopUp().showGameWinPopup(gameScreen.getGame().getStage(), "PERFECT", "Keep Going",level);
					return true;
				}
			}));
			}
			else
			{
				addAction(Actions.sequence(Actions.delay(.5f), new Action() {

					@Override
					public boolean act(float delta) {
						gameScreen.getGame().getPopUp().showGameWinPopup(gameScreen.getGame().getStage(), "GOOD", "WellDone!",level);
						return true;
					}
				}));
			}
		}
	}

	}
	
	
	/**
	 * Spreads up and left from a cell reached by a top-left diagonal, stepping 0.05 seconds apart.
	 * Each line stops at its first type-1 cell, and every coloured cell may start an arrow spread.
	 */
	private void conditionTopLeft(final GridCell startCell) {
		
		boolean [] inactiveCond = new boolean[2];
		float delay =0f;
		int size;
		if(col>row)
			size=col;
		else
			size=row;
		for(int j1 =0;j1<size;j1++){
			final int j=j1;
		startCell.addAction(Actions.delay(delay,new Action() {
			
			@Override
			public boolean act(float delta) {

				// top 
				if ((startCell.getI() +j) < row) {
					if (cell[startCell.getI() + j][startCell.getJ()].getType() != 1) {
						if (!inactiveCond[0]) {
							setColorOfCell(startCell.getI() + j, startCell.getJ(), 5);
							// At step 0 this is the branching cell itself, so its own arrow also
							// fires here.
							checkArrowCndition(cell[startCell.getI()+j][startCell.getJ()]);
						}
					} 
					else
						inactiveCond[0] = true;
				}

				
				
				//left
				if ((startCell.getJ() - j )>= 0) {
					if (cell[startCell.getI()][startCell.getJ() - j]
							.getType() != 1) {
						if (!inactiveCond[1])
						{setColorOfCell(startCell.getI(), startCell.getJ() - j, 7);
							checkArrowCndition(cell[startCell.getI()][startCell
									.getJ() - j]);	
						}} else {
						inactiveCond[1] = true;
					}
				}
				return true;
			}
		}));
		delay+=.05f;
	}
	}
	
	/**
	 * Spreads leftward along the row from a left-arrow cell, including the cell itself at step 0,
	 * until a type-1 cell, and chains any other arrow kind it colours.
	 */
	private void arrowLeft(final GridCell startCell) {
		// The add fails for a cell that is already in the set, and this class never clears the
		// set, so each arrow cell spreads at most once while this board exists.
		if (!firedArrows.add(startCell))
			return;
		
		boolean [] inactiveCond = new boolean[2];
		float delay =0f;
		int size;
		if(col>row)
			size=col;
		else
			size=row;
		for(int j1 =0;j1<size;j1++){
			final int j=j1;
		startCell.addAction(Actions.delay(delay,new Action() {
			
			@Override
			public boolean act(float delta) {

				//left
				if ((startCell.getJ() - j )>= 0) {
					if (cell[startCell.getI()][startCell.getJ() - j]
							.getType() != 1) {
						// Only index 1 of the flags is used in this method.
						if (!inactiveCond[1]) {
							setColorOfCell(startCell.getI(), startCell.getJ()-j,7);
							// Image 1 is not chained, because another left arrow further along
							// this row would only cover cells this same line already reaches.
							if (cell[startCell.getI()][startCell.getJ() - j].image ==2) {
							arrowBottom(cell[startCell.getI()][startCell.getJ() - j]);
							}
							else if (cell[startCell.getI()][startCell.getJ() - j].image == 3) {
								arrowRight(cell[startCell.getI()][startCell.getJ() - j]);
								}
							else if (cell[startCell.getI()][startCell.getJ() - j].image == 4) {
								arrowUp(cell[startCell.getI()][startCell.getJ() - j]);
							}
						} 
					} 
					else {
						inactiveCond[1] = true;
					}
				}
				return true;
			}
		}));
		delay+=.05f;
	}
	}
	
	/**
	 * Spreads rightward along the row from a right-arrow cell until a type-1 cell, chaining left,
	 * down and up arrows it colours.
	 */
	private void arrowRight(final GridCell startCell) {
		if (!firedArrows.add(startCell))
			return;
		
		// Only flag 1 is read. Image 3 is not chained, because a further right arrow would cover
		// only cells already on this line.
		boolean [] inactiveCond = new boolean[2];
		float delay =0f;
		int size;
		if(col>row)
			size=col;
		else
			size=row;
		for(int j1 =0;j1<size;j1++){
			final int j=j1;
		startCell.addAction(Actions.delay(delay,new Action() {
			
			@Override
			public boolean act(float delta) {

				//right
				if ((startCell.getJ() +j)<col) {
					if (cell[startCell.getI()][startCell.getJ() +j]
							.getType() != 1) {
						if (!inactiveCond[1]) {
							setColorOfCell(startCell.getI(), startCell.getJ()+j,8);
							if (cell[startCell.getI()][startCell.getJ() +j].image ==1) {
							arrowLeft(cell[startCell.getI()][startCell.getJ() +j]);
							}
							else if (cell[startCell.getI()][startCell.getJ() +j].image == 2) {
								arrowBottom(cell[startCell.getI()][startCell.getJ() +j]);
								}
							else if (cell[startCell.getI()][startCell.getJ() +j].image == 4) {
								arrowUp(cell[startCell.getI()][startCell.getJ() +j]);
							}
						} 
					} 
					else {
						inactiveCond[1] = true;
					}
				}
				return true;
			}
		}));
		delay+=.05f;
	}
	}
	/**
	 * Spreads downward along the column from a down-arrow cell until a type-1 cell, chaining left,
	 * right and up arrows it colours.
	 */
	private void arrowBottom(final GridCell startCell) {
		if (!firedArrows.add(startCell))
			return;
		
		// Only flag 0 is read, and image 2 is not chained, for the same reason as in the other
		// arrow spreads.
		boolean [] inactiveCond = new boolean[2];
		float delay =0f;
		int size;
		if(col>row)
			size=col;
		else
			size=row;
		for(int j1 =0;j1<size;j1++){
			final int j=j1;
		startCell.addAction(Actions.delay(delay,new Action() {
			
			@Override
			public boolean act(float delta) {

				//bottom
				if ((startCell.getI() - j )>= 0) {
					if (cell[startCell.getI() - j][startCell.getJ()]
							.getType() != 1) {
						if (!inactiveCond[0]) {
							setColorOfCell(startCell.getI() - j, startCell.getJ() ,6);
							if (cell[startCell.getI() - j][startCell.getJ()].image ==1) {
							arrowLeft(cell[startCell.getI() -j][startCell.getJ()]);
							}
							else if (cell[startCell.getI() - j][startCell.getJ()].image ==3) {
								arrowRight(cell[startCell.getI() -j][startCell.getJ()]);
								}
							else if (cell[startCell.getI() - j][startCell.getJ()].image ==4) {
								arrowUp(cell[startCell.getI() -j][startCell.getJ()]);
							}
						} 
					} 
					else {
						inactiveCond[0] = true;
					}
				}
				return true;
			}
		}));
		delay+=.05f;
	}
	}
	/**
	 * Spreads upward from an up-arrow cell up to the first type-1 cell. Image 4 is not chained,
	 * because step 0 is this cell itself.
	 */
	private void arrowUp(final GridCell startCell) {
		if (!firedArrows.add(startCell))
			return;
		
		boolean [] inactiveCond = new boolean[2];
		float delay =0f;
		System.out.println("Arrow Up called");
		int size;
		if(col>row)
			size=col;
		else
			size=row;
		for(int j1 =0;j1<size;j1++){
			final int j=j1;
		startCell.addAction(Actions.delay(delay,new Action() {
			
			@Override
			public boolean act(float delta) {

					// The type test and the flag are combined here, so once the line is blocked,
					// every later step just sets the flag again.
					if ((startCell.getI() + j) < row) {
						if (cell[startCell.getI() + j][startCell.getJ()]
								.getType() != 1 && !inactiveCond[0]) {
							System.out.println("Arrow Up called 1"+ (startCell.getI() + j));
							setColorOfCell(startCell.getI() + j, startCell.getJ(),5);
						if (cell[startCell.getI() +j][startCell.getJ()].image == 1) {
							System.out.println("Arrow Up called2");
							arrowLeft(cell[startCell.getI() +j][startCell.getJ()]);
						}
						else if (cell[startCell.getI() +j][startCell.getJ()].image == 3) {
							arrowRight(cell[startCell.getI() + j][startCell.getJ()]);
						}
						else if (cell[startCell.getI() +j][startCell.getJ()].image == 2) {
							arrowBottom(cell[startCell.getI() +j][startCell.getJ()]);
						}
						}
						else
							inactiveCond[0] = true;
					}

				return true;
			}
		}));
		delay+=.05f;
	}
	}

	
	
	/**
	 * Spreads up and right from a cell reached by a top-right diagonal, with each line stopping at
	 * its first type-1 cell and every coloured cell able to start an arrow spread.
	 */
	private void conditionTopRight(final GridCell startCell) {
		
		boolean [] inactiveCond = new boolean[2];
		float delay =0f;
		int size;
		if(col>row)
			size=col;
		else
			size=row;
		for(int j1 =0;j1<size;j1++){
			final int j=j1;
		startCell.addAction(Actions.delay(delay,new Action() {
			
			@Override
			public boolean act(float delta) {


				// top 
				if ((startCell.getI() + j      ) < row) {
					if (cell[startCell.getI() + j][startCell.getJ()].getType() != 1) {
						if (!inactiveCond[0]) {
							setColorOfCell(startCell.getI() + j, startCell.getJ(), 5);
							checkArrowCndition(cell[startCell.getI()+j][startCell.getJ()]);
						}
					} 
					else
						inactiveCond[0] = true;
				}

				
				
				//Right
				if ((startCell.getJ() + j) < col) {
					if (cell[startCell.getI()][startCell.getJ()+j].getType() != 1) {
						if (!inactiveCond[1]) {
							setColorOfCell(startCell.getI(), startCell.getJ()+j,8);
							checkArrowCndition(cell[startCell.getI()][startCell.getJ() +j]);
							
						}
					} else {
						inactiveCond[1] = true;
					}
				}
				return true;
			}
		}));
		delay+=.05f;
	}
	}
	
	/**
	 * Spreads down and left from a cell reached by a bottom-left diagonal. The 0.05-second step
	 * timing and the type-1 blocking are the same as in the other branches.
	 */
	private void conditionBottomLeft(final GridCell startCell) {
		
		boolean [] inactiveCond = new boolean[2];
		float delay =0f;
		int size;
		if(col>row)
			size=col;
		else
			size=row;
		for(int j1 =0;j1<size;j1++){
			final int j=j1;
		startCell.addAction(Actions.delay(delay,new Action() {
			
			@Override
			public boolean act(float delta) {

				
				// bottom 
				if ((startCell.getI() - j)>= 0) {
					if (cell[startCell.getI() - j][startCell.getJ()].getType() != 1) {
						if (!inactiveCond[0]) {
							setColorOfCell(startCell.getI() - j, startCell.getJ(), 6);
							checkArrowCndition(cell[startCell.getI()-j][startCell.getJ()]);
						}
					} 
					else
						inactiveCond[0] = true;
				}
				
				
				//left
				if ((startCell.getJ() - j )>= 0) {
					if (cell[startCell.getI()][startCell.getJ() - j].getType() != 1) {
						if (!inactiveCond[1]) {
							setColorOfCell(startCell.getI(), startCell.getJ() - j, 7);
							checkArrowCndition(cell[startCell.getI()][startCell.getJ() - j]);
							
						}
					} else {
						inactiveCond[1] = true;
					}
				} 
				return true;
			}
		}));
		delay+=.05f;
	}
	}
	
	/**
	 * Spreads down and right from a cell reached by a bottom-right diagonal. As with the other
	 * branches, step 0 colours the branching cell itself and can start its arrow.
	 */
	private void conditionBottomRight(final GridCell startCell) {
		
		boolean [] inactiveCond = new boolean[2];
		float delay =0f;
		int size;
		if(col>row)
			size=col;
		else
			size=row;
		for(int j1 =0;j1<size;j1++){
			final int j=j1;
		startCell.addAction(Actions.delay(delay,new Action() {
			
			@Override
			public boolean act(float delta) {
							
				// bottom 
				if ((startCell.getI() - j)>= 0) {
					if (cell[startCell.getI() - j][startCell.getJ()].getType() != 1) {
						if (!inactiveCond[0]) {
							setColorOfCell(startCell.getI() - j, startCell.getJ(), 6);
							checkArrowCndition(cell[startCell.getI()-j][startCell.getJ()]);
						}
					} 
					else
						inactiveCond[0] = true;
				}

			//Right
			if ((startCell.getJ() + j) < col) {
				if (cell[startCell.getI()][startCell.getJ()+j].getType() != 1) {
					if (!inactiveCond[1]) {
						setColorOfCell(startCell.getI(), startCell.getJ()+j, 8);
						checkArrowCndition(cell[startCell.getI()][startCell.getJ() +j]);
						
					}
				} else {
					inactiveCond[1] = true;
				}
			} 
				return true;
			}
		}));
		delay+=.05f;
	}
	}

	
}
