/*
 * Builds five modal popup panels (startup, win, lose, exit and leave) as scene2d groups once at
 * construction, then slides them on and off a stage with actions. Each show method adds its group
 * to the caller's stage, writes the header and body labels, animates the group to the middle of
 * the screen and records it in showingPopup. If a popup is already showing, a show call closes
 * popups instead of opening one, so a second call acts as a toggle. Buttons play a click and a
 * short scale pulse on touch down, then act on touch up after a delay by hiding their panel and,
 * for some, switching screens. Replay and next buttons choose the screen from the mode given to
 * setMode, so it must be set before they are pressed.
 */
package com.veltafen.chainreaction.object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.veltafen.chainreaction.ChainReactionGame;
import com.veltafen.chainreaction.assest.AssestManager;
import com.veltafen.chainreaction.screen.GamScreenAF;
import com.veltafen.chainreaction.screen.GameScreen;
import com.veltafen.chainreaction.screen.GameScreenFF;
import com.veltafen.chainreaction.screen.GameScreenUU;
import com.veltafen.chainreaction.screen.ModeScreen;
import com.veltafen.chainreaction.screen.SplashScreen;

import in.veltafen.custom.SoundManager;

public class PopUp {

    /**
     * Each group holds a full-screen background image, the smaller panel image, its buttons and
     * its labels. All five are built once in setupPopups and reused for the life of this object.
     */
    private Group gameStartupPopup,
                    gameExitPopup, gameWinPopup, gameLosePopup,gameLeavePopup;
    /**
     * Label fields are filled by addMessage and kept, so later calls only change their text.
     * exitHeaderLabel stays null until an exit popup is shown with a non-empty header.
     */
    private Label exitLabel, exitHeaderLabel,loseHeaderLabel,
            loseLabel, winHeaderLabel,winLabel,startupHeaderLabel,startupLabel,leaveHeaderLabel,leaveLabel;
    public enum Popup {NONE, EXIT, WIN, LOSE, STARTUP,LEVESCREEN};
    /**
     * Only NONE lets a show method open a panel. Any other value makes the next show call close
     * popups instead.
     */
    public Popup showingPopup = Popup.NONE;
    private Label.LabelStyle labelStyle, headerLabelStyle;
    private ChainReactionGame game;
    /**
     * Chooses the screen built by replay and next presses. Values 1 to 4 map to GameScreen,
     * GameScreenFF, GameScreenUU and GamScreenAF; any other value, including the default 0,
     * switches no screen.
     */
    private int mode;

    public PopUp(ChainReactionGame game){
        this.game = game;
        // Font scale follows the game size. For example, a 1080 by 1920 game gives an x scale of
        // about 1080 * 0.0009366667 = 1.01 and a y scale of about 1920 * 0.00060383 = 1.16.
        AssetsLoader.popupFont.getData().setScale(game.width * 0.0009366667f, game.height * 0.00060383f);
        AssetsLoader.popupFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        AssetsLoader.popupFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        AssetsLoader.popupHeaderFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        AssetsLoader.popupHeaderFont.getData().setScale(game.width * 0.0012366667f, game.height * 0.00106383f);

        AssetsLoader.buttonfont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        AssetsLoader.buttonfont.getData().setScale(game.width * 0.0012366667f, game.height * 0.00086383f);


        // Both styles use the same grey and differ only in font. They must exist before
        // setupPopups, because addMessage builds labels from them.
        labelStyle = new Label.LabelStyle(AssetsLoader.popupFont, Color.valueOf("646664"));
        headerLabelStyle = new Label.LabelStyle(AssetsLoader.popupHeaderFont, Color.valueOf("646664"));
        setupPopups();
    }

    private void setupPopups(){


        // Each setup method builds only its own group, so their order does not matter.
        // hideAllPopUps must come after all of them, because it works on every group field.
        setupGameStartupPopup();

        setupGameWinPopup();
        setupGameLosePopup();
        setupGameExitPopup();
        setupGameLeavePopup();
        hideAllPopUps();
    }

