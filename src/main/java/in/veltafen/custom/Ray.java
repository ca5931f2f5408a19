/*
 * Builds a thin line image topped by a ball_1 image as a group, adds the group to the parent and
 * rotates it by rot.
 */
package in.veltafen.custom;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.veltafen.chainreaction.ChainReactionGame;
import com.veltafen.chainreaction.assest.AssestManager;

public class Ray extends Group {
    Group group;
    Image line;


    public Ray(ChainReactionGame game, Group group, float rot, String number){

        this.group = group;

        group.addActor(this);

        this.setRotation(rot);

        line = new Image(AssestManager.line);
        line.setSize(game.width/150, game.height/5);
        setSize(game.width/150, game.height/5);

        // Centered across the parent with its bottom edge at the parent's mid-height; rotation
        // turns around the actor origin, which scene2d defaults to the bottom-left corner.
        setPosition((group.getWidth() - getWidth()) / 2, group.getHeight() / 2);


        addActor(line);

        Image smallCircle = new Image(AssestManager.ball_1);

        smallCircle.setSize(game.width/18, game.width/18);
        smallCircle.setPosition((getWidth() - smallCircle.getWidth()) * 0.5f, getHeight() * 0.95f);
        addActor(smallCircle);

    }
}
