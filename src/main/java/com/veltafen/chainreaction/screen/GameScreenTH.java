/*
 * Runs a variant round in which the central wheel turns nonstop from the moment the screen shows.
 * Each starting angle gets a RayTH built with the wheel group. A smaller target circle sits near
 * the top, and a column of dots waits at the bottom. Each click shifts the remaining dots up one
 * slot and launches one of them to the target's height, where it removes itself. The click
 * listener and the dot actions share the dots list and isballmovedcall, which limits each click to
 * one launch.
 */
package com.veltafen.chainreaction.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.veltafen.chainreaction.ChainReactionGame;
import com.veltafen.chainreaction.assest.AssestManager;
import com.veltafen.chainreaction.object.AssetsLoader;
import com.veltafen.chainreaction.object.Scoreboard;

import in.veltafen.custom.DotsTH;
import in.veltafen.custom.Ray;
import in.veltafen.custom.RayTH;

import java.util.ArrayList;

public class GameScreenTH implements Screen {

    private float height;
    private float width;
    private Stage stage;
    private final int deltaAngle = 20;
    private Label movesLabel;
    private ChainReactionGame game;
    private ArrayList<DotsTH> dots;
    private Group group1;
    private float maxDotsY;
    private ArrayList<Integer> noOfDots;
    private int count;
    float currentRotation;
    private ArrayList<Float> anglelist;

    int level = 0;
    ArrayList<Float> dotsaddedangle;

    ArrayList<Ray> rayList;
    boolean isEndCondition;
    /**
     * These values match dotsNo entry by entry. There are 21 entries here, against 20 in delay and
     * rotationAngle.
     */
    int initialNoOfrays[] = {
            2, 3, 4, 4, 4,
            5, 4, 5, 5, 4,
            3, 4, 4, 5, 5,
            6, 7, 8, 8, 9,
            10,
    };
    float delay[] = {
            3f,2.9f,2.8f,2.7f,2.6f,2.5f,2.4f,2.3f,2.2f,2.1f,
            2f,2.1f,2.2f,2.3f,2.4f,2.5f,2.4f,2.3f,2.2f,2.1f
    };
    float rotationAngle[] = {
            360,360,360,360,360,
            360,360,360,360,360,
            360,360,360,360,360,
            360,360,360,360,360,

    };
    int dotsNo[] = {
            2, 3, 4, 4, 4,
            5, 4, 5, 5, 4,
            3, 4, 4, 5, 5,
            6, 7, 8, 8, 9,
            10,
    };

    /**
     * Holds one RayTH for each starting angle, each built with the wheel group.
     */
    ArrayList<RayTH> raysListTH;
    /**
     * Cleared on every click and set by the first dot whose step-up ends, so one click launches
     * one dot.
     */
    private boolean isballmovedcall;
    private boolean isgamelose;

    public GameScreenTH(ChainReactionGame game, int modeScreen) {
        this.game = game;
        this.game.getPopUp().setMode(modeScreen);
        // The level comes from Scoreboard; show() limits it before any table lookup.
        this.level = Scoreboard.getLevelForPlay();
        System.out.println("level noooooooooooooooooooooooooooooooooooo."+ level);
    }

    public ChainReactionGame getGame() {
        return game;
    }

    public void setGame(ChainReactionGame game) {
        this.game = game;
    }

