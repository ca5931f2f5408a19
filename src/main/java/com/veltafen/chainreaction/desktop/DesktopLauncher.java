package com.veltafen.chainreaction.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.veltafen.chainreaction.AppSettings;
import com.veltafen.chainreaction.ChainReactionGame;

public class DesktopLauncher {

	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(AppSettings.SCREEN_W, AppSettings.SCREEN_H);
		new Lwjgl3Application(new ChainReactionGame(), config);
	}
}
