package in.veltafen.custom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.ObjectMap;
import com.veltafen.chainreaction.assest.AssestManager;

public class GridCell extends Image{

	int type;
	int color;
	int image;
	int i, j;
	
	boolean checked;
	
	public GridCell(int type, int color, int image, int i, int j,
			boolean checked) {
		this.type = type;
		this.color = color;
		this.image = image;
		this.i = i;
		this.j = j;

		this.checked = checked;
		
		// The color checks below run after the type checks, so a color of 1, 2 or 3 replaces the
		// grey or white drawable. Images that AssestManager loads come from it; each other image
		// file is loaded once and shared by every cell.
		if (type ==0) {
			setDrawable(new TextureRegionDrawable(new TextureRegion(texture("grey.png"))));
		}
		if (type ==1) {
			setDrawable(new TextureRegionDrawable(AssestManager.whiteblock));
		}
		
		if (color ==1) {
			setDrawable(new TextureRegionDrawable(AssestManager.arrow1));
		}
		else if (color ==2) {
			setDrawable(new TextureRegionDrawable(AssestManager.arrow2));
		} else if (color ==3) {
			setDrawable(new TextureRegionDrawable(AssestManager.arrow3));
		}
		
	}


	// One texture for each image file that AssestManager does not load, shared by every cell and
	// board for the whole game.
	private static final ObjectMap<String, Texture> textures = new ObjectMap<String, Texture>();

	static Texture texture(String name) {
		if (!textures.containsKey(name))
			textures.put(name, new Texture(Gdx.files.internal(name)));
		return textures.get(name);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Actor already has a getColor() that returns a Color, and Java cannot overload on return type
	 * alone, hence the different name.
	 */
	public int getColor2() {
		return color;
	}

	/**
	 * Overloads Actor's setColor(Color). It only stores the number and changes neither the tint
	 * nor the drawable.
	 */
	public void setColor(int color) {
		this.color = color;
	}

	public int getImage() {
		return image;
	}

	public void setImage(int image) {
		this.image = image;
	}

	public int getI() {
		return i;
	}

	public void setI(int i) {
		this.i = i;
	}

	public int getJ() {
		return j;
	}

	public void setJ(int j) {
		this.j = j;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	enum type {
		active, inActive;
	}

}
