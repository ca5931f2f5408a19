/*
 * Builds a grid-colouring puzzle level as a scene2d Group. Construction reads a level file into a
 * grid of GridCell actors, lays them out centred on the stage, and gives every cell whose type is
 * not 1 one shared click listener. Each click that comes while moves is still below target calls
 * torchCondition, which schedules delayed actions that colour cells outward in eight directions;
 * each diagonal step also starts a two-direction sweep through one of the four condition methods.
 * All colouring passes through setColorOfCell, which counts newly coloured cells in checkCount and
 * shows the win popup once that count equals the number of type-0 cells read from the file.
 */
package in.veltafen.custom;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.veltafen.chainreaction.assest.AssestManager;
import com.veltafen.chainreaction.screen.GameScreen;

import java.util.ArrayList;

public class cornerEffect extends Group {

    /**
     * Starting grid size; readDataFromFile replaces both with the size in the level file, or with
     * 8 by 8 if that header fails to parse.
     */
    private int row = 8, col = 10;
    private GridCell actor;
    private ClickListener clickListener;
    float width, height;
    boolean isInActive = false;
    int[][] image;
    int[][] type;
    float cellWidth, cellHeight;
    GameScreen gameScreen;
    GridCell[][] cell;
    int level;
    /**
     * Number of moves the level allows, read from the ninth "||" section of the file; it falls
     * back to 2 when that section is missing or not a number.
     */
    public int target;
    int[][] values;
    /**
     * Clicks used so far; it starts at 0 and rises by one for each accepted click.
     */
    protected int moves;
    FileHandle file;
    boolean movesadded;
    int finalmove;
    private Group group;
    /**
     * Number of distinct cells coloured so far; the isChecked guard in setColorOfCell stops a cell
     * from being counted twice.
     */
    int checkCount;
    ArrayList<Integer> moveslist;
    /**
     * Holds one entry for each cell that parsed with type 0, so only its size matters: it is the
     * number of coloured cells needed to win.
     */
    ArrayList<Integer> activeCells;
    /**
     * Everything happens in setUpScreenElements, so the group is loaded, laid out and already on
     * the stage when the constructor returns.
     */
    public cornerEffect(GameScreen gameScreen, int level) {
        super();
        this.gameScreen = gameScreen;
        this.level = level;
        setUpScreenElements();
    }

