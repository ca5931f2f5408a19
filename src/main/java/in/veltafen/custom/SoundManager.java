/*
 * Holds the game's sounds and looping background music in static fields, loaded from internal
 * "music/" files. load must run before any play method, since every field is null until then. Each
 * play method plays its clip only while the stored "sound" preference is false.
 */
package in.veltafen.custom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.veltafen.chainreaction.screen.SplashScreen;

public class SoundManager {

    private static Sound fillcolorSound;
    private static Sound tapSound;
    private static Sound clicksound;
    public static Music bgMusic;
    private static Sound winSound;
    private static Sound loseSound;

    /**
     * Call once before any play method; each call creates new Sound and Music objects and
     * overwrites the fields.
     */
    public static void load(){

        fillcolorSound = Gdx.audio.newSound(Gdx.files.internal("music/fill sound.mp3"));
        tapSound = Gdx.audio.newSound(Gdx.files.internal("music/tap.mp3"));
        clicksound = Gdx.audio.newSound(Gdx.files.internal("music/button sound.mp3"));
        winSound = Gdx.audio.newSound(Gdx.files.internal("music/win.mp3"));
        loseSound = Gdx.audio.newSound(Gdx.files.internal("music/lose.mp3"));

        bgMusic = Gdx.audio.newMusic(Gdx.files.internal("music/bg.mp3"));
        bgMusic.setLooping(true);
        // 1/16f is float division, giving 0.0625 of full volume; the integer expression 1/16 would
        // be 0.
        bgMusic.setVolume(1/16f);


    }

    public static void playFillColorSound(){
        // libGDX getBoolean returns false for a missing key, so sound plays until "sound" is
        // stored as true; every play method repeats this check.
        if (!SplashScreen.prefs.getBoolean("sound")){
            fillcolorSound.play(0.25f);
        }
    }

    public static void playLoseSound(){
        if (!SplashScreen.prefs.getBoolean("sound")){
            loseSound.play(1.0f);
        }
    }

    public static void playBG(){
        if (!SplashScreen.prefs.getBoolean("sound")){
            // Looping was set in load, so the track repeats until stopped elsewhere.
            bgMusic.play();
        }
    }

    public static void playGameScreenTap(){
        if (!SplashScreen.prefs.getBoolean("sound")){
            // Calling play() with no argument plays at full volume, unlike the reduced levels the
            // other sounds use.
            tapSound.play();
        }
    }

    public static void playClickSound(){
        if (!SplashScreen.prefs.getBoolean("sound")){
            clicksound.play(0.5f);
        }
    }

    public static void playWinSound(){
        if (!SplashScreen.prefs.getBoolean("sound")){
            winSound.play(0.5f);
        }
    }

}
