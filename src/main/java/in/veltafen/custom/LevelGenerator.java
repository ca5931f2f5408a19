/*
 * Builds a level's grid of cells from levels/level<N>.txt and works out the target number of moves
 * for that level. The constructor reads the file into cell and activeCells and then calls
 * genmoves. genmoves tries each cell as the first move, greedily fires further cells, and stores
 * in target the smallest move count that marks as many cells as activeCells holds. Firing is done
 * by checkWaveCondition, which marks cells along the eight lines through a cell; the marks and
 * checkCount are shared state that genmoves resets before each attempt.
 */
package in.veltafen.custom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.veltafen.chainreaction.screen.GameScreen;

import java.util.ArrayList;
import java.util.Collections;

public class LevelGenerator {

	GridCell[][] cell;
	float width, height, cellWidth, cellHeight;

	int[][] type;
	int[][] image;
	int[][] values;

	private int row = 0;
	private int col = 0;

	private ClickListener clickListener;

	boolean isInActive = false;
	boolean movesadded;

	GameScreen gameScreen;

	int level;
 
	FileHandle file;
	
	int moves;
	ArrayList<Integer> moveslist;
	ArrayList<Integer> activeCells;
	
	public LevelGenerator(GameScreen gameScreen, int level) {
		this.gameScreen = gameScreen;
		this.level = level;
		readDataFromFile();
	}

	
	void readDataFromFile() {
		moveslist = new ArrayList<Integer>();
		activeCells = new ArrayList<Integer>();
		try {
			values = new int[row][col];
			// Every level reads its own file.
			file = Gdx.files.internal("levels/level" + level + ".txt");
			// With no file for the level, the method returns here, before genmoves runs, and cell
			// stays unset.
			if (!file.exists()) {
				return;
			}
			byte[] data = file.readBytes();
			// Line breaks are removed, so the header and the cell list are found only through the
			// || and !! separators.
			String fileString = new String(data).replaceAll("\r\n", "")
					.replaceAll("\n", "");
			StringBuffer allLevelsBuf = new StringBuffer(fileString.trim());
			allLevelsBuf.append("\n");
			String levelStr = allLevelsBuf.toString();
			if (levelStr.indexOf("||") != -1) {
				String[] levelStringParts = levelStr.split("\\|\\|");
				try {
					// The header is rows,columns. Rows under 2 become 2, columns under 1 become 1,
					// and an unreadable header gives an 8 by 8 grid.
					String[] strings = levelStringParts[0].trim().split(",");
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
					row = 8;
					col = 8;
					exception.printStackTrace();
				}

				try {
					String[] patternStrings = new StringBuilder(
							levelStringParts[1].replaceAll(" ", "")).toString()
							.split("!!");
					cell = new GridCell[row][col];
					for (int rowIndex = 0; rowIndex < row; rowIndex++) {
						for (int column = 0; column < col; column++) {
							int color  = 0;
							int type   = 0;
							int count    = 0;
							try {
								// File entries are listed top row first, so this index reads them
								// bottom-up: with 3 rows and 4 columns, rowIndex 0 and column 1
								// read entry (3-0-1)*4+1 = 9.
								int index = ((row - rowIndex - 1) * col + column);
								String[] strings = patternStrings[index]
										.split(",");
								// Each entry is count,type,color. An entry that fails to parse
								// still yields a cell with all three set to 0, but it is not added
								// to activeCells.
								color = Integer.parseInt(strings[2].trim());
								type = Integer.parseInt(strings[1].trim());
								count = Integer.parseInt(strings[0].trim());
								if(type==0){
									activeCells.add(type);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							cell[rowIndex][column] = new GridCell(type, color,count,
									rowIndex, column, false);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			 e.printStackTrace();

		}
		
		
		
		genmoves();
	}


	public void genmoves() {
			
		
		
		// Each i is one attempt that starts firing at cell i in row-major order.
		for(int i=0;i<row*col;i++)
	{
		checkCount = 0;
		moves = 0;
		for(int j=0;j<row*col;j++)
		{	
			
			// Converts a row-major index to coordinates: with 4 columns, j = 9 gives row 2, column
			// 1.
			int x2 =j/col;
			int y2 =j%col;
			cell[x2][y2].setChecked(false);
		}
		
		for(int j=i;j<row*col;j++)
		{	
			
			int x =j/col;
			int y =j%col;
			
			// Cells already marked by an earlier firing, and type-1 cells, are not fired and cost
			// no move.
			if(cell[x][y].isChecked()||cell[x][y].getType()==1)
			{
				
			}
			else
			{
				checkWaveCondition(cell[x][y]);
				moves++;
				// While the marks do not exceed the active count, the cells before i, which this
				// scan skipped, are also fired if they are still unmarked.
				if(checkCount<=activeCells.size())
				{
					for(int k=0;k<i;k++)
					{
					int x1 =k/col;
					int y1 =k%col;
					if(cell[x1][y1].isChecked()||cell[x1][y1].getType()==1)
					{
						
					}
					else{
					checkWaveCondition(cell[x1][y1]);
					moves++;}
					}
				
				}
			}
		
			
		}
			
		
		// An attempt is recorded only when the number of marks equals the active-cell count.
		if(checkCount==activeCells.size())
		{
			System.err.println("moves of game"+ moves);
			moveslist.add(moves);
		}
		
	}
		
	
	//select lower moves from list
		
		 Collections.sort(moveslist);
		
		 System.out.println("movelist array list"+ moveslist);
		 System.out.println("arraylist size"+ moveslist.size());
		 System.out.println("activelist size"+activeCells.size());
		 // The list is sorted ascending, so the first entry is the fewest moves found.
		 target = moveslist.get(0);
		 System.out.println("target"+target);
		 moveslist.clear();
		
	}
	int target;
	int finalmove;

	int checkCount;
	
	private void checkWaveCondition(GridCell startCell) {
		System.out.println("cheakWaveCondition called"+startCell.getI()+","+startCell.getJ());
		// For j = 0 the sweep marks startCell itself. Type-1 cells are skipped but do not end a
		// line, so marking continues past them; the sweeps after the first add nothing, since
		// marked cells are skipped.
		for (int i = 0; i < row; i++) {

			// The longer side bounds how far any line can reach.
			for (int j = 0; j < (col > row ? col : row); j++) {

				// check lower left
				if (startCell.getI() - j >= 0 && startCell.getJ() - j >= 0) {
					 
					if(cell[startCell.getI() - j][startCell.getJ() - j].getType()==1  )
					{
						 
					}
					else{
					setColorOfCell(startCell.getI() - j, startCell.getJ() - j, 1);}
				}
				// check upper right
				if (startCell.getI() +j < row && startCell.getJ() +j < col) {
					
					if(cell[startCell.getI() +j][startCell.getJ() +j].getType()==1)
					{
						 
					}
					else{
					setColorOfCell(startCell.getI() +j, startCell.getJ() +j, 2);
					}
				}
				// check upper left
				if (startCell.getI() - j >= 0
						&& startCell.getJ() +j < col) {
					
					if(cell[startCell.getI() - j][startCell.getJ() + j].getType()==1)
					{
						 
					}
					else{
					setColorOfCell(startCell.getI() - j, startCell.getJ() + j, 3);}
				}
				// check bottom right
				if (startCell.getI() +j < row
						&& startCell.getJ() - j >= 0) {
					
					if(cell[startCell.getI() + j][startCell.getJ() - j].getType()==1)
					{
						 
					}
					else{
					setColorOfCell(startCell.getI() + j, startCell.getJ() - j, 4);}
				}
				// check down
				if (startCell.getI() +j < row) {
					
					if(cell[startCell.getI() + j][startCell.getJ() ].getType()==1)
					{
						 
					}
					else{
					setColorOfCell(startCell.getI() +j, startCell.getJ(), 5);}
				}
				// check up
				if (startCell.getI() - j >= 0) {
					
					if(cell[startCell.getI() - j][startCell.getJ() ].getType()==1)
					{
						 
					}
					else{
					setColorOfCell(startCell.getI() - j, startCell.getJ(), 6);}
				}
				// check left
				if (startCell.getJ() - j >= 0) {
					
					if(cell[startCell.getI() ][startCell.getJ() - j ].getType()==1)
					{
						 
					}
					else{
					setColorOfCell(startCell.getI() , startCell.getJ() - j, 7);}
				}
				// check right
				if (startCell.getJ() + j < col) {
					
					if(cell[startCell.getI() ][startCell.getJ() + j ].getType()==1)
					{
						 
					}
					else{
						
					setColorOfCell(startCell.getI() , startCell.getJ() + j, 8);}
				}

			}
		}
	}

	void setColorOfCell(int x, int y, int type) {
		 
			// Marks a cell at most once per attempt and adds it to checkCount; the third argument
			// does not change the result.
			if (cell[x][y].isChecked()||cell[x][y].getType()==1) {

			}
			else{
			cell[x][y].setChecked(true);
			checkCount = checkCount + 1;
		}
	}


}