    /**
     * Children draw in the order they are added, so the leave popup, added last, draws above the
     * others if two are on screen at once.
     */
    public void addPopUp(Stage stage){
        stage.addActor(gameStartupPopup);
        stage.addActor(gameExitPopup);
        stage.addActor(gameLosePopup);
        stage.addActor(gameWinPopup);
        stage.addActor(gameLeavePopup);

    }
    /**
     * A zero duration queues an instant slide above the screen, a hide and a removal. Queued
     * actions advance only while the group is acted by a stage, so a group that is still detached
     * runs them once it is added to a stage.
     */
    private void hideAllPopUps(){
        hidePopUp(gameStartupPopup, 0.0f, null);
        hidePopUp(gameWinPopup, 0.0f, null);
        hidePopUp(gameLosePopup, 0.0f, null);
        hidePopUp(gameExitPopup, 0.0f, null);
        hidePopUp(gameLeavePopup, 0.0f, null);
        showingPopup = Popup.NONE;
    }

    /**
     * Unlike hideAllPopUps, every group slides out over 0.5 seconds and is then removed from its
     * stage. Only the panels with running actions visibly move.
     */
    public void hidePopUps(){

        hidePopUp(gameExitPopup);
        hidePopUp(gameStartupPopup);
        hidePopUp(gameWinPopup);
        hidePopUp(gameLosePopup);
        hidePopUp(gameLeavePopup);
        showingPopup = Popup.NONE;
    }

    public void showStartupPopup(Stage stage, String headerMsg, String message){
        // When any popup is up, this call closes popups instead of showing the startup panel. A
        // repeated call therefore never stacks two panels.
        if(showingPopup == Popup.NONE){
            // Adding the group to this stage also takes it out of any parent it was left in.
            stage.addActor(gameStartupPopup);
            addMessageToPopUpHeader(gameStartupPopup, startupHeaderLabel, headerMsg);
            addMessageTopopUp(gameStartupPopup, startupLabel, message);
            showPopUp(gameStartupPopup);
            showingPopup = Popup.STARTUP;

        }
        else{
            hidePopUps();
        }
    }

    public void showLeavePopup(Stage stage, String headerMsg, String message){
        if(showingPopup == Popup.NONE){
           // message must be non-null, since it is upper-cased before use. The header is left as
           // given.
           String captext = message.toUpperCase();
            stage.addActor(gameLeavePopup);
            addMessageToPopUpHeader(gameLeavePopup, leaveHeaderLabel, headerMsg);
            addMessageTopopUp(gameLeavePopup, leaveLabel, captext);
            showPopUp(gameLeavePopup);
            showingPopup = Popup.LEVESCREEN;

        }
        else{
            // EXIT falls through to hidePopUps. WIN and LOSE return after their own hide, which
            // slides the panel out and then restarts the game screen for the current mode.
            // LEVESCREEN returns after a plain hide.
            switch (showingPopup){
                case EXIT: hideGameExitPopUp(); break;
                case WIN: hideWinPopUp(); return;
                case LOSE: hideLosePopUp(); return;
                case LEVESCREEN: hideLeavePopUp(); return;
                default: break;
            }
            hidePopUps();

        }

    }
    public void showGameWinPopup(Stage stage, String headerMsg, String message,int level) {
        if(showingPopup == Popup.NONE){
            // The win sound plays only when the panel actually opens, not when this call closes
            // another popup. Only the header text is written; the body label keeps its text.
            SoundManager.playWinSound();
            stage.addActor(gameWinPopup);
            addMessageToPopUpHeader(gameWinPopup, winHeaderLabel, headerMsg.toUpperCase());
            showPopUp(gameWinPopup);
            showingPopup = Popup.WIN;
            Scoreboard.maxOpenLevel(level);
        }
        else{
            hidePopUps();
        }
    }

    public void showGameLosePopup(Stage stage, String headerMsg, String message) {
        if(showingPopup == Popup.NONE){
            stage.addActor(gameLosePopup);
            addMessageToPopUpHeader(gameLosePopup, loseHeaderLabel, headerMsg.toUpperCase());
            showPopUp(gameLosePopup);
            showingPopup = Popup.LOSE;
        }
        else{
            hidePopUps();
        }
    }

