/*
 * Builds a thin line image capped by a ball_5 image as a group, adds it to the given parent and
 * rotates it by rot.
 */
package in.veltafen.custom;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.veltafen.chainreaction.ChainReactionGame;
import com.veltafen.chainreaction.assest.AssestManager;

public class RayAF extends Group {

    Group group;
    Image line;

    public RayAF(ChainReactionGame game, Group group, float rot, String number){

        this.group = group;

        group.addActor(this);

        this.setRotation(rot);

        line = new Image(AssestManager.line);
        line.setSize(game.width/150, game.height/5);
        setSize(game.width/150, game.height/5);

        setPosition((group.getWidth() - getWidth()) / 2, group.getHeight() / 2);

        addActor(line);

        Image smallCircle = new Image(AssestManager.ball_5);

        smallCircle.setSize(game.width/18, game.width/18);
        // The ball's bottom sits at 95% of the line height and is centered across the narrow line,
        // so most of it extends past the line's end.
        smallCircle.setPosition((getWidth() - smallCircle.getWidth()) * 0.5f, getHeight() * 0.95f);
        addActor(smallCircle);

    }

}
