/*
 * Loads the game's shared textures and fonts into static fields and hands out drawables built from
 * them. Creating an instance stores it in assetsLoader and calls load. load opens three atlases,
 * looks up named regions, loads a standalone button texture and creates ten fonts. Other classes,
 * such as GridCreator and the buttons, read these statics, so load must run before them. The
 * instance getters build each TextureRegionDrawable the first time they are called and return the
 * same one afterwards. dispose releases what load created.
 */
package com.veltafen.chainreaction.object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class AssetsLoader {
	
	public static TextureAtlas imagesAtlas;
	private static TextureAtlas buttonAtlas;
	public static TextureAtlas popupatlas;
	public static TextureAtlas levelAtlas;

	
	public static TextureRegion bg;
	/**
	 * The region GridCreator gives to every board block.
	 */
	public static TextureRegion chain_pieces_bg;
	public static TextureRegion block_bg;
	public static TextureRegion block_selected;
	public static TextureRegion block_box;
	public static TextureRegion special_block;
	public static TextureRegion blank_block;
	public static TextureRegion buttonplay;
	
	public static TextureAtlas.AtlasRegion popup_bg;
	public static TextureAtlas.AtlasRegion popup_bg2;
	public static TextureAtlas.AtlasRegion splash_bg;
	

	
	public static BitmapFont font;
	public static BitmapFont font2;
	public static BitmapFont gamescreenfont;
	public static BitmapFont scoreFont;
	public static BitmapFont specialScoreFont;
	public static BitmapFont buttonScoreFont;
	public static BitmapFont buttonfont;
	public static BitmapFont popupHeaderFont;
	public static BitmapFont popupFont;
	public static BitmapFont messageFont;
	
	/**
	 * These instance fields stay null until their getter is first called.
	 */
	public TextureRegionDrawable block_normal_Drawable;
	public TextureRegionDrawable block_selected_Drawable;
	public TextureRegionDrawable special_Drawable;
	public TextureRegionDrawable block_Drawable;
	public TextureRegionDrawable button_normal_Drawable;
	public TextureRegionDrawable button_selected_Drawable;
	/**
	 * Set by the constructor, so it refers to the most recently created loader.
	 */
	public static AssetsLoader assetsLoader;
	
	public AssetsLoader() {
		assetsLoader = this;
		load();
	}

	public static void load() {

		imagesAtlas= new TextureAtlas(Gdx.files.internal("data/images.atlas"));
		popupatlas = new TextureAtlas(Gdx.files.internal("popup.atlas"));
		buttonAtlas = new TextureAtlas(Gdx.files.internal("buttons.atlas"));
		// findRegion returns null when no region has the given name, so a misspelt name only shows
		// up later, when the region is used.
		bg = imagesAtlas.findRegion("bg");
		 chain_pieces_bg=imagesAtlas.findRegion("chain_piece");	
		 block_bg=imagesAtlas.findRegion("block_normal");
		 block_selected=imagesAtlas.findRegion("block_selected");		
		 block_box=imagesAtlas.findRegion("block_box");
		 special_block=imagesAtlas.findRegion("wood");
		 blank_block=imagesAtlas.findRegion("fruit1");

		popup_bg2 = popupatlas.findRegion("pop_up_board");		
		popup_bg = popupatlas.findRegion("black_bg");
		splash_bg = imagesAtlas.findRegion("splash");
					
		 // This texture is made outside any atlas, so disposing the atlases does not free it, and
		 // dispose releases it through getTexture.
		 buttonplay = new TextureRegion(new Texture("button.png"));
		
		
		font = new BitmapFont(Gdx.files.internal("font/arial.fnt"));
		gamescreenfont = new BitmapFont(Gdx.files.internal("font/CL_B_60.fnt"));
		font2 = new BitmapFont(Gdx.files.internal("font/arial2.fnt"));
		scoreFont = new BitmapFont(Gdx.files.internal("font/scorefont.fnt"));
		popupFont = new BitmapFont(Gdx.files.internal("font/CL_B_40.fnt"));
		messageFont = new BitmapFont(Gdx.files.internal("font/C_26L_B_40.fnt"));
		// scorefont.fnt is loaded into three separate BitmapFont objects, and CL_B_40.fnt into
		// two, so each must be disposed on its own, as dispose does.
		buttonScoreFont = new BitmapFont(Gdx.files.internal("font/scorefont.fnt"));
		popupHeaderFont = new BitmapFont(Gdx.files.internal("font/CL_BG_72.fnt"));
		specialScoreFont = new BitmapFont(Gdx.files.internal("font/scorefont.fnt"));
		buttonfont = new BitmapFont(Gdx.files.internal("font/CL_B_40.fnt"));


	}


	/**
	 * Releases the atlases, the button texture and the listed fonts. The static fields still point
	 * at them afterwards, so none may be drawn after this call.
	 */
	public static void dispose(){
		imagesAtlas.dispose();
		popupatlas.dispose();
		buttonAtlas.dispose();
		buttonplay.getTexture().dispose();
		gamescreenfont.dispose();
		font.dispose();
		font2.dispose();
		scoreFont.dispose();
		popupFont.dispose();
		popupHeaderFont.dispose();
		messageFont.dispose();
		buttonScoreFont.dispose();
		specialScoreFont.dispose();
		buttonfont.dispose();
	}
	
	
	
	/**
	 * The drawable is built from block_bg on the first call; that call also assigns a newly loaded
	 * arial font to the static font field.
	 */
	public TextureRegionDrawable getBlock_normal_Drawable(){
		if(block_normal_Drawable == null){
			block_normal_Drawable = new TextureRegionDrawable(block_bg);
			font = new BitmapFont(Gdx.files.internal("font/arial.fnt"));
		}
		return block_normal_Drawable;
	}
	public TextureRegionDrawable getBlock_selected_Drawable(){
		if(block_selected_Drawable == null){
			block_selected_Drawable = new TextureRegionDrawable(block_selected);
		}
		return block_selected_Drawable;
	}
	
	
	public TextureRegionDrawable getBlock_Drawable(){
		if(block_Drawable == null){
			block_Drawable = new TextureRegionDrawable(blank_block);
		}
		return block_Drawable;
	}
	
	public TextureRegionDrawable getSpecial_Drawable(){
		if(special_Drawable == null){
			special_Drawable = new TextureRegionDrawable(special_block);
		}
		return special_Drawable;
	}
	
	public TextureRegionDrawable getButton_normal_Drawable(){
		if(button_normal_Drawable == null){
			button_normal_Drawable = new TextureRegionDrawable(buttonplay);
		}
		return button_normal_Drawable;
	}
	
	public TextureRegionDrawable getButton_selected_Drawable(){
		if(button_selected_Drawable == null){
			// Built from the same special_block region as getSpecial_Drawable, but as a separate
			// drawable object.
			button_selected_Drawable = new TextureRegionDrawable(special_block);
		}
		return button_selected_Drawable;
	}
	
	

	
}
