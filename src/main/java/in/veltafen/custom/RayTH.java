/*
 * Builds a thin line image capped by a ball_3 image as a group, adds it to the parent and rotates
 * it by rot.
 */
package in.veltafen.custom;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.veltafen.chainreaction.ChainReactionGame;
import com.veltafen.chainreaction.assest.AssestManager;

public class RayTH extends Group {
    Group group;

    Image image;


    public RayTH(ChainReactionGame game,Group group,float rot) {

        this.group = group;

        group.addActor(this);

        this.setRotation(rot);

        this.image = new Image(AssestManager.line);
        image.setSize(game.width/150, game.height/5);
        addActor(this.image);

        new Circle((getWidth()-image.getWidth())*0.5f,getHeight()*0.95f,0.5f);



        // The group size must be set before positioning, because both setPosition and the ball
        // placement read getWidth and getHeight.
        setSize(game.width/150, game.height/5);

        setPosition((group.getWidth()-getWidth())/2,group.getHeight()/2);


        Image img = new Image(AssestManager.ball_3);

        img.setSize(game.width/18,game.width/18);
        // The ball's bottom sits at 95% of game.height/5 and is centered across the line width of
        // game.width/150.
        img.setPosition((getWidth()-img.getWidth())*0.5f,getHeight()*0.95f);
        addActor(img);

    }

}
