/*
 * A scene2d group that shows the bigCircle image at w by h and holds a Circle of radius w/2, which
 * callers may read or replace.
 */
package in.veltafen.custom;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.veltafen.chainreaction.assest.AssestManager;

public class DotsTH extends Group {

	private Image bg = new Image(AssestManager.bigCircle);

	Circle circle;

	public Circle getCircle() {
		return circle;
	}

	public void setCircle(Circle circle) {
		this.circle = circle;
	}

	public DotsTH(int number, float xPos, float yPos, float w, float h) {
		bg.setSize(w, h);
		setPosition(xPos, yPos);
		// The circle is centred on xPos, yPos, which is the image's lower-left corner, not its
		// middle.
		circle = new Circle(xPos, yPos, w / 2);
		addActor(bg);
	}

}
