/*
 * Loads a level grid from a text file and then, by simulating clicks, finds the fewest torch
 * clicks that mark every playable cell, storing that count in target. The constructor calls
 * readDataFromFile, which builds cell and activeCells and then calls genmoves. genmoves replays
 * click orders through torchCondition, whose eight rays and four condition* spreads all end in
 * setColorOfCell, the one place a cell is marked and checkCount grows. Because of this shared
 * state, genmoves resets checkCount and every checked flag before each run. Cells of type 1 block
 * rays and are never clicked or marked.
 */
package in.veltafen.custom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.veltafen.chainreaction.screen.GameScreen;

import java.util.ArrayList;
import java.util.Collections;

public class LevelGeneratorTorchEffect {


    GameScreen gameScreen;

    FileHandle file;

    /**
     * Sized from row and col when readDataFromFile starts, and both are still 0 on the first load,
     * so this is a 0 by 0 array.
     */
    int[][] values;

    /**
     * Indexed [r][column], where r = 0 holds the last row written in the level file; genmoves
     * walks it in flat order, with index j meaning cell[j / col][j % col].
     */
    GridCell cell[][];

    /**
     * Both stay 0 until the level header is parsed, which raises row to at least 2 and col to at
     * least 1.
     */
    private int row =0;
    private int col =0;

    float height;
    float width;

    int level;

    /**
     * Field initializers run before the constructor body, while width is still 0f, so both values
     * start at 0; cellHeight is also derived from width.
     */
    float cellWidth = width/16,
            cellHeight = width/16;

    boolean isInActive =false;

    /**
     * Distinct cells marked in the current simulated run; setColorOfCell adds 1 per newly marked
     * cell.
     */
    int checkCount;

    int [][]type,image;

    /**
     * Click counts of the runs whose checkCount ended equal to activeCells.size().
     */
    ArrayList<Integer> moveslist;
    private ClickListener clickListener;

    int moves;

    int finalmove;
    boolean movesadded;

    int target;

    /**
     * Receives the value 0 once for each cell parsed as type 0; genmoves reads only its size, as
     * the mark count a run must reach.
     */
    ArrayList<Integer> activeCells;

    /**
     * Loading and the move search both run here, so target is set when this returns unless the
     * level file is missing.
     */
    public LevelGeneratorTorchEffect ( GameScreen gameScreen, int level) {


        this.gameScreen=gameScreen;

        this.level=level;



        readDataFromFile();

    }