    @Override
    public void show() {
        Group topGroup = new Group();
        Image topCircle = new Image(AssestManager.bigCircle);
        // The target circle is 0.15 of the width wide, centred in a group whose bottom is at 0.75
        // of the height; launched dots end at 0.77 of the height, inside that group's span.
        topCircle.setSize(game.width * 0.15f, game.width * 0.15f);
        topGroup.setSize(game.width * 0.15f, game.height * 0.15f);
        topCircle.setPosition((topGroup.getWidth() - topCircle.getWidth()) / 2, (topGroup.getHeight() - topCircle.getHeight()) / 2);
        topGroup.setPosition((game.width - topGroup.getWidth()) / 2, game.height * 0.75f);

        // Levels from 20 on restart at 1, since delay and rotationAngle hold 20 entries, and that
        // level is stored back in Scoreboard before any table lookup.
        if (level >= 20) {
            Scoreboard.setLevelForPlay(1);
            level = Scoreboard.getLevelForPlay();
        }
        dotsaddedangle= new ArrayList<>();
        rayList=new ArrayList<>();
        raysListTH = new ArrayList<>();
        noOfDots = new ArrayList<>();
        int ii = 0;
        while (ii < dotsNo[level]) {
            noOfDots.add(ii);
            ii++;
        }

        //initialize angle list according to number of ray cast
        anglelist = new ArrayList<>();
        // Level 0 gets 0 and 180. Other levels step by 360 divided by the count as an int, so 5
        // rays give 0, 72, 144, 216 and 288.
        if(level>0){
            for (int r=0; r < initialNoOfrays[level]; r++){
                if (r>0){
                    anglelist.add(anglelist.get(r-1)+(360/initialNoOfrays[level]));
                }
                else{
                    anglelist.add( 0f);
                }
            }
        }
        else{
            anglelist.add( 0f);
            anglelist.add(180f);
        }

        dots = new ArrayList<>();
        System.out.println("Show called");
        Group group = new Group();
        Group group2 = new Group();
        group1 = new Group();
        height = game.height;
        width = game.width;
        Image bg = new Image(AssestManager.bg);
        bg.setSize(game.width,game.height);
        group.addActor(bg);
        Label.LabelStyle labelStyle;
        labelStyle = new Label.LabelStyle(AssetsLoader.popupHeaderFont, Color.WHITE);
        Image circle1 = new Image(AssestManager.bigCircle);
        circle1.setSize(game.width*0.25f, game.width*0.25f);
        group1.setSize(game.width*0.25f,game.height*0.25f);
        circle1.setPosition((group1.getWidth() - circle1.getWidth()) / 2, (group1.getHeight() - circle1.getHeight()) / 2);
        group1.setPosition((width - group1.getWidth()) / 2, (height - group1.getHeight()) / 2f);
        group1.setOrigin(group1.getWidth() / 2, group1.getHeight() / 2);
        Label label = new Label(""+(level+1), labelStyle);
        label.setPosition((width - group1.getWidth()) / 2, (height - group1.getHeight()) / 2f);
        label.setSize(game.width*0.25f,game.height*0.25f);
        label.setAlignment(Align.center);
        // The wheel turns from the start here: one turn in delay[level] seconds, then a snap to 0,
        // repeated forever.
        group1.addAction(Actions.forever(Actions.sequence(Actions.rotateBy(rotationAngle[level], delay[level]),Actions.rotateTo(0))));
        System.out.println("angle list size "+ anglelist.size());
        for (int r=0; r < anglelist.size(); r++){
            // The list index r matches anglelist, so raysListTH.get(r) belongs to
            // anglelist.get(r).
            RayTH ray = new RayTH(game, group1, anglelist.get(r));
            raysListTH.add(ray);
        }

        stage = game.getStage();
        stage.addActor(group);

        stage.addActor(group1);

        topGroup.addActor(topCircle);
        game.getStage().addActor(topGroup);


        // A click moves every remaining dot up one slot, a third of group2's height, in 0.05
        // seconds. The first dot to finish in group2's child order, which is the order dots were
        // added with the top dot first, is then launched.
        stage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                isgamelose=false;
                isballmovedcall=false;
                for (final DotsTH dot : dots) {
                    System.out.println("robinhgjfgfjfgjyfyjfjyfjyf"+dot.getCircle().radius+ "XXX"+dot.getCircle().x+ "YYY"+dot.getCircle().y);
                    final Action action =  Actions.sequence(Actions.moveBy(0,(group2.getHeight()/3),0.05f),new Action() {
                        {
                            System.out.println("robinhgjfgfjfgjyfyjfjyfjyf"+dot.getCircle().radius+ "XXX"+dot.getCircle().x+ "YYY"+dot.getCircle().y);
                        }
                        @Override
                        public boolean act(float delta) {

                            if (!isballmovedcall)
                            {

                                isballmovedcall=true;
                                // The flying dot leaves the list now, so the next click sends
                                // the next dot.
                                dots.remove(dot);
                                isEndCondition=true;
                                System.out.println("game lose condition");
                                // The launched dot flies straight up to 0.77 of the height in 0.5
                                // seconds, then leaves the stage. Its second dots.remove finds
                                // nothing, since it left the list at launch.
                                dot.addAction(Actions.sequence(
                                        Actions.moveTo(dot.getX(), game.height * 0.77f, 0.5f)
                                        , new Action() {
                                            @Override
                                            public boolean act(float delta) {
                                                actor.remove();
                                                dots.remove(actor);
                                                return true;
                                            }
                                        }));
                            }
                            return true;
                        }
                    });
                    dot.addAction(action);
                }
            }
        });



        group2.setPosition(width / 3, 0);
        group2.setSize(width / 3, height / 4);
        maxDotsY = game.height * 0.2f;
        // Slots are a third of group2's height apart, the same distance a click moves the dots, so
        // after a launch the next dot stands where the launched one started.
        for (int i = 0; i < noOfDots.size(); i++) {
            DotsTH dts = new DotsTH(noOfDots.size() - i, group2.getWidth() / 3, maxDotsY - (i * group2.getHeight() / 3), width / 18, width / 18);
            dts.setSize(width / 18, width / 18);
            dots.add(dts);
            group2.addActor(dts);

        }

        // group2 is added last, so the dots draw above the wheel and the target.
        stage.addActor(group2);

    }
    @Override
    public void render(float delta) {

    }

    @Override
    public void resize(int width, int height) {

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
    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public Label getMovesLabel() {
        return movesLabel;
    }

    public void setMovesLabel(Label movesLabel) {
        this.movesLabel = movesLabel;
    }

}