    public void showGameExitPopup(Stage stage, String headerMsg, String message) {


        if(showingPopup == Popup.NONE){
            System.out.println("header message"+headerMsg+message);
            stage.addActor(gameExitPopup);
            // The result is stored because the exit header label is not created at setup. The
            // first non-empty header creates it, and later calls reuse it.
            exitHeaderLabel = addMessageToPopUpHeader(gameExitPopup, exitHeaderLabel, headerMsg);
            addMessageTopopUp(gameExitPopup, exitLabel, message);
            showPopUp(gameExitPopup);
            showingPopup = Popup.EXIT;
        }
        else{
            switch (showingPopup){
                case EXIT: hideGameExitPopUp(); break;
                case WIN: hideWinPopUp(); return;
                case LOSE: hideLosePopUp(); return;
                case LEVESCREEN: hideLeavePopUp(); return;
                default: break;
            }
            hidePopUps();
        }
    }

    private Label addMessageToPopUpHeader(Group popup, Label label, String message){
        // A null or empty header keeps the label as it is, and if no label exists yet none is
        // created. Setup code relies on this: an empty header, as for the exit popup, leaves the
        // field null.
        if (message != null && message.length() > 0){
            return addMessage(popup, label, message, true);
        }
        return label;
    }

    private Label addMessageTopopUp(Group popup, Label label, String message){
        return addMessage(popup, label, message, false);
    }

    private Label addMessage(Group popup, Label label, String message, boolean isHeader){
        // A label is created only on the first call for a field. The caller stores the returned
        // label, so every later call only updates its text.
        if(label == null){
            if(isHeader){
                label = new Label(message, headerLabelStyle);
                // Positions are group-local, so a label made while its popup is moved away still
                // lands on the panel.
                label.setPosition(popup.getWidth() * 0f, popup.getHeight() * 0.5f);
                // The header sits at half the panel height with ellipsis, so long text is cut
                // short. The body below sits at 0.6 of the height and wraps.
                label.setEllipsis(true);
            }
            else{
                label = new Label(message, labelStyle);
                label.setPosition(popup.getWidth() * 0f, popup.getHeight() * 0.6f);
                label.setWrap(true);
            }
            label.setAlignment(Align.center);
            // Both kinds span the full panel width and 0.2 of its height. For example, a panel 400
            // high gives labels 80 high, with the header at y 200 and the body at y 240.
            label.setSize(popup.getWidth(), popup.getHeight() * 0.2f);
            label.setBounds(label.getX(), label.getY(), label.getWidth(), label.getHeight());
            popup.addActor(label);
        }

        // The text is set even right after construction, so the same path serves both new and
        // reused labels.
        label.setText(message);

        return label;
    }

    private void addPopUpBackGround(Group group, TextureAtlas.AtlasRegion popup_bg){
        // The panel is 0.8 of the game width and 0.5 of its height. showPopUp moves the group to
        // 0.1 of the width and 0.25 of the height, which leaves equal margins on each side.
        group.setSize(game.width * 0.8f, game.height * 0.5f);
        group.setTransform(true);
        Image image = new Image(popup_bg);
        image.setSize(group.getWidth(), group.getHeight());
        // group.getX() and getY() are 0 when this runs from setup, because the group is new. The
        // image therefore sits at the group's own origin.
        image.setPosition(group.getX(), group.getY());
        group.addActor(image);
    }

    private void addPopUpFullBackGround(Group group, TextureAtlas.AtlasRegion popup_bg){
        Image image = new Image(popup_bg);
        // The image is 1.25 game heights tall and offset by minus 0.1 width and minus 0.25 height.
        // With the group at (0.1w, 0.25h) it covers exactly (0, 0) to (w, h) on screen. With the
        // group hidden at (0.1w, 1.25h) its bottom edge is at h, which is fully off screen.
        image.setSize(game.width ,  game.height + game.height * 0.25f);
        image.setPosition(-game.width * 0.1f, -game.height * 0.25f);
        group.addActor(image);
    }

    private PopupButton addPopUpButton(Group group, TextureRegion region, float x, float y){
        PopupButton button = new PopupButton(region);
        button.setSize(group.getWidth() * 0.3f, group.getHeight() * 0.15f);
        // The group is still at 0,0 during setup, so position is 1.1 x and 2 y. For example, x at
        // 0.55 of the panel width gives 0.605, and with a button width of 0.3 the button ends at
        // 0.905. y at 0.05 of the height gives 0.1.
        button.setPosition(group.getX() + 1.10f * x, group.getY() + 2.0f * y );
        // A centred origin makes the touch pulse grow the button around its middle.
        button.setOrigin(button.getWidth() / 2f, button.getHeight() / 2f);
        group.addActor(button);
        return button;
    }

