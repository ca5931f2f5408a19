/*
 * Runs one level of a tap-timing game on a shared scene2d stage: a circle turns forever while
 * carrying rays, and each tap adds a new ray pointing at a fixed screen direction. The constructor
 * reads the saved level, and show() builds every actor and a touch listener from per-level tables.
 * The listener, the deferred Actions it queues and the lose and win sequences all share the fields
 * angle, count, anglelist, raysList and isLoseCalled. A new ray within deltaAngle degrees of any
 * earlier ray loses the level. Placing dotsNo[level] rays without a hit wins it and saves the next
 * level number.
 */
package com.veltafen.chainreaction.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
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
import com.veltafen.chainreaction.object.PopUp;

import in.veltafen.custom.Dots;
import in.veltafen.custom.Ray;
import in.veltafen.custom.SoundManager;

import java.util.ArrayList;

public class GameScreen implements Screen {


    private ChainReactionGame game;
    private Stage stage;
    /**
     * Half-width in degrees of the window around a new ray in which an existing ray counts as a
     * hit, so the full window is 18 degrees wide.
     */
    private final int deltaAngle = 9;
    /**
     * Index into every per-level table below; the constructor keeps it within 0..19.
     */
    int level = 0;
    /**
     * Number of evenly spaced starting rays per level, read only when level > 0; level 0 uses its
     * own two rays.
     */
    int[] initialNoOfrays = {3,3,4,4,4,5,5,6,6,7,7,8,8,9,9,7,6,5,4,5,10};
    /**
     * Seconds for one full turn of the circle, and the turn size in degrees, per level. A smaller
     * delay means a faster spin.
     */
    float[] delay = {3,2.9f,2.8f,2.7f,2.6f,2.5f,2.4f,2.3f,2.2f,2.1f,2,2.1f,2.2f,2.3f,2.4f,2.5f,2.4f,2.3f,2.2f,2.1f}, rotationAngle = {360,360,360,360,360,360,360,360,360,360,360,360,360,360,360,360,360,360,360,360};
    /**
     * Taps, and so new rays, needed to finish each level; it also sets how many dots are stacked
     * in the counter column.
     */
    int[] dotsNo = { 3,4, 5, 6, 7, 7, 8, 9, 9, 10, 11, 12, 7, 6, 8, 4, 5, 13, 15, 6};

    /**
     * Firing direction of the latest tap in the circle's own frame. The deferred ray-creation
     * action reads this field when it runs, not when it is queued.
     */
    float angle;

    boolean isBackClicked;

    public Preferences levelpref;
    private Group group1;
    /**
     * Set when a lose or win sequence starts; once true, further taps add no rays.
     */
    boolean isLoseCalled;
    ArrayList<Ray> raysList;

    /**
     * Gates all tap handling, so taps made while the level-0 tutorial image is showing are
     * ignored.
     */
    protected boolean isTutorialShown;
    /**
     * Taps accepted so far this level; compared against the dot count to cap taps and to detect
     * the win.
     */
    private int count;
    private Label movesLabel;
    Image tutorial;
    private float height, width;

    /**
     * Angles in degrees of every ray on the circle, preset ones first and then each fired angle.
     * Every tap is tested against all of them.
     */
    private ArrayList<Float> anglelist;
    /**
     * Holds only the indices 0..dotsNo[level]-1; its size is the tap limit and the number of dots
     * built.
     */
    private ArrayList<Integer> noOfDots;
    private ArrayList<Dots> dots;
    /**
     * Y of the top dot, used as the threshold above which a dot that has moved up is taken off the
     * screen.
     */
    private float maxDotsY;

    /**
     * Sets the popup mode on the game's shared PopUp, then loads the saved level under the
     * preference key "gameaa", defaulting to 0.
     */
    public GameScreen(ChainReactionGame game, int modeScreen) {
        this.game = game;
        game.getPopUp().setMode(modeScreen);
        level = SplashScreen.prefs.getInteger("gameaa", 0);
        // A stored value of 20 wraps back to level 0, so the per-level tables are only indexed
        // with 0..19 here. The win path stores level + 1, which is how 20 can appear.
        if (level==20)
        {
            SplashScreen.prefs.putInteger("gameaa",0);
            SplashScreen.prefs.flush();
            level = SplashScreen.prefs.getInteger("gameaa");
        }

    }

