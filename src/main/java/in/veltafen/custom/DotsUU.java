/*
 * Draws one ball_3 image, stretched to w by h, inside a scene2d group placed at xPos, yPos.
 */
package in.veltafen.custom;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.veltafen.chainreaction.assest.AssestManager;

public class DotsUU extends Group {

	private Image bg = new Image(AssestManager.ball_3);

	public DotsUU(int number, float xPos, float yPos, float w, float h) {
		bg.setSize(w, h);
		setPosition(xPos, yPos);
		addActor(bg);
	}

}
