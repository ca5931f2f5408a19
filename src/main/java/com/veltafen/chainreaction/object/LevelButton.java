/*
 * A level-select button: an Image showing a locked or unlocked level drawable, with a label that
 * names the level and is blank when locked. The label is not added to the stage. draw places it
 * over the button and paints it, and setPosition, setSize and addAction pass through to it so it
 * follows the button. setSelected switches between the loader's selected and normal button
 * drawables.
 */
package com.veltafen.chainreaction.object;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.veltafen.chainreaction.ChainReactionGame;
import com.veltafen.chainreaction.assest.AssestManager;

public class LevelButton extends Image {

	private boolean islocked;
	private boolean isSelected;
	
	private Label label;
	
	public LevelButton(String puzzleRank,boolean islocked) {
		setName(puzzleRank);
		if(islocked)
			setDrawable(new TextureRegionDrawable(AssestManager.level_lock));
			else
				setDrawable(new TextureRegionDrawable(AssestManager.level));
		this.islocked = islocked;
		String labelText =islocked? "":puzzleRank;
		
		label = new Label(labelText, new Label.LabelStyle(AssetsLoader.buttonfont, Color.WHITE));
		label.setAlignment(Align.center);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The image is painted at 90% size from the same bottom-left corner, and updateLabel runs
		// while shrunk, so the label also keeps the 90% box; for example, a 100 by 100 button
		// paints a 90 by 90 image with its text centred in 90 by 90.
		float width = this.getWidth();
		float height = this.getHeight();
		
		// draw the button slightly smaller, then restore its size
		this.setWidth(width * 0.9f);
		this.setHeight(height * 0.9f);
		
		super.draw(batch, parentAlpha);
		updateLabel();
		
		this.setWidth(width);
		this.setHeight(height);
		
		label.draw(batch, parentAlpha);
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		// The drawable is only replaced when the state flips, so calling again with the same value
		// leaves it alone.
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
		// The null check matters because Image's constructor can call setSize before label is
		// assigned.
		if (label != null)
			label.setSize(width, height);
	}

	@Override
	public void addAction(Action action) {
		label.addAction(action);
		super.addAction(action);
	}

	/**
	 * Runs on every draw, so the label follows moves that skip the overrides below, such as setX.
	 */
	private void updateLabel() {
		label.setPosition(getX(), getY());
		label.setSize(getWidth(), getHeight());
	}
	public boolean isLocked(){
		return islocked;	
	}	
}