    private void setupGameStartupPopup(){
        gameStartupPopup = new Group();
        addPopUpFullBackGround(gameStartupPopup, AssetsLoader.popup_bg);
        addPopUpBackGround(gameStartupPopup, AssetsLoader.popup_bg2);

        // x of 0.30 of the width becomes 0.33 after the 1.1 factor, so this single button spans
        // 0.33 to 0.63 of the panel, which is about centred.
        PopupButton button2 = addPopUpButton(gameStartupPopup, AssestManager.play, gameStartupPopup.getWidth() * 0.30f, gameStartupPopup.getHeight() * 0.05f);
        button2.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer acts. Other pointers fall to the default handler, which
                // does not claim the touch.
                if(pointer == 0){
                    hidePopUp(gameStartupPopup);
                    return true;
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        startupHeaderLabel = addMessageToPopUpHeader(gameStartupPopup, startupHeaderLabel, "Game is Starting");
        startupLabel = addMessageTopopUp(gameStartupPopup, startupLabel, "");
    }
    private void setupGameLosePopup(){
        gameLosePopup = new Group();
        addPopUpFullBackGround(gameLosePopup, AssetsLoader.popup_bg);
        addPopUpBackGround(gameLosePopup, AssetsLoader.popup_bg2);
        PopupButton button;
        button = addPopUpButton(gameLosePopup, AssestManager.replay_icon, gameLosePopup.getWidth() * 0.05f, gameLosePopup.getHeight() * 0.05f);
        button.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttons) {
                if(pointer == 0){
                    SoundManager.playClickSound();

                           // The pulse grows the scale by 0.1 over 0.05 seconds, holds for 0.15
                           // seconds, then snaps back to 1. That is about 0.2 seconds in all.
                           event.getListenerActor().addAction(
                                  Actions.sequence(
                                    Actions.scaleBy(0.10f,0.10f,0.05f),
                                   Actions.delay(0.15f),
                                   Actions.scaleTo(1.0f, 1.0f)
                              ));
                    return true;
                }
                return super.touchDown(event, x, y, pointer, buttons);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Touch up reaches this listener only after its touchDown returned true, so this
                // runs only for a first-pointer press on this button.
                super.touchUp(event, x, y, pointer, button);
                // The 0.25 second delay outlasts the 0.2 second pulse, so the pulse finishes
                // before the panel starts to leave.
                event.getListenerActor().addAction(
                        Actions.sequence(
                                Actions.delay(0.25f),
                                new Action(){
                                    @Override
                                    public boolean act(float delta) {
                                        hidePopUp(gameLosePopup);


                                        // Replay restarts the screen for the current mode. With a
                                        // mode outside 1 to 4 the panel hides and the screen
                                        // stays.
                                        if(mode == 1){
                                            game.setScreen(new GameScreen(game,mode));
                                        } else if(mode == 2){
                                            game.setScreen(new GameScreenFF(game,mode));

                                        }else if(mode == 3){
                                            game.setScreen(new GameScreenUU(game,mode));

                                        }else if(mode == 4){
                                            game.setScreen(new GamScreenAF(game,mode));

                                        }

                                        // Returning true finishes this action after one run, so
                                        // the screen switch happens once.
                                        return true;
                                    }
                                }
                        )
                );
            }
        });

