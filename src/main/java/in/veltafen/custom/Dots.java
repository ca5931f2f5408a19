/*
 * Shows a single ball_1 image, stretched to the given width and height, in a group placed at x, y.
 */
package in.veltafen.custom;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.veltafen.chainreaction.assest.AssestManager;

public class Dots  extends Group {
	private Image bg = new Image(AssestManager.ball_1);

	public Dots(int number, float x, float y, float width, float height) {
		bg.setSize(width, height);
		this.setPosition(x, y);
		this.addActor(bg);
	}
}