    /**
     * Parses the level text into row, col, cell and target, catching every exception so that bad
     * data falls back to defaults instead of stopping construction.
     */
    void readDataFromFile() {
        Gdx.app.log("torch effect called", "filereadtest");
        moveslist = new ArrayList<>();
        activeCells = new ArrayList<>();
        try {
            values = new int[row][col];
            // Only levels 31 to 40 have their own file here; any other level number loads the
            // level 8 file.
            if (level == 31 || level ==32 || level == 33 || level == 34  || level == 35 || level == 36 || level ==37 ||
                    level == 38 || level == 39 || level ==40) {
                file = Gdx.files.internal("levels/level" + level + ".txt");
            } else {
                file = Gdx.files.internal("levels/level" + 8 + ".txt");
            }
            if (file.exists()) {
                byte[] bytesdata = file.readBytes();
                // Join all lines of the level file into a single string
                String levelDataString = (new String(bytesdata)).replaceAll("\r\n", "")
                        .replaceAll("\n", "");
                // Trimming and then appending a newline gives the text a known ending, so the last
                // "||" section carries a trailing newline that the later parse has to accept.
                StringBuffer sb = new StringBuffer(levelDataString.trim());
                sb.append("\n");
                String levelString = sb.toString();
                // To retrieve data from file.
                if (levelString.indexOf("||") != -1) {
                    // Section 0 holds "rows,cols", section 1 holds the cells, and section 8 holds
                    // the target; the sections in between are not read here.
                    String[] levelStringParts = levelString.split("\\|\\|");
                    int temp = 0;
                    try {
                        String[] strings = levelStringParts[0].trim().split(",");
                        temp = Integer.parseInt(strings[0]);
                        // Sizes are clamped so the grid is at least 2 rows by 1 column; for
                        // example, a header of "1,0" becomes 2 rows and 1 column.
                        if (temp <= 2) temp = 2;
                        row = temp;
                        temp = Integer.parseInt(strings[1]);
                        if (temp <= 1) temp = 1;
                        col = temp;
                    } catch (Exception e) {
                        row = 8;
                        col = 8;
                        e.printStackTrace();
                    }
                    String[] cellsString = null;
                    try {
                        // Spaces are removed so each "!!"-separated cell entry can be split on
                        // commas directly.
                        String arrayString = levelStringParts[1].replaceAll(" ", "");
                        arrayString = new StringBuilder(arrayString).toString();
                        cellsString = arrayString.split("!!");
                        cell = new GridCell[row][col];
                        values = new int[row][col];
                        for (int i = 0; i < row; i++) {
                            for (int j = 0; j < col; j++) {
                                int colors = 0, type = 0, charges = 0;
                                try {
                                    // The file lists the top row first, while row i = 0 is drawn
                                    // at the bottom (y = i * cellHeight), so rows are read in
                                    // reverse. For example, with 8 rows and 10 columns, cell (0,0)
                                    // reads entry 70 and cell (7,0) reads entry 0.
                                    String[] strings = cellsString[(row - i - 1) * col + j].split(",");
                                    // Each entry is ordered "charges,type,colors", which is why
                                    // index 2 goes to colors and index 0 goes to charges.
                                    colors = Integer.parseInt(strings[2].trim());
                                    type = Integer.parseInt(strings[1].trim());
                                    charges = Integer.parseInt(strings[0].trim());
                                    cell[i][j] = new GridCell(type, colors,  charges, i, j, false);
                                    if (type==0)
                                    {
                                        activeCells.add(type);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // This runs whether or not parsing succeeded, so a bad or missing
                                // entry still yields a type-0 cell with zero colors and charges;
                                // because the add above was skipped, that cell is not counted in
                                // activeCells.
                                cell[i][j] = new GridCell(type, colors,  charges, i, j, false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        target = Integer.parseInt(levelStringParts[8]);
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

    /**
     * Reading the file must come first, because the cell size and bounds below depend on the col
     * and row it sets.
     */
    private void setUpScreenElements() {
        width = gameScreen.getGame().width;
        height = gameScreen.getGame().height;
        readDataFromFile();
        // Both dimensions come from the screen width divided by col + 1, which keeps cells square
        // and leaves half a cell of margin on each side. For example, a width of 720 with 10
        // columns gives cells about 65.45 wide and tall.
        cellWidth = width / (col + 1);
        cellHeight = width / (col + 1);
        gameScreen.getMovesLabel().setText("MOVES "+ moves +"/"+target);
        Gdx.app.log("torch effect called", "setUpScreenElements");
        int count = 0;
        // The group is centred on the screen, and each cell is then placed in the group's local
        // coordinates at column * cellWidth and row * cellHeight.
        setBounds((width - col * cellWidth) / 2.0f, (height - row * cellHeight) / 2.0f, (col) * cellWidth, (row) * cellHeight);
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                count++;
                cell[i][j].setBounds(j * cellWidth, i * cellHeight, cellWidth, cellHeight);
                // Type 1 cells get no listener, so clicking them costs no move; the sweeps also
                // treat them as walls.
                if (cell[i][j].getType() != 1){
                    cell[i][j].addListener(getListener());
                }
                addActor(cell[i][j]);
            }
        }
        gameScreen.getGame().getStage().addActor(this);
    }

    /**
     * Creates the listener lazily and returns the same instance on every call, so all cells share
     * one handler and tell themselves apart through the event's listener actor.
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
                            // Once the move count has reached the target, a click only shows the
                            // lose popup, after 0.1 s, and colours nothing.
                            if (moves >= target) {
                                addAction(sequence(delay(0.1f),
                                        new Action() {
                                            @Override
                                            public boolean act(float delta) {
                                                gameScreen.getGame().getPopUp()
                                                        .showGameLosePopup(gameScreen.getGame().getStage(), "NO MOVES LEFT !", "try again!");
                                                return true;
                                            }
                                        }));
                            } else {
                                GridCell cell = (GridCell) actor;

                                // torchCondition only schedules actions, so moves is raised before
                                // any cell is coloured. The win check in setColorOfCell therefore
                                // sees the new count. For example, with a target of 3, finishing
                                // the board on the third click gives moves == 3 and shows "GOOD"
                                // rather than "PERFECT".
                                torchCondition(cell);
                                // A move is spent even when the clicked cell and its lines are
                                // already coloured.
                                moves++;
                                gameScreen.getMovesLabel().setText("MOVES "+ moves +"/"+target);

                                System.out.println("X" + cell.getI() + "Y" + cell.getJ());
                            }

                        }

                    }
                }
            };
        }
        return clickListener;
    }
    // Spreads color from the clicked cell in eight directions, one step per delay, stopping at blocked cells
    private void torchCondition(GridCell origin) {
        // One flag per direction is shared by all the step actions for that direction, so once a
        // step meets a type 1 cell, every later step in that direction is skipped. This is what
        // makes a wall block the rest of the line.
        final boolean[] inactiveCond = {false, false, false, false, false, false, false, false};
        float delay = 0;
        int size;
        // Taking the larger grid side as the step count is enough for any direction to reach the
        // edge from any cell.
        if (col>row) size = col; else  size = row;
        // Step 0 hits the origin in every direction, and the isChecked guard lets only the first,
        // diagonal 0, colour it. Steps fire every 0.05 s, so with col 10 the last step lands 0.45
        // s after the click.
        for(int step = 0;step<size;step++) {
            final int offset = step;
            origin.addAction(delay(delay, new Action() {
                @Override
                public boolean act(float delta) {
                    // Direction 0 moves down and to the left. Each cell it colours also starts
                    // conditionBottomLeft from that cell, which sweeps straight down and straight
                    // left.
                    if (origin.getI() - offset >= 0 && origin.getJ() - offset >= 0)
                        if (cell[origin.getI() - offset][origin.getJ() - offset].getType() != 1 &&!inactiveCond[0]){
                            setColorOfCell(origin.getI() - offset, origin.getJ() - offset, 1);
                            conditionBottomLeft(cell[origin.getI() - offset][origin.getJ() - offset]);
                        }else{
                            inactiveCond[0] = true;
                        }
                    // Direction 1 moves up and to the right and starts conditionTopRight, which
                    // sweeps up and right.
                    if (origin.getI() + offset < row && origin.getJ() + offset < col)
                        if (cell[origin.getI() + offset][origin.getJ() + offset].getType() != 1 &&!inactiveCond[1]){
                            setColorOfCell(origin.getI() + offset, origin.getJ() + offset, 2);
                            conditionTopRight(cell[origin.getI() + offset][origin.getJ() + offset]);
                        }else{
                            inactiveCond[1]=true;
                        }

                    // Direction 2 moves down and to the right and starts conditionBottomRight,
                    // which sweeps down and right.
                    if (origin.getI() - offset >= 0 && origin.getJ() + offset < col)
                        if (cell[origin.getI() - offset][origin.getJ() + offset].getType() != 1&&!inactiveCond[2]){
                            setColorOfCell(origin.getI() - offset, origin.getJ() + offset, 3);
                            conditionBottomRight(cell[origin.getI() - offset][origin.getJ() + offset]);
                        } else{
                            inactiveCond[2]=true;
                        }
                    // Direction 3 moves up and to the left and starts conditionTopLeft, which
                    // sweeps up and left.
                    if (origin.getI() + offset < row && origin.getJ() - offset >= 0)
                        if (cell[origin.getI() + offset][origin.getJ() - offset].getType() != 1 &&!inactiveCond[3]){
                            setColorOfCell(origin.getI() + offset, origin.getJ() - offset, 4);
                            conditionTopLeft(cell[origin.getI() + offset][origin.getJ() - offset]);
                        } else {
                            inactiveCond[3] = true;
                        }

                    // Directions 4 to 7 run straight up, down, left and right from the origin and
                    // start no further sweeps. Their codes 5 to 8 make setColorOfCell use the
                    // plain green drawable.
                    if (origin.getI() + offset < row)
                        if (cell[origin.getI() + offset][origin.getJ()].getType() != 1&&!inactiveCond[4]){
                            setColorOfCell(origin.getI() + offset, origin.getJ(), 5);
                        } else {
                            inactiveCond[4] = true;
                        }

                    if (origin.getI() - offset >= 0)
                        if (cell[origin.getI() - offset][origin.getJ()].getType() != 1&&!inactiveCond[5]){
                            setColorOfCell(origin.getI() - offset, origin.getJ(), 6);
                        } else {
                            inactiveCond[5]=true;
                        }

                    if (origin.getJ() - offset >= 0)
                        if (cell[origin.getI()][origin.getJ() - offset].getType() != 1&&!inactiveCond[6]){
                            setColorOfCell(origin.getI(), origin.getJ() - offset, 7);
                        } else {
                            inactiveCond[6]=true;
                        }
                    if (origin.getJ() + offset < col)
                        if (cell[origin.getI()][origin.getJ() + offset].getType() != 1&&!inactiveCond[7]){
                            setColorOfCell(origin.getI(), origin.getJ() + offset, 8);
                        } else {
                            inactiveCond[7]=true;
                        }
                    return true;
                }
            }));
            // Each further step is delayed 0.05 s more than the one before, so the colour visibly
            // spreads one cell at a time.
            delay += 0.05f;
        }
    }


    /**
     * The third argument only chooses the texture: codes 1 to 4, from diagonal hits, use
     * green_3.png, and codes 5 to 8 use AssestManager.green.
     */
    private void setColorOfCell(int x, int y, int type) {

        // Because of this guard, a cell reached by several overlapping sweeps plays the sound,
        // changes its drawable and adds to checkCount only the first time.
        if (!cell[x][y].isChecked()) {
            SoundManager.playFillColorSound();
                if (type == 1 || type == 2 || type == 3 || type == 4) {
                    cell[x][y].setDrawable(new TextureRegionDrawable(new TextureRegion(GridCell.texture("green_3.png"))));
                } else {
                    cell[x][y].setDrawable(new TextureRegionDrawable(AssestManager.green));
                }
                cell[x][y].setChecked(true);
                checkCount++;
                // The exact equality makes the win popup fire only at the moment the count reaches
                // the number of type-0 cells, not on later colourings.
                if (checkCount == activeCells.size()) {

                    // Finishing with moves still below the target gives "PERFECT"; finishing on
                    // the last allowed move gives "GOOD". Either popup appears 0.5 s later.
                    if (moves < target) {
                        addAction(sequence(delay(0.5f), new Action() {
                            @Override
                            public boolean act(float delta) {
                                gameScreen.getGame().getPopUp().showGameWinPopup(gameScreen.getGame().getStage(), "PERFECT", "Keep Going", level);
                                return true;
                            }
                        }));
                    } else {
                        addAction(sequence(delay(0.5f), new Action() {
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
     * Sweeps up (row rising) and left (column falling) from a cell reached by direction 3 of
     * torchCondition. Each sweep has its own two stop flags and runs at the same 0.05 s step pace.
     */
    private void conditionTopLeft(final GridCell origin) {
        final boolean[] inactiveCond = {false, false};
        float delay =0;
        int size;
        if (col>row) size = col; else  size = row;
        for(int step = 0;step<size;step++) {
            final int offset = step;
            origin.addAction(delay(delay, new Action() {
                @Override
                public boolean act(float delta) {

                    // Step 0 checks the starting cell itself, which is already coloured, so it
                    // only re-tests that cell and cannot stop the sweep unless the cell is type 1.
                    if (origin.getI() + offset < row)
                        if (cell[origin.getI() + offset][origin.getJ()].getType() != 1 && !inactiveCond[0]) {
                            setColorOfCell(origin.getI() + offset, origin.getJ(), 5);
                        } else {
                            inactiveCond[0] = true;
                        }

                    if (origin.getJ() - offset >= 0)
                        if (cell[origin.getI()][origin.getJ() - offset].getType() != 1 && !inactiveCond[1]) {
                            setColorOfCell(origin.getI(), origin.getJ() - offset, 7);
                        } else {
                            inactiveCond[1] = true;
                        }
                    return true;
                }
                    }));
            delay += 0.05f;
        }
    }
    /**
     * Sweeps up and right from a cell reached by diagonal 1. It uses codes 5 and 8 so its cells
     * get the plain green drawable.
     */
    private void conditionTopRight(final GridCell origin) {
        final boolean[] inactiveCond = {false, false};
        float delay =0;
        int size;
        if (col>row) size = col; else  size = row;
        for(int step = 0;step<size;step++) {
            final int offset = step;
            origin.addAction(delay(delay, new Action() {
                @Override
                public boolean act(float delta) {
                    // A sweep that runs past the top edge leaves its flag unset, but every later
                    // offset is further out and fails this bounds test as well.
                    if (origin.getI() + offset < row)
                        if (cell[origin.getI() + offset][origin.getJ()].getType() != 1&&!inactiveCond[0]){
                            setColorOfCell(origin.getI() + offset, origin.getJ(), 5);
                        } else {
                            inactiveCond[0] = true;
                        }
                    if (origin.getJ() + offset < col)
                        if (cell[origin.getI()][origin.getJ() + offset].getType() != 1&&!inactiveCond[1]){
                            setColorOfCell(origin.getI(), origin.getJ() + offset, 8);
                        } else {
                            inactiveCond[1]=true;
                        }
                    return true;
                }
                    }));
            delay += 0.05f;
        }
    }
    /**
     * Sweeps down and left from a cell reached by diagonal 0. Because diagonal 0 also covers the
     * origin at step 0, this sweep runs along the clicked cell's own row and column too.
     */
    private void conditionBottomLeft(final GridCell origin) {
        final boolean[] inactiveCond = {false, false};
        float delay =0;
        int size;
        if (col>row) size = col; else  size = row;
        for(int step = 0;step<size;step++) {
            final int offset = step;
            origin.addAction(delay(delay, new Action() {
                @Override
                public boolean act(float delta) {
                    // Lower row indices are lower on screen, so subtracting the offset from i
                    // moves the sweep down.
                    if (origin.getI() - offset >= 0)
                        if (cell[origin.getI() - offset][origin.getJ()].getType() != 1 && !inactiveCond[0]) {
                            setColorOfCell(origin.getI() - offset, origin.getJ(), 6);
                        } else {
                            inactiveCond[0] = true;
                        }
                    if (origin.getJ() - offset >= 0)
                        if (cell[origin.getI()][origin.getJ() - offset].getType() != 1 && !inactiveCond[1]) {
                            setColorOfCell(origin.getI(), origin.getJ() - offset, 7);
                        } else {
                            inactiveCond[1] = true;
                        }
                    return true;
                }
            }));
            delay += 0.05f;
        }
    }
    /**
     * Sweeps down and right from a cell reached by diagonal 2, finishing the fan-out that covers
     * the quadrant below and to the right of the click.
     */
    private void conditionBottomRight(final GridCell origin) {
        final boolean[] inactiveCond = {false, false};
        float delay =0;
        int size;
        if (col>row) size = col; else  size = row;
        for(int step = 0;step<size;step++) {
            final int offset = step;
            origin.addAction(delay(delay, new Action() {
                @Override
                public boolean act(float delta) {                    if (origin.getI() - offset >= 0)
                    if (cell[origin.getI() - offset][origin.getJ()].getType() != 1&&!inactiveCond[0]){
                        setColorOfCell(origin.getI() - offset, origin.getJ(), 6);
                    }else {
                        inactiveCond[0] = true;
                    }
                    // The column test uses col, not row, because the offset here moves along j. On
                    // a 10-column grid, a sweep starting at column 7 colours only offsets 0 to 2.
                    if (origin.getJ() + offset < col)
                        if (cell[origin.getI()][origin.getJ() + offset].getType() != 1&&!inactiveCond[1]) {
                            setColorOfCell(origin.getI(), origin.getJ() + offset, 8);
                        } else {
                            inactiveCond[1] = true;
                        }
                    return true;
                }
            }));
            delay += 0.05f;
        }
    }
}
