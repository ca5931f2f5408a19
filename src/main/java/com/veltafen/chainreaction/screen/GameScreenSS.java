/*
 * Runs one round of a timing game. The round builds a background, a central wheel that spins only
 * while the screen is held, a level label and a column of dots. Each dot rises on its own timed
 * move. When its move ends, the wheel angle facing it is compared with every angle recorded in
 * anglelist. A hit within deltaAngle starts the lose sequence; otherwise the angle is recorded,
 * and once the arrival count reaches dotsNo[level] the win sequence runs. The touch listener and
 * the queued dot actions share count, anglelist, isLoseCalled and isGameLose.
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

import in.veltafen.custom.Dots;
import in.veltafen.custom.Ray;

import java.util.ArrayList;

public class GameScreenSS implements Screen {

    private float height;
    private float width;
    private Stage stage;

    /**
     * Half-width in degrees of the zone around each recorded angle where an arriving dot loses;
     * with 12, any angle from 348 up to 12 counts as hitting the angle at 0.
     */
    private final int deltaAngle = 12;
    private Label movesLabel;
    private ChainReactionGame game;
    /**
     * These two hold running values during show(): each dot's move reads them, then they grow by
     * 75 and by 0.5 seconds for the next dot.
     */
    float removeDotsDistance;
    float removeDotsDuration;
    private ArrayList<Dots> dots;
    private Group group1;
    private float maxDotsY;
    private ArrayList<Integer> noOfDots;
    private int count;
    float currentRotation;
    private ArrayList<Float> anglelist;
    /**
     * Set when the win or lose sequence starts; while it is true, touches neither start nor stop
     * the wheel.
     */
    boolean isGameLose;
    /**
     * Set as soon as a hit is found, 0.5 seconds before isGameLose, so only one lose sequence is
     * queued and the win check is skipped.
     */
    boolean isLoseCalled;
    int level = 0;
    ArrayList<Ray> raysList;

    /**
     * Seconds for one turn of the wheel, per level; rotationAngle gives the degrees of that turn,
     * so level 4 turns 360 degrees in 2.6 seconds.
     */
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
    /**
     * Dots per level: this is both how many dots are stacked and the arrival count that wins.
     */
    int dotsNo[] = {
            3,4,5,6,7,
            7,8,9,9,10,
            11,12,7,6,8,
            4,5,3,5,6
    };

    /**
     * Starting angles spread round the wheel per level; level 4 has 4, which gives 0, 90, 180 and
     * 270.
     */
    int initialNoOfrays[] = {
            0,0,0,0,4,
            5,5,6,6,7,
            7,8,8,9,9,
            10,10,11,12,13,
            14
    };

    public GameScreenSS(ChainReactionGame game, int modeScreen) {
        this.game = game;
        this.game.getPopUp().setMode(modeScreen);
        // With level 4, dotsNo gives 7 dots, initialNoOfrays gives 4 starting angles and delay
        // gives 2.6 seconds per turn.
        this.level = 4;
        System.out.println("level noooooooooooooooooooooooooooooooooooo."+ level);
        // height is only assigned in show(), so here it still holds 0 and the first dot's rise
        // starts at 0; each later dot adds 75.
        removeDotsDistance = this.height*0.5f;
        removeDotsDuration = 5f;
    }

    public ChainReactionGame getGame() {
        return game;
    }

    public void setGame(ChainReactionGame game) {
        this.game = game;
    }

    @Override
    public void show() {
        raysList = new ArrayList<>();
        noOfDots = new ArrayList<>();
        int ii = 0;
        // noOfDots holds 0 up to dotsNo[level] - 1; only its size is used below.
        while (ii < dotsNo[level]) {
            noOfDots.add(ii);
            ii++;
        }

        //initialize angle list according to number of ray cast
        anglelist = new ArrayList<>();
        // Level 0 gets the fixed angles 0 and 180. Other levels step by 360 divided by the ray
        // count as an int, so 7 rays are 51 apart and end at 306.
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
        Image circle = new Image(AssestManager.bigCircle);
        // The circle is a square a quarter of the width wide, centred in group1, and group1's
        // origin is its centre, so the wheel spins about the circle's centre.
        circle.setSize(game.width*0.25f, game.width*0.25f);
        group1.setSize(game.width*0.25f,game.height*0.25f);
        circle.setPosition((group1.getWidth() - circle.getWidth()) / 2, (group1.getHeight() - circle.getHeight()) / 2);
        group1.setPosition((width - group1.getWidth()) / 2, (height - group1.getHeight()) / 2f);
        group1.setOrigin(group1.getWidth() / 2, group1.getHeight() / 2);
        Label label = new Label(""+(level+1), labelStyle);
        // The label takes group1's position and size with centred text, so the level number sits
        // over the wheel; it goes on the stage, not in group1, so it does not turn.
        label.setPosition((width - group1.getWidth()) / 2, (height - group1.getHeight()) / 2f);
        label.setSize(game.width*0.25f,game.height*0.25f);
        label.setAlignment(Align.center);
        group1.addActor(circle);

        System.out.println("angle list size "+ anglelist.size());
        for (int r=0; r < anglelist.size(); r++){
        }


        // Actors go onto the game's shared stage in this order: background group, wheel, label,
        // and at the end of show() the dot column.
        stage = game.getStage();
        stage.addActor(group);
        stage.addActor(group1);
        stage.addActor(label);



        // A touch anywhere spins the wheel: touchDown adds an endless loop of one turn in
        // delay[level] seconds followed by a snap to 0. Release stops it, leaving the wheel at the
        // angle it had reached.
        stage.addListener(new ClickListener() {
            private Action actions;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!isGameLose) {
                    actions = Actions.forever(Actions.sequence(Actions
                            .rotateBy(rotationAngle[level], delay[level])
                            , Actions
                            .rotateTo(0)));
                    group1.addAction(actions);
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!isGameLose) {
                    // clearActions drops every action on group1, both the spin loop and this
                    // delayed action. A new touch within these 0.15 seconds adds a loop that this
                    // pending clear also removes.
                    group1.addAction(Actions.sequence(Actions.delay(.15f), new Action() {
                        @Override
                        public boolean act(float delta) {
                            group1.clearActions();
                            return true;
                        }
                    }));
                }

            }
        });

        group2.setPosition(width / 3, 0);
        group2.setSize(width / 3, height / 4);
        // Dots stack downward from maxDotsY, a third of group2's height apart. On a screen 800
        // high the first sits at 160 and the fourth at -40.
        maxDotsY = game.height * 0.2f;
        for (int i = 0; i < noOfDots.size(); i++) {
            Dots dts = new Dots(noOfDots.size() - i, group2.getWidth() / 3, maxDotsY - (i * group2.getHeight() / 3), width / 18, width / 18);
            dts.setSize(width / 18, width / 18);
            dots.add(dts);
            group2.addActor(dts);

        }
        // The loop only queues actions, so the removals from dots inside them happen in later
        // frames, after this iteration has finished.
        for (final Dots dot : dots) {

            System.out.println("dots siiiiiiiiiiiiiiiiiiiiiiiiiiiize 0" + dots.size());

            // Each dot rises by removeDotsDistance, 75 more than the dot above it, and the check
            // below runs once, when that move ends.
            final Action action = Actions.sequence(Actions.moveBy(0, removeDotsDistance, removeDotsDuration), new Action() {
                @Override
                public boolean act(float delta) {
                    // A dot still below y 0 when its move ends is not checked, not counted and not
                    // removed.
                    if (actor.getY() >= 0) {
                        System.out.println("dots siiiiiiiiiiiiiiiiiiiiiiiiiiiize " + dots.size());

                        // The dot arrives from straight below, which is 180 on an unrotated wheel.
                        // Subtracting the wheel's rotation gives the angle on the wheel itself: a
                        // rotation of 250 gives -70, which wraps to 290, and one of 600 gives
                        // -420, which wraps to 300.
                        currentRotation = 180 - group1.getRotation();
                        while (currentRotation < 0)
                            currentRotation += 360;
                        if (currentRotation >= 360)
                            currentRotation %= 360;

                        // count goes up once for each dot that reaches this check, so it can reach
                        // at most the number of dots created.
                        count++;
                        if (count <= noOfDots.size()) {
                            // the game is lost when the new ray lands too close to an existing one,
                            // measured around the circle, so 355 is near the ray at 0
                            for (float angle : anglelist) {
                                System.out.println("clickeddddddddd1 " + currentRotation + " " + angle);
                                if (Math.abs(currentRotation - angle) <= deltaAngle || 360 - Math.abs(currentRotation - angle) <= deltaAngle) {
                                    // The lose sequence starts after 0.5 seconds on group, which a
                                    // release does not clear. isLoseCalled is set at once, so the
                                    // win check below sees the loss.
                                    if (!isLoseCalled &&! isGameLose) {
                                        System.out.println("clickeddddddddd 2 " + currentRotation +" lose amngle "+ angle);
                                        isLoseCalled = true;
                                        // The hit only becomes visible 0.5 seconds later: the
                                        // background turns red, and each ray turns to the wheel's
                                        // facing angle and doubles in scale.
                                        group.addAction(Actions.sequence(Actions.delay(.5f), new Action() {
                                            @Override
                                            public boolean act(float delta) {
                                                isLoseCalled = true;
                                                bg.setColor(Color.RED);
                                                isGameLose = true;
                                                for (Ray ray :raysList) {
                                                    if (ray.getRotation() < 180) {
                                                        ray.addAction(Actions.sequence(Actions.delay(0.1f),
                                                                Actions.rotateTo(180-group1.getRotation(),.5f)
                                                        ));
                                                        ray.scaleBy(2);
                                                    } else {
                                                        ray.addAction(Actions.sequence(Actions.delay(0.1f),
                                                                Actions.rotateTo(180-group1.getRotation(),.5f)
                                                        ));
                                                        ray.scaleBy(2);
                                                    }
                                                }

                                                // The lose popup opens 1 second after the red
                                                // background, which is 1.5 seconds after the hit.
                                                group.addAction(Actions.sequence(Actions.delay(1f), new Action() {
                                                    @Override
                                                    public boolean act(float delta) {
                                                        game.getPopUp().showGameLosePopup(stage, "Try Again", "");
                                                        return true;
                                                    }
                                                }));

                                                return true;
                                            }
                                        }));
                                    }

                                }
                            }
                            // Every arriving angle, even one that caused a loss, becomes an
                            // obstacle for the dots still rising.
                            anglelist.add(currentRotation);

                            group.addAction(Actions.sequence(
                                    Actions.delay(0), new Action() {
                                        @Override
                                        public boolean act(float delta) {
                                            System.out.println("Ray added to group" + count);
                                            // count equals dotsNo[level] only on the last arrival.
                                            // The win then waits 0.5 seconds, turns the background
                                            // green, sets isGameLose so touches stop working, and
                                            // opens the win popup for this level.
                                            if (count == dotsNo[level] && !isLoseCalled) {
                                                System.out.println("win condition executed");
                                                    group.addAction(Actions.sequence(
                                                            Actions.delay(.5f), new Action() {
                                                                @Override
                                                                public boolean act(float delta) {
                                                                    isGameLose = true;
                                                                    bg.setColor(Color.GREEN);
                                                                    for (Ray ray : raysList) {
                                                                        ray.addAction(Actions.sequence(Actions.delay(0.1f),
                                                                                Actions.scaleBy(0.5f, 2)
                                                                        ));
                                                                        ray.scaleBy(2);
                                                                    }
                                                                    game.getPopUp().showGameWinPopup(stage, "you win","yo yo", level);
                                                                    return true;
                                                                }
                                                            }
                                                    ));

                                            }
                                            return true;
                                        }
                                    }));
                        }
                        // The dot leaves both group2 and the list, so later checks never see it
                        // again.
                        actor.remove();
                        dots.remove(actor);
                    }
                    return true;
                }
            });
            dot.addAction(action);
            removeDotsDistance += 75;
            removeDotsDuration = removeDotsDuration + 0.5f;
        }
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
