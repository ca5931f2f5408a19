/*
 * Builds the game board from the row and column counts in AppStorage, and sizes each block from
 * the screen. The block size is written back to AppStorage so that getBlock can read it, and the
 * parent group is centred on the screen. fillGrid makes a fresh blocks array in AppStorage and
 * fills it cell by cell with what getBlock returns. So the array and the group hold the same Block
 * objects. getBlock places each block at its cell offset inside the group, sets its origin to its
 * middle and starts an entry animation from a random edge.
 */
package com.veltafen.chainreaction.helper;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.veltafen.chainreaction.ChainReactionGame;
import com.veltafen.chainreaction.object.AssetsLoader;
import com.veltafen.chainreaction.object.Block;

import java.util.Random;

public class GridCreator {

	private ChainReactionGame game = ChainReactionGame.game;
	private Random random = new Random();

	public void fillGrid(Group group) {
		int row = AppStorage.getStorage().getRow();
		int column = AppStorage.getStorage().getColumn();

		// Height is 4.4% of the screen height (0.8 × 0.055) and width is 7% of the screen width;
		// for example, an 800 by 480 screen gives blocks of 35.2 by 33.6.
		float height = game.height * 0.8f * 0.055f ;
		float width = game.width * 1.0f * 0.07f;

		AppStorage.getStorage().setBlockHeight(height);
		AppStorage.getStorage().setBlockWidth(width);

		// centre the grid on the screen
		float offSetX = ((game.width - (column * width)) * 0.5f);
		// Half of the space left over on each axis; for example, 10 rows of 35.2 on an 800-high
		// screen give (800 - 352) × 0.5 = 224.
		float offSetY = ((game.height - (row * height)) * 0.5f);

		group.setBounds(offSetX, offSetY, width * column, height * row);
		AppStorage.getStorage().setBlocks(new Block[row][column]);

		for (int i = 0; i < row; i++) {
			for (int j = 0; j < column; j++) {
				Block block = getBlock(i, j);
				AppStorage.getStorage().getBlocks()[i][j] = block;
				if (block != null)
					group.addActor(block);
			}
		}

	}

	private Block getBlock(int row, int col) {
		Block block = new Block(AssetsLoader.chain_pieces_bg);
		block.setSize(AppStorage.getStorage().getBlockWidth(),
				AppStorage.getStorage().getBlockHeight());
		// These coordinates are local to the group, and y grows upward, so row 0 is the bottom row
		// and row i sits at y = blockHeight × i.
		block.setPosition(
				AppStorage.getStorage().getBlockWidth() * col,
				AppStorage.getStorage().getBlockHeight() * row);
		setRotation(block);
		addAction(block);
		return block;
	}

	private void setRotation(Block block) {
		// A centred origin makes the rotations started in Helper turn the block about its middle
		// rather than its corner.
		block.setOrigin(block.getWidth() * 0.5f, block.getHeight() * 0.5f);
		block.setRotation(0);
	}

	private void addAction(Block block) {
		float x = block.getX();
		float y = block.getY();

		// start from a random screen edge and swing into place
		int r = random.nextInt(4);

		// Each case keeps one coordinate of the target cell and moves the other to a group edge,
		// where 0 means top, 1 right, 2 bottom and 3 left; the target x and y were saved above, so
		// the move below returns the block to its cell.
		switch (r) {
		case 0:
			block.setPosition(x, game.height);
			break;
		case 1:
			block.setPosition(game.width, y);
			break;
		case 2:
			block.setPosition(x, 0);
			break;
		case 3:
			block.setPosition(0, y);
			break;
		}
		// Dropping earlier actions keeps an older move from fighting this one if the block is
		// reused.
		block.clearActions();
		block.addAction(Actions.sequence(Actions.moveTo(x, y, 1.5f,
				Interpolation.swingOut)));
	}

}
