/*
 * Builds a thin line image topped by a ball_2 image as a group, adds it to the parent and rotates
 * it by rot.
 */
package in.veltafen.custom;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.veltafen.chainreaction.ChainReactionGame;
import com.veltafen.chainreaction.assest.AssestManager;

public class RayFF2 extends Group {

    Group group;
    Image line;

    public RayFF2(ChainReactionGame game,Group group,float rot, String number){

        this.group = group;

        group.addActor(this);

        this.setRotation(rot);

        line = new Image(AssestManager.line);
        line.setSize(game.width/150, game.height/5);
        setSize(game.width/150, game.height/5);

        // Centered across the parent with its base at the parent's vertical middle; rotation turns
        // about the bottom-left origin, which scene2d uses by default.
        setPosition((group.getWidth() - getWidth()) / 2, group.getHeight() / 2);

        addActor(line);

        Image smallCircle = new Image(AssestManager.ball_2);

        smallCircle.setSize(game.width/18, game.width/18);
        smallCircle.setPosition((getWidth() - smallCircle.getWidth()) * 0.5f, getHeight() * 0.95f);
        addActor(smallCircle);

    }

}
