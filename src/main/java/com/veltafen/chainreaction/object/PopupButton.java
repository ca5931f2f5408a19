/*
 * A popup button: an Image drawn from a given region, with a label drawn over it at the button's
 * position and size each frame. The label starts with empty text. Selection, position, size and
 * action handling work as in LevelButton, with the drawables for selection coming from the game's
 * loader.
 */
package com.veltafen.chainreaction.object;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.veltafen.chainreaction.ChainReactionGame;

public class PopupButton extends Image {

	private boolean isSelected;
	int count;
	private Label label;
	
	public PopupButton(TextureRegion region) {
		count++;
		System.out.println("counttttttttttttttttt"+count);
		setDrawable(new TextureRegionDrawable(region));
		label = new Label("", new Label.LabelStyle(AssetsLoader.buttonfont, Color.WHITE));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The label is drawn after the image so its text lands on top, and updateLabel first
		// brings it to the button's current bounds.
		super.draw(batch, parentAlpha);
		updateLabel();
		label.draw(batch, parentAlpha);
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		// The drawable is swapped only when the state changes; otherwise only the flag is written.
		if (this.isSelected != isSelected) {
			if (isSelected)
				setDrawable(ChainReactionGame.game.loader
						.getButton_selected_Drawable());
			else
				setDrawable(ChainReactionGame.game.loader
						.getButton_normal_Drawable());
		}
		this.isSelected = isSelected;
	}

	@Override
	public void setPosition(float x, float y) {
		label.setPosition(x, y);
		super.setPosition(x, y);
	}
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		// label can still be null here, because Image's constructor may call setSize before this
		// class assigns it.
		if (label != null)
			label.setSize(width, height);
	}

	@Override
	public void addAction(Action action) {
		// The same action is handed to the label and then to the button, so both are given the
		// move or fade.
		label.addAction(action);
		super.addAction(action);
	}

	private void updateLabel() {
		label.setPosition(getX(), getY());
		label.setSize(getWidth(), getHeight());
	}
}
