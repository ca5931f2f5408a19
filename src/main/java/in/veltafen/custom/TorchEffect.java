/*
 * Runs one grid-puzzle level on a libGDX stage. A level text file becomes a grid of GridCell
 * actors, and each click on a cell sends timed rays out from it that color the cells they reach.
 * The constructor reads the file, sizes and centers the grid, attaches one shared click listener
 * and adds the group to the stage. A click spends a move, then torchCondition schedules eight rays
 * that advance one cell per 0.05 seconds; each diagonal cell reached starts two more rays through
 * the condition methods, so the lit area can fill each quadrant around the click. Type-1 cells
 * stop rays; setColorOfCell counts newly colored cells and shows a win popup when that count
 * equals the number of type-0 cells, while a click at the move limit shows a lose popup.
 */
package in.veltafen.custom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.veltafen.chainreaction.assest.AssestManager;
import com.veltafen.chainreaction.screen.GameScreen;

import java.util.ArrayList;

public class TorchEffect extends Group {

    /**
     * Taken from the game's screen size in setUpScreenElements; only width is used for cell size.
     */
    float width, height;
    /**
     * Both are derived from width, so cells are always square.
     */
    float cellWidth, cellHeight;
    GameScreen gameScreen;
    /**
     * Indexed [i][j]; i is the row counted from the bottom and j the column, matching the layout
     * in setUpScreenElements.
     */
    GridCell cell[][];
    /**
     * Built lazily by getListener; one instance is shared by every clickable cell and by this
     * group.
     */
    private ClickListener clickListener;
    int[][] values;
    private InputListener inputListener;
    /**
     * Grid size read from the level file; torchCondition and the ray methods use it as the bounds
     * for every index.
     */
    int row, col;
    int level;
    /**
     * Move limit for the level. A click is refused once moves reaches it, and it decides between
     * the PERFECT and GOOD win popups.
     */
    int target;
    FileHandle file;
    ArrayList<Integer> moveslist;
    /**
     * One entry is added per type-0 cell parsed; only its size is read, as the number of cells
     * that must be colored to win.
     */
    ArrayList<Integer> activeCells;
    /**
     * Number of cells colored so far. setColorOfCell increments it once per cell, guarded by
     * isChecked.
     */
    private int checkCount = 0;
    /**
     * Clicks spent so far; shown with target on the moves label.
     */
    public  int moves;

    /**
     * All setup happens here, so the group is on the stage and clickable as soon as it is built.
     */
    public TorchEffect(GameScreen gameScreen, int level) {
        this.gameScreen = gameScreen;
        this.level = level;
        setUpScreenElements();
    }

