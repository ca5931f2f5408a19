/*
 * Holds the game's texture regions and preferences as static fields that the rest of the game
 * reads directly. load opens nine texture atlases plus a set of single PNG files and assigns each
 * field from a named atlas region or its own Texture. Every field stays null until load runs, and
 * ChainReactionGame.create calls it before the first screen is set. Linear filtering is then
 * switched on for the textures that get scaled.
 */
package com.veltafen.chainreaction.assest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssestManager {
	
	public static TextureRegion bg, play, level , helpplay,gameTitle, wheel,
	 levelbg, settings, level_lock, blipblup, greybg, sounds, soundOn,
	 soundOff, popupbg2, help, homebg, bluebg, pause, refresh,
	 green_1block, green_2block, green_3block, green, arrow1, arrow2,
	 arrow3, arrow4, arrowSlider, bigCircle, bigCircle_1, bigCircle_2, bigCircle_3, bigCircle_4,
	 ball_1,ball_2, ball_3, ball_4, ball_5, line, greyblock, whiteblock, leveltext,buttom,buttonclicked;
	
	public static Preferences prefs;
	/**
	 * Key under which prefs stores the highest unlocked level.
	 */
	public static final String MAX_UNLOCKED_LEVEL = "MAX_UNLOCKED_LEVEL";
	static {
		// Runs when the class is first used and needs Gdx.app to exist already, so touching this
		// class before the libGDX application starts fails.
		prefs = Gdx.app.getPreferences("My Preferences");
	}

	public static TextureRegion splashText,hint,splashprogressivebar,splashprogressivebg,back_icon,next_icon,replay_icon,exit,
	continued,playbuttonfocus,mode1,mode2,mode3,mode4,tutorial;
	
	/**
	 * Must run on the GL thread after the application starts, because every atlas and Texture
	 * built here uploads image data to the GPU.
	 */
	public static void load(){
		
		TextureAtlas homeAtlas = new TextureAtlas(Gdx.files.internal("home.atlas"));
		
		TextureAtlas homeAtlasaa = new TextureAtlas(Gdx.files.internal("homeaa.atlas"));
		
		TextureAtlas levelAtlas = new TextureAtlas(Gdx.files.internal("levels.atlas"));
		
		TextureAtlas popupsAtlas = new TextureAtlas(Gdx.files.internal("popup.atlas")); 
		
		TextureAtlas objectAtlas = new TextureAtlas(Gdx.files.internal("objects.atlas"));
		
		TextureAtlas splashAtlas = new TextureAtlas(Gdx.files.internal("splash/splash.txt"));
		
		TextureAtlas buttonAtlas = new TextureAtlas(Gdx.files.internal("buttons.atlas"));
		
		TextureAtlas helpAtlas = new TextureAtlas(Gdx.files.internal("help.atlas"));
		
		TextureAtlas modesAtlas = new TextureAtlas(Gdx.files.internal("modes.atlas"));
		
		// findRegion returns null when the atlas has no region with that name, and that null only
		// surfaces later, when the field is used.
		level = levelAtlas.findRegion("unlock_box");
	    
		level_lock = levelAtlas.findRegion("locked_level");
		
		bg = homeAtlas.findRegion("bg");
		
		homebg = homeAtlas.findRegion("homebg");
		
		greybg = homeAtlas.findRegion("greybg");
		
		bluebg = homeAtlas.findRegion("bluebg");
		
		play = homeAtlasaa.findRegion("play");
		
		help = homeAtlasaa.findRegion("help");
		
		soundOff = homeAtlasaa.findRegion("mute");
		
		soundOn = homeAtlasaa.findRegion("sound");
		
		
		// levelbg is the same region object as bg, not a copy.
		levelbg = bg;
		
		leveltext = levelAtlas.findRegion("level_text");
		
		settings = homeAtlas.findRegion("settings");
		
		// blipblup and gameTitle both ask for "gametitle", but from different atlases (home.atlas
		// and homeaa.atlas).
		blipblup = homeAtlas.findRegion("gametitle");
		
		popupbg2 = popupsAtlas.findRegion("pop_up_board");
		
		refresh = objectAtlas.findRegion("undo");
		// The index form selects the region named "green" whose packed index matches, so these
		// three differ only by index 1 to 3.
		green_1block = objectAtlas.findRegion("green", 1);
		green_2block = objectAtlas.findRegion("green", 2);
		green_3block = objectAtlas.findRegion("green", 3);
		
		hint = objectAtlas.findRegion("hint");
		// The String constructor resolves the path as an internal file, just as the
		// Gdx.files.internal calls below do.
		green = new TextureRegion(new Texture("green_1.png"));
		
		splashText = splashAtlas.findRegion("spice_name");
		splashprogressivebar = splashAtlas.findRegion("progressive_bar");
		splashprogressivebg = splashAtlas.findRegion("progressive_bg");
		
		
		bigCircle = new TextureRegion(new Texture(Gdx.files.internal("circle.png")));
		bigCircle_1 = new TextureRegion(new Texture(Gdx.files.internal("circle_1.png")));
		bigCircle_2 = new TextureRegion(new Texture(Gdx.files.internal("circle_2.png")));
		bigCircle_3 = new TextureRegion(new Texture(Gdx.files.internal("circle_3.png")));
		bigCircle_4 = new TextureRegion(new Texture(Gdx.files.internal("circle_4.png")));
		
		ball_1 = new TextureRegion(new Texture(Gdx.files.internal("ball_1.png")));
		ball_2 = new TextureRegion(new Texture(Gdx.files.internal("ball_2.png")));
		ball_3 = new TextureRegion(new Texture(Gdx.files.internal("ball_3.png")));
		ball_4 = new TextureRegion(new Texture(Gdx.files.internal("ball_4.png")));
		ball_5 = new TextureRegion(new Texture(Gdx.files.internal("ball_5.png")));	
		line = new TextureRegion(new Texture(Gdx.files.internal("line.png")));
		
		greyblock = objectAtlas.findRegion("grey");
		
		// The field numbers don't follow the file names: arrow1 to arrow4 load arrow2, arrow1,
		// arrow and arrow3.
		arrow1 = new TextureRegion(new Texture(Gdx.files.internal("arrow2.png")));
		arrow2 = new TextureRegion(new Texture(Gdx.files.internal("arrow1.png")));
		arrow3 = new TextureRegion(new Texture(Gdx.files.internal("arrow.png")));
		arrow4 = new TextureRegion(new Texture(Gdx.files.internal("arrow3.png")));
		
		whiteblock = new TextureRegion(new Texture(Gdx.files.internal("white.png")));
		helpplay = new TextureRegion(new Texture(Gdx.files.internal("helpplay.png")));
		buttonclicked = new TextureRegion(new Texture(Gdx.files.internal("buttonclick.png")));
		playbuttonfocus = homeAtlas.findRegion("playonclick");
		
		System.out.println("ydydhfdghdgf" + popupbg2);
		
		gameTitle = homeAtlasaa.findRegion("gametitle");
		// sounds and soundOn both hold the "sound" region from homeaa.atlas.
		sounds = homeAtlasaa.findRegion("sound");
				
		back_icon = buttonAtlas.findRegion("back");
		next_icon = buttonAtlas.findRegion("next");
		replay_icon = buttonAtlas.findRegion("replay");
		exit = buttonAtlas.findRegion("no");
		continued = buttonAtlas.findRegion("continue");
		// arrow.png is read a second time here, so arrowSlider gets its own Texture, separate from
		// the one behind arrow3.
		arrowSlider = new TextureRegion(new Texture(Gdx.files.internal("arrow.png")));
		
		System.err.println("bottton atlas"+ back_icon);
		
		// Linear filtering smooths these images when they are drawn at a scale other than their
		// pixel size. For atlas regions the filter is set on the whole atlas page, so it also
		// covers every other region packed on that page. A region that was not found is null here
		// and throws.
		bigCircle.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		bigCircle_1.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		bigCircle_2.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		bigCircle_3.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		bigCircle_4.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		line.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		gameTitle.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		play.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);

		sounds.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		arrowSlider.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		back_icon.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		next_icon.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		replay_icon.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		continued.getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		
		mode1 = modesAtlas.findRegion("mode1");
		mode2 = modesAtlas.findRegion("mode2");
		mode3 = modesAtlas.findRegion("mode3");
		mode4 = modesAtlas.findRegion("mode4");
		
		wheel = homeAtlasaa.findRegion("wheel");
		
		tutorial = helpAtlas.findRegion("help");
		
		
	}
}
