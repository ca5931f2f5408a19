/*
 * A scene2d Image for one board cell that records the sides on which it has pins; Helper reads
 * this array and rewrites it in place to decide chain rotations.
 */
package com.veltafen.chainreaction.object;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Block extends Image {


// 0,1,2,3 for left, right, top, bottom respectively;
	private int pinCount;
	public enum PinSide{
		LEFT, RIGHT, TOP, BOTTOM;
	}
	/**
	 * Starts with pins on TOP and RIGHT, while pinCount stays 0 until setPinPosition runs. The
	 * getter hands out this array itself, so Helper's changes alter the block directly.
	 */
	private PinSide[] pinPosition = { PinSide.TOP, PinSide.RIGHT};
	
	public Block(TextureRegion textureRegion) {
		super(textureRegion);
	}

	public int getPinCount() {
		return pinCount;
	}

	public PinSide[] getPinPosition() {
		return pinPosition;
	}
	public void setPinPosition(PinSide... pinPosition) {
		this.pinPosition = pinPosition;
		this.pinCount = pinPosition.length;
	}
}