    /**
     * Parses the level file into row, col, cell, activeCells and target. Sections are split by
     * "||": section 0 holds "rows,cols", section 1 the cells separated by "!!", and section 8 the
     * target. Each step catches its own exceptions and falls back to a default, so a bad section
     * does not stop the others.
     */
    void readDataFromFile() {
        Gdx.app.log("torch effect called", "filereadtest");
        moveslist = new ArrayList<>();
        activeCells = new ArrayList<>();
        try {
            values = new int[row][col];
            // Levels 1 to 10 load their own file; any other level number falls back to level1.txt.
            if(level==1||level==2||level==3||level==4||level==5||level==6||level==7||level==8||level==9||level==10)
                file = Gdx.files.internal("levels/level"+level+".txt");
            else
                file = Gdx.files.internal("levels/level1.txt");
            // If the file is missing, or (below) has no "||", nothing is parsed and the grid
            // fields keep their earlier values.
            if (file.exists()) {
                {
                    String levelStr;
                    byte[] data = file.readBytes();
                    // Removing line breaks lets a level's cell list span several lines of the file
                    // without breaking the "!!" split.
                    String fileString = new String(data).replaceAll("\r\n", "").replaceAll("\n", "");
                    StringBuffer allLevelsBuf = new StringBuffer(fileString.trim());
                    allLevelsBuf.append("\n");
                    levelStr = allLevelsBuf.toString();
                    if (levelStr.indexOf("||") != -1) {
                        // The pattern is escaped because split takes a regex, where "|" alone
                        // means alternation.
                        String[] levelStringParts = levelStr.split("\\|\\|");

                        //READIND DIMENSION
                        try {
                            String[] strings = levelStringParts[0].trim().split(",");
                            int temp;
                            temp = Integer.parseInt(strings[0]);
                            // Clamps the size: rows are at least 2 and columns at least 1, so
                            // "1,0" gives a 2 by 1 grid and "5,6" stays 5 by 6.
                            if (temp <= 2)
                                temp = 2;
                            row = temp;
                            temp = Integer.parseInt(strings[1]);
                            if (temp <= 1)
                                temp = 1;
                            col = temp;
                        } catch (Exception exception) {
                            // Any parse failure, such as a missing comma, falls back to an 8 by 8
                            // grid.
                            row = 8;
                            col = 8;
                            exception.printStackTrace();
                        }
                        //CALCUTING TYPES AND COLORS AND VALUES PLUSE ASSIGNING THEM TO THE GRID CELL
                        try {
                            // Spaces are stripped so entries such as "1, 0, 2" still parse.
                            StringBuilder jsonString = new StringBuilder(levelStringParts[1].replaceAll(" ", ""));
                            String[] patternStrings = jsonString.toString().split("!!");

                            cell = new GridCell[row][col];
                            values = new int[row][col];
                            for (int i = 0; i < row; i++) {
                                for (int j = 0; j < col; j++) {
                                    int color = 0, type = 0, count = 0;
                                    try {
                                        // The file lists the top row first while i counts up from
                                        // the bottom. With row 3 and col 4, cell (0,0) reads entry
                                        // (3-0-1)*4+0 = 8 and cell (2,0) reads entry 0.
                                        String[] strings = patternStrings[(row - i - 1) * col + j].split(",");
                                        // Each entry is "count,type,color", so field 2 is the
                                        // color, field 1 the type and field 0 the count.
                                        color = Integer.parseInt(strings[2].trim());
                                        type = Integer.parseInt(strings[1].trim());
                                        count = Integer.parseInt(strings[0].trim());
                                        cell[i][j] = new GridCell(type, color, count, i, j, false);
                                        // Type-0 cells are the ones that must be lit to win; the
                                        // value stored is always 0, so only the list length
                                        // matters.
                                        if(type==0){
                                            activeCells.add(type);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Runs for every slot, also after a failed parse, so each slot
                                    // gets a cell. A failed slot gets type 0, color 0 and count 0
                                    // but is not added to activeCells.
                                    cell[i][j] = new GridCell(type, color, count, i, j, false);
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        // CALCULATING TARGET FOR THE LEVEL
                        try {
                            // Section index 8 is the ninth "||"-separated part; if it is missing
                            // or not a number the target becomes 2.
                            target = Integer.parseInt(levelStringParts[8]);
                        } catch (Exception exception) {
                            target = 2;
                            exception.printStackTrace();
                        }
                    }
                }
            }
        }
        catch(Exception exception){
            exception.printStackTrace();
        }

    }

    /**
     * The level must be read before sizing, because the cell size and bounds depend on row and
     * col.
     */
    private void setUpScreenElements() {
        height = gameScreen.getGame().height;
        width = gameScreen.getGame().width;
        readDataFromFile();
        gameScreen.getMovesLabel().setText("MOVES "+moves+"/"+target);
        // Dividing by col+1 leaves half a cell of margin on each side. With width 480 and col 4, a
        // cell is 96 wide and the grid 384, starting at x = (480-384)/2 = 48.
        cellWidth = width / (col+1);
        cellHeight = width / (col+1);
        Gdx.app.log("torch effect called", "setUpScreenElements");
        int count = 0;
        // Centers the grid on screen both ways; the vertical centering uses row and the square
        // cell height.
        this.setBounds((width - col * cellWidth) / 2, (height - row * cellHeight) / 2, col * cellWidth, row * cellHeight);

        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                count++;
                // y grows with i, so row 0 is drawn at the bottom in libGDX's y-up coordinates.
                cell[i][j].setBounds(j * cellWidth, i * cellHeight, cellWidth, cellHeight);
                // Type-1 cells act as walls: they get no click listener and they stop every ray.
                if(cell[i][j].getType()!=1)
                cell[i][j].addListener(getListener());
                this.addActor(cell[i][j]);
                // On this group the listener actor is the group itself, not a GridCell, so clicks
                // that reach it here fail the instanceof test and do nothing.
                this.addListener(getListener());
            }
        }
        gameScreen.getGame().getStage().addActor(this);
    }

    /**
     * Lazily builds a listener that only logs touches. Returning true from touchDown makes libGDX
     * send that pointer's drag and up events to it.
     */
    private InputListener getInputListner() {
        if (inputListener == null) {
            inputListener = new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("button cicked");
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    super.touchDragged(event, x, y, pointer);
                    System.out.println("touch dragging caalled X"+x+" Y "+y);
                    if (event.getListenerActor() != null) {
                        Actor actor = event.getListenerActor();
                        if (actor instanceof GridCell) {
                            GridCell cell = (GridCell) actor;
                            System.out.println("position of element touched " + cell.getI()+" "+cell.getJ());
                        }
                    }
                }
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    System.out.println("button released");
                }
            };
        }
        return inputListener;
    }

