/*
 * Builds a short line image capped by a ball_3 image as a group, adds it to the parent and rotates
 * it by rot.
 */
package in.veltafen.custom;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.veltafen.chainreaction.ChainReactionGame;
import com.veltafen.chainreaction.assest.AssestManager;

public class RayUU extends Group {

    Group group;

    Image image;


    public RayUU(ChainReactionGame game, Group group, float rot) {

        this.group = group;
        group.addActor(this);
        this.setRotation(rot);
        this.image = new Image(AssestManager.line);
        // At game.height/10, this line is half the game.height/5 length used by the other ray
        // groups, so the ball sits nearer the parent's center.
        image.setSize(game.width / 150, game.height / 10);
        new Circle((getWidth() - image.getWidth()) * 0.5f, getHeight() * 0.95f, 0.5f);
        setSize(game.width / 150, game.height / 10);
        // Horizontally centered on the parent with its base at the parent's mid-height; rotation
        // turns about the bottom-left origin.
        setPosition((group.getWidth() - getWidth()) / 2, group.getHeight() / 2);
        addActor(image);
        Image img = new Image(AssestManager.ball_3);
        img.setSize(game.width / 18, game.width / 18);
        img.setPosition((getWidth() - img.getWidth()) * 0.5f, getHeight() * 0.95f);
        addActor(img);


    }
}
