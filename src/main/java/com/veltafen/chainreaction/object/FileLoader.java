/*
 * Reads the text file for the level after the current one from internal storage.
 * getNextLevelSquare builds the path, joins the file's lines into one string, and, when the string
 * holds "||", parses the first segment as two comma-separated integers. The parsed values are not
 * stored, and levelName is only ever null, so the method returns null in every path.
 */
package com.veltafen.chainreaction.object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.veltafen.chainreaction.ChainReactionGame;

public class FileLoader {
	
	private ChainReactionGame game;

	public FileLoader(ChainReactionGame game){
		this.game = game;
	}
	
	public void updateFile() {
	}
	
	private String getFileNameToRead(int increment){
		// For example, a level for play of 3 with increment 1 gives "levels/level_4.txt".
		return "levels/level_"+(Scoreboard.getLevelForPlay()+increment)+".txt";
	}
	
	public String getNextLevelSquare(){
		byte[] data;
		String levelName = null;
		FileHandle file =null;
		try{
			String readFileName = getFileNameToRead(1);
			file = Gdx.files.internal(readFileName);
			
        if(!file.exists()){
        	System.out.print("Error , No File "+readFileName+ " At given location");
        }else{
        	
    		String levelStr = "";
        	data = file.readBytes();
        	// Line breaks are removed first, so only the "||" markers, not lines, divide the data.
        	levelStr = new String(data).replaceAll("\r\n", "").replaceAll("\n", "");        	
        	
            StringBuffer allLevelsBuf = new StringBuffer(levelStr.trim());
            allLevelsBuf.append("\n");
            levelStr = allLevelsBuf.toString();
        	if(levelStr.indexOf("||")!=-1){
        		String[] square1 = levelStr.split("\\|\\|");
        		String[] cordStr = square1[0].split(",");
        		int xcoordinate = Integer.parseInt(cordStr[0]);
        		int ycoordinate = Integer.parseInt(cordStr[1]);
        		
        		
        	}
        }
        
		}catch(Exception e){
			e.printStackTrace();
		}
		return levelName;
	}
}
