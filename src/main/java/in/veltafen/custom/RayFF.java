/*
 * Adds a group to the parent holding a thin line image, rotated by rot.
 */
package in.veltafen.custom;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.veltafen.chainreaction.ChainReactionGame;
import com.veltafen.chainreaction.assest.AssestManager;

public class RayFF extends Group {

    Group group;

    Image image;


    public RayFF(ChainReactionGame game,Group group,float rot) {

        this.group = group;
        group.addActor(this);

        this.setRotation(rot);

        this.image = new Image(AssestManager.line);
        // The group takes the line's size, game.width/150 by game.height/5, so the centering below
        // uses the line's width.
        image.setSize(game.width/150, game.height/5);
        setSize(game.width/150, game.height/5);

        // Horizontally centered in the parent, starting at the parent's mid-height; it rotates
        // about its bottom-left origin.
        setPosition((group.getWidth()-getWidth())/2,group.getHeight()/2);


        addActor(this.image);

        Image img = new Image(AssestManager.ball_2);

        img.setSize(game.width/18,game.width/18);
        img.setPosition((getWidth()-img.getWidth())*0.5f,getHeight()*0.95f);



    }
}