    /**
     * Handles a click on a clickable cell: it either starts the torch from that cell or, at the
     * move limit, schedules the lose popup.
     */
    private ClickListener getListener() {
        if (clickListener == null) {
            clickListener = new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    if (event == null || event.getListenerActor() == null) {
                        return;
                    }
                    Actor actor = event.getListenerActor();
                    if (actor instanceof GridCell) {
                        GridCell cell = (GridCell) actor;
                        // The limit is checked before counting, so with target 2 the third click
                        // shows the popup instead of lighting cells.
                        if(moves>=target){
                            // The popup runs as an action on this group, so it opens on a later
                            // frame after a 0.1 second delay.
                            addAction(Actions.sequence(Actions.delay(0.1f), new Action() {
                                @Override
                                public boolean act(float delta) {
                                    gameScreen.getGame().getPopUp().showGameLosePopup(gameScreen.getGame().getStage(),"NO MOVES LEFT !",
                                            "try again!");
                                    return true;
                                }
                            }));
                        }
                        else {
                            // torchCondition only schedules actions, which run on later frames. So
                            // moves is already incremented when setColorOfCell makes its win check
                            // for this click.
                            torchCondition(cell);
                            moves++;
                            gameScreen.getMovesLabel().setText("MOVES "+moves+"/"+target);
                            System.out.println("X" + cell.getI()+"Y"+cell.getJ());
                        }
                    }
                }
            };
        }
        return clickListener;
    }

    /**
     * Starts eight rays from origin: four diagonals and the four directions along row and column.
     * For each distance from 0 to max(row, col)-1 it schedules one action on origin, delayed 0.05
     * seconds per step. Each action lights the cell at that distance on every ray that is still
     * open.
     */
    private void torchCondition(final GridCell origin){
        float timeDelay=0;
        // One flag per ray, shared by all actions from this call. Once a ray meets a wall its flag
        // stays true, so cells beyond that wall stay dark even if they are in bounds.
        final boolean intervensionCondition[] = new boolean[8];
        int time;
        // The longest distance that can still be on the grid is max(row, col)-1, so that many
        // steps cover every ray.
        if(col>row)
            time= col;
        else time = row;
        for(int move = 0;move<time;move++) {
            final int distance = move;
            origin.addAction(Actions.delay(timeDelay, new Action() {
                @Override
                public boolean act(float delta) {
                    // Down-left diagonal. Each cell it lights also starts a down ray and a left
                    // ray from there, filling the lower-left quadrant.
                    if (origin.getI() - distance >= 0 && origin.getJ() - distance >= 0) {
                        if (cell[origin.getI() - distance][origin.getJ() - distance].getType() != 1&&!intervensionCondition[0]) {
                            setColorOfCell(origin.getI() - distance, origin.getJ() - distance, 1);
                            conditionBottomLeft(cell[origin.getI() - distance][origin.getJ() - distance]);
                        }else{
                            intervensionCondition[0] = true;
                        }

                    }
                    // Up-right diagonal; its cells start up and right rays.
                    if (origin.getI() + distance < row && origin.getJ() + distance < col) {
                        if (cell[origin.getI() + distance][origin.getJ() + distance].getType() != 1&&!intervensionCondition[1]) {
                            setColorOfCell(origin.getI() + distance, origin.getJ() + distance, 2);
                            conditionTopRight(cell[origin.getI() + distance][origin.getJ() + distance]);
                        }
                        else{
                            intervensionCondition[1] = true;
                        }
                    }
                    // Down-right diagonal, lowering i and raising j; its cells start down and
                    // right rays.
                    if (origin.getI() - distance >= 0 && origin.getJ() + distance < col) {
                        if (cell[origin.getI() - distance][origin.getJ() + distance].getType() != 1&&!intervensionCondition[2]) {
                            setColorOfCell(origin.getI() - distance, origin.getJ() + distance, 3);
                            conditionBottomRight(cell[origin.getI() - distance][origin.getJ() + distance]);
                        }
                        else{
                            intervensionCondition[2] = true;
                        }
                    }
                    // Up-left diagonal, raising i and lowering j; its cells start up and left
                    // rays.
                    if (origin.getI() + distance < row && origin.getJ() - distance >= 0) {
                        if (cell[origin.getI() + distance][origin.getJ() - distance].getType() != 1&&!intervensionCondition[3]) {
                            setColorOfCell(origin.getI() + distance, origin.getJ() - distance, 4);
                            conditionTopLeft(cell[origin.getI() + distance][origin.getJ() - distance]);
                        }
                        else{
                            intervensionCondition[3] = true;
                        }
                    }
                    // The four straight rays only color cells and start no further rays. At
                    // distance 0 every ray targets origin itself, which is colored only once
                    // because of the isChecked guard.
                    if(origin.getI() + distance< row){
                        if (cell[origin.getI() + distance][origin.getJ()].getType() != 1&&!intervensionCondition[4]){
                            setColorOfCell(origin.getI() + distance, origin.getJ(),5);
                        }
                        else{
                            intervensionCondition[4] = true;
                        }
                    }
                    if(origin.getI()-distance >= 0){
                        if (cell[origin.getI() - distance][origin.getJ()].getType() != 1&&!intervensionCondition[5]){
                            setColorOfCell(origin.getI()-distance,origin.getJ(),6);
                        }
                        else{
                            intervensionCondition[5] = true;
                        }
                    }
                    if(origin.getJ()-distance>=0){
                        if (cell[origin.getI()][origin.getJ()-distance].getType() != 1&&!intervensionCondition[6]){
                            setColorOfCell(origin.getI() ,origin.getJ()-distance,7);
                        }
                        else{
                            intervensionCondition[6] = true;
                        }
                    }
                    if(origin.getJ()+distance<col){
                        if (cell[origin.getI()][origin.getJ()+distance].getType() != 1&&!intervensionCondition[7]){
                            setColorOfCell(origin.getI() ,origin.getJ()+distance,8);
                        }
                        else{
                            intervensionCondition[7] = true;
                        }
                    }
                    return true;
                }
            }));
            // Later steps fire later, so a ray advances one cell every 0.05 seconds and a wall is
            // met before any cell past it.
            timeDelay +=0.05f;
        }
    }

    /**
     * Colors a cell once and updates the win count. param 1 to 4 marks a diagonal hit and 5 to 8 a
     * straight one, which decides the texture used.
     */
    private void setColorOfCell(int x,int y,int param){
        // Cells already lit are skipped, so overlapping rays neither replay the sound nor count a
        // cell twice.
        if(!cell[x][y].isChecked()) {
            SoundManager.playFillColorSound();
             if(param ==1||param ==2||param ==3||param == 4) {
                    cell[x][y].setDrawable(new TextureRegionDrawable(new TextureRegion(GridCell.texture("green_3.png"))));
                }
                else {
                    cell[x][y].setDrawable(new TextureRegionDrawable(AssestManager.green));
                }
                 cell[x][y].setChecked(true);
                 checkCount++;
                 // The exact equality makes the win fire only once, at the moment the count
                 // reaches the number of type-0 cells read from the file.
                 if(checkCount==activeCells.size()){
                     // moves already includes the winning click. With target 2, winning on the
                     // first click gives moves 1 and PERFECT; winning on the second gives moves 2
                     // and GOOD.
                     if(moves<target){
                         addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                             @Override
                             public boolean act(float delta) {
                                 gameScreen.getGame().getPopUp().showGameWinPopup(gameScreen.getGame().getStage(),"PERFECT","Keep Going",level);
                                 return true;
                             }
                         }));
                     }else {
                         addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                             @Override
                             public boolean act(float delta) {
                                 gameScreen.getGame().getPopUp().showGameWinPopup(gameScreen.getGame().getStage(), "GOOD", "WellDone!", level);
                                 return true;
                             }
                         }));
                     }
                 }
        }
    }

    /**
     * Started from a cell on the up-left diagonal. It sends an up ray (raising i) and a left ray
     * (lowering j) from that cell, with the same timing and wall rule as torchCondition but only
     * two flags.
     */
    private void conditionTopLeft(final GridCell origin){
        float timeDelay=0;
        int time;
        if(col>row)
            time= col;
        else time = row;
        final  boolean interventionCondition[] = new boolean[2];
        for(int move = 0;move<time;move++){
            final int distance = move;
            origin.addAction(Actions.delay(timeDelay, new Action() {
                @Override
                public boolean act(float delta) {
                    if(origin.getI()+distance< row){
                        if (cell[origin.getI() + distance][origin.getJ()].getType() != 1&&!interventionCondition[0]) {
                            setColorOfCell(origin.getI() + distance, origin.getJ(), 5);
                        }
                        else interventionCondition[0] = true;
                    }
                    if(origin.getJ()-distance>=0){
                        if (cell[origin.getI()][origin.getJ()-distance].getType() != 1&&!interventionCondition[1]) {
                            setColorOfCell(origin.getI()  ,origin.getJ()-distance,7);
                        }
                        else interventionCondition[1] = true;
                    }
                    return true;
                }
            }));
            timeDelay +=0.05f;
        }
    }

    /**
     * Started from a cell on the up-right diagonal. It sends up and right rays, each stopped for
     * good by the first wall it meets.
     */
    private void conditionTopRight(final GridCell origin){
        float timeDelay=0;
        int time;
        if(col>row)
            time= col;
        else time = row;
        final boolean interventionCondition[] = new boolean[2];
        for(int move = 0;move<time;move++){
            final int distance = move;
            origin.addAction(Actions.delay(timeDelay, new Action() {
                @Override
                public boolean act(float delta) {
                    if(origin.getI()+distance< row){
                        if (cell[origin.getI() + distance][origin.getJ()].getType() != 1&&!interventionCondition[0]) {
                            setColorOfCell(origin.getI() + distance, origin.getJ(), 5);
                        }
                        else interventionCondition[0] = true;
                    }
                    if(origin.getJ()+distance< col){
                        if (cell[origin.getI()][origin.getJ()+distance].getType() != 1&&!interventionCondition[1]) {
                            setColorOfCell(origin.getI()  ,origin.getJ()+distance,8);
                        }
                        else interventionCondition[1] = true;
                    }
                    return true;
                }
            }));
            timeDelay +=0.05f;
        }
    }

    /**
     * Started from a cell on the down-left diagonal. It sends down and left rays; together with
     * its sibling methods this fills the quadrants around the click.
     */
    private void conditionBottomLeft(final GridCell origin){
        float timeDelay=0;
        int time;
        if(col>row)
            time= col;
        else time = row;
        final boolean interventionCondition[] = new boolean[2];
        for(int move = 0;move<time;move++){
            final int distance = move;
            origin.addAction(Actions.delay(timeDelay, new Action() {
                @Override
                public boolean act(float delta) {
                    if(origin.getI()-distance >= 0){
                        if (cell[origin.getI() - distance][origin.getJ()].getType() != 1&&!interventionCondition[0]) {
                            setColorOfCell(origin.getI()-distance,origin.getJ(),6);
                        }
                        else interventionCondition[0] = true;
                    }
                    if(origin.getJ()-distance>=0){
                        if (cell[origin.getI()][origin.getJ()-distance].getType() != 1&&!interventionCondition[1]) {
                            setColorOfCell(origin.getI() ,origin.getJ()-distance,7);
                        }
                        else interventionCondition[1] = true;
                    }
                    return true;
                }
            }));
            timeDelay +=0.05f;
        }
    }

    /**
     * Started from a cell on the down-right diagonal. It sends down and right rays with the same
     * 0.05 second step and per-ray wall flags.
     */
    private void conditionBottomRight(final GridCell origin){
        float timeDelay=0;
        int time;
        if(col>row)
            time= col;
        else time = row;
        final boolean interventionCondition[] = new boolean[2];
        for(int move = 0;move<time;move++){
            final int distance = move;
            origin.addAction(Actions.delay(timeDelay, new Action() {
                @Override
                public boolean act(float delta) {
                    if(origin.getI()-distance >= 0){
                        if (cell[origin.getI() - distance][origin.getJ()].getType() != 1&&!interventionCondition[0]) {
                            setColorOfCell(origin.getI()-distance,origin.getJ(),6);
                        }
                        else interventionCondition[0] = true;
                    }
                    if(origin.getJ()+distance< col){
                        if (cell[origin.getI()][origin.getJ()+distance].getType() != 1&&!interventionCondition[1]) {
                            setColorOfCell(origin.getI(),origin.getJ()+distance,8);
                        }
                        else interventionCondition[1] = true;
                    }
                    return true;
                }
            }));
            timeDelay +=0.05f;
        }
    }
    }