    public ChainReactionGame getGame() {
        return game;
    }

    public void setGame(ChainReactionGame game) {
        this.game = game;
    }

    @Override
    public void show() {
        // Only level 0 gets a full-screen tutorial image; tapping it sets isTutorialShown and
        // removes the image, which unblocks play.
        if (level == 0) {
            tutorial = new Image(AssestManager.tutorial);
            tutorial.setBounds(0, 0, game.width, game.height);
            tutorial.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    isTutorialShown = true;
                    tutorial.remove();
                }
            });
        }
        else
        {
            isTutorialShown = true;
        }
        // This lets the Android back key reach keyDown below instead of closing the app.
        Gdx.input.setCatchBackKey(true);
        raysList = new ArrayList<Ray>();
        noOfDots = new ArrayList<Integer>();
        // One entry per dot; for level 3, dotsNo[3] is 6, giving indices 0..5.
        for (int i = 0; i < dotsNo[level]; i++) {
            noOfDots.add(i);
        }
        anglelist = new ArrayList<Float>();
        if (level>0) {
            // Spaces the preset rays with integer division. For level 2 (4 rays) that is 0, 90,
            // 180, 270. For level 9 (7 rays) 360/7 is 51, giving 0, 51, ..., 306, so the gap from
            // the last ray back to 0 is 54 degrees.
            for (int i = 0; i < initialNoOfrays[level]; i++) {
                if (i > 0) {
                    anglelist.add(anglelist.get(i - 1) + 360 / initialNoOfrays[level]);
                } else {
                    anglelist.add(0f);
                }
            }
        }
        else {
            // The tutorial level starts with just two opposite rays.
            anglelist.add(0f);
            anglelist.add(180f);
        }
        dots = new ArrayList<Dots>();
        System.out.println("Show called");
        Group group = new Group();
        final Group group2 = new Group();
        group1 = new Group();
        height = game.height;
        width = game.width;
        final Image bg = new Image(AssestManager.bg);
        bg.setSize(game.width, game.height);
        bg.setColor(new Color(0.00390625f, 0.55078125f, 0.2109375f, 1));
        group.addActor(bg);

        Label.LabelStyle labelStyle = new Label.LabelStyle(AssetsLoader.popupHeaderFont, Color.WHITE);

        final Image circle = new Image(AssestManager.bigCircle_1);
        circle.setSize(game.width * 0.25f, game.width * 0.25f);

        group1.setSize(game.width * 0.25f, game.height * 0.25f);
        circle.setPosition((group1.getWidth() - circle.getWidth()) / 2, (group1.getHeight() - circle.getHeight()) / 2);
        // Centres group1 on the screen and puts its origin at its middle, so the rotation below
        // spins the circle and its rays in place.
        group1.setPosition((width - group1.getWidth()) / 2, (height - group1.getHeight()) / 2);
        group1.setOrigin(group1.getWidth() / 2, group1.getHeight() / 2);

        Label levelLabel=new Label("Level "+ (level+1), labelStyle);
        levelLabel.setSize(game.width * 0.25f, game.height * 0.25f);
        levelLabel.setPosition((width- levelLabel.getWidth())/2,height*0.8f);
        levelLabel.setAlignment(Align.center);

        // Turns the group by rotationAngle[level] degrees over delay[level] seconds, then snaps it
        // back to 0, so its rotation stays within 0..360 for these tables.
        group1.addAction(Actions.forever(Actions.sequence(Actions.rotateBy(rotationAngle[level], delay[level]), Actions.rotateTo(0))));

        group1.addActor(circle);

        System.out.println("angle list size " + anglelist.size());
        for (int i = 0; i < anglelist.size(); i++) {
            // Builds a ray for each preset angle, passing group1 and an empty label text.
            Ray ray = new Ray(game, group1, anglelist.get(i), "");
            raysList.add(ray);
        }

        stage = game.getStage();
        stage.addActor(group);
        stage.addActor(group1);
        stage.addActor(levelLabel);
        // A single stage listener handles both taps and the back key for this screen.
        stage.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, final float x, float y, int pointer, int button) {
                // Taps do nothing while any popup is open, and do nothing before the tutorial is
                // dismissed.
                if (game.getPopUp().showingPopup == PopUp.Popup.NONE)
                {
                    if (isTutorialShown)
                    {
                        SoundManager.playGameScreenTap();
                        if (!isLoseCalled) {
                            // firing direction in the rotating circle's frame, kept within [0, 360)
                            angle = 164 - group1.getRotation();
                            // 164 minus a rotation in 0..360 lies in -196..164. Adding 360 maps
                            // the negative part to 164..360; for example, rotation 200 gives -36,
                            // which becomes 324.
                            if (angle < 0) {
                                angle = angle + 360;
                            }
                            if (angle >= 360) {
                                angle = angle % 360;

                            }

                            // count is increased before the limit test, so with 5 dots taps 1 to 5
                            // pass and the sixth and later taps do nothing.
                            count++;
                            if (count <= noOfDots.size()) {
                                // Every earlier ray is tested, so hitting a previously fired ray
                                // loses just as hitting a preset one does.
                                for (Float pre_angle : anglelist) {

                                    System.out.println("clickeddddddddd1 " + angle + " " + pre_angle);

                                    // For angle 100 the window is 91..109, so a ray at 102 is a
                                    // hit and one at 89 is not.
                                    float maxangle = angle + deltaAngle;
                                    float minangle = angle - deltaAngle;
                                    System.out.println("loose condition before currentRotation " + angle + " pre angle " + pre_angle);

                                    // For angle 355 the upper bound 364 wraps to 4.
                                    if (maxangle > 360) {
                                        System.out.println("entered more condition" + maxangle);
                                        maxangle = maxangle % 360;
                                    }
                                    // For angle 4 the lower bound -5 wraps to 355.
                                    if (minangle < 0) {
                                        System.out.println("entered less condition" + minangle);
                                        minangle = minangle + 360;
                                    }
                                    System.out.println("loose condition before currentRotation " + angle + " pre angle " + pre_angle + " max angle " + maxangle + " mmin angle " + minangle);

                                    // near 0/360 the hit window wraps around, so either bound alone is a hit
                                    if (angle < deltaAngle) {
                                        // For angle 4 (max 13, min 355), a ray at 10 or at 358 is
                                        // a hit and one at 20 is not.
                                        if (pre_angle <= maxangle || (pre_angle >= minangle && isLoseCalled == false)) {
                                            SoundManager.playLoseSound();
                                            System.out.println("clickeddddddddd 2 " + angle + " lose amngle " + pre_angle);
                                            // The red lose sequence starts half a second after the
                                            // hit sound. isLoseCalled is set only when it runs, so
                                            // the tap still adds its own ray first.
                                            group1.addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                                                @Override
                                                public boolean act(float delta) {
                                                    System.out.println("loose condition occured 0" + "currentRotation " + angle + "stored angle" + pre_angle);


                                                    isLoseCalled = true;
                                                    bg.setColor(Color.valueOf("ed174d"));
                                                    for (Ray ray : raysList) {
                                                        if (ray.getRotation() < 180) {
                                                            // Every ray turns to the same stage direction, 180
                                                            // minus the circle's current rotation, and is
                                                            // doubled in size.
                                                            ray.addAction(Actions.sequence(Actions.delay(0.1f), Actions.rotateTo(180 - group1.getRotation(), 0.5f)));
                                                            ray.scaleBy(2);
                                                        } else {
                                                            ray.addAction(Actions.sequence(Actions.delay(0.1f), Actions.rotateTo(180 - group1.getRotation(), 0.5f)));
                                                            ray.scaleBy(2);
                                                        }
                                                    }

                                                    // Clearing group1's actions stops the endless spin,
                                                    // which freezes the circle where it lost.
                                                    group1.clearActions();
                                                    // The popup is queued on group2 because group1's
                                                    // actions have just been cleared. It opens one
                                                    // second later.
                                                    group2.addAction(Actions.sequence(Actions.delay(1), new Action() {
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
                                    } else if (angle > 360 - deltaAngle) {

                                        // For angle 355 (max 4, min 346), rays at 2 or 350 are
                                        // hits. Here the isLoseCalled test covers both bounds.
                                        if ((pre_angle <= maxangle || pre_angle >= minangle) && isLoseCalled == false) {
                                            SoundManager.playLoseSound();
                                            System.out.println("clickeddddddddd 2 " + angle + " lose amngle " + pre_angle);
                                            group1.addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                                                @Override
                                                public boolean act(float delta) {
                                                    System.out.println("loose condition occured 1" + "currentRotation " + angle + "stored angle" + pre_angle);


                                                    isLoseCalled = true;
                                                    bg.setColor(Color.valueOf("ed174d"));
                                                    for (Ray ray : raysList) {
                                                        if (ray.getRotation() < 180) {
                                                            ray.addAction(Actions.sequence(Actions.delay(0.1f), Actions.rotateTo(180 - group1.getRotation(), 0.5f)));
                                                            ray.scaleBy(2);
                                                        } else {
                                                            ray.addAction(Actions.sequence(Actions.delay(0.1f), Actions.rotateTo(180 - group1.getRotation(), 0.5f)));
                                                            ray.scaleBy(2);
                                                        }
                                                    }

                                                    group1.clearActions();
                                                    group2.addAction(Actions.sequence(Actions.delay(1), new Action() {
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

                                    else if ((pre_angle <= maxangle) && (pre_angle >= minangle)) {
                                        // Away from 0/360 the window does not wrap, so the ray
                                        // must lie between both bounds.
                                        if (isLoseCalled == false) {
                                            SoundManager.playLoseSound();
                                            System.out.println("clickeddddddddd 2 " + angle + " lose amngle " + pre_angle);
                                            group1.addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                                                @Override
                                                public boolean act(float delta) {
                                                    System.out.println("loose condition occured" + "currentRotation " + angle + "stored angle" + pre_angle);


                                                    isLoseCalled = true;
                                                    bg.setColor(Color.valueOf("ed174d"));
                                                    for (Ray ray : raysList) {
                                                        if (ray.getRotation() < 180) {
                                                            ray.addAction(Actions.sequence(Actions.delay(0.1f), Actions.rotateTo(180 - group1.getRotation(), 0.5f)));
                                                            ray.scaleBy(2);
                                                        } else {
                                                            ray.addAction(Actions.sequence(Actions.delay(0.1f), Actions.rotateTo(180 - group1.getRotation(), 0.5f)));
                                                            ray.scaleBy(2);
                                                        }
                                                    }

                                                    group1.clearActions();
                                                    group2.addAction(Actions.sequence(Actions.delay(1), new Action() {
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
                                // The new angle is recorded after the test loop, so a tap is never
                                // compared with itself, but later taps will be compared with it.
                                anglelist.add(angle);
                                // Ray creation is deferred to group1's next act; it reads angle
                                // and count as they are then.
                                group1.addAction(Actions.sequence(Actions.delay(0.0f), new Action() {
                                    @Override
                                    public boolean act(float delta) {

                                        // The label counts down: with 5 dots the first tap's ray
                                        // shows "5" (5 - 1 + 1) and the fifth shows "1".
                                        Ray ray = new Ray(game, group1, angle, dotsNo[level] - count + 1 + "");
                                        raysList.add(ray);

                                        // Because count cannot pass dotsNo[level], this is true
                                        // only on the last allowed tap, and only if no lose
                                        // sequence has started yet.
                                        if (count == dotsNo[level] && !isLoseCalled) {
                                            group1.addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                                                @Override
                                                public boolean act(float delta) {
                                                    // Setting isLoseCalled here as well blocks any taps
                                                    // during the win animation.
                                                    isLoseCalled = true;
                                                    bg.setColor(Color.valueOf("47be47"));
                                                    for (Ray ray : raysList) {
                                                        ray.addAction(Actions.sequence(Actions.delay(0.1f), Actions.scaleBy(1.5f, 2)));
                                                    }
                                                    group1.clearActions();
                                                    group1.addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                                                        @Override
                                                        public boolean act(float delta) {
                                                            game.getPopUp().showGameWinPopup(stage, "you win", "yo yo", level);
                                                            // Saves the next level; storing 20 after the last
                                                            // table entry is what the constructor wraps back to
                                                            // 0.
                                                            SplashScreen.prefs.putInteger("gameaa", level + 1);
                                                            SplashScreen.prefs.flush();
                                                            // Drops any touch focus the stage still holds for
                                                            // the current tap, so the win popup gets fresh
                                                            // input.
                                                            stage.cancelTouchFocus();
                                                            return true;
                                                        }
                                                    }));


                                                    return true;
                                                }
                                            }));
                                        }

                                        return true;
                                    }
                                }));


                                // Each accepted tap moves every remaining dot up by one slot, a
                                // third of group2's height, instantly.
                                for (final Dots dot : dots) {
                                    Action action = Actions.sequence(Actions.moveBy(0, group2.getHeight() / 3, 0), new Action() {
                                        @Override
                                        public boolean act(float delta) {
                                            // Only the top dot sits at maxDotsY. After one shift
                                            // it is a full slot above, beyond the 2% margin, so it
                                            // is removed from both the stage and the list. Each
                                            // tap therefore uses up one dot.
                                            if (actor.getY() > maxDotsY*1.02f) {
                                                actor.remove();
                                                // The action runs on a later stage act, not inside
                                                // the loop that queued it, so this removal does not
                                                // disturb that iteration.
                                                dots.remove(actor);
                                            }
                                            return true;
                                        }
                                    });
                                    dot.addAction(action);
                                }

                                // Returning true claims the touch for this listener.
                                return true;
                            }
                        }
                    }
                }
                return true;
            }

            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                // The back key opens the leave-confirmation popup. Other keys go to the default
                // handling.
                if (keycode == Input.Keys.BACK && !isBackClicked) {
                    game.getPopUp().showLeavePopup(game.getStage(), " ", "Are you sure you want to \nleave the game");
                    return true;
                } else {
                    return super.keyDown(event, keycode);
                }
            }
        });

        // The dot column is the middle third of the screen width and the bottom quarter of its
        // height.
        group2.setPosition(width / 3, 0);
        group2.setSize(width / 3, height / 4);
        // Dots are placed downward from this height, one slot (a third of group2's height) apart.
        maxDotsY=game.height*0.2f;
        for (int i = 0; i < noOfDots.size(); i++) {
            // The first argument counts down from the dot total. With 4 dots, dot 0 gets 4 at y =
            // maxDotsY, and dot 3 gets 1 three slots lower.
            Dots dts = new Dots((noOfDots.size() - i), group2.getWidth() / 3, maxDotsY - i * group2.getHeight() / 3, width / 18, width / 18);
            dts.setSize(width / 18, width / 18);
            dots.add(dts);
            group2.addActor(dts);
        }
        stage.addActor(group2);
        // The tutorial is added after every other actor, so it is drawn on top and receives taps
        // first.
        if (level == 0) {
            if (tutorial !=null)
            game.getStage().addActor(tutorial);
        }

    }

    /**
     * Draws nothing itself; every actor was added to the stage obtained from the game.
     */
    @Override
    public void render(float delta) {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }

    /**
     * Height and width are copied from the game's size in show(); before show() runs they stay 0.
     */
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

    /**
     * movesLabel is never assigned by this screen, so this returns null unless the setter was
     * called.
     */
    public Label getMovesLabel() {
        return movesLabel;
    }

    public void setMovesLabel(Label movesLabel) {
        this.movesLabel = movesLabel;
    }
}
