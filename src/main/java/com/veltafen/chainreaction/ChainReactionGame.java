/*
 * Builds the libGDX game around one shared Stage: create sets up the stage, loads every static
 * texture region through AssestManager.load, routes input to the stage and opens the splash
 * screen. Each frame draws the stage before the active screen, so the screen paints over it. Every
 * screen change empties the stage and then passes it back to the popup.
 */
package com.veltafen.chainreaction;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.veltafen.chainreaction.assest.AssestManager;
import com.veltafen.chainreaction.object.AssetsLoader;
import com.veltafen.chainreaction.object.PopUp;
import com.veltafen.chainreaction.screen.SplashScreen;

public class ChainReactionGame extends Game {

	public float width,height;
	private Stage stage;
	public AssetsLoader loader;
	private PopUp popup;
	public static ChainReactionGame game;
	
	public ChainReactionGame() {
		// Publishes the instance statically, so create can read game.getStage(); this only works
		// once the constructor has run.
		game = this;
	}
	
	@Override
	public void create () {
		
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		
		stage = new Stage();
		
		loader = new AssetsLoader();
		
		AssestManager.load();
		
		popup = new PopUp(this);
		
		Gdx.input.setInputProcessor(game.getStage());
		
		setScreen(new SplashScreen(this));
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void render () {
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 0f);
		stage.act();
		stage.draw();
		super.render();
	}
	
	@Override
	public void setScreen(Screen screen) {
		// Exceptions from clearing are ignored so the screen switch still goes ahead.
		try{
			stage.clear();
		}catch(Exception e){
			
		}
		
		 super.setScreen(screen);
		 
		 popup.addPopUp(stage);
				
	}
	public Stage getStage(){
		return stage;
	}
	public PopUp getPopUp(){
		return popup;
	}
}
