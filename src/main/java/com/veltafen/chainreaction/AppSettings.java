package com.veltafen.chainreaction;

/**
 * The size of the portrait screen the game runs at; the desktop start opens its window at it.
 */
public class AppSettings {

	public static final int SCREEN_W = 480;
	public static final int SCREEN_H = 800;
}
