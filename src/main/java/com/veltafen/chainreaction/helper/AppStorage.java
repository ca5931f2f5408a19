package com.veltafen.chainreaction.helper;

import com.veltafen.chainreaction.object.Block;

/**
 * The one shared store of the grid: its row and column counts, its blocks and the block size.
 */
public class AppStorage {

	private static AppStorage storage = new AppStorage();

	private int row;
	private int column;
	private Block[][] blocks;
	private float blockWidth;
	private float blockHeight;

	public static AppStorage getStorage() {
		return storage;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public Block[][] getBlocks() {
		return blocks;
	}

	public void setBlocks(Block[][] blocks) {
		this.blocks = blocks;
	}

	public float getBlockWidth() {
		return blockWidth;
	}

	public void setBlockWidth(float blockWidth) {
		this.blockWidth = blockWidth;
	}

	public float getBlockHeight() {
		return blockHeight;
	}

	public void setBlockHeight(float blockHeight) {
		this.blockHeight = blockHeight;
	}
}