button = addPopUpButton(gameLosePopup, AssestManager.back_icon, gameLosePopup.getWidth() * 0.55f, gameLosePopup.getHeight() * 0.05f);
        button.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(pointer == 0){
                    SoundManager.playClickSound();

                      event.getListenerActor().addAction(
                            Actions.sequence(

                                    Actions.scaleBy(0.10f, 0.10f, 0.05f),
                                    Actions.delay(0.15f),
                                    Actions.scaleTo(1.0f, 1.0f)
                            ));
                    return true;
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                event.getListenerActor().addAction(
                        Actions.sequence(
                                Actions.delay(0.25f),
                                new Action(){
                                    @Override
                                    public boolean act(float delta) {
                                        hidePopUp(gameLosePopup);
                                        // Back hides the lose panel and goes to ModeScreen
                                        // whatever the mode.
                                        game.setScreen(new ModeScreen(game));
                                        return true;
                                    }
                                }
                        )
                );
            }
        });

        loseHeaderLabel = addMessageToPopUpHeader(gameLosePopup, loseHeaderLabel, "You Lose");
        loseLabel = addMessageTopopUp(gameLosePopup, loseLabel, "");
    }
    private void setupGameLeavePopup(){
        gameLeavePopup = new Group();
        addPopUpFullBackGround(gameLeavePopup, AssetsLoader.popup_bg);
        addPopUpBackGround(gameLeavePopup, AssetsLoader.popup_bg2);
        PopupButton buttonleave;
        buttonleave = addPopUpButton(gameLeavePopup, AssestManager.continued, gameLeavePopup.getWidth() * 0.05f, gameLeavePopup.getHeight() * 0.05f);
        buttonleave.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(pointer == 0){
                    SoundManager.playClickSound();

                    event.getListenerActor().addAction(
                            Actions.sequence(

                                    Actions.scaleBy(0.10f, 0.10f, 0.05f),
                                    Actions.delay(0.15f),
                                    Actions.scaleTo(1.0f, 1.0f)
                            ));
                    return true;
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                event.getListenerActor().addAction(
                        Actions.sequence(
                                Actions.delay(0.25f),
                                new Action(){
                                    @Override
                                    public boolean act(float delta) {
                                        // Continue only closes the leave panel, and hidePopUp
                                        // resets showingPopup to NONE.
                                        hidePopUp(gameLeavePopup);
                                        return true;
                                    }
                                }
                        )
                );
            }
        });
        PopupButton buttonleaveback;
        buttonleaveback = addPopUpButton(gameLeavePopup, AssestManager.back_icon, gameLeavePopup.getWidth() * 0.55f, gameLeavePopup.getHeight() * 0.05f);
        buttonleaveback.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(pointer == 0){

                    event.getListenerActor().addAction(
                            Actions.sequence(

                                    Actions.scaleBy(0.10f, 0.10f, 0.05f),
                                    Actions.delay(0.15f),
                                    Actions.scaleTo(1.0f, 1.0f)
                            ));
                    SoundManager.playClickSound();
                    return true;
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Unlike continue, leaving goes to ModeScreen after the panel starts to slide out.
                event.getListenerActor().addAction(
                        Actions.sequence(
                                Actions.delay(0.25f),
                                new Action(){
                                    @Override
                                    public boolean act(float delta) {
                                        hidePopUp(gameLeavePopup);
                                        game.setScreen(new ModeScreen(game));
                                        return true;
                                    }
                                }
                        )
                );
            }
        });

        leaveHeaderLabel = addMessageToPopUpHeader(gameLeavePopup, leaveHeaderLabel, "Are You Leaving");
        leaveLabel = addMessageTopopUp(gameLeavePopup, leaveLabel, "");
    }

    private void setupGameWinPopup(){

        gameWinPopup = new Group();
        addPopUpFullBackGround(gameWinPopup, AssetsLoader.popup_bg);
        addPopUpBackGround(gameWinPopup, AssetsLoader.popup_bg2);
        PopupButton buttonwin;
        buttonwin = addPopUpButton(gameWinPopup, AssestManager.replay_icon, gameWinPopup.getWidth() * 0.05f, gameWinPopup.getHeight() * 0.05f);
        buttonwin.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(pointer == 0){
                    SoundManager.playClickSound();
                    event.getListenerActor().addAction(
                            Actions.sequence(

                                    Actions.scaleBy(0.10f, 0.10f, 0.05f),
                                    Actions.delay(0.15f),
                                    Actions.scaleTo(1.0f, 1.0f)
                            ));
                    return true;
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                event.getListenerActor().addAction(
                        Actions.sequence(
                                Actions.delay(0.25f),
                                new Action(){
                                    @Override
                                    public boolean act(float delta) {
                                        hidePopUp(gameWinPopup);
                                        if(mode == 1){
                                            // Replay after a win first stores one less than the
                                            // integer saved under the mode's key. It flushes so
                                            // the new value is written before the screen is
                                            // rebuilt. Modes 2 to 4 use their own keys below.
                                            SplashScreen.prefs.putInteger("gameaa", SplashScreen.prefs.getInteger("gameaa") - 1);
                                            SplashScreen.prefs.flush();
                                            game.setScreen(new GameScreen(game,mode));

                                        } else if(mode == 2){
                                            SplashScreen.prefs.putInteger("gameff", SplashScreen.prefs.getInteger("gameff") - 1);
                                            SplashScreen.prefs.flush();
                                            game.setScreen(new GameScreenFF(game,mode));

                                        }else if(mode == 3){
                                            SplashScreen.prefs.putInteger("gameuu", SplashScreen.prefs.getInteger("gameuu") - 1);
                                            SplashScreen.prefs.flush();
                                            game.setScreen(new GameScreenUU(game,mode));

                                        }else if(mode == 4){
                                            SplashScreen.prefs.putInteger("gameaf", SplashScreen.prefs.getInteger("gameaf") - 1);
                                            SplashScreen.prefs.flush();

                                            game.setScreen(new GamScreenAF(game,mode));
                                        }
                                        return true;
                                    }
                                }
                        )
                );
            }
        });

        buttonwin = addPopUpButton(gameWinPopup, AssestManager.next_icon, gameWinPopup.getWidth() * 0.55f, gameWinPopup.getHeight() * 0.05f);
        buttonwin.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(pointer == 0){

                    event.getListenerActor().addAction(
                            Actions.sequence(

                                    Actions.scaleBy(0.10f, 0.10f, 0.05f),
                                    Actions.delay(0.15f),
                                    Actions.scaleTo(1.0f, 1.0f)
                            ));
                    SoundManager.playClickSound();

                    // The level for play is raised at touch down, before the delayed screen switch
                    // on touch up, so the new screen reads the raised level.
                    Scoreboard.setLevelForPlay(Scoreboard.getLevelForPlay() + 1);
                    return true;
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                event.getListenerActor().addAction(
                        Actions.sequence(
                                Actions.alpha(1f, 0.25f),
                                new Action(){
                                    @Override
                                    public boolean act(float delta) {
                                        hidePopUp(gameWinPopup);
                                          if(mode == 1){
                                            game.setScreen(new GameScreen(game,mode));

                                        } else if(mode == 2){
                                            game.setScreen(new GameScreenFF(game,mode));

                                        }else if(mode == 3){
                                            game.setScreen(new GameScreenUU(game,mode));

                                        }else if(mode == 4){
                                            game.setScreen(new GamScreenAF(game,mode));

                                        }

                                        return true;
                                    }
                                }
                        )
                );
            }
        });

        // winLabel is still null here, so a new header label is created, and its result is stored
        // in winHeaderLabel. The next line then creates the body label and stores it in winLabel.
        winHeaderLabel = addMessageToPopUpHeader(gameWinPopup, winLabel, "You Win !!!");
        winLabel = addMessageTopopUp(gameWinPopup, winLabel, "");
    }

    private void setupGameExitPopup(){
        gameExitPopup = new Group();
        addPopUpFullBackGround(gameExitPopup, AssetsLoader.popup_bg);
        addPopUpBackGround(gameExitPopup, AssetsLoader.popup_bg2);
        PopupButton button2;
        button2 = addPopUpButton(gameExitPopup, AssestManager.exit, gameExitPopup.getWidth() * 0.05f, gameExitPopup.getHeight() * 0.05f);
        button2.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(pointer == 0){
                    // This button only slides the exit panel away and resets showingPopup.
                    hidePopUp(gameExitPopup);
                    return true;
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        button2 = addPopUpButton(gameExitPopup, AssestManager.exit, gameExitPopup.getWidth() * 0.55f, gameExitPopup.getHeight() * 0.05f);
        button2.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(pointer == 0){
                    // This button ends the application at once, with no delay or animation.
                    Gdx.app.exit();
                    return true;
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        // An empty header creates no label here, so exitHeaderLabel remains null until
        // showGameExitPopup gives one.
        exitHeaderLabel = addMessageToPopUpHeader(gameExitPopup, exitHeaderLabel, "");
        exitLabel = addMessageTopopUp(gameExitPopup, exitLabel, "");
    }

    private void showPopUp(Group popup){
        if(popup != null){

            // Clearing first stops any hide slide still running, so a panel reopened during its
            // exit does not end hidden or removed.
            popup.clearActions();
            // The group moves from wherever it is to (0.1w, 0.25h) over 0.6 seconds with a swing
            // that overshoots, then settles. The visible action first undoes the hide left by an
            // earlier hidePopUp.
            popup.addAction(
                    Actions.sequence(
                            Actions.visible(true),

                            Actions.parallel(
                                    Actions.moveTo(
                                            game.width * 0.1f,
                                            game.height * 0.25f,
                                            0.6f,
                                            Interpolation.swingOut
                                    )
                            )
                    )
            );
        }
    }

    // Slides the popup above the screen, hides it, then either removes it or runs the given action.
    private void hidePopUp(Group group, float duration, Action action){
        if(group != null){
            group.clearActions();
            // With no follow-up action the group is removed from its stage after sliding out. With
            // an action, that action runs instead and the group stays attached but hidden.
            if(action == null){
                group.addAction(Actions.sequence(
                        Actions.parallel(
                                Actions.moveTo(
                                        game.width * 0.1f,
                                        game.height + game.height * 0.25f,
                                        duration,
                                        Interpolation.swingIn
                                )
                        ),

                        Actions.hide(),
                        Actions.removeActor()
                ));
            }
            else{
                group.addAction(Actions.sequence(
                        Actions.parallel(
                                Actions.moveTo(
                                        game.width * 0.1f,
                                        game.height + game.height * 0.25f,
                                        duration,
                                        Interpolation.swingIn
                                )
                        ),
                        Actions.hide(),
                        action
                ));
            }
        }

    }

    private void hidePopUp(Group group){
        hidePopUp(group, 0.5f, null);
        // showingPopup is reset at once, not when the slide ends, so a show call made during the
        // 0.5 second exit can open another panel.
        showingPopup = Popup.NONE;
    }

    /**
     * Unlike the one-argument form, this leaves showingPopup unchanged. Callers must reset it
     * themselves.
     */
    private void hidePopUp(Group group, Action action){
        hidePopUp(group, 0.5f, action);
    }

    public void hideLeavePopUp() {
        hidePopUp(gameLeavePopup);
    }
    public void hideWinPopUp() {
        // The win panel slides out over 0.5 seconds, and only then does the screen for the current
        // mode get rebuilt.
        hidePopUp(gameWinPopup, new Action(){
            @Override
            public boolean act(float delta) {
                if(mode == 1){
                    game.setScreen(new GameScreen(game,mode));

                } else if(mode == 2){
                    game.setScreen(new GameScreenFF(game,mode));

                }else if(mode == 3){
                    game.setScreen(new GameScreenUU(game,mode));

                }else if(mode == 4){
                    game.setScreen(new GamScreenAF(game,mode));

                }
                return true;
            }
        });
        // Needed because the two-argument hidePopUp leaves the state alone. It is set right away,
        // before the slide and screen switch finish.
        showingPopup = Popup.NONE;
    }

    public void hideGameExitPopUp() {
        hidePopUp(gameExitPopup);
    }
    public int getMode() {
        return mode;
    }

    /**
     * Must be set before a replay or next button fires, because their actions read mode at that
     * time.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
    public void hideStartUppopup() {
        hidePopUp(gameStartupPopup);
    }
    public void hideLosePopUp() {
        // The lose panel is hidden the same way as the win panel: slide out, hide, then rebuild
        // the screen for the current mode. The state is reset to NONE right after.
        hidePopUp(gameLosePopup, new Action(){
            @Override
            public boolean act(float delta) {
                if(mode == 1){
                    game.setScreen(new GameScreen(game,mode));

                } else if(mode == 2){
                    game.setScreen(new GameScreenFF(game,mode));

                }else if(mode == 3){
                    game.setScreen(new GameScreenUU(game,mode));

                }else if(mode == 4){
                    game.setScreen(new GamScreenAF(game,mode));

                }
                return true;
            }
        });
        showingPopup = Popup.NONE;
    }
}
