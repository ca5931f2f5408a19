/*
 * Opens the game in a desktop window the size of AppSettings' portrait screen. It also replaces
 * the input so that Escape is reported as BACK, which lets the phone's back handling work from a
 * keyboard.
 */
package com.veltafen.chainreaction.desktop;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.veltafen.chainreaction.AppSettings;
import com.veltafen.chainreaction.ChainReactionGame;

import org.lwjgl.glfw.GLFW;

public class DesktopLauncher {

	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		// The window takes AppSettings' 480 x 800, the same screen size the headless tests give
		// the game.
		config.setWindowedMode(AppSettings.SCREEN_W, AppSettings.SCREEN_H);
		new Lwjgl3Application(new ChainReactionGame(), config) {
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				// Only the key mapping is overridden, so every key except Escape keeps libGDX's
				// own code.
				return new DefaultLwjgl3Input(window) {
					@Override
					public int getGdxKeyCode(int lwjglKeyCode) {
						// Escape stands in for the phone's BACK key.
						return lwjglKeyCode == GLFW.GLFW_KEY_ESCAPE ? Keys.BACK : super.getGdxKeyCode(lwjglKeyCode);
					}
				};
			}
		};
	}
}