    void readDataFromFile () {

        moveslist= new ArrayList<Integer>();

        activeCells= new ArrayList<Integer>();

        try {

            values = new int[row][col];

            // Every level number reads its own file.
            file = Gdx.files.internal("levels/level" + level + ".txt");

            // The return leaves the whole method, so genmoves is skipped and cell and target stay
            // null and 0.
            if (!file.exists())
                return;

            String levelStr;

            byte[] data = file.readBytes();
            // Line breaks are stripped, so layout is free: the text is "rows,cols||" followed by
            // cell entries separated by "!!".
            levelStr = new String(data).replaceAll("\r\n", "").replaceAll("\n", "");

            StringBuffer allLevelsBuf = new StringBuffer(levelStr.trim());
            allLevelsBuf.append("\n");
            levelStr = allLevelsBuf.toString();

            // Without "||" nothing is parsed, so row and col stay 0 and cell stays null.
            if (levelStr.indexOf("||") != -1) {

                String[] levelStringParts = levelStr.split("\\|\\|");

                try {
                    String[] strings = levelStringParts[0].trim().split(",");
                    int temp = Integer.parseInt(strings[0]);
                    // A header of "1,0" becomes 2 rows and 1 column; an unreadable header falls
                    // back to 8 by 8 in the catch below.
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
                    // All spaces are removed, and each "!!" entry reads as count,type,color.
                    String[] patternStrings = new StringBuilder(levelStringParts[1].replaceAll(" ", "")).toString().split("!!");
                    cell = new GridCell[row][col];

                    for (int r = 0; r < row; r++) {
                        for (int column = 0; column < col; column++) {
                            int color = 0;
                            int type = 0;
                            int count = 0;
                            try {
                                // The file lists grid rows in reverse order: with 3 rows and 4
                                // columns, cell[0][1] takes entry (3-0-1)*4+1 = 9.
                                int index = (row - r - 1) * col + column;
                                String[] strings = patternStrings[index].split(",");

                                // Color is parsed first, so an entry with fewer than three values
                                // throws before type is set, and the cell is built with all zeros
                                // but no activeCells entry.
                                color = Integer.parseInt(strings[2].trim());
                                type = Integer.parseInt(strings[1].trim());
                                count = Integer.parseInt(strings[0].trim());

                                if(type==0)
                                   activeCells.add(type);

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            // Built even when parsing failed, so every slot of cell is non-null
                            // once both loops finish.
                            cell[r][column] = new GridCell(type, color, count, r, column, false);
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
        // Runs even after a header or cell failure was caught above.
        genmoves();

    }



    /**
     * Tries each flat index i as the first click: it clicks i, then every still-unmarked cell
     * before i, then those after i, counting clicks and skipping type-1 cells. moveslist.get(0)
     * below throws on an empty list, so at least one run must reach exactly activeCells.size()
     * marks.
     */
    public void genmoves() {

        for(int i = 0; i < (row* col); i++){
            checkCount = 0;
            moves =0;

            // Each run starts from an unmarked grid, so one run's marks never lower another run's
            // count.
            for (int j = 0; j < (row* col); j++) {

                int ix = j/col;
                int iy = j%col;

                cell[ix][iy].setChecked(false);

            }

            // Simulate clicks starting at cell i, then on the cells before it

            for (int j = i; j < (row* col); j++) {

                int x = j/col;
                int y = j%col;

                // A cell lit by an earlier click is not clicked, which is how one click can stand
                // for many cells.
                if(!cell[x][y].isChecked() && cell[x][y].getType() != 1 ) {
                    torchCondition(cell[x][y]);
                    moves += 1;

                    // checkCount only grows within a run, so once it passes the type-0 count the
                    // run can never qualify, and the cells before i are left unclicked.
                    if (checkCount <= activeCells.size()){
                        for( int k =0; k<i;k++){
                            int kx =k/col;
                            int ky =k%col;

                            if(!cell[kx][ky].isChecked() && cell[kx][ky].getType() != 1 ) {
                                torchCondition(cell[kx][ky]);
                                moves += 1;


                            }

                        }
                    }

                }

            }

            // On a 3 by 3 grid of type-0 cells, any single click marks all 9 cells, so each of the
            // 9 runs records 1 and target becomes 1.
            if (checkCount == activeCells.size()) {
                System.err.println("moves of game" + moves);

                moveslist.add(moves);
            }

        }

        Collections.sort(moveslist);
        System.out.println("movelist array list"+ moveslist);
        System.out.println("arraylist size" + moveslist.size());

        System.out.println("activelist size" + activeCells.size());

        target = moveslist.get(0);
        System.out.println("target" + target );


        // Cleared so that only target keeps the result and a later call starts from an empty list.
        moveslist.clear();

    }


    /**
     * Walks eight rays from source, one step per distance; each ray stops at its first type-1 cell
     * through inactiveCond. Every cell reached on a diagonal also spreads along that diagonal's
     * two straight directions. Example on an open 3 by 3 grid, clicking (0,0): the diagonal marks
     * (0,0), (1,1) and (2,2); the source's spread marks (1,0), (2,0), (0,1) and (0,2); and (1,1)
     * adds (2,1) and (1,2), for all 9 cells.
     */
    private void torchCondition(GridCell source) {

        boolean[] inactiveCond = new boolean[8];

        // max(row, col) steps carry any ray past the grid edge; after that, its bounds check stays
        // false.
        int size = col>row?col:row;
        for (int distance = 0; distance < size; distance++) {

            int j = distance;

            // At distance 0 every ray is on source itself, which genmoves never passes as type 1;
            // beyond a type-1 cell, playable cells on this ray stay unmarked.
            if(source.getI()-j>=0&&source.getJ()-j>=0){
                if(cell[source.getI()-j][source.getJ()-j].getType()!=1 && !inactiveCond[0]){
                    setColorOfCell(source.getI()-j,source.getJ()-j,1);
                    conditionBottomLeft(cell[source.getI()-j][source.getJ()-j]);
                }else{
                    inactiveCond[0] = true;
                }
            }
            if(source.getI()+j<row && source.getJ()+j<col){
                if(!inactiveCond[1]){
                    if(cell[source.getI()+j][source.getJ()+j].getType()!=1){
                        setColorOfCell(source.getI()+j,source.getJ()+j,2);
                        conditionTopRight(cell[source.getI()+j][source.getJ()+j]);
                    }else{
                        inactiveCond[1] = true;
                    }

                }
            }
            if(source.getI()-j>=0&&source.getJ()+j<col){
                if(!inactiveCond[2]){
                    if(cell[source.getI()-j][source.getJ()+j].getType()!=1){
                        setColorOfCell(source.getI()-j,source.getJ()+j,3);
                        conditionBottomRight(cell[source.getI()-j][source.getJ()+j]);
                    }
                    else{
                        inactiveCond[2] = true;
                    }
                }
            }
            if(source.getI()+j<row && source.getJ()-j>=0){
                if(cell[source.getI()+j][source.getJ()-j].getType()!=1 && !inactiveCond[3]){
                    setColorOfCell(source.getI()+j,source.getJ()-j,4);
                    conditionTopLeft(cell[source.getI()+j][source.getJ()-j]);
                }else{
                    inactiveCond[3] = true;
                }
            }
            // The four straight rays mark cells without spreading further.
            if(source.getI()+j<row ){
                if(cell[source.getI()+j][source.getJ()].getType()!=1 && !inactiveCond[4]){
                    setColorOfCell(source.getI()+j,source.getJ(),5);
                }else{
                    inactiveCond[4] = true;
                }
            }
            if(source.getI()-j>=0){
                if(cell[source.getI()-j][source.getJ()].getType()!=1 && !inactiveCond[5]){
                    setColorOfCell(source.getI()-j,source.getJ(),6);
                }else{
                    inactiveCond[5] = true;
                }
            }
            if(source.getJ()-j>=0){
                if(cell[source.getI()][source.getJ()-j].getType()!=1 && !inactiveCond[6]){
                    setColorOfCell(source.getI(),source.getJ()-j,7);
                }else{
                    inactiveCond[6] = true;
                }
            }
            if(source.getJ()+j<col) {
                if (cell[source.getI()][source.getJ() + j].getType() != 1 && !inactiveCond[7]) {
                    setColorOfCell(source.getI(), source.getJ() + j, 8);
                } else {
                    inactiveCond[7] = true;
                }

            }
        }

    }

    /**
     * Spreads from a diagonal cell toward increasing row and toward decreasing column, each ray
     * stopping at its first type-1 cell; distance 0 re-marks the cell itself, which setColorOfCell
     * ignores.
     */
    private void conditionTopLeft(GridCell source) {

        boolean []inactiveCond = new boolean[2];
        int size = col>row?col:row;
        for (int distance = 0; distance < size; distance++) {

            int j = distance;

            if(source.getI()+j<row ){
                if(cell[source.getI()+j][source.getJ()].getType()!=1 && !inactiveCond[0]){
                    setColorOfCell(source.getI()+j,source.getJ(),5);
                }else{
                    inactiveCond[0] = true;
                }
            }
            if(source.getJ()-j>=0){
                if(cell[source.getI()][source.getJ()-j].getType()!=1 && !inactiveCond[1]){
                    setColorOfCell(source.getI(),source.getJ()-j,7);
                }else{
                    inactiveCond[1] = true;
                }
            }
        }
    }

    /**
     * Same as conditionTopLeft, but toward increasing row and increasing column.
     */
    private void conditionTopRight(GridCell source) {
        boolean []inactiveCond = new boolean[2];
        int size = col>row?col:row;
        for (int distance = 0; distance < size; distance++) {

            int j = distance;
            if(source.getI()+j<row ){
                if(cell[source.getI()+j][source.getJ()].getType()!=1 && !inactiveCond[0]){
                    setColorOfCell(source.getI()+j,source.getJ(),5);
                }else{
                    inactiveCond[0] = true;
                }
            }
            if(source.getJ()+j<col){
                if(cell[source.getI()][source.getJ()+j].getType()!=1 && !inactiveCond[1]){
                    setColorOfCell(source.getI(),source.getJ()+j,8);
                }else{
                    inactiveCond[1] = true;
                }
            }


        }
    }

    /**
     * Spreads toward decreasing row and decreasing column.
     */
    private void conditionBottomLeft(GridCell source) {
        boolean []inactiveCond = new boolean[2];
        int size = col>row?col:row;

        for (int distance = 0; distance < size; distance++) {
            int j = distance;
            if(source.getI()-j>=0){
                if(cell[source.getI()-j][source.getJ()].getType()!=1 && !inactiveCond[0]){
                    setColorOfCell(source.getI()-j,source.getJ(),6);
                }else{
                    inactiveCond[0] = true;
                }
            }
            if(source.getJ()-j>=0){
                if(cell[source.getI()][source.getJ()-j].getType()!=1 && !inactiveCond[1]){
                    setColorOfCell(source.getI(),source.getJ()-j,7);
                }else{
                    inactiveCond[1] = true;
                }
            }

        }
    }

    /**
     * Spreads toward decreasing row and increasing column.
     */
    private void conditionBottomRight(GridCell source) {

        boolean []inactiveCond = new boolean[2];
        int size = col>row?col:row;

        for (int distance = 0; distance < size; distance++) {
            int j = distance;
            if(source.getI()-j>=0){
                if(cell[source.getI()-j][source.getJ()].getType()!=1 && !inactiveCond[0]){
                    setColorOfCell(source.getI()-j,source.getJ(),6);
                }else{
                    inactiveCond[0] = true;
                }
            }
            if(source.getJ()+j<col){
                if(cell[source.getI()][source.getJ()+j].getType()!=1 && !inactiveCond[1]){
                    setColorOfCell(source.getI(),source.getJ()+j,8);
                }else{
                    inactiveCond[1] = true;
                }
            }

        }

    }

    /**
     * The checked flag keeps overlapping rays from counting a cell twice in checkCount.
     */
    void setColorOfCell(int x, int y,int type) {
        if (!cell[x][y].isChecked() && cell[x][y].getType() != 1){
            cell[x][y].setChecked(true);
            checkCount += 1;
        }
    }
}
