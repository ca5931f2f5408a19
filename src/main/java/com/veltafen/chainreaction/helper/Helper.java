/*
 * Turns a tapped block and spreads the turn along a chain of connected pins. rotatePieces turns
 * the tapped block a quarter turn clockwise. When that turn ends, its action finds the block's
 * cell and calls rotateNearest, which runs checkForRotation against the four neighbours for each
 * of the block's pins. A neighbour with a pin facing back is turned as well, and its finishing
 * action goes through rotatePieces2 into rotateNearest again, so the chain spreads until no pins
 * meet. All of these share count and count2, which decide whether a new tap is accepted.
 */
package com.veltafen.chainreaction.helper;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.veltafen.chainreaction.object.Block;
import com.veltafen.chainreaction.object.Block.PinSide;

public class Helper {


	/**
	 * count grows by one at the end of every rotateBlock call; count2 grows when a rotation's
	 * sequence ends, or when rotateBlock cuts one short.
	 */
	private int count;
	private int count2;

	public void rotatePieces(final Actor block) {
		if (block instanceof Block) {
			// A tap is accepted only when count2 has caught up with count. Every rotation bumps
			// count, and count2 counts the rotations that have ended, so taps are ignored while a
			// chain is still turning.
			if(count==count2){
				rotateBlock((Block) block, 90f,new Action() {

					@Override
					public boolean act(float delta) {
						// Restarts the counters at one started and none ended for the tapped
						// block's own rotation before neighbour rotations add to them.
						count = 1;
						count2 = 0;
						for (int i = 0; i < AppStorage.getStorage().getRow(); i++)
							for (int j = 0; j < AppStorage.getStorage().getColumn(); j++) {
								if (AppStorage.getStorage().getBlocks()[i][j] != null	&& AppStorage.getStorage().getBlocks()[i][j].equals(block) ) {
									rotateNearest(block, i, j);
									return true;	
								}								
							}
						return true;
					}
				});
			}

		}
	}

	private void rotateNearest(Actor block, int i, int j) {
		if (block instanceof Block) {
			System.out.println();
			Block blo = (Block) block;
				for (PinSide p1 : blo.getPinPosition()) {
					// Each bound keeps the neighbour index inside the grid: j + 1 needs j < column
					// - 1, and i - 1 needs i > 0.
					if (j < AppStorage.getStorage().getColumn()-1 && j>=0) {
						checkForRotation( AppStorage.getStorage().getBlocks()[i][j + 1], p1, PinSide.RIGHT);

					}
					// In GridCreator's layout, row i - 1 is one block height lower, so it is this
					// block's BOTTOM neighbour, and row i + 1 is its TOP one.
					if (i < AppStorage.getStorage().getRow() && i>0) {
						checkForRotation( AppStorage.getStorage().getBlocks()[i - 1][j], p1, PinSide.BOTTOM);

					}
					if (j < AppStorage.getStorage().getColumn() && j>0) {
						checkForRotation( AppStorage.getStorage().getBlocks()[i][j -1], p1, PinSide.LEFT);

					}
					if (i < AppStorage.getStorage().getRow()-1 && i>=0) {
						checkForRotation( AppStorage.getStorage().getBlocks()[i + 1][j], p1, PinSide.TOP);
					}
				}

			}
	}

	private void rotateBlock(final Block piece, float angle, Action addAction) {
		// A chain's rotation cut short here ends now, so it is counted as ended.
		if (piece.hasActions() && count != count2)
			count2++;
		piece.clearActions();
		piece.addAction(Actions.sequence(
				Actions.rotateTo(piece.getRotation() - angle, 0.125f), addAction,
				new Action() {
					
					@Override
					public boolean act(float delta) {
						count2++;
						return true;
					}
				}));


		// turn each pin a quarter clockwise to match the rotation
		for (int i = 0; i < piece.getPinPosition().length; i++) {
			switch (piece.getPinPosition()[i]) {
			case LEFT:
				piece.getPinPosition()[i] = PinSide.TOP;
				break;
			case RIGHT:
				piece.getPinPosition()[i] = PinSide.BOTTOM;
				break;
			case TOP:
				piece.getPinPosition()[i] = PinSide.RIGHT;
				break;
			case BOTTOM:
				piece.getPinPosition()[i] = PinSide.LEFT;
				break;
			}
		}
		// The old count is printed first, and then count goes up by one.
		System.out.println(count++);
	}

	private boolean checkForRotation(final Block block, PinSide side,
			PinSide side2) {
		System.out.println(side + "  " + side2 + " , " + (side == side2));
		// Only the pin that points at this neighbour counts (side must equal side2). The neighbour
		// then turns if any of its pins faces back, and the return on the first match keeps it
		// from being turned twice for one source pin.
		if (side == side2) {
			if (block != null) {
				for (PinSide side1 : block.getPinPosition()) {
					switch (side) {
					case LEFT:
							if (side1 == PinSide.RIGHT ) {
								rotateBlock(block, 90f,new Action() {
									
									@Override
									public boolean act(float delta) {
										rotatePieces2(block);
										return true;
									}
								});
								return true;
							}
						break;
					case RIGHT:
							if (side1 == PinSide.LEFT) {
								rotateBlock(block, 90f,new Action() {
									
									@Override
									public boolean act(float delta) {
										rotatePieces2(block);
										return true;
									}
								});
								return true;
							}
						break;
					case TOP:
							if (side1 == PinSide.BOTTOM ) {
								rotateBlock(block, 90f,new Action() {
									
									@Override
									public boolean act(float delta) {
										rotatePieces2(block);
										return true;
									}
								});
								return true;
							}
						break;
					case BOTTOM:
							if (side1 == PinSide.TOP) {
								rotateBlock(block, 90f,new Action() {
									
									@Override
									public boolean act(float delta) {
										rotatePieces2(block);
										return true;
									}
								});
								return true;
							}
						break;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Block stores no row or column, so the grid is searched with equals, and the first matching
	 * cell gives the indices for rotateNearest.
	 */
	private void rotatePieces2(final Block actor) {
		if (actor instanceof Block) {

				for (int i = 0; i < AppStorage.getStorage().getRow(); i++) {
					for (int j = 0; j < AppStorage.getStorage().getColumn(); j++) {
						if ( AppStorage.getStorage().getBlocks()[i][j] != null	&& AppStorage.getStorage().getBlocks()[i][j].equals(actor)) {
							
								rotateNearest(actor, i, j);

							return;
						}						
					}
				}

		}
	}

}
